/*
 * Holds an sku_id, a price, an sku_name, an attribute value string and an integer stock count, and
 * can travel between Android components in a Parcel. Four strings are written first and then the
 * int stock. The Parcel constructor reads them back in the identical sequence.
 */
package com.galdaria.xcx.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuModel implements Parcelable {

    private String attr_value_items;
    private String sku_id;
    private String price;
    private String sku_name;
    /**
     * A primitive int, so it is 0 when never set and can never be null.
     */
    private int stock;

    public String getAttr_value_items() {
        return attr_value_items;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public int getStock() {
        return stock;
    }

    public void setAttr_value_items(String attr_value_items) {
        this.attr_value_items = attr_value_items;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attr_value_items);
        dest.writeString(this.sku_id);
        dest.writeString(this.price);
        dest.writeString(this.sku_name);
        // Written last with writeInt. The constructor must call readInt at the same final
        // position, because reading it as a string would misinterpret the buffer.
        dest.writeInt(this.stock);
    }

    public SkuModel() {
    }

    protected SkuModel(Parcel in) {
        this.attr_value_items = in.readString();
        this.sku_id = in.readString();
        this.price = in.readString();
        this.sku_name = in.readString();
        this.stock = in.readInt();
    }

    public static final Parcelable.Creator<SkuModel> CREATOR = new Parcelable.Creator<SkuModel>() {
        @Override
        public SkuModel createFromParcel(Parcel source) {
            return new SkuModel(source);
        }

        @Override
        public SkuModel[] newArray(int size) {
            return new SkuModel[size];
        }
    };
}
