/*
 * Holds a search widget's background color, hot word, style number, bd_color value and text color
 * on top of WidgetInfo, with every field bound to a JSON key through @SerializedName. As a
 * Parcelable, it writes the base data first and then the five fields, and the protected Parcel
 * constructor reads them in the same order through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class SearchModel extends WidgetInfo{
    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("hot_word")
    private String searchKey;

    @SerializedName("style_type")
    private int searchStyle;

    /**
     * Bound from bd_color, not bg_color; bg_color goes to bgColor above.
     */
    @SerializedName("bd_color")
    private String liBgColor;

    @SerializedName("text_color")
    private String textColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getLiBgColor() {
        return liBgColor;
    }

    public int getSearchStyle() {
        return searchStyle;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLiBgColor(String liBgColor) {
        this.liBgColor = liBgColor;
    }

    public void setSearchStyle(int searchStyle) {
        this.searchStyle = searchStyle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public SearchModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.bgColor);
        // Write order is string, string, int, string, string. The Parcel constructor reads the
        // same sequence, so searchKey and searchStyle land in the right fields.
        dest.writeString(this.searchKey);
        dest.writeInt(this.searchStyle);
        dest.writeString(this.liBgColor);
        dest.writeString(this.textColor);
    }

    protected SearchModel(Parcel in) {
        super(in);
        // Reading starts only after super(in) has consumed WidgetInfo's data, matching the
        // writer's first call.
        this.bgColor = in.readString();
        this.searchKey = in.readString();
        this.searchStyle = in.readInt();
        this.liBgColor = in.readString();
        this.textColor = in.readString();
    }

    public static final Parcelable.Creator<SearchModel> CREATOR = new Parcelable.Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel source) {
            return new SearchModel(source);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };
}
