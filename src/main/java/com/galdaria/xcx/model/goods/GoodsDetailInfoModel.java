/*
 * Extends the generic goods record with list types for both pictures and attributes, and adds
 * cart, min_buy and sales counts plus lists of activities, SKUs and spec formats. A Gson
 * annotation maps the JSON key goods_spec_format onto a differently named field; the other fields
 * match by their own names.
 */
package com.galdaria.xcx.model.goods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsDetailInfoModel extends GoodsDetailModel<List<GoodsPicModel>, List<GoodsAttrModel>> {
    private int cart;
    private int min_buy;
    private int sales;
    private List<ActivityModel> activity;
    private List<SkuModel> sku;

    /**
     * Without this annotation Gson would look for a key named goodsSpecFromatModels and leave the
     * list null.
     */
    @SerializedName("goods_spec_format")
    private List<GoodsSpecFromatModel> goodsSpecFromatModels;

    public List<ActivityModel> getActivity() {
        return activity;
    }

    public int getCart() {
        return cart;
    }

    public List<GoodsSpecFromatModel> getGoodsSpecFromatModels() {
        return goodsSpecFromatModels;
    }

    public int getMin_buy() {
        return min_buy;
    }

    public int getSales() {
        return sales;
    }

    public List<SkuModel> getSku() {
        return sku;
    }

    public void setActivity(List<ActivityModel> activity) {
        this.activity = activity;
    }

    public void setCart(int cart) {
        this.cart = cart;
    }

    public void setGoodsSpecFromatModels(List<GoodsSpecFromatModel> goodsSpecFromatModels) {
        this.goodsSpecFromatModels = goodsSpecFromatModels;
    }

    public void setMin_buy(int min_buy) {
        this.min_buy = min_buy;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSku(List<SkuModel> sku) {
        this.sku = sku;
    }

}
