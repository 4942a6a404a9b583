/*
 * RxJava mapping function that fills a held DetailOrderInfoModel from an order response and emits
 * that same model.
 */
package com.galdaria.xcx.api;

import com.galdaria.xcx.model.order.DetailOrderInfoModel;

import io.reactivex.functions.Function;

/**
 * 描述: 将响应数据填充到 DetailOrderInfoModel
 */
public final class DetailOrderInfoMapper implements Function {
    private final DetailOrderInfoModel detailOrderInfo;

    public DetailOrderInfoMapper(DetailOrderInfoModel detailOrderInfo) {
        this.detailOrderInfo = detailOrderInfo;
    }

    @Override
    public final Object apply(Object orderResponse) throws Exception {
        DetailOrderInfoModel detailOrderInfo = this.detailOrderInfo;
        ApiRepository.applyDetailOrderResponse(detailOrderInfo, (ResponseParser.OrderResponse) orderResponse);
        return detailOrderInfo;
    }
}
