/*
 * Describes one specification group of a goods item and the values it offers, as read from JSON by
 * Gson. The list of FormatValue entries comes from the JSON key value through the SerializedName
 * annotation. The other fields carry no annotation, so under Gson's default naming their keys
 * match the field names. Unlike the picture, price and sku models, neither class here is
 * Parcelable.
 */
package com.galdaria.xcx.model.goods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsSpecFromatModel {

    private String spec_id;
    private String spec_name;
    /**
     * The Java name differs from the JSON key, so the field can be renamed freely, but changing
     * this string breaks the mapping.
     */
    @SerializedName("value")
    private List<FormatValue> formatValues;

    public List<FormatValue> getFormatValues() {
        return formatValues;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setFormatValues(List<FormatValue> formatValues) {
        this.formatValues = formatValues;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    /**
     * Non-static inner class, so each instance holds an implicit reference to an enclosing
     * GoodsSpecFromatModel, and code elsewhere must write outer.new FormatValue() to create one.
     */
    public class FormatValue {

        /**
         * An int here, while the enclosing group's spec_id is a String.
         */
        private int spec_id;
        private String spec_name;
        private int spec_value_id;
        private String spec_value_name;
        private String spec_value_data;
        private int spec_show_type;

        public int getSpec_id() {
            return spec_id;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public int getSpec_show_type() {
            return spec_show_type;
        }

        public String getSpec_value_data() {
            return spec_value_data;
        }

        public int getSpec_value_id() {
            return spec_value_id;
        }

        public String getSpec_value_name() {
            return spec_value_name;
        }

        public void setSpec_id(int spec_id) {
            this.spec_id = spec_id;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }

        public void setSpec_show_type(int spec_show_type) {
            this.spec_show_type = spec_show_type;
        }

        public void setSpec_value_data(String spec_value_data) {
            this.spec_value_data = spec_value_data;
        }

        public void setSpec_value_id(int spec_value_id) {
            this.spec_value_id = spec_value_id;
        }

        public void setSpec_value_name(String spec_value_name) {
            this.spec_value_name = spec_value_name;
        }
    }
}
