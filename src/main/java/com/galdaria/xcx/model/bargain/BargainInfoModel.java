/*
 * Models one bargain record used in BargainDetailModel's list, filled from JSON with the field
 * names as keys. Each getter and setter reads or writes its field directly, with no checks.
 * Several types differ from the similar fields in BargainDetailModel.BargainInfo. Prices,
 * inventory, help and completed_number are Strings. user_id is an int, while there it is a String.
 * pic is a GoodsPicModel object rather than a string. Code that copies values between the two
 * classes must convert each of these.
 */
package com.galdaria.xcx.model.bargain;

import com.galdaria.xcx.model.goods.GoodsPicModel;

public class BargainInfoModel {
    private int id;
    private String bargain_name;
    private int mch_id;
    /**
     * Declared as Object, so Gson may store a String, a Double, a map or null depending on the
     * payload. Check the type before casting.
     */
    private Object goods_id;
    private int bargain_id;
    /**
     * The prices are kept as text, for example "12.50". Comparing or subtracting them needs
     * parsing first, and an empty or null value must be handled before that.
     */
    private String original_price;
    private String lowest_price;
    private String current_price;
    private int initiated_time;
    /**
     * This key, consumptiontime, is separate from consumption_time below. They fill different
     * fields of different types, and the two are never reconciled.
     */
    private String consumptiontime;
    private String bargain_inventory;
    private String help;
    private String completed_number;
    private long consumption_time;
    /**
     * star_time is an int, while end_time and consumption_time are longs. A start value beyond int
     * range would fail to parse, whereas the other two would not.
     */
    private int star_time;
    private long end_time;
    private int user_id;
    /**
     * This is read as a nested object. If the payload sends a plain string here, as BargainInfo's
     * pic accepts, Gson raises a parse error for the whole response.
     */
    private GoodsPicModel pic;

    public int getBargain_id() {
        return bargain_id;
    }

    public String getBargain_inventory() {
        return bargain_inventory;
    }

    public String getBargain_name() {
        return bargain_name;
    }

    public String getCompleted_number() {
        return completed_number;
    }

    public long getConsumption_time() {
        return consumption_time;
    }

    public String getConsumptiontime() {
        return consumptiontime;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public long getEnd_time() {
        return end_time;
    }

    public Object getGoods_id() {
        return goods_id;
    }

    public String getHelp() {
        return help;
    }

    public int getId() {
        return id;
    }

    public int getInitiated_time() {
        return initiated_time;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public GoodsPicModel getPic() {
        return pic;
    }

    public int getStar_time() {
        return star_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBargain_id(int bargain_id) {
        this.bargain_id = bargain_id;
    }

    public void setBargain_inventory(String bargain_inventory) {
        this.bargain_inventory = bargain_inventory;
    }

    public void setBargain_name(String bargain_name) {
        this.bargain_name = bargain_name;
    }

    public void setCompleted_number(String completed_number) {
        this.completed_number = completed_number;
    }

    public void setConsumption_time(long consumption_time) {
        this.consumption_time = consumption_time;
    }

    public void setConsumptiontime(String consumptiontime) {
        this.consumptiontime = consumptiontime;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGoods_id(Object goods_id) {
        this.goods_id = goods_id;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiated_time(int initiated_time) {
        this.initiated_time = initiated_time;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPic(GoodsPicModel pic) {
        this.pic = pic;
    }

    public void setStar_time(int star_time) {
        this.star_time = star_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
