/*
 * Holds an article list widget's title size, colours and style settings. Gson reads them from
 * snake_case JSON keys into differently named fields, and they are passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor first hand WidgetInfo's part to super. They
 * then handle one float and seven Strings in matching order, and that order must stay in step in
 * both places.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class ArticleModel extends WidgetInfo {
    /**
     * Read by Gson as a number; a JSON value that is not numeric makes the whole parse fail.
     */
    @SerializedName("font_size")
    private float titleSize;// 标题的大小
    @SerializedName("bg_color")
    private String bgColor;// 背景颜色
    @SerializedName("text_color")
    private String titleColor;// 标题的颜色
    /**
     * The JSON key "style_type" lands in a field named layout and is kept as a String, so callers
     * compare text rather than numbers.
     */
    @SerializedName("style_type")
    private String layout;
    /**
     * These size and count settings are Strings too, left for the caller to parse.
     */
    @SerializedName("style_width")
    private String styleWidth;
    @SerializedName("style_height")
    private String styleHeight;
    @SerializedName("text_width")
    private String textWidth;
    @SerializedName("style_num")
    private String styleNum;

    public String getBgColor() {
        return bgColor;
    }

    public String getLayout() {
        return layout;
    }

    public String getStyleHeight() {
        return styleHeight;
    }

    public String getStyleNum() {
        return styleNum;
    }

    public String getStyleWidth() {
        return styleWidth;
    }

    public String getTextWidth() {
        return textWidth;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setStyleHeight(String styleHeight) {
        this.styleHeight = styleHeight;
    }

    public void setStyleNum(String styleNum) {
        this.styleNum = styleNum;
    }

    public void setStyleWidth(String styleWidth) {
        this.styleWidth = styleWidth;
    }

    public void setTextWidth(String textWidth) {
        this.textWidth = textWidth;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the float first, then the seven Strings from bgColor to styleNum, exactly as the
     * Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.titleSize);
        dest.writeString(this.bgColor);
        dest.writeString(this.titleColor);
        dest.writeString(this.layout);
        dest.writeString(this.styleWidth);
        dest.writeString(this.styleHeight);
        dest.writeString(this.textWidth);
        dest.writeString(this.styleNum);
    }

    public ArticleModel() {
    }

    /**
     * Any new field must be read here at the same position it is written in writeToParcel, or
     * every later value is misread.
     */
    protected ArticleModel(Parcel in) {
        super(in);
        this.titleSize = in.readFloat();
        this.bgColor = in.readString();
        this.titleColor = in.readString();
        this.layout = in.readString();
        this.styleWidth = in.readString();
        this.styleHeight = in.readString();
        this.textWidth = in.readString();
        this.styleNum = in.readString();
    }

    /**
     * Android finds this object through the public static field named CREATOR when it rebuilds an
     * ArticleModel from a Parcel; newArray supplies typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<ArticleModel> CREATOR = new Parcelable.Creator<ArticleModel>() {
        @Override
        public ArticleModel createFromParcel(Parcel source) {
            return new ArticleModel(source);
        }

        @Override
        public ArticleModel[] newArray(int size) {
            return new ArticleModel[size];
        }
    };
}
