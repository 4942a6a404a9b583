/*
 * Holds a form widget's URLs, parameter string, image URL and height, with no annotations. With
 * Gson's default naming each JSON key is the field name. The object is passed as a Parcelable,
 * with WidgetInfo's part written first and the five own fields following in one order shared by
 * writeToParcel and the Parcel constructor.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.WidgetInfo;

public class EditFormModel extends WidgetInfo {
    private String url;
    private String param;
    private String imgurl;
    /**
     * An int, so a fractional JSON value fails the Gson parse.
     */
    private int widgetHeight;
    /**
     * Kept apart from url; the two are set and read independently, and neither is derived from the
     * other here.
     */
    private String realUrl;

    public String getImgurl() {
        return imgurl;
    }

    public String getParam() {
        return param;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.param);
        dest.writeString(this.imgurl);
        dest.writeInt(this.widgetHeight);
        dest.writeString(this.realUrl);
    }

    public EditFormModel() {
    }

    /**
     * Reads three Strings, the int and a final String, mirroring writeToParcel; the Strings would
     * swap silently if reordered.
     */
    protected EditFormModel(Parcel in) {
        super(in);
        this.url = in.readString();
        this.param = in.readString();
        this.imgurl = in.readString();
        this.widgetHeight = in.readInt();
        this.realUrl = in.readString();
    }

    public static final Parcelable.Creator<EditFormModel> CREATOR = new Parcelable.Creator<EditFormModel>() {
        @Override
        public EditFormModel createFromParcel(Parcel source) {
            return new EditFormModel(source);
        }

        @Override
        public EditFormModel[] newArray(int size) {
            return new EditFormModel[size];
        }
    };
}
