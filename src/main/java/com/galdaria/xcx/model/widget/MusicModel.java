/*
 * Holds a music widget's audio URL, image URL, title and author on top of WidgetInfo; only
 * musicUrl is renamed, from the music_url JSON key. As a Parcelable, writeToParcel appends the
 * four strings after the base data. The protected Parcel constructor reads them back in the same
 * order when called through CREATOR.
 */
package com.galdaria.xcx.model.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.WidgetInfo;

public class MusicModel extends WidgetInfo{
    @SerializedName("music_url")
    private String musicUrl;

    private String imgurl;

    private String title;

    private String author;

    public String getAuthor() {
        return author;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MusicModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // All four values are strings written in one fixed order, so the reader can tell them
        // apart only by position. Reordering one side without the other would silently swap fields
        // such as title and author.
        dest.writeString(this.musicUrl);
        dest.writeString(this.imgurl);
        dest.writeString(this.title);
        dest.writeString(this.author);
    }

    protected MusicModel(Parcel in) {
        super(in);
        this.musicUrl = in.readString();
        this.imgurl = in.readString();
        this.title = in.readString();
        this.author = in.readString();
    }

    public static final Parcelable.Creator<MusicModel> CREATOR = new Parcelable.Creator<MusicModel>() {
        @Override
        public MusicModel createFromParcel(Parcel source) {
            return new MusicModel(source);
        }

        @Override
        public MusicModel[] newArray(int size) {
            return new MusicModel[size];
        }
    };
}
