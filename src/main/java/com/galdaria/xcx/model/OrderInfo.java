/*
 * Holds one order as read from JSON with Gson: identifiers, money amounts, receiver details,
 * status code and the list of purchased goods. Each field has a plain getter and setter. Amounts
 * and the goods count are kept as strings exactly as received, so callers must parse them before
 * doing arithmetic; only the status is an int. Fields marked with @SerializedName are filled from
 * the named JSON key. The other fields are filled from a key spelled like the field itself.
 */
package com.galdaria.xcx.model;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import java.util.List;

public class OrderInfo {
    private String buyer_message;
    private String coupon_money;
    private String create_time;
    /**
     * Filled from the JSON key "goods". Each element is a goods detail typed with the picture and
     * attribute models, and Gson builds those nested types from the declared generic arguments of
     * this field.
     */
    @SerializedName("goods")
    private List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> goodsData;//商品信息
    /**
     * Kept as text, so a value such as "3" must be parsed before it is summed or compared. It
     * stays null when the key is absent.
     */
    private String goodsNum;//订单商品总数量
    /**
     * Filled from "pay_money". order_money, coupon_money and shipping_money come from their own
     * keys, and nothing in this class computes one amount from the others.
     */
    @SerializedName("pay_money")
    private String money;//订单总额
    private String order_money;
    /**
     * Filled from "order_id". It is separate from order_no, which is read from its own key.
     */
    @SerializedName("order_id")
    private String orderId;//订单id
    private String order_no;
    private String receiver_address;
    private String receiver_mobile;
    private String receiver_name;
    private String shipping_money;
    /**
     * Filled from "order_status". As a primitive it stays 0 when the key is missing, so a status
     * of 0 cannot be told apart from an absent one.
     */
    @SerializedName("order_status")
    private int state;
    /**
     * Read from the key "address". It sits alongside the flat receiver_* strings, and nothing here
     * keeps the two in step.
     */
    private AddressModel address;

    public AddressModel getAddress() {
        return address;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this order's goods.
     */
    public List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> getGoodsData() {
        return goodsData;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getShipping_money() {
        return shipping_money;
    }

    /**
     * Returns the raw status number; what each value means is decided by the code that reads it.
     */
    public int getState() {
        return state;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGoodsData(List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> goodsData) {
        this.goodsData = goodsData;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setShipping_money(String shipping_money) {
        this.shipping_money = shipping_money;
    }

    public void setState(int state) {
        this.state = state;
    }
}
