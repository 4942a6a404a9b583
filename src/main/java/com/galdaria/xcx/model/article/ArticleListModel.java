/*
 * Represents one titled group of articles: a style number, a group name, and the list of
 * ArticleDetailModel entries. Gson maps the snake_case keys to camelCase fields through
 * @SerializedName.
 */
package com.galdaria.xcx.model.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleListModel {
    @SerializedName("class_style")
    private int classStyle;
    @SerializedName("article_name")
    private String articleName;
    /**
     * This field has no annotation, so the JSON key must be exactly info. When the key is missing,
     * getInfo returns null rather than an empty list.
     */
    private List<ArticleDetailModel> info;

    public String getArticleName() {
        return articleName;
    }

    public int getClassStyle() {
        return classStyle;
    }

    public List<ArticleDetailModel> getInfo() {
        return info;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setClassStyle(int classStyle) {
        this.classStyle = classStyle;
    }

    public void setInfo(List<ArticleDetailModel> info) {
        this.info = info;
    }
}
