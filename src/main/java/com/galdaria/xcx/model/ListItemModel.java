/*
 * Describes one list or grid item: icon and image URLs, colours, width, corner value, font
 * settings, texts, a price, and type, param, flag and url values. It is Parcelable, with
 * writeToParcel and the Parcel constructor handling the same seventeen values in one shared order,
 * and Gson fills the type field from either of two JSON keys.
 */
package com.galdaria.xcx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListItemModel implements Parcelable {
    private String imgurl;//图标
    private String jiaodian_color;//焦点颜色
    private String this_type;//类型名
    private float width;//宽比例
    private String name;
    private int radian;//圆角
    private String fontColor;//字体颜色
    private float fontSize;//字体大小
    private String description;
    private String title;
    private float price;
    private String alias;

    /**
     * Gson reads this from key type, or from key index when that is the name present;
     * serialization always writes the key type.
     */
    @SerializedName(value = "type", alternate = "index")
    private String type;

    private String param;
    private String flag;

    private String url;
    private String img;


    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    public String getFontColor() {
        return fontColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public String getImg() {
        return img;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getJiaodian_color() {
        return jiaodian_color;
    }

    public String getName() {
        return name;
    }

    public String getParam() {
        return param;
    }

    public float getPrice() {
        return price;
    }

    public int getRadian() {
        return radian;
    }

    public String getThis_type() {
        return this_type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setJiaodian_color(String jiaodian_color) {
        this.jiaodian_color = jiaodian_color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRadian(int radian) {
        this.radian = radian;
    }

    public void setThis_type(String this_type) {
        this.this_type = this_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Empty constructor for direct creation; numeric fields start at 0 and strings at null.
     */
    public ListItemModel() {
        super();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from field declaration order: title is written before description and
     * url before flag. The Parcel constructor mirrors this exact sequence, so reordering either
     * side alone would, for example, put the title text into description.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgurl);
        dest.writeString(this.jiaodian_color);
        dest.writeString(this.this_type);
        // width, fontSize and price go through writeFloat and radian through writeInt; the reads
        // must use the same primitive methods at the same positions.
        dest.writeFloat(this.width);
        dest.writeString(this.name);
        dest.writeInt(this.radian);
        dest.writeString(this.fontColor);
        dest.writeFloat(this.fontSize);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeFloat(this.price);
        dest.writeString(this.alias);
        dest.writeString(this.type);
        dest.writeString(this.param);
        dest.writeString(this.url);
        dest.writeString(this.flag);
        dest.writeString(this.img);
    }

    /**
     * Restores fields in the sequence writeToParcel used, not in declaration order; edit both
     * methods together when adding a field.
     */
    protected ListItemModel(Parcel in) {
        this.imgurl = in.readString();
        this.jiaodian_color = in.readString();
        this.this_type = in.readString();
        this.width = in.readFloat();
        this.name = in.readString();
        this.radian = in.readInt();
        this.fontColor = in.readString();
        this.fontSize = in.readFloat();
        // Read before description to match the write order.
        this.title = in.readString();
        this.description = in.readString();
        this.price = in.readFloat();
        this.alias = in.readString();
        this.type = in.readString();
        this.param = in.readString();
        this.url = in.readString();
        this.flag = in.readString();
        this.img = in.readString();
    }

    /**
     * Android locates this static CREATOR by name to rebuild ListItemModel objects; newArray just
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<ListItemModel> CREATOR = new Parcelable.Creator<ListItemModel>() {
        @Override
        public ListItemModel createFromParcel(Parcel source) {
            return new ListItemModel(source);
        }

        @Override
        public ListItemModel[] newArray(int size) {
            return new ListItemModel[size];
        }
    };
}
