/*
 * Plain holder for one coupon record: ids, activity name, money amounts, several time values,
 * counts and status flags, each with a getter and setter and no validation or conversion. Money
 * and time values are kept as Strings, so any arithmetic or date comparison needs parsing first,
 * and counts and flags are ints that read 0 when never set.
 */
package com.galdaria.xcx.model;

public class CouponModel {

    private String activity_name;
    private int count;
    private String coupon_id;
    /**
     * Kept as a String, so combining "5.00" and "10.00" with + gives "5.0010.00" rather than 15
     * unless both are parsed to numbers first.
     */
    private String discount_money;
    /**
     * Two separate end-time fields exist, end_time and endtime; each has its own getter and setter
     * and nothing keeps them in step.
     */
    private String end_time;
    private String endtime;
    private String get_time;
    private String id;
    private int is_get;
    /**
     * Unlike AlbumModel, mch_id is a String here, not an int.
     */
    private String mch_id;
    private int rem_count;
    private String satisfy_money ;
    private String star_time;
    private int status;
    private int together;
    private String use_time;

    public String getActivity_name() {
        return activity_name;
    }

    public int getCount() {
        return count;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGet_time() {
        return get_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_get() {
        return is_get;
    }

    public String getMch_id() {
        return mch_id;
    }

    public int getRem_count() {
        return rem_count;
    }

    public String getSatisfy_money() {
        return satisfy_money;
    }

    public String getStar_time() {
        return star_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTogether() {
        return together;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setRem_count(int rem_count) {
        this.rem_count = rem_count;
    }

    public void setSatisfy_money(String satisfy_money) {
        this.satisfy_money = satisfy_money;
    }

    public void setStar_time(String star_time) {
        this.star_time = star_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTogether(int together) {
        this.together = together;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    /**
     * Public no-arg constructor so the object can be created empty and filled field by field;
     * super() only calls Object.
     */
    public CouponModel() {
        super();
    }

}
