/*
 * Holds one entry for a multi-type list. Through the MultiItemEntity interface, an adapter calls
 * getItemType to choose how the row is drawn. The no-arg constructor leaves the type at 1, and the
 * int constructor lets a caller create an entry of another type. Apart from that type, the class
 * carries plain data fields and an AddressModel reference, and has no other logic.
 */
package com.galdaria.xcx.model.integral;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galdaria.xcx.model.goods.AddressModel;

public class IntegrayGoodsModel implements MultiItemEntity{
    /**
     * Defaults to 1, so any instance built with the no-arg constructor reports that type.
     */
    private int itemType = 1;

    public IntegrayGoodsModel(){}

    /**
     * Sets only the type. Every data field stays null or 0, so such an entry has nothing to show
     * unless setters fill it.
     */
    public IntegrayGoodsModel(int itemType){
        this.itemType = itemType;
    }

    private String id;
    private String image;
    private String title;
    private String content;
    private int num;
    /**
     * An int here, unlike the String integral in IntegrayGoodsCateModel.
     */
    private int integral;
    private String notes;
    private String rules;
    private int type_lxm;
    private int rest;
    private int sales;
    private int class_id;
    private int sort;
    private int status;
    private AddressModel address;

    public AddressModel getAddress() {
        return address;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIntegral() {
        return integral;
    }

    /**
     * Returns the stored type unchanged. A multi-item adapter uses this number to decide which
     * layout the entry gets.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getNotes() {
        return notes;
    }

    public int getNum() {
        return num;
    }

    public int getRest() {
        return rest;
    }

    public String getRules() {
        return rules;
    }

    public int getSales() {
        return sales;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType_lxm() {
        return type_lxm;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_lxm(int type_lxm) {
        this.type_lxm = type_lxm;
    }
}
