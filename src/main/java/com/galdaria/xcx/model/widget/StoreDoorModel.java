package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

/**
 * JSON key "time" goes to doorJob and "phone" goes to doorPhone; the other fields use their own
 * names.
 */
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
        super.writeToParcel(dest, flags);
        // Only doorJob, doorPhone and imgurl go into the parcel. bg_color and text_color are not
        // written, so after an unparcel they are null.
        dest.writeString(this.doorJob);
        dest.writeString(this.doorPhone);
        dest.writeString(this.imgurl);
    }

    protected StoreDoorModel(Parcel in) {
        super(in);
        this.doorJob = in.readString();
        this.doorPhone = in.readString();
        this.imgurl = in.readString();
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
