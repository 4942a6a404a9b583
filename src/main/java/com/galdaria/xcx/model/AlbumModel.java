/*
 * Holds one album or group record (ids, names, cover images, flags, sort order and an attached
 * GoodsPicModel) and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must stay in lockstep: they handle the same fourteen values in the same
 * order with matching read and write types. CREATOR is the entry point Android uses to call that
 * constructor, and plain getters and setters expose every field with no checks.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdaria.xcx.model.goods.GoodsPicModel;

public class AlbumModel implements Parcelable{


   private  String group_id;
   private String pid;
   private String group_name ;
   private String group_cover;
   private int is_default;
   private int sort;
   private int create_time;
   private int mch_id;
   private String ident;
   private String pages_url;
   private int is_system;
   private String ident_class;
   private String img_cover;
   /**
    * Written with writeParcelable, so a null pic round-trips as null, and the type must stay
    * Parcelable for writeToParcel to compile.
    */
   private GoodsPicModel pic;

    public int getCreate_time() {
        return create_time;
    }

    public String getGroup_cover() {
        return group_cover;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIdent() {
        return ident;
    }

    public String getIdent_class() {
        return ident_class;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getIs_system() {
        return is_system;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getPages_url() {
        return pages_url;
    }

    public GoodsPicModel getPic() {
        return pic;
    }

    public String getPid() {
        return pid;
    }

    public int getSort() {
        return sort;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setGroup_cover(String group_cover) {
        this.group_cover = group_cover;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setIdent_class(String ident_class) {
        this.ident_class = ident_class;
    }

    public void setImg_cover(String img_cover) {
        this.img_cover = img_cover;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setPages_url(String pages_url) {
        this.pages_url = pages_url;
    }

    public void setPic(GoodsPicModel pic) {
        this.pic = pic;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns 0 because none of the parceled values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format: the int sequence is_default, sort, create_time, mch_id must
     * match the reads at the same positions in the Parcel constructor, or values land in the wrong
     * fields without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_id);
        dest.writeString(this.pid);
        dest.writeString(this.group_name);
        dest.writeString(this.group_cover);
        dest.writeInt(this.is_default);
        dest.writeInt(this.sort);
        dest.writeInt(this.create_time);
        dest.writeInt(this.mch_id);
        dest.writeString(this.ident);
        dest.writeString(this.pages_url);
        dest.writeInt(this.is_system);
        dest.writeString(this.ident_class);
        dest.writeString(this.img_cover);
        // flags is passed through so the nested write uses the same write flags as the caller.
        dest.writeParcelable(this.pic, flags);
    }

    /**
     * No-arg constructor for ordinary creation; all fields start as null or 0 until setters run.
     */
    public AlbumModel() {
    }

    /**
     * Rebuilds an instance by reading back in exactly the order writeToParcel wrote; adding a
     * field means adding it at the same position in both methods.
     */
    protected AlbumModel(Parcel in) {
        this.group_id = in.readString();
        this.pid = in.readString();
        this.group_name = in.readString();
        this.group_cover = in.readString();
        this.is_default = in.readInt();
        this.sort = in.readInt();
        this.create_time = in.readInt();
        this.mch_id = in.readInt();
        this.ident = in.readString();
        this.pages_url = in.readString();
        this.is_system = in.readInt();
        this.ident_class = in.readString();
        this.img_cover = in.readString();
        // The GoodsPicModel class loader is supplied so the nested Parcelable's class can be found
        // when reading.
        this.pic = in.readParcelable(GoodsPicModel.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to recreate instances; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Parcelable.Creator<AlbumModel> CREATOR = new Parcelable.Creator<AlbumModel>() {
        @Override
        public AlbumModel createFromParcel(Parcel source) {
            return new AlbumModel(source);
        }

        @Override
        public AlbumModel[] newArray(int size) {
            return new AlbumModel[size];
        }
    };
}
