/*
 * Adds no fields to WidgetInfo, so its parcel holds only the base data. Its own CREATOR rebuilds
 * an OnePlusNModel rather than a bare WidgetInfo, so code that checks the type after a trip
 * through a Parcel still sees this class.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.WidgetInfo;

public class OnePlusNModel extends WidgetInfo {

    public OnePlusNModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected OnePlusNModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<OnePlusNModel> CREATOR = new Parcelable.Creator<OnePlusNModel>() {
        @Override
        public OnePlusNModel createFromParcel(Parcel source) {
            return new OnePlusNModel(source);
        }

        @Override
        public OnePlusNModel[] newArray(int size) {
            return new OnePlusNModel[size];
        }
    };
}
