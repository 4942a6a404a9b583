/*
 * Carries a member-info widget's flag and image strings on top of WidgetInfo; neither field
 * carries @SerializedName. Parceling writes the base data and then flag and img, and the protected
 * Parcel constructor reads them back in that order for CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.WidgetInfo;

public class MemberInfoModel extends WidgetInfo {
    private String flag;
    private String img;

    public String getFlag() {
        return flag;
    }

    public String getImg() {
        return img;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public MemberInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.flag);
        dest.writeString(this.img);
    }

    protected MemberInfoModel(Parcel in) {
        super(in);
        // Reads flag before img to mirror writeToParcel. Both are strings, so swapping the reads
        // would not fail; it would exchange the two values instead.
        this.flag = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<MemberInfoModel> CREATOR = new Parcelable.Creator<MemberInfoModel>() {
        @Override
        public MemberInfoModel createFromParcel(Parcel source) {
            return new MemberInfoModel(source);
        }

        @Override
        public MemberInfoModel[] newArray(int size) {
            return new MemberInfoModel[size];
        }
    };
}
