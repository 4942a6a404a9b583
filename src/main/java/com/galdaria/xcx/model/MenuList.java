/*
 * Holds one menu entry as fifteen String values (key, imgurl, name, appid, ident, path, phone,
 * name_this, title, lat, lng, two page icons and two colours) and makes it Parcelable. Every field
 * is written and read as a String, in one fixed order shared by writeToParcel and the Parcel
 * constructor, with CREATOR as Android's way to call that constructor.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuList implements Parcelable {
    private String key;

    private String imgurl;
    private String name;
    private String appid;
    private String ident;
    private String path;
    private String phone;
    private String name_this;
    private String title;
    /**
     * lat and lng are Strings, so any numeric use needs parsing; a null stays null through the
     * Parcel.
     */
    private String lat;
    private String lng;
    private String page_icon;
    private String page_select_icon;
    private String color;
    private String selectedColor;

    /**
     * No-arg constructor for direct creation; every field starts null until a setter runs.
     */
    public MenuList() {
        super();
    }

    public String getAppid() {
        return appid;
    }

    public String getColor() {
        return color;
    }

    public String getIdent() {
        return ident;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getKey() {
        return key;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getName_this() {
        return name_this;
    }

    public String getPage_icon() {
        return page_icon;
    }

    public String getPage_select_icon() {
        return page_select_icon;
    }

    public String getPath() {
        return path;
    }

    public String getPhone() {
        return phone;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getTitle() {
        return title;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_this(String name_this) {
        this.name_this = name_this;
    }

    public void setPage_icon(String page_icon) {
        this.page_icon = page_icon;
    }

    public void setPage_select_icon(String page_select_icon) {
        this.page_select_icon = page_select_icon;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 since none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes key first and selectedColor last; because all fifteen values are Strings, an order
     * mismatch with the reader raises no error and just shifts values, so if the reader skipped
     * imgurl, the name value would land in imgurl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.imgurl);
        dest.writeString(this.name);
        dest.writeString(this.appid);
        dest.writeString(this.ident);
        dest.writeString(this.path);
        dest.writeString(this.phone);
        dest.writeString(this.name_this);
        dest.writeString(this.title);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.page_icon);
        dest.writeString(this.page_select_icon);
        dest.writeString(this.color);
        dest.writeString(this.selectedColor);
    }

    /**
     * Reads the fifteen Strings back in the order they were written; a new field must be added at
     * the same position here and in writeToParcel.
     */
    protected MenuList(Parcel in) {
        this.key = in.readString();
        this.imgurl = in.readString();
        this.name = in.readString();
        this.appid = in.readString();
        this.ident = in.readString();
        this.path = in.readString();
        this.phone = in.readString();
        this.name_this = in.readString();
        this.title = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.page_icon = in.readString();
        this.page_select_icon = in.readString();
        this.color = in.readString();
        this.selectedColor = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild MenuList from a Parcel; newArray
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<MenuList> CREATOR = new Parcelable.Creator<MenuList>() {
        @Override
        public MenuList createFromParcel(Parcel source) {
            return new MenuList(source);
        }

        @Override
        public MenuList[] newArray(int size) {
            return new MenuList[size];
        }
    };
}
