package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;

/**
 * View callbacks for goods detail data and for status results on that page.
 */
public interface GoodsDetailView extends BaseView {
    void showGoodsDetailOne(int status, int code, String msg);

    void showGoodsDetailTwo(int status, String header,String msg);

    void showGoodsDetail(GoodsDetailInfoModel goodsDetail);
}
