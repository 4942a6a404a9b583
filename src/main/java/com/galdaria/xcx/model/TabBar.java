/*
 * Describes the bottom tab bar: background, text and selected colours plus the list of tab items.
 * It implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and that order differs from the
 * declaration order. TabItem supplies the CREATOR used to rebuild the list.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TabBar implements Parcelable {
    private String bg_color;
    private List<TabItem> list;
    private String select_color;
    private String text_color;

    public String getBg_color() {
        return bg_color;
    }

    public List<TabItem> getList() {
        return list;
    }

    public String getSelect_color() {
        return select_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setList(List<TabItem> list) {
        this.list = list;
    }

    public void setSelect_color(String select_color) {
        this.select_color = select_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public TabBar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bg_color);
        dest.writeString(this.text_color);
        dest.writeString(this.select_color);
        // A null list is written as a marker, so the reading side gets null back rather than an
        // empty list.
        dest.writeTypedList(this.list);
    }

    protected TabBar(Parcel in) {
        this.bg_color = in.readString();
        this.text_color = in.readString();
        this.select_color = in.readString();
        // Uses TabItem.CREATOR to rebuild each element.
        this.list = in.createTypedArrayList(TabItem.CREATOR);
    }

    /**
     * Android looks up this public static field to recreate a TabBar from a Parcel.
     */
    public static final Parcelable.Creator<TabBar> CREATOR = new Parcelable.Creator<TabBar>() {
        @Override
        public TabBar createFromParcel(Parcel source) {
            return new TabBar(source);
        }

        @Override
        public TabBar[] newArray(int size) {
            return new TabBar[size];
        }
    };
}
