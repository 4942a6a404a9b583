/*
 * Holder that keeps a list of goods section entries together with an integer-to-integer map, with
 * plain getters and setters for each.
 */
package com.galdaria.xcx.adapter.goods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 商品数据状态封装
 */
public class GoodsCategoryState {
    private List<GoodsSectionItem> sections;
    /**
     * Starts as an empty HashMap, so getPositionMap returns a non-null map until a setter replaces
     * it.
     */
    private Map<Integer, Integer> positionMap = new HashMap<>();

    public void setSections(List<GoodsSectionItem> sections) {
        this.sections = sections;
    }

    public List<GoodsSectionItem> getSections() {
        return sections;
    }

    public Map<Integer, Integer> getPositionMap() {
        return positionMap;
    }

    public void setPositionMap(Map<Integer, Integer> positionMap) {
        this.positionMap = positionMap;
    }
}
