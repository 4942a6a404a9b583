/*
 * Section list entry for the goods category screen, wrapping either a header title or a goods
 * detail model typed with picture and attribute models.
 */
package com.galdaria.xcx.adapter.goods;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

/**
 * 描述: 商品分类封装
 */
public class GoodsSectionItem extends SectionEntity<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> {

    /**
     * Builds a header or non-header entry that carries only a title string.
     */
    public GoodsSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a goods entry that carries the detail model.
     */
    public GoodsSectionItem(GoodsDetailModel<GoodsPicModel, GoodsAttrModel> o) {
        super(o);
    }
}
