/*
 * Describes a line widget: a line-type string, a margin, line and background colors and a height,
 * bound from JSON through @SerializedName on every field except margin. It extends WidgetInfo and
 * is Parcelable. writeToParcel writes the base data and then its five fields, and CREATOR rebuilds
 * them through the protected Parcel constructor in the same order.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class LineModel extends WidgetInfo {
    @SerializedName("line_type")
    private String line;

    private int margin;

    @SerializedName("line_color")
    private String color;

    @SerializedName("bg_color")
    private String gbColor;

    @SerializedName("ly_height")
    private int lyHeight;

    public String getColor() {
        return color;
    }

    public String getGbColor() {
        return gbColor;
    }

    public String getLine() {
        return line;
    }

    public int getLyHeight() {
        return lyHeight;
    }

    public int getMargin() {
        return margin;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGbColor(String gbColor) {
        this.gbColor = gbColor;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLyHeight(int lyHeight) {
        this.lyHeight = lyHeight;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public LineModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.line);
        dest.writeString(this.color);
        dest.writeString(this.gbColor);
        // lyHeight is written before margin even though margin is declared first. The Parcel
        // constructor keeps the same int order, so the two values never swap.
        dest.writeInt(this.lyHeight);
        dest.writeInt(this.margin);
    }

    protected LineModel(Parcel in) {
        // super(in) must consume WidgetInfo's bytes first, matching the super.writeToParcel call
        // that opens the write.
        super(in);
        this.line = in.readString();
        this.color = in.readString();
        this.gbColor = in.readString();
        this.lyHeight = in.readInt();
        this.margin = in.readInt();
    }

    public static final Parcelable.Creator<LineModel> CREATOR = new Parcelable.Creator<LineModel>() {
        @Override
        public LineModel createFromParcel(Parcel source) {
            return new LineModel(source);
        }

        @Override
        public LineModel[] newArray(int size) {
            return new LineModel[size];
        }
    };
}
