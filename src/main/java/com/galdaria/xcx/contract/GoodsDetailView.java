/*
 * View callbacks for goods detail: the detail model, a favorite result with code, status and
 * message, and an add-to-cart result carrying the SKU id.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;

public interface GoodsDetailView extends BaseView {
    void showFavoriteResult(int code, int status, String msg);

    void showAddCartResult(int code, String skuId, String msg);

    void showGoodsDetail(GoodsDetailInfoModel goodsDetail);
}
