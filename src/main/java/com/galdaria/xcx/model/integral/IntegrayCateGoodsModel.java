/*
 * Pairs an IntegrayGoodsCateModel with a list of IntegrayGoodsModel items. The only constructor
 * takes both and stores the list reference as given, so changes the caller later makes to that
 * list show through getGoodsModel.
 */
package com.galdaria.xcx.model.integral;

import java.util.List;

public class IntegrayCateGoodsModel {
    private IntegrayGoodsCateModel cateModel;
    private List<IntegrayGoodsModel> goodsModel;

    public IntegrayCateGoodsModel(IntegrayGoodsCateModel cateModel, List<IntegrayGoodsModel> goodsModel) {
        this.cateModel = cateModel;
        this.goodsModel = goodsModel;
    }

    public IntegrayGoodsCateModel getCateModel() {
        return cateModel;
    }

    public List<IntegrayGoodsModel> getGoodsModel() {
        return goodsModel;
    }

    public void setCateModel(IntegrayGoodsCateModel cateModel) {
        this.cateModel = cateModel;
    }

    public void setGoodsModel(List<IntegrayGoodsModel> goodsModel) {
        this.goodsModel = goodsModel;
    }
}
