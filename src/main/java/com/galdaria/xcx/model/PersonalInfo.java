package com.galdaria.xcx.model;

public class PersonalInfo {
    private String copyright;//版权
    private int favorites;//收藏商品数
    /**
     * 等级名称
     */
    private String level_name;//等级名称
    /**
     * 图标
     */
    private String log;//图标
    /**
     * This and the three counts below are ints, so each reads 0 until set.
     */
    private int pending_payment;//待支付订单数量
    private int pending_receipt;//待收货订单数量
    private int pending_shipment;//待发货订单数量
    private int refund;//退单数量
    /**
     * 等级
     */
    private int user_level;//等级
    /**
     * Kept as a string, so a value such as "0.05" is passed through unparsed.
     */
    private String user_rebate;//返点

    /**
     * Leaves every count at 0 and every string null until the setters run.
     */
    public PersonalInfo() {
    }

    /**
     * 版权
     */
    public String getCopyright() {
        return copyright;
    }

    /**
     * 收藏商品数
     */
    public int getFavorites() {
        return favorites;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getLog() {
        return log;
    }

    /**
     * 待支付订单数量
     */
    public int getPending_payment() {
        return pending_payment;
    }

    /**
     * 待收货订单数量
     */
    public int getPending_receipt() {
        return pending_receipt;
    }

    /**
     * 待发货订单数量
     */
    public int getPending_shipment() {
        return pending_shipment;
    }

    public int getRefund() {
        return refund;
    }

    public int getUser_level() {
        return user_level;
    }

    /**
     * 返点
     */
    public String getUser_rebate() {
        return user_rebate;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setPending_payment(int pending_payment) {
        this.pending_payment = pending_payment;
    }

    public void setPending_receipt(int pending_receipt) {
        this.pending_receipt = pending_receipt;
    }

    public void setPending_shipment(int pending_shipment) {
        this.pending_shipment = pending_shipment;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public void setUser_rebate(String user_rebate) {
        this.user_rebate = user_rebate;
    }

    /**
     * The parameter order differs from the field order, with pending_shipment before
     * pending_receipt. Swapping those two int arguments still compiles but crosses the counts. log
     * and user_rebate are not parameters and stay null.
     */
    public PersonalInfo(int user_level, String level_name, int pending_payment, int pending_shipment, int pending_receipt, int refund, int favorites, String copyright) {
        this.user_level = user_level;
        this.level_name = level_name;
        this.pending_payment = pending_payment;
        this.pending_shipment = pending_shipment;
        this.pending_receipt = pending_receipt;
        this.refund = refund;
        this.favorites = favorites;
        this.copyright = copyright;
    }
}
