package com.galdaria.xcx.model.product;

/**
 * One product of the product catalogue, or one product class (then only id and name are set).
 */
public class ProductModel {
    private String id;
    private String name;
    private String title;
    private String image;
    private String video_url;
    private String content;

    public String getId() {
        return id;
    }

    /**
     * Only id and name have setters. These are the two fields a product class has; for a class,
     * the other fields stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getContent() {
        return content;
    }
}
