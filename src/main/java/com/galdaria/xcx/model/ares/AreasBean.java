/*
 * Holds the data for a three-level picker: province models plus nested lists of city and area name
 * strings.
 */
package com.galdaria.xcx.model.ares;

import java.util.List;

public class AreasBean {

    List<ProvinceModel> provinceModelList;

    /**
     * cityStrs is nested one level deeper than the province list and areasStrs two levels deeper.
     */
    List<List<String>> cityStrs;
    List<List<List<String>>> areasStrs;

    /**
     * Stores the given list references as they are, without copying them.
     */
    public AreasBean(List<ProvinceModel> provinceModelList, List<List<String>> cityStrs, List<List<List<String>>> areasStrs) {
        this.provinceModelList = provinceModelList;
        this.cityStrs = cityStrs;
        this.areasStrs = areasStrs;
    }

    public List<List<List<String>>> getAreasStrs() {
        return areasStrs;
    }

    public List<List<String>> getCityStrs() {
        return cityStrs;
    }

    public List<ProvinceModel> getProvinceModelList() {
        return provinceModelList;
    }

    public void setAreasStrs(List<List<List<String>>> areasStrs) {
        this.areasStrs = areasStrs;
    }

    public void setCityStrs(List<List<String>> cityStrs) {
        this.cityStrs = cityStrs;
    }

    public void setProvinceModelList(List<ProvinceModel> provinceModelList) {
        this.provinceModelList = provinceModelList;
    }
}
