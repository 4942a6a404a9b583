/*
 * Holds a product-list widget's time_key, font size, background and text colors, style number and
 * three add_ settings on top of WidgetInfo; no field carries @SerializedName. As a Parcelable,
 * writeToParcel writes the base data and then the eight fields in declaration order. The protected
 * Parcel constructor reads them back the same way when called through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.WidgetInfo;

public class ProductListModel extends WidgetInfo {
    private String time_key;
    private float font_size;
    private String bg_color;
    private String text_color;
    private int style_type;

    private String add_type;
    /**
     * add_num is held as a String rather than a number. It is parceled with writeString, and this
     * class never parses it.
     */
    private String add_num;
    private String add_cate;

    public String getAdd_cate() {
        return add_cate;
    }

    public String getAdd_num() {
        return add_num;
    }

    public String getAdd_type() {
        return add_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public float getFont_size() {
        return font_size;
    }

    public int getStyle_type() {
        return style_type;
    }

    public String getText_color() {
        return text_color;
    }

    public String getTime_key() {
        return time_key;
    }

    public void setAdd_cate(String add_cate) {
        this.add_cate = add_cate;
    }

    public void setAdd_num(String add_num) {
        this.add_num = add_num;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setFont_size(float font_size) {
        this.font_size = font_size;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public void setTime_key(String time_key) {
        this.time_key = time_key;
    }

    public ProductListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // WidgetInfo's part is written before this class's eight values, and the Parcel
        // constructor relies on that by calling super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.time_key);
        dest.writeFloat(this.font_size);
        dest.writeString(this.bg_color);
        dest.writeString(this.text_color);
        dest.writeInt(this.style_type);
        dest.writeString(this.add_type);
        dest.writeString(this.add_num);
        dest.writeString(this.add_cate);
    }

    protected ProductListModel(Parcel in) {
        super(in);
        // Reads follow declaration order exactly: string, float, string, string, int, then three
        // strings. This is the same sequence writeToParcel emits.
        this.time_key = in.readString();
        this.font_size = in.readFloat();
        this.bg_color = in.readString();
        this.text_color = in.readString();
        this.style_type = in.readInt();
        this.add_type = in.readString();
        this.add_num = in.readString();
        this.add_cate = in.readString();
    }

    public static final Parcelable.Creator<ProductListModel> CREATOR = new Parcelable.Creator<ProductListModel>() {
        @Override
        public ProductListModel createFromParcel(Parcel source) {
            return new ProductListModel(source);
        }

        @Override
        public ProductListModel[] newArray(int size) {
            return new ProductListModel[size];
        }
    };
}
