/*
 * Holds a rich-text widget's content string and background color on top of WidgetInfo, with
 * bgColor read from the bg_color JSON key. As a Parcelable, it writes the base data, then content,
 * then bgColor, and the protected Parcel constructor reads them back in that order for CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class RichTextModel extends WidgetInfo {

    private String content;
    @SerializedName("bg_color")
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RichTextModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.bgColor);
    }

    protected RichTextModel(Parcel in) {
        super(in);
        // content is read before bgColor to mirror the writer. Both are strings, so a mismatch
        // would swap the two values rather than fail.
        this.content = in.readString();
        this.bgColor = in.readString();
    }

    public static final Parcelable.Creator<RichTextModel> CREATOR = new Parcelable.Creator<RichTextModel>() {
        @Override
        public RichTextModel createFromParcel(Parcel source) {
            return new RichTextModel(source);
        }

        @Override
        public RichTextModel[] newArray(int size) {
            return new RichTextModel[size];
        }
    };
}
