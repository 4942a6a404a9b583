/*
 * Holds order data for several line items: the list of OkOrderInfo entries, each with cart_id,
 * goods, sku, mch and buyer ids, a quantity, a picture and a PriceModel, plus order-wide address,
 * postage, counts, totals, activities, coupons and rebate values. The nested PostFeeModel carries
 * a code, info and msg triple and is also used by DetailOrderInfoModel. All members are stored
 * fields behind plain getters and setters; no total is derived from the list, so the order-level
 * numbers match the items only if whoever fills the object keeps them in step.
 */
package com.galdaria.xcx.model.order;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.goods.ActivityModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.model.goods.PriceModel;

import java.util.List;

public class OkOrderInfosModel {

    /**
     * May be null or empty; getInfo returns this same list object, so changes a caller makes
     * through it show up in this model.
     */
    private List<OkOrderInfo> info;
    private AddressModel address;
    /**
     * Refers to the nested PostFeeModel below, not com.galdaria.xcx.model.order.PostFeeModel.
     */
    private PostFeeModel postFeeModel;
    /**
     * goodsNumbers is an independent field, not a count of info entries or a sum of their num
     * values.
     */
    private int goodsNumbers;
    private double totalPostFee;
    /**
     * subTotals, goodsTotals, totalPostFee and activityMoney are each stored as given; none is
     * computed from another.
     */
    private double subTotals;
    private double goodsTotals;
    private List<ActivityModel> activity;
    private double activityMoney;
    private List<CouponModel> couponModels;
    private String userRebate;
    private String rebateMoney;

    public List<ActivityModel> getActivity() {
        return activity;
    }

    public double getActivityMoney() {
        return activityMoney;
    }

    public AddressModel getAddress() {
        return address;
    }

    public List<CouponModel> getCouponModels() {
        return couponModels;
    }

    public int getGoodsNumbers() {
        return goodsNumbers;
    }

    public double getGoodsTotals() {
        return goodsTotals;
    }

    public List<OkOrderInfo> getInfo() {
        return info;
    }

    public PostFeeModel getPostFeeModel() {
        return postFeeModel;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public double getSubTotals() {
        return subTotals;
    }

    public double getTotalPostFee() {
        return totalPostFee;
    }

    public String getUserRebate() {
        return userRebate;
    }

    public void setActivity(List<ActivityModel> activity) {
        this.activity = activity;
    }

    public void setActivityMoney(double activityMoney) {
        this.activityMoney = activityMoney;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setCouponModels(List<CouponModel> couponModels) {
        this.couponModels = couponModels;
    }

    public void setGoodsNumbers(int goodsNumbers) {
        this.goodsNumbers = goodsNumbers;
    }

    public void setGoodsTotals(double goodsTotals) {
        this.goodsTotals = goodsTotals;
    }

    public void setInfo(List<OkOrderInfo> info) {
        this.info = info;
    }

    public void setPostFeeModel(PostFeeModel postFeeModel) {
        this.postFeeModel = postFeeModel;
    }

    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public void setSubTotals(double subTotals) {
        this.subTotals = subTotals;
    }

    public void setTotalPostFee(double totalPostFee) {
        this.totalPostFee = totalPostFee;
    }

    public void setUserRebate(String userRebate) {
        this.userRebate = userRebate;
    }

    /**
     * An inner (non-static) class, so creating one with new in Java needs an enclosing
     * OkOrderInfosModel instance, unlike the static PostFeeModel below.
     */
    public class OkOrderInfo {
        private int cart_id;
        private String goods_name;
        /**
         * goods_images is an int while pic holds a GoodsPicModel; the two are set independently.
         */
        private int goods_images;
        private GoodsPicModel pic;
        private int goods_id;
        private int mch_id;
        private int sku_id;
        private int buyer_id;
        private int num;
        @SerializedName("price")
        private PriceModel priceModel;

        public int getBuyer_id() {
            return buyer_id;
        }

        public int getCart_id() {
            return cart_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getGoods_images() {
            return goods_images;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getMch_id() {
            return mch_id;
        }

        public int getNum() {
            return num;
        }

        public GoodsPicModel getPic() {
            return pic;
        }

        public PriceModel getPriceModel() {
            return priceModel;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_images(int goods_images) {
            this.goods_images = goods_images;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setMch_id(int mch_id) {
            this.mch_id = mch_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(GoodsPicModel pic) {
            this.pic = pic;
        }

        public void setPriceModel(PriceModel priceModel) {
            this.priceModel = priceModel;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }
    }

    /**
     * Static, so it can be built without an outer instance; DetailOrderInfoModel refers to it by
     * its qualified name.
     */
    public static class PostFeeModel {
        private int code;
        private String info;
        private String msg;

        /**
         * The only constructor takes all three values, so Java code has to supply code, info and
         * msg up front; the setters can replace them afterward.
         */
        public PostFeeModel(int code, String info, String msg) {
            this.code = code;
            this.info = info;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
