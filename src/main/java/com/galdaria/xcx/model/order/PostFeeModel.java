/*
 * Holds two count-and-price pairs, bynum_snum with bynum_sprice and bynum_xnum with bynum_xprice,
 * as plain fields with getters and setters and no logic.
 */
package com.galdaria.xcx.model.order;

public class PostFeeModel {
    private int bynum_snum;
    /**
     * Boxed Double, so it stays null until set; unboxing null into a double throws
     * NullPointerException.
     */
    private Double bynum_sprice;
    private int bynum_xnum;
    private Double bynum_xprice;

    public int getBynum_snum() {
        return bynum_snum;
    }

    public Double getBynum_sprice() {
        return bynum_sprice;
    }

    public int getBynum_xnum() {
        return bynum_xnum;
    }

    public Double getBynum_xprice() {
        return bynum_xprice;
    }

    public void setBynum_snum(int bynum_snum) {
        this.bynum_snum = bynum_snum;
    }

    public void setBynum_sprice(Double bynum_sprice) {
        this.bynum_sprice = bynum_sprice;
    }

    public void setBynum_xnum(int bynum_xnum) {
        this.bynum_xnum = bynum_xnum;
    }

    public void setBynum_xprice(Double bynum_xprice) {
        this.bynum_xprice = bynum_xprice;
    }
}
