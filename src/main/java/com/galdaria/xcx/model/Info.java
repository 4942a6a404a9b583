/*
 * Holds page-level display settings: a name, spacing values, colour strings, background and other
 * images, a list of WidgetInfo entries and a customer string list. Gson maps most fields from
 * snake_case JSON keys through SerializedName, while allData, display and customer carry no
 * annotation. The class is also Parcelable: writeToParcel and the Parcel constructor handle the
 * same fifteen values in the same order, and CREATOR is how Android calls that constructor.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Info implements Parcelable {
    /**
     * Parceled with writeList and readList, so each WidgetInfo must be a type Parcel.writeValue
     * accepts, such as a Parcelable.
     */
    private List<WidgetInfo> allData;
    @SerializedName(value = "name")
    private String name;

    /**
     * Int values such as add_h_di stay 0 if the JSON omits them.
     */
    @SerializedName(value = "add_h_di")
    private int addHDi;
    @SerializedName(value = "add_top_di")
    private int addTopDi;
    private String display;
    @SerializedName(value = "nab_name")
    private String nabName;
    @SerializedName(value = "nab_color")
    private String nabColor;

    @SerializedName(value = "font_color")
    private String fontColor;
    @SerializedName(value = "db_color")
    private String dbColor;
    @SerializedName(value = "dh_color")
    private String dhColor;

    @SerializedName(value = "dbj_color")
    private String dbjColor;
    @SerializedName(value = "bag_url")
    private String bagUrl;
    @SerializedName(value = "win_color")
    private String winColor;
    @SerializedName(value = "win_img")
    private String winImg;

    //客服
    private List<String> customer;

    public int getAddHDi() {
        return addHDi;
    }

    public int getAddTopDi() {
        return addTopDi;
    }

    public List<WidgetInfo> getAllData() {
        return allData;
    }

    public String getBagUrl() {
        return bagUrl;
    }

    public List<String> getCustomer() {
        return customer;
    }

    public String getDbColor() {
        return dbColor;
    }

    public String getDbjColor() {
        return dbjColor;
    }

    public String getDhColor() {
        return dhColor;
    }

    public String getDisplay() {
        return display;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getNabColor() {
        return nabColor;
    }

    public String getNabName() {
        return nabName;
    }

    public String getName() {
        return name;
    }

    public String getWinColor() {
        return winColor;
    }

    public String getWinImg() {
        return winImg;
    }

    public void setAddHDi(int addHDi) {
        this.addHDi = addHDi;
    }

    public void setAddTopDi(int addTopDi) {
        this.addTopDi = addTopDi;
    }

    public void setAllData(List<WidgetInfo> allData) {
        this.allData = allData;
    }

    public void setBagUrl(String bagUrl) {
        this.bagUrl = bagUrl;
    }

    public void setCustomer(List<String> customer) {
        this.customer = customer;
    }

    public void setDbColor(String dbColor) {
        this.dbColor = dbColor;
    }

    public void setDbjColor(String dbjColor) {
        this.dbjColor = dbjColor;
    }

    public void setDhColor(String dhColor) {
        this.dhColor = dhColor;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setNabColor(String nabColor) {
        this.nabColor = nabColor;
    }

    public void setNabName(String nabName) {
        this.nabName = nabName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWinColor(String winColor) {
        this.winColor = winColor;
    }

    public void setWinImg(String winImg) {
        this.winImg = winImg;
    }

    public Info() {
        super();
    }

    /**
     * Returns 0: no file descriptors are among the parceled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format the Parcel constructor reads back; swapping the dbColor and
     * dhColor writes, for example, would silently exchange the two colours on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.allData);
        dest.writeString(this.name);
        dest.writeInt(this.addHDi);
        dest.writeInt(this.addTopDi);
        dest.writeString(this.display);
        dest.writeString(this.nabName);
        dest.writeString(this.nabColor);
        dest.writeString(this.fontColor);
        dest.writeString(this.dbColor);
        dest.writeString(this.dhColor);
        dest.writeString(this.dbjColor);
        dest.writeString(this.bagUrl);
        dest.writeString(this.winColor);
        dest.writeString(this.winImg);
        // writeStringList records a null list as a marker, which createStringArrayList turns back
        // into null.
        dest.writeStringList(this.customer);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them; any new field must be added
     * at the same position in both.
     */
    protected Info(Parcel in) {
        // A fresh list is created first because readList only appends into an existing list; if
        // null was written, nothing is appended, so allData comes back as an empty list rather
        // than null.
        this.allData = new ArrayList<WidgetInfo>();
        // The WidgetInfo class loader is used to resolve Parcelable elements.
        in.readList(this.allData, WidgetInfo.class.getClassLoader());
        this.name = in.readString();
        this.addHDi = in.readInt();
        this.addTopDi = in.readInt();
        this.display = in.readString();
        this.nabName = in.readString();
        this.nabColor = in.readString();
        this.fontColor = in.readString();
        this.dbColor = in.readString();
        this.dhColor = in.readString();
        this.dbjColor = in.readString();
        this.bagUrl = in.readString();
        this.winColor = in.readString();
        this.winImg = in.readString();
        this.customer = in.createStringArrayList();
    }

    /**
     * Static creator Android finds by name to rebuild Info; newArray returns an empty array of the
     * given size.
     */
    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel source) {
            return new Info(source);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
