/*
 * Plain holder for one activity record: a name, two money amounts as doubles, start and end times
 * as strings and an is_use string, with no logic beyond getters and setters.
 */
package com.galdaria.xcx.model.goods;

public class ActivityModel {
    private String activity_name;
    /**
     * Stored as a double, so an amount such as 0.1 is a binary approximation, and exact sums or
     * equality checks can be off by tiny fractions.
     */
    private double discount_money;
    private String end_time;
    private int id;
    private String is_use;
    private int mch_id;
    private double satisfy_money;
    /**
     * Like end_time, this is an unparsed string; the field name star_time is used as is by both
     * accessors.
     */
    private String star_time;

    public String getActivity_name() {
        return activity_name;
    }

    public double getDiscount_money() {
        return discount_money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getIs_use() {
        return is_use;
    }

    public int getMch_id() {
        return mch_id;
    }

    public double getSatisfy_money() {
        return satisfy_money;
    }

    public String getStar_time() {
        return star_time;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setDiscount_money(double discount_money) {
        this.discount_money = discount_money;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setSatisfy_money(double satisfy_money) {
        this.satisfy_money = satisfy_money;
    }

    public void setStar_time(String star_time) {
        this.star_time = star_time;
    }
}
