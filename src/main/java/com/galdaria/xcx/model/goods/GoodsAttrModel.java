/*
 * Holds one attribute value of a goods item and can be passed through a Parcel. The seven fields
 * are written in declaration order by writeToParcel and read back in that same order by the
 * protected constructor, which CREATOR calls whenever the framework unparcels an instance.
 */
package com.galdaria.xcx.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAttrModel implements Parcelable {
    private int attr_id;
    private int goods_id;
    private int attr_value_id;
    private String attr_value;
    private String attr_value_name;
    private int sort;
    private int create_time;

    public GoodsAttrModel() {
    }

    public int getAttr_id() {
        return attr_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public int getAttr_value_id() {
        return attr_value_id;
    }

    public String getAttr_value_name() {
        return attr_value_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getSort() {
        return sort;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public void setAttr_value_id(int attr_value_id) {
        this.attr_value_id = attr_value_id;
    }

    public void setAttr_value_name(String attr_value_name) {
        this.attr_value_name = attr_value_name;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five ints and two strings; attr_value and attr_value_name may be null, because
     * writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attr_id);
        dest.writeInt(this.goods_id);
        dest.writeInt(this.attr_value_id);
        dest.writeString(this.attr_value);
        dest.writeString(this.attr_value_name);
        dest.writeInt(this.sort);
        dest.writeInt(this.create_time);
    }

    /**
     * Must mirror writeToParcel read for read: int, int, int, string, string, int, int; any other
     * order misassigns values or misreads the strings.
     */
    protected GoodsAttrModel(Parcel in) {
        this.attr_id = in.readInt();
        this.goods_id = in.readInt();
        this.attr_value_id = in.readInt();
        this.attr_value = in.readString();
        this.attr_value_name = in.readString();
        this.sort = in.readInt();
        this.create_time = in.readInt();
    }

    /**
     * newArray returns an array of nulls of the requested size, which the framework fills when
     * reading typed arrays.
     */
    public static final Creator<GoodsAttrModel> CREATOR = new Creator<GoodsAttrModel>() {
        @Override
        public GoodsAttrModel createFromParcel(Parcel source) {
            return new GoodsAttrModel(source);
        }

        @Override
        public GoodsAttrModel[] newArray(int size) {
            return new GoodsAttrModel[size];
        }
    };
}
