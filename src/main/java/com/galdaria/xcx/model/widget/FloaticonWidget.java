/*
 * Holds a floating icon's bottom and right offsets, transparency and image URL. Gson reads them
 * from JSON keys that differ from the field names. The object is passed as a Parcelable, with
 * WidgetInfo's part handled first by super and then two ints, a float and a String in matching
 * order.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class FloaticonWidget extends WidgetInfo {
    /**
     * The key "form_bottom" fills marginBottom; it is an int, so a fractional JSON value fails the
     * parse.
     */
    @SerializedName("form_bottom")
    private int marginBottom;

    /**
     * The key "form_margin" fills marginRight.
     */
    @SerializedName("form_margin")
    private int marginRight;

    /**
     * The key "form_transparent" is read as a float into backgroundAlpha.
     */
    @SerializedName("form_transparent")
    private float backgroundAlpha;

    /**
     * The annotation names the same key the field already has, so renaming the field keeps the
     * JSON mapping.
     */
    @SerializedName("imgurl")
    private String imgurl;

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.marginBottom);
        dest.writeInt(this.marginRight);
        dest.writeFloat(this.backgroundAlpha);
        dest.writeString(this.imgurl);
    }

    public FloaticonWidget() {
    }

    /**
     * The two int margins are read first, in the order bottom then right, just as writeToParcel
     * writes them; swapping them would exchange the offsets without any error.
     */
    protected FloaticonWidget(Parcel in) {
        super(in);
        this.marginBottom = in.readInt();
        this.marginRight = in.readInt();
        this.backgroundAlpha = in.readFloat();
        this.imgurl = in.readString();
    }

    public static final Parcelable.Creator<FloaticonWidget> CREATOR = new Parcelable.Creator<FloaticonWidget>() {
        @Override
        public FloaticonWidget createFromParcel(Parcel source) {
            return new FloaticonWidget(source);
        }

        @Override
        public FloaticonWidget[] newArray(int size) {
            return new FloaticonWidget[size];
        }
    };
}
