/*
 * Holds one article category record as plain fields, with a getter and setter for each and no
 * checks or conversion. The imported Gson annotation marks the JSON keys, and every other field
 * name already matches a snake_case key, so Gson's default field-name mapping covers them.
 */
package com.galdaria.xcx.model.article;

import com.google.gson.annotations.SerializedName;

public class ArticleClass {
    private int mch_id;
    private String pages_url;
    /**
     * The annotation repeats the field name, so it changes nothing today. If this field is
     * renamed, it still reads class_id, but renaming any other field here changes its JSON key.
     */
    @SerializedName("class_id")
    private int class_id;
    private String class_img;
    private int class_style;
    /**
     * This is an int, so a timestamp read into it must fit in int range. ArticleDetailModel keeps
     * its create_time as a String instead.
     */
    private int create_time;
    private String ident;
    private String ident_class;
    private String name;
    private int sort;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_img() {
        return class_img;
    }

    public int getClass_style() {
        return class_style;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getIdent() {
        return ident;
    }

    public String getIdent_class() {
        return ident_class;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getName() {
        return name;
    }

    public String getPages_url() {
        return pages_url;
    }

    public int getSort() {
        return sort;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_img(String class_img) {
        this.class_img = class_img;
    }

    public void setClass_style(int class_style) {
        this.class_style = class_style;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setIdent_class(String ident_class) {
        this.ident_class = ident_class;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPages_url(String pages_url) {
        this.pages_url = pages_url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
