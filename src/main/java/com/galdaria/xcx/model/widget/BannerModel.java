/*
 * Holds a banner widget's indicator, size, image and background settings. Gson fills them from
 * JSON, and they are passed across components through Parcel. Unlike most sibling models it names
 * Parcelable directly and does not override describeContents, so the inherited describeContents
 * applies. The Parcel constructor reads the eight own fields back in the order writeToParcel
 * writes them.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class BannerModel extends WidgetInfo implements Parcelable {
    @SerializedName("jiaodian_color")
    private String jiaodianColor;
    @SerializedName("jiaodian_dots")
    private String jiaodianDots;
    @SerializedName("indicator_dots")
    private String indicatorDots;
    /**
     * A float here, whereas AdvertModel keeps the same "ly_width" key as a String.
     */
    @SerializedName("ly_width")
    private float lyWidth;
    @SerializedName("ly_height")
    private float lyHeight;
    /**
     * Double rather than float, so it takes eight bytes in the Parcel and must be read back with
     * readDouble.
     */
    @SerializedName("juedui_height")
    private double jueduiHeight;
    private String topimg;
    /**
     * No annotation: under Gson's default naming the key is "bg_color", the same as the field
     * name.
     */
    private String bg_color;

    public String getBg_color() {
        return bg_color;
    }

    public String getIndicatorDots() {
        return indicatorDots;
    }

    public String getJiaodianColor() {
        return jiaodianColor;
    }

    public String getJiaodianDots() {
        return jiaodianDots;
    }

    public double getJueduiHeight() {
        return jueduiHeight;
    }

    public float getLyHeight() {
        return lyHeight;
    }

    public float getLyWidth() {
        return lyWidth;
    }

    public String getTopimg() {
        return topimg;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setIndicatorDots(String indicatorDots) {
        this.indicatorDots = indicatorDots;
    }

    public void setJiaodianColor(String jiaodianColor) {
        this.jiaodianColor = jiaodianColor;
    }

    public void setJiaodianDots(String jiaodianDots) {
        this.jiaodianDots = jiaodianDots;
    }

    public void setJueduiHeight(double jueduiHeight) {
        this.jueduiHeight = jueduiHeight;
    }

    public void setLyHeight(float lyHeight) {
        this.lyHeight = lyHeight;
    }

    public void setLyWidth(float lyWidth) {
        this.lyWidth = lyWidth;
    }

    public void setTopimg(String topimg) {
        this.topimg = topimg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // WidgetInfo's fields go first, then this class's own eight; the constructor reads them in
        // the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.jiaodianColor);
        dest.writeString(this.jiaodianDots);
        dest.writeString(this.indicatorDots);
        dest.writeFloat(this.lyWidth);
        dest.writeFloat(this.lyHeight);
        dest.writeDouble(this.jueduiHeight);
        dest.writeString(this.topimg);
        dest.writeString(this.bg_color);
    }

    public BannerModel() {
    }

    /**
     * Reads three Strings, two floats, a double and two Strings, in the order writeToParcel writes
     * them; swapping lyWidth and lyHeight would go unnoticed because both are floats.
     */
    protected BannerModel(Parcel in) {
        super(in);
        this.jiaodianColor = in.readString();
        this.jiaodianDots = in.readString();
        this.indicatorDots = in.readString();
        this.lyWidth = in.readFloat();
        this.lyHeight = in.readFloat();
        this.jueduiHeight = in.readDouble();
        this.topimg = in.readString();
        this.bg_color = in.readString();
    }

    /**
     * The bare name Creator resolves to Parcelable.Creator because the class implements
     * Parcelable; Android looks it up by the field name CREATOR.
     */
    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel source) {
            return new BannerModel(source);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

}
