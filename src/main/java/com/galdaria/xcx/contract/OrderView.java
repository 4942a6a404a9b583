/*
 * View callbacks for order confirmation and detail: confirmed order info, messages, the order
 * number, a status with its name, the shipping address and the detail model. Amounts arrive as an
 * item count and three doubles for goods total, incidentals and discount.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.order.DetailOrderInfoModel;
import com.galdaria.xcx.model.order.OkOrderInfosModel;

public interface OrderView extends BaseView {
    void showOkOrderInfos(OkOrderInfosModel okOrderInfosModel);

    void showOrderMessage(String msg);

    void showOrderAmounts(int goodsCount,double goodsTotal,double incidentals,double discount);

    void showOrderNo(String order_no);

    void showOrderStatus(int status,String status_name,String order_no);

    void showOrderAddress(AddressModel addressModel);

    void showOrderDetail(DetailOrderInfoModel detailOrderInfoModel);
}
