/*
 * Holds one purchase record of a paid-content item: uid, content_id, mch_id, the chosen price
 * option, quantity, amounts, order numbers, pay flag and times. It is a plain data holder; every
 * field has a matching getter and setter and nothing is validated or derived.
 */
package com.galdaria.xcx.model.paycontent;

/**
 * @name 付费内容购买信息
 * */
public class PaycontentBuyRecordModel {

    private String buy_info;
    /**
     * buy_time is a String while payTime is an int, so the two times cannot be compared without
     * converting one of them.
     */
    private String buy_time;
    private int content_id;
    private int day;
    private int id;
    /**
     * isPay is an int flag rather than a boolean; this class does not define which values mean
     * paid.
     */
    private int isPay;
    private int mch_id;
    private int num;
    /**
     * order_no and out_trade_no are strings, so they are kept exactly as given with no numeric
     * range limit.
     */
    private String order_no;
    private String out_trade_no;
    private int payTime;
    /**
     * price and totalPrice are strings, and totalPrice is stored, not computed from price and num;
     * parse both before doing arithmetic.
     */
    private String price;
    private int price_id;
    private String price_name;
    private String totalPrice;
    private int uid;

    public String getBuy_info() {
        return buy_info;
    }

    public void setBuy_info(String buy_info) {
        this.buy_info = buy_info;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getMch_id() {
        return mch_id;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
    }

    public String getPrice_name() {
        return price_name;
    }

    public void setPrice_name(String price_name) {
        this.price_name = price_name;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
