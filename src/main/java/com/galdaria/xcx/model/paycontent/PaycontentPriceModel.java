package com.galdaria.xcx.model.paycontent;

/**
 * One price option of a paid content.
 */
public class PaycontentPriceModel {
    private String id;
    private String name;
    /**
     * Kept as the string that was given, never as a number.
     */
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
