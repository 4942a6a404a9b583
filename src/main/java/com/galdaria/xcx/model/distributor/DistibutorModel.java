/*
 * Packs one member-info object and one settings object into a single Parcelable so the two can be
 * carried together. writeToParcel writes them in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two methods must keep matching.
 */
package com.galdaria.xcx.model.distributor;

import android.os.Parcel;
import android.os.Parcelable;

public class DistibutorModel implements Parcelable{

    private DistributorMemberInfo memberInfo;
    private DistributorSettingModel settingModel;

    public DistibutorModel(DistributorMemberInfo memberInfo, DistributorSettingModel settingModel) {
        this.memberInfo = memberInfo;
        this.settingModel = settingModel;
    }

    public DistributorMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public DistributorSettingModel getSettingModel() {
        return settingModel;
    }

    public void setMemberInfo(DistributorMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setSettingModel(DistributorSettingModel settingModel) {
        this.settingModel = settingModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name ahead of its data, so the reading side
        // can rebuild it with the class loader passed below.
        dest.writeParcelable(this.memberInfo, flags);
        dest.writeParcelable(this.settingModel, flags);
    }

    protected DistibutorModel(Parcel in) {
        this.memberInfo = in.readParcelable(DistributorMemberInfo.class.getClassLoader());
        this.settingModel = in.readParcelable(DistributorSettingModel.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by name when rebuilding instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<DistibutorModel> CREATOR = new Parcelable.Creator<DistibutorModel>() {
        @Override
        public DistibutorModel createFromParcel(Parcel source) {
            return new DistibutorModel(source);
        }

        @Override
        public DistibutorModel[] newArray(int size) {
            return new DistibutorModel[size];
        }
    };
}
