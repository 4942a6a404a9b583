/*
 * Runs checkout for one order. It shows the order number and amount, lets the user pick WeChat Pay
 * or Alipay, and starts payment through OrderPresenter. newInstance puts orderId and orderType
 * into the arguments Bundle, and onAttach reads them back. initView picks the default pay type
 * from resource flags, and initData asks the presenter for the order. Its result is shown by
 * showOrder or showBargainOrder. A ValueHolder event with value 0 replaces this fragment with a
 * PaymentResultFragment that carries the chosen payType.
 */
package com.galdaria.xcx.view.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.allen.library.SuperTextView;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.OrderListView;
import com.galdaria.xcx.presenter.OrderPresenter;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.utils.sdk.ValueHolder;
import com.galdaria.xcx.widget.PayTypePopup;
import com.galdaria.xcx.widget.dialog.LoadingDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(OrderPresenter.class)
public class PaymentFragment extends BaseFragment<OrderListView, OrderPresenter> implements OrderListView, SuperTextView.OnSuperTextViewClickListener, PayTypePopup.OnPayTypeSelectListener {
    /**
     * 业务订单ID
     */
    private String orderId;
    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 支付方式
     */
    private int payType = 0;

    SuperTextView orderNumSuper;
    SuperTextView selectPayType;
    SuperTextView totalPriceSuper;
    TextView confirmPay;

    /**
     * Created only when both pay methods are enabled. In every other case it stays null and the
     * row's click listener is never set.
     */
    private PayTypePopup payTypePopup;


    /**
     * The values go into arguments so that they are still there if the fragment is re-created.
     * onAttach reads them back under the same keys.
     */
    public static PaymentFragment newInstance(int orderType, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("order_type", orderType);
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_payment;
    }

    /**
     * WeChat Pay takes priority. WeChat on gives 0, WeChat off with Alipay on gives 1, and both
     * off gives -1.
     */
    private int getDefaultPayType() {
        if (getResources().getBoolean(R.bool.show_wechat_pay) || getResources().getBoolean(R.bool.show_alipay_pay)) {
            return getResources().getBoolean(R.bool.show_wechat_pay) ? 0 : 1;
        } else {
            return -1;
        }
    }

    @Override
    public void onClickListener(SuperTextView v) {
        // Reached only when the popup exists, because initView registers this listener only in
        // that case. The flag tells the popup whether Alipay, type 1, is the current choice.
        payTypePopup.showPopup(v, payType == 1);
    }

    @Override
    public void onPayTypeSelected(int type) {
        // Negative types and re-picks of the current method are ignored, so the row is redrawn
        // only when the method actually changes.
        if (type > -1 && payType != type) {
            payType = type;
            refreshPayType(payType);
        }
    }

    @Override
    public void initData() {
        // Requests the order to be paid, using the orderId and orderType read in onAttach.
        getPresenter().getPayOrderInfo(null, null, orderId, orderType);
    }

    @Override
    public void initView() {
        // A choice is offered only when both methods are enabled. With one method or none, the
        // row's right icon is removed.
        if (getResources().getBoolean(R.bool.show_alipay_pay) && getResources().getBoolean(R.bool.show_wechat_pay)) {
            selectPayType.setOnSuperTextViewClickListener(this);
            com.zyyoona7.popup.BasePopup<PayTypePopup> popup = new PayTypePopup(getContext(), this);
            popup.apply();
            payTypePopup = (PayTypePopup) popup;
        } else {
            selectPayType.setRightIcon((Drawable) null);
        }
        new LoadingDialog(getContext());
        // This runs after the views are bound, because refreshPayType writes to selectPayType and
        // confirmPay.
        payType = getDefaultPayType();
        refreshPayType(payType);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, orderId stays null and orderType stays 0.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            orderType = getArguments().getInt("order_type");
        }
    }

    public void onConfirmPay() {
        // payType is -1 only when confirmPay is hidden, and onPayTypeSelected never stores a
        // negative value. So a click on the visible button sends 0 or 1.
        getPresenter().pay(getActivity(), orderId, orderType, payType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ValueHolder valueHolder) {
        // Values other than 0 and -2 are ignored.
        int result = valueHolder.getValue();
        // 0 跳转支付结果，-2 取消支付
        switch (result) {
            case 0:
                // Reuses showRefreshing(true) to open the result page.
                showRefreshing(true);
                break;
            case -2:
                Toast.makeText(getContext(), "取消支付", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts in onStart and is removed only in onDestroy.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    public void showRefreshing(boolean show) {
        if (show) {
            // Replaces this fragment in containerView, the activity container that PaymentActivity
            // added it to, and hands the current payType to the result page.
            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.containerView, PaymentResultFragment.newInstance(orderId, orderType, payType));
            t.commit();
        }
    }

    @Override
    public void showOrderListResult(BaseModel data, int type) {

    }

    private void refreshPayType(int type) {
        String payTypeName = null;
        int icon = 0;
        String name = null;
        switch (type) {
            case -1:
                // For -1, both the pay row and the confirm button are hidden. Icon 0 and null
                // labels are still passed to the row below.
                selectPayType.setVisibility(View.GONE);
                confirmPay.setVisibility(View.GONE);
                break;
            case 0: //微信
                icon = R.drawable.wx_pay;
                payTypeName = "微信支付";
                name = "微信安全支付";
                break;
            case 1://支付宝
                icon = R.drawable.ali_pay;
                payTypeName = "支付宝支付";
                name = "支付宝安全支付";
                break;
        }
        // Runs for every type, so any type other than -1, 0 or 1 leaves the row visible with icon
        // 0 and null labels.
        selectPayType.setLeftIcon(icon).setLeftTopString(payTypeName).setLeftBottomString(name);
    }

    @Override
    public void showOrders(List<OrderInfo> data) {

    }

    @Override
    public void showOrder(OrderInfo order) {
        // An ordinary order shows getMoney as the total, the same value the order detail screen
        // shows.
        orderNumSuper.setRightString(order.getOrder_no());
        totalPriceSuper.setRightString(String.format(getResources().getString(R.string.rmb2), order.getMoney()));
    }

    @Override
    public void showBargainOrder(BargainOrderModel order) {
        orderNumSuper.setRightString(order.getOrder_no());
        // A bargain order shows getOrder_money here, while the order detail screen shows
        // getPay_money.
        totalPriceSuper.setRightString(String.format(getResources().getString(R.string.rmb2), order.getOrder_money()));
    }

}
