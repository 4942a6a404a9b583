/*
 * Generic goods record in which P is the type of the pic field and A the type of the goods_attr
 * field. GoodsCaregoryListModel keeps lists of it bound to a single GoodsPicModel and
 * GoodsAttrModel, while GoodsDetailInfoModel extends it with lists of both. The class only stores
 * values, with Gson renaming real_sales onto realSales.
 */
package com.galdaria.xcx.model.goods;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailModel<P, A> {
    private int buyer_id;
    private int goods_id;
    private String goods_name;
    private String introduction;
    /**
     * price, stock, num and realSales are strings, so callers must parse them before any
     * arithmetic and may receive null.
     */
    private String price;
    /**
     * Gson reads the JSON key real_sales into this field; without the annotation the camel-case
     * name would not match and the field would stay null.
     */
    @SerializedName("real_sales")
    private String realSales;
    private P pic;
    private String weight;
    private int images;
    private String stock;
    private String num;
    private String description;
    private int cart_id;
    private A goods_attr;
    /**
     * A primitive boolean, so it reads false unless set, never null.
     */
    private boolean favorites;

    public int getBuyer_id() {
        return buyer_id;
    }

    public int getCart_id() {
        return cart_id;
    }

    public String getDescription() {
        return description;
    }

    public A getGoods_attr() {
        return goods_attr;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getImages() {
        return images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNum() {
        return num;
    }

    /**
     * Returns P unchanged; under the list binding it is null, not an empty list, if never set.
     */
    public P getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getRealSales() {
        return realSales;
    }

    public String getStock() {
        return stock;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public void setGoods_attr(A goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPic(P pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRealSales(String realSales) {
        this.realSales = realSales;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
