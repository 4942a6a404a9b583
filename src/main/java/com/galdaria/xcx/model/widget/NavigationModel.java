/*
 * Holds a navigation widget's radian, layout, text color, font size, top image, background color
 * and style number on top of WidgetInfo. Only color and fontSize are renamed for JSON, from
 * text_color and font_size. As a Parcelable, it writes the base data first and then the seven
 * fields, and the protected Parcel constructor reads them back in that same order through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class NavigationModel extends WidgetInfo {
    private int radian;

    private String layout;

    @SerializedName("text_color")
    private String color;

    @SerializedName("font_size")
    private float fontSize;

    private String topimg;

    private String bg_color;

    private int style_type;

    public String getBg_color() {
        return bg_color;
    }

    public String getColor() {
        return color;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getLayout() {
        return layout;
    }

    public int getRadian() {
        return radian;
    }

    public int getStyle_type() {
        return style_type;
    }

    public String getTopimg() {
        return topimg;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setRadian(int radian) {
        this.radian = radian;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public void setTopimg(String topimg) {
        this.topimg = topimg;
    }

    public NavigationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order is int, string, string, float, string, string, int. The reader must call
        // readInt, readString, readString, readFloat, readString, readString, readInt to match,
        // because a parcel stores raw values with no tags.
        dest.writeInt(this.radian);
        dest.writeString(this.layout);
        dest.writeString(this.color);
        dest.writeFloat(this.fontSize);
        dest.writeString(this.topimg);
        dest.writeString(this.bg_color);
        dest.writeInt(this.style_type);
    }

    protected NavigationModel(Parcel in) {
        // Base data is read first, so the reads that follow begin where WidgetInfo's part of the
        // parcel ends.
        super(in);
        this.radian = in.readInt();
        this.layout = in.readString();
        this.color = in.readString();
        this.fontSize = in.readFloat();
        this.topimg = in.readString();
        this.bg_color = in.readString();
        this.style_type = in.readInt();
    }

    public static final Parcelable.Creator<NavigationModel> CREATOR = new Parcelable.Creator<NavigationModel>() {
        @Override
        public NavigationModel createFromParcel(Parcel source) {
            return new NavigationModel(source);
        }

        @Override
        public NavigationModel[] newArray(int size) {
            return new NavigationModel[size];
        }
    };
}
