/*
 * Holds one advert-type widget's layout values. Gson fills them from JSON, and the object travels
 * between Android components as a Parcelable. writeToParcel lets WidgetInfo write its part first
 * through super, then writes the four own fields. The Parcel constructor reads them back in that
 * same order and with the same types, so the two methods must change together.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class AdvertModel extends WidgetInfo {
    /**
     * Kept as a String although lyHeight is a float, so a caller must parse it before doing
     * arithmetic with it.
     */
    @SerializedName("ly_width")
    private String lyWidth;
    @SerializedName("ly_height")
    private float lyHeight;
    @SerializedName("juedui_height")
    private double jueduiHeight;
    /**
     * Has no annotation, so under Gson's default naming its JSON key is the field name itself.
     */
    private String topimg;

    public double getJueduiHeight() {
        return jueduiHeight;
    }

    public float getLyHeight() {
        return lyHeight;
    }

    public String getLyWidth() {
        return lyWidth;
    }

    public String getTopimg() {
        return topimg;
    }

    public void setJueduiHeight(double jueduiHeight) {
        this.jueduiHeight = jueduiHeight;
    }

    public void setLyHeight(float lyHeight) {
        this.lyHeight = lyHeight;
    }

    public void setLyWidth(String lyWidth) {
        this.lyWidth = lyWidth;
    }

    public void setTopimg(String topimg) {
        this.topimg = topimg;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lyWidth);
        dest.writeFloat(this.lyHeight);
        dest.writeDouble(this.jueduiHeight);
        dest.writeString(this.topimg);
    }

    public AdvertModel() {
    }

    /**
     * Reads a String, a float, a double and a String, mirroring writeToParcel; changing one type
     * or position here shifts every value read after it.
     */
    protected AdvertModel(Parcel in) {
        super(in);
        this.lyWidth = in.readString();
        this.lyHeight = in.readFloat();
        this.jueduiHeight = in.readDouble();
        this.topimg = in.readString();
    }

    public static final Parcelable.Creator<AdvertModel> CREATOR = new Parcelable.Creator<AdvertModel>() {
        @Override
        public AdvertModel createFromParcel(Parcel source) {
            return new AdvertModel(source);
        }

        @Override
        public AdvertModel[] newArray(int size) {
            return new AdvertModel[size];
        }
    };
}
