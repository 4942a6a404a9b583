/*
 * View callbacks that deliver goods category list models and a list of GoodsSectionItem entries, a
 * type from the adapter package, so this contract depends on adapter-layer classes.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.adapter.goods.GoodsSectionItem;
import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;

import java.util.List;

public interface GoodsCategoryView extends BaseView {
    void showGoodsCategories(List<GoodsCaregoryListModel> caregoryListModels);
    void showGoodsAdapters(List<GoodsSectionItem> adapters);
}
