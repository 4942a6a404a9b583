/*
 * Holds a headline widget's font size, text and background colors and style number on top of the
 * shared WidgetInfo data, with each field filled from the JSON key named in its @SerializedName.
 * As a Parcelable, writeToParcel writes the base data and then four fields. The protected Parcel
 * constructor reads them back in the same order, and CREATOR is the entry point Android calls to
 * rebuild the object.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class HeadLineModel extends WidgetInfo {
    @SerializedName("font_size")
    private float fontSize;

    @SerializedName("text_color")
    private String color;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("style_type")
    private int style_type;

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }


    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HeadLineModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must go first, because the Parcel constructor calls super(in) before
        // it reads color, fontSize, bgColor and style_type.
        super.writeToParcel(dest, flags);
        dest.writeString(this.color);
        dest.writeFloat(this.fontSize);
        dest.writeString(this.bgColor);
        dest.writeInt(this.style_type);
    }

    protected HeadLineModel(Parcel in) {
        super(in);
        // Reads follow write order (color, fontSize, bgColor, style_type), not declaration order.
        // A parcel carries no field names, so any drift between reader and writer shifts every
        // later value.
        this.color = in.readString();
        this.fontSize = in.readFloat();
        this.bgColor = in.readString();
        this.style_type = in.readInt();
    }

    public static final Parcelable.Creator<HeadLineModel> CREATOR = new Parcelable.Creator<HeadLineModel>() {
        @Override
        public HeadLineModel createFromParcel(Parcel source) {
            return new HeadLineModel(source);
        }

        @Override
        public HeadLineModel[] newArray(int size) {
            return new HeadLineModel[size];
        }
    };
}
