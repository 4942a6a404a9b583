/*
 * Groups the two BargainCateModel lists read from the keys carousel and cate_info. Both lists use
 * the same element type, so each accepts img or img_url. A list is null when its key is missing.
 */
package com.galdaria.xcx.model.bargain;

import java.util.List;

public class BargainIndexModel {
    private List<BargainCateModel> carousel;
    private List<BargainCateModel> cate_info;

    public List<BargainCateModel> getCarousel() {
        return carousel;
    }

    public List<BargainCateModel> getCate_info() {
        return cate_info;
    }

    public void setCarousel(List<BargainCateModel> carousel) {
        this.carousel = carousel;
    }

    public void setCate_info(List<BargainCateModel> cate_info) {
        this.cate_info = cate_info;
    }
}
