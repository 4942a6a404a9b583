/*
 * Holds a video widget's height, URL, vip_url value, video type number and image URL on top of
 * WidgetInfo. The first four are bound from the JSON keys ly_height, url, vip_url and video_type.
 * As a Parcelable, it writes the base data first and then the five fields in declaration order,
 * and the protected Parcel constructor reads them back the same way through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class VideoModel extends WidgetInfo {

    @SerializedName("ly_height")
    private int videoHeight;

    @SerializedName("url")
    private String videoUrl;

    @SerializedName("vip_url")
    private String vipUrl;

    @SerializedName("video_type")
    private int videoType;

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public VideoModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The sequence is int, string, string, int, string. videoHeight and videoType are both
        // ints, so if the reader swapped them the height would hold the type number and no error
        // would be raised.
        dest.writeInt(this.videoHeight);
        dest.writeString(this.videoUrl);
        dest.writeString(this.vipUrl);
        dest.writeInt(this.videoType);
        dest.writeString(this.imgurl);
    }

    protected VideoModel(Parcel in) {
        // super(in) runs first, matching super.writeToParcel, so the five reads start at this
        // class's own data.
        super(in);
        this.videoHeight = in.readInt();
        this.videoUrl = in.readString();
        this.vipUrl = in.readString();
        this.videoType = in.readInt();
        this.imgurl = in.readString();
    }

    public static final Parcelable.Creator<VideoModel> CREATOR = new Parcelable.Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
