/*
 * View callbacks for order lists: a full order list, a refreshing flag, a single order, a raw
 * BaseModel result paired with a status, and a bargain order model.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrders(List<OrderInfo> orderInfoList);

    void showRefreshing(boolean refreshing);

    void showOrder(OrderInfo orderInfo);

    void showOrderListResult(BaseModel baseModel, int status);

    void showBargainOrder(BargainOrderModel bargainOrderModel);
}
