/*
 * Describes one bargain category or carousel entry, read from JSON with the field names used as
 * keys. BargainIndexModel reuses it for both of its lists. Note that id is a String while
 * agents_id is an int, so the two identifiers arrive as different JSON types.
 */
package com.galdaria.xcx.model.bargain;

import com.google.gson.annotations.SerializedName;

public class BargainCateModel {
    private String id;
    private int agents_id;
    private String class_name;
    /**
     * When reading, Gson accepts the image either as img_url or as img. When writing, it always
     * emits img_url. If both keys appear in one object, the one parsed last is the one kept.
     */
    @SerializedName(value = "img_url", alternate = "img")
    private String img_url;
    private int sort;
    /**
     * Held as a raw int. Nothing here turns it into a boolean, so callers must decide which values
     * count as in use.
     */
    private int is_use;
    private String create_time;

    public int getAgents_id() {
        return agents_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_use() {
        return is_use;
    }

    public int getSort() {
        return sort;
    }

    public void setAgents_id(int agents_id) {
        this.agents_id = agents_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
