/*
 * Holds one order record as plain mutable state, with one field per value and a matching get/set
 * pair that stores or returns it with no checks, conversions or side effects. No field is computed
 * from another, so the total, the statuses and the two forms of the address hold whatever the
 * caller last set. Money amounts and several times are Strings, while other times, statuses and
 * ids are ints, so callers must parse values before doing arithmetic or comparing them.
 */
package com.galdaria.xcx.model.bargain;

import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

/**
 * No constructor is declared, so the implicit no-arg one is the only way to create an instance.
 * Every int field then starts at 0 and every reference field at null until a setter runs.
 */
public class BargainOrderModel {

    /**
     * order_id is a bare int: setOrder_id accepts any value, including 0 and negatives, so an
     * order whose id was never set looks the same as order 0.
     */
    private int order_id;
    /**
     * order_no and out_trade_no are separate Strings with no link kept between them; each setter
     * changes only its own field.
     */
    private String order_no;
    private int mch_id;
    /**
     * Amounts stay as the text they were set with, and no rounding or number parsing happens in
     * this class, so "12.50" and "12.5" are kept as two different values.
     */
    private String order_money;
    private String pay_money;
    private int order_status;
    private int shipping_status;
    private int shipping_type;
    private int shipping_company_id;
    private int pay_status;
    private int pay_type;
    /**
     * Time fields are split by type: pay_time, create_time, consign_time and sign_time are
     * Strings, while finish_time and refund_time are ints, so comparing a time from one group with
     * a time from the other needs a conversion first.
     */
    private String pay_time;
    private String create_time;
    private int finish_time;
    private String consign_time;
    private String sign_time;
    private int activity_order_type;
    private String original_price;
    private int bargain_id;
    private String bargain_name;
    private String bargain_pic;
    private String buyer_message;
    private String shipping_money;
    /**
     * The nested pic and address objects are held by reference. getPic and getAddress return the
     * same instances, so a caller that edits them changes this order too.
     */
    private GoodsPicModel pic;
    /**
     * address is kept apart from the flat receiver_ fields below. Setting one never updates the
     * other, so code that reads both must not assume they agree.
     */
    private AddressModel address;
    /**
     * is_deleted is an int rather than a boolean, so any value passes through unchanged, and the
     * class itself never reads it.
     */
    private int is_deleted;
    private String user_name;
    private int refund_time;
    private String refund_money;
    private String out_trade_no;
    private int buyer_id;
    private String receiver_address;
    private int receiver_area;
    private String receiver_mobile;
    private String receiver_name;
    /**
     * receiver_zip is typed Object, so whatever was set (a String, a number or null) comes back as
     * is, and callers must check its type before casting.
     */
    private Object receiver_zip;
    private String seller_memo;
    /**
     * total is stored, not derived from the money fields, and it reads 0 until setTotal is called.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSeller_memo() {
        return seller_memo;
    }

    public void setSeller_memo(String seller_memo) {
        this.seller_memo = seller_memo;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public int getReceiver_area() {
        return receiver_area;
    }

    public void setReceiver_area(int receiver_area) {
        this.receiver_area = receiver_area;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public Object getReceiver_zip() {
        return receiver_zip;
    }

    public void setReceiver_zip(Object receiver_zip) {
        this.receiver_zip = receiver_zip;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public int getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(int refund_time) {
        this.refund_time = refund_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public GoodsPicModel getPic() {
        return pic;
    }

    public void setPic(GoodsPicModel pic) {
        this.pic = pic;
    }

    public String getShipping_money() {
        return shipping_money;
    }

    public void setShipping_money(String shipping_money) {
        this.shipping_money = shipping_money;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getBargain_pic() {
        return bargain_pic;
    }

    public void setBargain_pic(String bargain_pic) {
        this.bargain_pic = bargain_pic;
    }

    public String getBargain_name() {
        return bargain_name;
    }

    public void setBargain_name(String bargain_name) {
        this.bargain_name = bargain_name;
    }

    public int getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public int getActivity_order_type() {
        return activity_order_type;
    }

    public void setActivity_order_type(int activity_order_type) {
        this.activity_order_type = activity_order_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getMch_id() {
        return mch_id;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(int shipping_status) {
        this.shipping_status = shipping_status;
    }

    public int getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(int shipping_type) {
        this.shipping_type = shipping_type;
    }

    public int getShipping_company_id() {
        return shipping_company_id;
    }

    public void setShipping_company_id(int shipping_company_id) {
        this.shipping_company_id = shipping_company_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public void setConsign_time(String consign_time) {
        this.consign_time = consign_time;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}
