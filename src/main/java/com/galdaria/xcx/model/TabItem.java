/*
 * Describes one tab of the tab bar: its title, alias, target URL and type, normal and selected
 * icon URLs, a numeric key and an extra parameter string. It implements Parcelable so lists of
 * tabs can travel inside TabBar. The write and read sides both use the order name, alias, url,
 * tabbar_icon, tabbar_select_icon, key, type, param, which differs from the order of the field
 * declarations.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TabBar信息
 */
public class TabItem implements Parcelable {
    /**
     * 跳转类型
     */
    private String type;

    /**
     * 跳转链接
     */
    private String url;

    /**
     * 图标链接
     */
    private String tabbar_icon;

    /**
     * 选中图标链接
     */
    private String tabbar_select_icon;

    /**
     * 标题
     */
    private String name;

    /**
     * 别名
     */
    private String alias;

    /**
     * id
     */
    private int key;

    /**
     * No meaning is given to it here; it is carried through the parcel as the last string.
     */
    private String param;

    public String getAlias() {
        return alias;
    }

    /**
     * key is an int, so it reads 0 when never set.
     */
    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public String getTabbar_icon() {
        return tabbar_icon;
    }

    public String getTabbar_select_icon() {
        return tabbar_select_icon;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setTabbar_icon(String tabbar_icon) {
        this.tabbar_icon = tabbar_icon;
    }

    public void setTabbar_select_icon(String tabbar_select_icon) {
        this.tabbar_select_icon = tabbar_select_icon;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TabItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings and one int are written, with the int in sixth place. The Parcel
        // constructor must call readInt at exactly that point, or every later field receives the
        // wrong data.
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.url);
        dest.writeString(this.tabbar_icon);
        dest.writeString(this.tabbar_select_icon);
        dest.writeInt(this.key);
        dest.writeString(this.type);
        dest.writeString(this.param);
    }

    /**
     * Mirrors writeToParcel step for step. It is reached through CREATOR.
     */
    protected TabItem(Parcel in) {
        this.name = in.readString();
        this.alias = in.readString();
        this.url = in.readString();
        this.tabbar_icon = in.readString();
        this.tabbar_select_icon = in.readString();
        this.key = in.readInt();
        this.type = in.readString();
        this.param = in.readString();
    }

    /**
     * TabBar passes this CREATOR to createTypedArrayList when it rebuilds its list of tabs.
     */
    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel source) {
            return new TabItem(source);
        }

        @Override
        public TabItem[] newArray(int size) {
            return new TabItem[size];
        }
    };
}
