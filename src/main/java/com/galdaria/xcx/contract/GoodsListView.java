/*
 * View callbacks that deliver goods detail models, typed with their picture and attribute models,
 * and a list of goods categories; both arrive as whole lists.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import java.util.List;

public interface GoodsListView extends BaseView {
    void showGoodsDetails(List<GoodsDetailModel<GoodsPicModel,GoodsAttrModel>> goodsDetailModels);

    void showCategories(List<GoodsCategory> categoryList);
}
