/*
 * RxJava mapping function that fills a held OkOrderInfosModel from an order response and emits
 * that same model.
 */
package com.galdaria.xcx.api;

import com.galdaria.xcx.model.order.OkOrderInfosModel;

import io.reactivex.functions.Function;

/**
 * 描述: 将响应数据填充到 OkOrderInfosModel
 */
public final class OkOrderInfoMapper implements Function {
    private final OkOrderInfosModel orderInfo;

    public OkOrderInfoMapper(OkOrderInfosModel order) {
        orderInfo = order;
    }

    @Override
    public final Object apply(Object orderResponse) throws Exception {
        OkOrderInfosModel order = orderInfo;
        ApiRepository.applyOrderResponse(order, (ResponseParser.OrderResponse) orderResponse);
        return order;
    }
}
