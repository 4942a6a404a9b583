/*
 * Shows the result of a payment. newInstance packs the order id, order type and payment type into
 * arguments, and onAttach reads them back before initData asks the presenter for the order detail.
 * The presenter calls showOrder or showBargainOrder, and both fill the receiver row and the
 * payment row. The ButterKnife binding class assigns the view fields and routes the two button
 * clicks to onViewClicked.
 */
package com.galdaria.xcx.view.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allen.library.CommonTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.OrderPresenter;
import com.galdaria.xcx.contract.OrderListView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(OrderPresenter.class)
public class PaymentResultFragment extends BaseFragment<OrderListView, OrderPresenter> implements OrderListView {
    // bound in PaymentResultFragment_ViewBinding
    MultipleStatusView statusView;
    CommonTextView address;
    CommonTextView paymentType;
    TextView orderDetail;
    TextView goHome;

    private String orderId;
    private int payType;// 0微信，1支付宝
    /**
     * Passed unchanged to loadOrderDetail and to openOrderInfo.
     */
    private int orderType;

    /**
     * These keys must match the ones onAttach reads: "orderId", "payType" and "order_type".
     */
    public static PaymentResultFragment newInstance(String orderId, int orderType, int payType) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putInt("payType", payType);
        args.putInt("order_type", orderType);
        PaymentResultFragment fragment = new PaymentResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showOrder(OrderInfo order) {
        AddressModel model = order.getAddress();
        // Name and mobile are joined with no separator. The bottom line joins province, city,
        // district and street address in that order.
        address.setLeftTopTextString(order.getReceiver_name() + order.getReceiver_mobile())
                .setLeftBottomTextString(model.getProvince() + model.getCity() + model.getDistrict() + order.getReceiver_address());
        // Any payType other than 0 shows the Alipay label; the amount is formatted with the rmb
        // string resource.
        paymentType.setLeftTextString(payType== 0 ? "微信支付" : "支付宝支付")
                .setRightTextString(String.format(getString(R.string.rmb), order.getMoney()));
    }

    @Override
    public void showBargainOrder(BargainOrderModel model) {
        // Same layout as showOrder, filled from the bargain order's fields, with order_money as
        // the amount.
        AddressModel addressModel = model.getAddress();
        address.setLeftTopTextString(model.getReceiver_name() + model.getReceiver_mobile())
                .setLeftBottomTextString(addressModel.getProvince() + addressModel.getCity() + addressModel.getDistrict() + model.getReceiver_address());
        paymentType.setLeftTextString(payType== 0 ? "微信支付" : "支付宝支付")
                .setRightTextString(String.format(getString(R.string.rmb), model.getOrder_money()));
    }

    @Override
    public void initData() {
        // Uses the id and type read in onAttach and passes statusView along with them.
        getPresenter().loadOrderDetail(getContext(), statusView, orderId, orderType);
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    /**
     * The host activity must be a PaymentActivity, because the cast fails otherwise; the toolbar
     * count and enabled flag come from the shared AppConfig instance.
     */
    @Override
    public void initView() {
        ((PaymentActivity) getActivity()).setToolbarConfig(true, AppConfig.getInstance().count, "支付成功",AppConfig.getInstance().enabled);
    }

    /**
     * The list callbacks of the shared contract are not used on this screen.
     */
    @Override
    public void showOrders(List<OrderInfo> orders) {

    }

    @Override
    public void showRefreshing(boolean refresh) {

    }

    @Override
    public void showOrderListResult(BaseModel response, int position) {

    }

    /**
     * Arguments are read on attach so orderId, orderType and payType are set before initData runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: a null id and 0 for both ints, so
        // payType 0 shows the WeChat label.
        if (args != null) {
            orderId = args.getString("orderId");
            orderType = args.getInt("order_type");
            payType = args.getInt("payType");
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_payment_result;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderDetail:
                // Opens the order details, then finishes the host activity so the payment screen
                // closes.
                RouteNavigator.openOrderInfo(orderId, orderType);
                getActivity().finish();
                break;
            case R.id.goHome:
                // Going home does not finish the activity here.
                RouteNavigator.notifyMainWithEvent("main_home");
                break;
        }
    }
}
