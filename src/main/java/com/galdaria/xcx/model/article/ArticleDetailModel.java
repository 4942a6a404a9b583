/*
 * Carries one article as parsed from JSON and lets it travel between Android components as a
 * Parcelable. Gson fills the camelCase fields from snake_case keys through @SerializedName.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field added must go into both methods
 * at the same position, or every later value comes back shifted.
 */
package com.galdaria.xcx.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleDetailModel implements Parcelable{
    @SerializedName("article_id")
    private int articleId;
    private String title;
    @SerializedName("class_id")
    private int classId;
    @SerializedName("short_title")
    private String shortTitle;
    private String author;
    private String content;
    private String image;
    private String status;
    @SerializedName("create_time")
    private String createTime;

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * one. Callers that build an empty model and fill it through setters depend on it.
     */
    public ArticleDetailModel(){

    }

    public int getArticleId() {
        return articleId;
    }

    public String getAuthor() {
        return author;
    }

    public int getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android's Parcelable contract looks for this public static field. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested length.
     */
    public static final Creator<ArticleDetailModel> CREATOR = new Creator<ArticleDetailModel>() {
        @Override
        public ArticleDetailModel createFromParcel(Parcel source) {
            return new ArticleDetailModel(source);
        }

        @Override
        public ArticleDetailModel[] newArray(int size) {
            return new ArticleDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 tells Android that nothing in this parcel needs special handling, such as a
        // file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is an int, a String, an int, then six Strings. The constructor below
        // must read the same types in the same order. Null Strings are allowed, because
        // writeString and readString carry null through.
        dest.writeInt(articleId);
        dest.writeString(title);
        dest.writeInt(classId);
        dest.writeString(shortTitle);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(status);
        dest.writeString(createTime);
    }

    /**
     * This mirrors writeToParcel field for field. Reading a String where an int was written, or
     * the reverse, does not fail here; it shifts every later field instead.
     */
    protected ArticleDetailModel(Parcel in) {
        this.articleId = in.readInt();
        this.title = in.readString();
        this.classId = in.readInt();
        this.shortTitle = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.status = in.readString();
        this.createTime = in.readString();
    }
}
