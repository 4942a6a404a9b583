/*
 * Holds a store-front widget's image URL, a time string, background and text colors and a phone
 * string on top of WidgetInfo, with doorJob and doorPhone bound from the time and phone JSON keys.
 * As a Parcelable, writeToParcel writes the base data and then five strings. The protected Parcel
 * constructor reads them back when called through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class StoreDoorModel extends WidgetInfo {

    private String imgurl;
    @SerializedName("time")
    private String doorJob;
    private String bg_color;
    private String text_color;

    @SerializedName("phone")
    private String doorPhone;

    public String getBg_color() {
        return bg_color;
    }

    public String getDoorJob() {
        return doorJob;
    }

    public String getDoorPhone() {
        return doorPhone;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getText_color() {
        return text_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setDoorJob(String doorJob) {
        this.doorJob = doorJob;
    }

    public void setDoorPhone(String doorPhone) {
        this.doorPhone = doorPhone;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }


    public StoreDoorModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data goes first, so the constructor's super(in) consumes it before the five
        // string reads begin.
        super.writeToParcel(dest, flags);
        // doorJob, doorPhone, imgurl, bg_color and text_color go into the parcel, in that order.
        dest.writeString(this.doorJob);
        dest.writeString(this.doorPhone);
        dest.writeString(this.imgurl);
        dest.writeString(this.bg_color);
        dest.writeString(this.text_color);
    }

    protected StoreDoorModel(Parcel in) {
        super(in);
        // Reads run doorJob, doorPhone, imgurl, bg_color, text_color, which is not declaration
        // order. All five are strings, so a reordered read would not fail; it would, for example,
        // put the phone value into doorJob.
        this.doorJob = in.readString();
        this.doorPhone = in.readString();
        this.imgurl = in.readString();
        this.bg_color = in.readString();
        this.text_color = in.readString();
    }

    public static final Parcelable.Creator<StoreDoorModel> CREATOR = new Parcelable.Creator<StoreDoorModel>() {
        @Override
        public StoreDoorModel createFromParcel(Parcel source) {
            return new StoreDoorModel(source);
        }

        @Override
        public StoreDoorModel[] newArray(int size) {
            return new StoreDoorModel[size];
        }
    };
}
