package com.galdaria.xcx.api;

import com.galdaria.xcx.model.order.DetailOrderInfoModel;

import io.reactivex.functions.Function;

/**
 * 描述: 将响应数据填充到 DetailOrderInfoModel
 */
public final class DetailOrderInfoMapper implements Function<ResponseParser.OrderResponse, DetailOrderInfoModel> {
    private final DetailOrderInfoModel detailOrderInfo;

    public DetailOrderInfoMapper(DetailOrderInfoModel detailOrderInfo) {
        this.detailOrderInfo = detailOrderInfo;
    }

    @Override
    public final DetailOrderInfoModel apply(ResponseParser.OrderResponse orderResponse) throws Exception {
        // The held model is changed in place and returned.
        DetailOrderInfoModel detailOrderInfo = this.detailOrderInfo;
        ApiRepository.applyDetailOrderResponse(detailOrderInfo, orderResponse);
        return detailOrderInfo;
    }
}
