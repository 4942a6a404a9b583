/*
 * Holds a blank spacer widget's background colour and height. Gson reads them from JSON, and the
 * object is passed as a Parcelable. After WidgetInfo's part, a String and an int are written and
 * read in the same order.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class BlankModel extends WidgetInfo {
    @SerializedName("bg_color")
    private String bgColor;
    /**
     * Gson reads this as an int, so a fractional JSON number such as 10.5 makes the parse fail
     * instead of being rounded.
     */
    @SerializedName("ly_height")
    private int lyHeight;

    public String getBgColor() {
        return bgColor;
    }

    public int getLyHeight() {
        return lyHeight;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLyHeight(int lyHeight) {
        this.lyHeight = lyHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.bgColor);
        dest.writeInt(this.lyHeight);
    }

    public BlankModel() {
    }

    /**
     * Reads bgColor before lyHeight, matching writeToParcel.
     */
    protected BlankModel(Parcel in) {
        super(in);
        this.bgColor = in.readString();
        this.lyHeight = in.readInt();
    }

    public static final Parcelable.Creator<BlankModel> CREATOR = new Parcelable.Creator<BlankModel>() {
        @Override
        public BlankModel createFromParcel(Parcel source) {
            return new BlankModel(source);
        }

        @Override
        public BlankModel[] newArray(int size) {
            return new BlankModel[size];
        }
    };
}
