/*
 * Holds an announcement widget's colours, text and image URL. Gson maps them from JSON, and they
 * are carried across components through Parcel. WidgetInfo's part is written and read first
 * through super, followed by the four Strings in one fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class AnnouncementModel extends WidgetInfo {
    @SerializedName("bg_color")
    private String bgColor;
    /**
     * The key "text_color" fills a field named color and "content" fills title, so the getter
     * names do not match the JSON keys.
     */
    @SerializedName("text_color")
    private String color;
    @SerializedName("content")
    private String title;
    /**
     * Not annotated; with Gson's default naming its key is "imgurl".
     */
    private String imgurl;

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.bgColor);
        dest.writeString(this.color);
        dest.writeString(this.title);
        dest.writeString(this.imgurl);
    }

    public AnnouncementModel() {
    }

    /**
     * All four values are Strings, so swapping two reads would not fail but would silently swap
     * their values; keep this order identical to writeToParcel.
     */
    protected AnnouncementModel(Parcel in) {
        super(in);
        this.bgColor = in.readString();
        this.color = in.readString();
        this.title = in.readString();
        this.imgurl = in.readString();
    }

    public static final Parcelable.Creator<AnnouncementModel> CREATOR = new Parcelable.Creator<AnnouncementModel>() {
        @Override
        public AnnouncementModel createFromParcel(Parcel source) {
            return new AnnouncementModel(source);
        }

        @Override
        public AnnouncementModel[] newArray(int size) {
            return new AnnouncementModel[size];
        }
    };
}
