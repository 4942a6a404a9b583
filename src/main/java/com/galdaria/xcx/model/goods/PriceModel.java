/*
 * Carries the price strings and the sku_name of one entry, and can be passed between Android
 * components in a Parcel. Prices stay as text, so a value such as "12.50" is never parsed or
 * checked here. writeToParcel and the protected constructor share a fixed field order, and CREATOR
 * relies on that order when it rebuilds the object.
 */
package com.galdaria.xcx.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceModel implements Parcelable {

    private String cost_price;
    private String price;
    private String sku_name;
    private String market_price;
    private String promote_price;

    public String getCost_price() {
        return cost_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is price, market_price, promote_price, cost_price, sku_name, which differs
     * from the declaration order. The constructor below must keep this same sequence, because a
     * Parcel stores no field names and swapping two lines would silently exchange two prices.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.market_price);
        dest.writeString(this.promote_price);
        dest.writeString(this.cost_price);
        dest.writeString(this.sku_name);
    }

    public PriceModel() {
    }

    protected PriceModel(Parcel in) {
        this.price = in.readString();
        this.market_price = in.readString();
        this.promote_price = in.readString();
        this.cost_price = in.readString();
        this.sku_name = in.readString();
    }

    /**
     * Named CREATOR because the Parcelable contract looks up a static field of exactly that name.
     */
    public static final Parcelable.Creator<PriceModel> CREATOR = new Parcelable.Creator<PriceModel>() {
        @Override
        public PriceModel createFromParcel(Parcel source) {
            return new PriceModel(source);
        }

        @Override
        public PriceModel[] newArray(int size) {
            return new PriceModel[size];
        }
    };
}
