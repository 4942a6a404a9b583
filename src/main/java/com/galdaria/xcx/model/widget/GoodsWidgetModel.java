/*
 * Holds a goods widget's title size, title colour, layout and style number. Gson fills them from
 * JSON, and the object travels between components as a Parcelable. WidgetInfo's part is written
 * and read first through super, then the four own fields.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

/**
 * Goods widget; style_type comes from JSON and is parcelled along with the other fields.
 */
public class GoodsWidgetModel extends WidgetInfo {
    /**
     * The key "font_size" is read as a float.
     */
    @SerializedName("font_size")
    private float titleSize;

    /**
     * The key "text_color" fills titleColor.
     */
    @SerializedName("text_color")
    private String titleColor;
    /**
     * Not annotated, so under Gson's default naming its key is "style_type" itself; a fractional
     * JSON value fails the int parse.
     */
    private int style_type; //组件样式
    /**
     * Also unannotated, so its JSON key is "layout".
     */
    private int layout;

    public int getLayout() {
        return layout;
    }

    public int getStyle_type() {
        return style_type;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes titleSize, titleColor, layout and style_type; the constructor reads these four in
        // this order.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.titleSize);
        dest.writeString(this.titleColor);
        dest.writeInt(this.layout);
        dest.writeInt(this.style_type);
    }

    public GoodsWidgetModel() {
    }

    /**
     * Reads layout before style_type; both are ints, so swapping them here alone would silently
     * exchange their values.
     */
    protected GoodsWidgetModel(Parcel in) {
        super(in);
        this.titleSize = in.readFloat();
        this.titleColor = in.readString();
        this.layout = in.readInt();
        this.style_type = in.readInt();
    }

    /**
     * Android rebuilds a GoodsWidgetModel from a Parcel through this public static CREATOR field;
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Creator<GoodsWidgetModel> CREATOR = new Creator<GoodsWidgetModel>() {
        @Override
        public GoodsWidgetModel createFromParcel(Parcel source) {
            return new GoodsWidgetModel(source);
        }

        @Override
        public GoodsWidgetModel[] newArray(int size) {
            return new GoodsWidgetModel[size];
        }
    };
}
