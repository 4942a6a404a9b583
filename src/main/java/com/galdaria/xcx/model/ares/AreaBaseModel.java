package com.galdaria.xcx.model.ares;

/**
 * Shared base of the province, city and area nodes: each has a name and tells the picker what to
 * show.
 */
public abstract class AreaBaseModel {

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Abstract, so every province, city and area node must supply its own picker text.
     */
    public abstract String getPickerViewText();
}
