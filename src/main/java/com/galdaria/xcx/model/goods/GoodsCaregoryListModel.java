/*
 * Category record that adds a goods list and a public isChecked boolean, false until set, to the
 * fields inherited from GoodsCategory.
 */
package com.galdaria.xcx.model.goods;

import java.util.List;

public class GoodsCaregoryListModel extends GoodsCategory {
    private List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> goods_list;
    public boolean isChecked;

    public List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> goods_list) {
        this.goods_list = goods_list;
    }
}
