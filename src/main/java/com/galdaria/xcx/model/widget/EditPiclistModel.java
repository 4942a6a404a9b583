/*
 * Holds a picture list widget's column, style, radius and colour settings. Gson fills them from
 * JSON, partly through annotations and partly by field name. The object is passed as a Parcelable:
 * super handles WidgetInfo's part first, then a String, an int and three Strings follow in the
 * same order in writeToParcel and the Parcel constructor.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class EditPiclistModel extends WidgetInfo {
    /**
     * The key "column_num" is stored as a String named layout, so callers must parse the column
     * count themselves.
     */
    @SerializedName("column_num")
    private String layout;
    /**
     * The key "style_type" is kept as an int named picStyle; unlike ArticleModel, which keeps the
     * same key as a String.
     */
    @SerializedName("style_type")
    private int picStyle;
    /**
     * The key "radian" is stored as a String.
     */
    @SerializedName("radian")
    private String picRadius;

    /**
     * These two are not annotated, so under Gson's default naming their keys are "bg_color" and
     * "text_color".
     */
    private String bg_color;
    private String text_color;

    public String getBg_color() {
        return bg_color;
    }

    public String getLayout() {
        return layout;
    }

    public String getPicRadius() {
        return picRadius;
    }

    public int getPicStyle() {
        return picStyle;
    }

    public String getText_color() {
        return text_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setPicRadius(String picRadius) {
        this.picRadius = picRadius;
    }

    public void setPicStyle(int picStyle) {
        this.picStyle = picStyle;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.layout);
        dest.writeInt(this.picStyle);
        dest.writeString(this.picRadius);
        dest.writeString(this.bg_color);
        dest.writeString(this.text_color);
    }

    public EditPiclistModel() {
    }

    /**
     * The int sits second, between two Strings; moving it in only one of the two methods breaks
     * every later read.
     */
    protected EditPiclistModel(Parcel in) {
        super(in);
        this.layout = in.readString();
        this.picStyle = in.readInt();
        this.picRadius = in.readString();
        this.bg_color = in.readString();
        this.text_color = in.readString();
    }

    public static final Parcelable.Creator<EditPiclistModel> CREATOR = new Parcelable.Creator<EditPiclistModel>() {
        @Override
        public EditPiclistModel createFromParcel(Parcel source) {
            return new EditPiclistModel(source);
        }

        @Override
        public EditPiclistModel[] newArray(int size) {
            return new EditPiclistModel[size];
        }
    };
}
