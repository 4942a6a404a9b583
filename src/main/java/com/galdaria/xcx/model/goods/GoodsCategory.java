/*
 * Plain holder for a goods category: ids, name, short name, picture string, description, keywords
 * and an is_visible int, with only getters and setters and no validation. GoodsCaregoryListModel
 * builds on it by inheritance.
 */
package com.galdaria.xcx.model.goods;

public class GoodsCategory {
    private int cate_id;
    private String cate_pic;
    private String description;
    /**
     * An int rather than a boolean; this class places no bound on its value.
     */
    private int is_visible;
    private String keywords;
    private int mch_id;
    private String cate_name;
    private String short_name;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getCate_pic() {
        return cate_pic;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setCate_pic(String cate_pic) {
        this.cate_pic = cate_pic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
