/*
 * Holds order data for one goods item and one SKU: the goods object and its picture, the SKU name
 * and stock, unit prices, and the same address, postage, totals, activities, coupons and rebate
 * fields that OkOrderInfosModel carries at list level. There is no logic of its own; every member
 * is a field behind a plain getter and setter, so nothing here computes or checks totals, and
 * callers may fill and read it in any order. Unset object fields stay null and unset numbers stay
 * 0.
 */
package com.galdaria.xcx.model.order;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.goods.ActivityModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import java.util.List;

public class DetailOrderInfoModel {
    /**
     * Unit prices are kept as strings while the totals further down are doubles, so any arithmetic
     * needs a parse step done by the caller; a null or non-numeric string passes through here
     * unchanged.
     */
    private String price;
    private String cost_price;
    private String market_price;
    private String promote_price;
    /**
     * goodsTotals, subTotals, totalPostFee and activityMoney are separate stored values; no method
     * ties one to another, so updating one leaves the rest as they were.
     */
    private double goodsTotals;
    private int goods_id;
    private GoodsDetailModel<String,String> goods;
    private int images;
    private GoodsPicModel pic;
    private int sku_id;
    private String sku_name;
    /**
     * Typed as Object, so its concrete shape depends on whatever sets it; check the runtime type
     * before casting.
     */
    private Object attr_value_items;
    private int stock;
    @SerializedName("address")
    private AddressModel addressModel;
    /**
     * Qualified with OkOrderInfosModel because this package also has a top-level PostFeeModel; the
     * plain name here would resolve to that other class, which has different fields.
     */
    private OkOrderInfosModel.PostFeeModel postFeeModel;
    /**
     * goodsNumbers is a plain int; nothing here rejects zero or negative counts or ties it to
     * stock.
     */
    private int goodsNumbers;
    private double totalPostFee;
    private double subTotals;
    private List<ActivityModel> activity;
    private double activityMoney;
    private List<CouponModel> couponModels;
    private String userRebate;
    private String rebateMoney;

    public List<ActivityModel> getActivity() {
        return activity;
    }

    public double getActivityMoney() {
        return activityMoney;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public Object getAttr_value_items() {
        return attr_value_items;
    }

    public String getCost_price() {
        return cost_price;
    }

    public List<CouponModel> getCouponModels() {
        return couponModels;
    }

    public GoodsDetailModel<String, String> getGoods() {
        return goods;
    }

    public int getGoodsNumbers() {
        return goodsNumbers;
    }

    public double getGoodsTotals() {
        return goodsTotals;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getImages() {
        return images;
    }

    public String getMarket_price() {
        return market_price;
    }

    public GoodsPicModel getPic() {
        return pic;
    }

    public OkOrderInfosModel.PostFeeModel getPostFeeModel() {
        return postFeeModel;
    }

    public String getPrice() {
        return price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getRebateMoney() {
        return rebateMoney;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public int getStock() {
        return stock;
    }

    public double getSubTotals() {
        return subTotals;
    }

    public double getTotalPostFee() {
        return totalPostFee;
    }

    public String getUserRebate() {
        return userRebate;
    }

    public void setActivity(List<ActivityModel> activity) {
        this.activity = activity;
    }

    public void setActivityMoney(double activityMoney) {
        this.activityMoney = activityMoney;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public void setAttr_value_items(Object attr_value_items) {
        this.attr_value_items = attr_value_items;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setCouponModels(List<CouponModel> couponModels) {
        this.couponModels = couponModels;
    }

    public void setGoods(GoodsDetailModel<String, String> goods) {
        this.goods = goods;
    }

    public void setGoodsNumbers(int goodsNumbers) {
        this.goodsNumbers = goodsNumbers;
    }

    public void setGoodsTotals(double goodsTotals) {
        this.goodsTotals = goodsTotals;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPic(GoodsPicModel pic) {
        this.pic = pic;
    }

    public void setPostFeeModel(OkOrderInfosModel.PostFeeModel postFeeModel) {
        this.postFeeModel = postFeeModel;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setRebateMoney(String rebateMoney) {
        this.rebateMoney = rebateMoney;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubTotals(double subTotals) {
        this.subTotals = subTotals;
    }

    public void setTotalPostFee(double totalPostFee) {
        this.totalPostFee = totalPostFee;
    }

    public void setUserRebate(String userRebate) {
        this.userRebate = userRebate;
    }
}
