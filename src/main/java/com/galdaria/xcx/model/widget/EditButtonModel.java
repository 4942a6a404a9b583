/*
 * Holds a button widget's radius, border, colours and icon flag. Gson fills them from JSON, and
 * the object is passed between components as a Parcelable. The button text is resolved by
 * getButtonName. The Parcel path writes WidgetInfo's part through super and then seven own fields,
 * which the Parcel constructor reads back in the same order.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

/**
 * Button widget; field names differ from the JSON keys, e.g. "show_icon" fills imgStyle. The button
 * text is the widget's "name", which WidgetInfo already holds.
 */
public class EditButtonModel extends WidgetInfo {
    /**
     * Gson skips transient fields, so this is never filled from JSON; it is only set through
     * setButtonName or read back from a Parcel.
     */
    private transient String buttonName;
    @SerializedName("radius")
    private float buttonRadius;
    /**
     * An int flag from the JSON; a fractional number there fails the Gson parse.
     */
    @SerializedName("show_border")
    private int buttonBorder;
    @SerializedName("bg_color")
    private String buttonBgColor;
    @SerializedName("text_color")
    private String buttonTitleColor;
    @SerializedName("border_color")
    private String buttonBorderColor;
    @SerializedName("show_icon")
    private int imgStyle;

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public int getButtonBorder() {
        return buttonBorder;
    }

    public String getButtonBorderColor() {
        return buttonBorderColor;
    }

    /**
     * Returns buttonName when it is set and otherwise falls back to WidgetInfo's getName(). For
     * example, with nothing set it gives the JSON name; after setButtonName("OK") it gives "OK";
     * setButtonName(null) restores the fallback.
     */
    public String getButtonName() {
        return buttonName == null ? getName() : buttonName;
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public String getButtonTitleColor() {
        return buttonTitleColor;
    }

    public int getImgStyle() {
        return imgStyle;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public void setButtonBorder(int buttonBorder) {
        this.buttonBorder = buttonBorder;
    }

    public void setButtonBorderColor(String buttonBorderColor) {
        this.buttonBorderColor = buttonBorderColor;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }

    public void setButtonTitleColor(String buttonTitleColor) {
        this.buttonTitleColor = buttonTitleColor;
    }

    public void setImgStyle(int imgStyle) {
        this.imgStyle = imgStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel.writeString accepts null and readString returns it as null, so an unset
        // buttonName still falls back to getName() after unparcelling.
        dest.writeString(this.buttonName);
        dest.writeFloat(this.buttonRadius);
        dest.writeInt(this.buttonBorder);
        dest.writeString(this.buttonBgColor);
        dest.writeString(this.buttonTitleColor);
        dest.writeString(this.buttonBorderColor);
        dest.writeInt(this.imgStyle);
    }

    public EditButtonModel() {
    }

    /**
     * The order String, float, int, three Strings, int must match writeToParcel exactly.
     */
    protected EditButtonModel(Parcel in) {
        super(in);
        this.buttonName = in.readString();
        this.buttonRadius = in.readFloat();
        this.buttonBorder = in.readInt();
        this.buttonBgColor = in.readString();
        this.buttonTitleColor = in.readString();
        this.buttonBorderColor = in.readString();
        this.imgStyle = in.readInt();
    }

    public static final Parcelable.Creator<EditButtonModel> CREATOR = new Parcelable.Creator<EditButtonModel>() {
        @Override
        public EditButtonModel createFromParcel(Parcel source) {
            return new EditButtonModel(source);
        }

        @Override
        public EditButtonModel[] newArray(int size) {
            return new EditButtonModel[size];
        }
    };
}
