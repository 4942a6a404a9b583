/*
 * View callbacks that receive bargain orders as a list, and a status update carrying an integer
 * status, an order id and a type.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.bargain.BargainOrderModel;

import java.util.List;

public interface BargainOrderListView extends BaseView {
    void showBargainOrders(List<BargainOrderModel> bargainOrderList);

    void showBargainOrderState(int status , String order_id,int type);
}
