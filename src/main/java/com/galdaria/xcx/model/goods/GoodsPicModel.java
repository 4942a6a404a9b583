/*
 * Holds four image path strings for a goods item and lets Android pass it between components
 * inside a Parcel. writeToParcel and the Parcel constructor form a pair: the constructor reads the
 * fields back in exactly the order they were written. CREATOR is how the framework reaches that
 * constructor when it rebuilds the object on the receiving side.
 */
package com.galdaria.xcx.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsPicModel implements Parcelable {

    private String img_cover;
    private String img_cover_big;
    private String img_cover_mid;
    private String img_cover_small;

    public String getImg_cover() {
        return img_cover;
    }

    public String getImg_cover_big() {
        return img_cover_big;
    }

    public String getImg_cover_mid() {
        return img_cover_mid;
    }

    public String getImg_cover_small() {
        return img_cover_small;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public void setImg_cover_big(String img_cover_big) {
        this.img_cover_big = img_cover_big;
    }

    public void setImg_cover_mid(String img_cover_mid) {
        this.img_cover_mid = img_cover_mid;
    }

    public void setImg_cover_small(String img_cover_small) {
        this.img_cover_small = img_cover_small;
    }

    /**
     * Returns 0 because no field is a file descriptor that needs special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must also be read in the constructor at the same position, or every field
     * after it shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img_cover);
        dest.writeString(this.img_cover_big);
        dest.writeString(this.img_cover_mid);
        dest.writeString(this.img_cover_small);
    }

    public GoodsPicModel() {
    }

    /**
     * A null written by writeString comes back as null, so unset fields survive the round trip.
     */
    protected GoodsPicModel(Parcel in) {
        this.img_cover = in.readString();
        this.img_cover_big = in.readString();
        this.img_cover_mid = in.readString();
        this.img_cover_small = in.readString();
    }

    public static final Parcelable.Creator<GoodsPicModel> CREATOR = new Parcelable.Creator<GoodsPicModel>() {
        @Override
        public GoodsPicModel createFromParcel(Parcel source) {
            return new GoodsPicModel(source);
        }

        @Override
        public GoodsPicModel[] newArray(int size) {
            return new GoodsPicModel[size];
        }
    };
}
