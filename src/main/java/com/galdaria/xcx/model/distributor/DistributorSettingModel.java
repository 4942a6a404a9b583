/*
 * Holds one distributor settings record and lets it travel between Android components inside a
 * Parcel. writeToParcel and the protected Parcel constructor are a matched pair: the constructor
 * reads back exactly the sequence of ints and strings that writeToParcel emits, so both must
 * change together whenever a field is added, removed or reordered. The nested PayType is parceled
 * the same way and is embedded as a nested Parcelable. Each CREATOR is the hook Android's Parcel
 * machinery uses to rebuild instances on the receiving side.
 */
package com.galdaria.xcx.model.distributor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DistributorSettingModel implements Parcelable {
    private String agree;
    private String content;
    private String first;
    private String first_name;
    private int id;
    private int is_rebate;
    private int level;
    private String max_money;
    private int mch_id;
    private String min_money;
    /**
     * String pairs parceled as a count followed by alternating key and value strings, so this must
     * be non-null whenever writeToParcel runs, because its size is read directly.
     */
    private Map<String, String> other;
    private PayType pay_type;
    private int price_type;
    private String second;
    private String second_name;
    private int share_condition;
    private String third;
    private String third_name;

    /**
     * Leaves every reference field null and every int zero; a caller filling the object through
     * setters must set other before parceling.
     */
    public DistributorSettingModel() {

    }

    public String getAgree() {
        return agree;
    }

    public String getContent() {
        return content;
    }

    public String getFirst() {
        return first;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public int getLevel() {
        return level;
    }

    public String getMax_money() {
        return max_money;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getMin_money() {
        return min_money;
    }

    public Map<String, String> getOther() {
        return other;
    }

    public PayType getPay_type() {
        return pay_type;
    }

    public int getPrice_type() {
        return price_type;
    }

    public String getSecond() {
        return second;
    }

    public String getSecond_name() {
        return second_name;
    }

    public int getShare_condition() {
        return share_condition;
    }

    public String getThird() {
        return third;
    }

    public String getThird_name() {
        return third_name;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public void setOther(Map<String, String> other) {
        this.other = other;
    }

    public void setPay_type(PayType pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public void setShare_condition(int share_condition) {
        this.share_condition = share_condition;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    /**
     * Four int fields parceled in the order wxpay, alipay, bankpay, ownpay, which differs from
     * declaration order; the Parcel constructor below relies on that exact order.
     */
    public static class PayType implements Parcelable {
        private int alipay;
        private int bankpay;
        private int ownpay;
        private int wxpay;

        public PayType() {
        }

        public int getAlipay() {
            return alipay;
        }

        public int getBankpay() {
            return bankpay;
        }

        public int getOwnpay() {
            return ownpay;
        }

        public int getWxpay() {
            return wxpay;
        }

        public void setAlipay(int alipay) {
            this.alipay = alipay;
        }

        public void setBankpay(int bankpay) {
            this.bankpay = bankpay;
        }

        public void setOwnpay(int ownpay) {
            this.ownpay = ownpay;
        }

        public void setWxpay(int wxpay) {
            this.wxpay = wxpay;
        }

        @Override
        public int describeContents() {
            // Zero means the parceled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.wxpay);
            dest.writeInt(this.alipay);
            dest.writeInt(this.bankpay);
            dest.writeInt(this.ownpay);
        }

        /**
         * All four values are ints, so swapping two reads would not fail; it would silently
         * exchange values, for example wxpay and alipay.
         */
        protected PayType(Parcel in) {
            this.wxpay = in.readInt();
            this.alipay = in.readInt();
            this.bankpay = in.readInt();
            this.ownpay = in.readInt();
        }

        /**
         * Android finds this static field by name; readParcelable in the outer constructor reaches
         * PayType through it.
         */
        public static final Creator<PayType> CREATOR = new Creator<PayType>() {
            @Override
            public PayType createFromParcel(Parcel source) {
                return new PayType(source);
            }

            @Override
            public PayType[] newArray(int size) {
                return new PayType[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, first, second, third, level, share_condition, seven strings, the
     * other map, pay_type, then price_type, is_rebate and mch_id, not declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.first);
        dest.writeString(this.second);
        dest.writeString(this.third);
        dest.writeInt(this.level);
        dest.writeInt(this.share_condition);
        dest.writeString(this.content);
        dest.writeString(this.min_money);
        dest.writeString(this.max_money);
        dest.writeString(this.agree);
        dest.writeString(this.first_name);
        dest.writeString(this.second_name);
        dest.writeString(this.third_name);
        // For a map {"a":"1","b":"2"} this writes int 2, then "a","1","b","2"; pair order follows
        // the map's iteration order, which a HashMap does not fix.
        dest.writeInt(this.other.size());
        for (Map.Entry<String, String> entry : this.other.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // writeParcelable records the class name before the contents and accepts null, so a
        // missing pay_type is read back as null.
        dest.writeParcelable(this.pay_type, flags);
        dest.writeInt(this.price_type);
        dest.writeInt(this.is_rebate);
        dest.writeInt(this.mch_id);
    }

    /**
     * Parcel holds no field names, so every read must match the type and position of its write;
     * one mismatch shifts every later value.
     */
    protected DistributorSettingModel(Parcel in) {
        this.id = in.readInt();
        this.first = in.readString();
        this.second = in.readString();
        this.third = in.readString();
        this.level = in.readInt();
        this.share_condition = in.readInt();
        this.content = in.readString();
        this.min_money = in.readString();
        this.max_money = in.readString();
        this.agree = in.readString();
        this.first_name = in.readString();
        this.second_name = in.readString();
        this.third_name = in.readString();
        // With a count of 0 the loop is skipped and other becomes an empty HashMap, so after
        // unparceling other is never null.
        int otherSize = in.readInt();
        this.other = new HashMap<String, String>(otherSize);
        for (int i = 0; i < otherSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.other.put(key, value);
        }
        // The class loader lets the class name written by writeParcelable be resolved to PayType.
        this.pay_type = in.readParcelable(PayType.class.getClassLoader());
        this.price_type = in.readInt();
        this.is_rebate = in.readInt();
        this.mch_id = in.readInt();
    }

    /**
     * Used by the framework when reading this class from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<DistributorSettingModel> CREATOR = new Creator<DistributorSettingModel>() {
        @Override
        public DistributorSettingModel createFromParcel(Parcel source) {
            return new DistributorSettingModel(source);
        }

        @Override
        public DistributorSettingModel[] newArray(int size) {
            return new DistributorSettingModel[size];
        }
    };
}
