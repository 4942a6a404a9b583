/*
 * Handles the order screens for OrderListView. Each call builds request parameters through
 * ApiRouter from a route name, the uid and its arguments, sends them, and hands the answer to one
 * view callback. List actions all pass through submit, so each answer comes back with its row
 * position. Detail and pay-info loads choose the plain or the bargain route by order type. pay
 * builds the WeChat or Alipay request, and subscriptions made here join the shared
 * compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.contract.OrderListView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.utils.sdk.AliPayResult;
import com.galdaria.xcx.utils.sdk.PayManager;
import com.galdaria.xcx.utils.sdk.ValueHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单: the order list and its actions, order details (order type 1 is a bargain order) and paying.
 */
public class OrderPresenter extends BasePrestener<OrderListView> {

    /**
     * An empty state lists orders in every state.
     */
    public void loadOrders(String state, String page) {
        Map<String, String> params = ApiRouter.getInstance().buildParams("Order_OrderList", getUid(), state, page);
        ApiRepository.getApi().getOrderList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<BaseModel<List<OrderInfo>>>() {
                    @Override
                    public void onData(BaseModel<List<OrderInfo>> response) {
                        // A null info is replaced by an empty list, so the view always receives a
                        // list.
                        getView().showOrders(response.getInfo() == null ? new ArrayList<>() : response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    public void deleteOrder(int position, String orderId) {
        // Delete and cancel have their own API methods, while sign and refund share submitAction
        // and differ only by route.
        submit(ApiRepository.getApi().submitDelete(ApiRouter.getInstance().buildParams("Order_DelOrder", getUid(), orderId)), position);
    }

    public void confirmReceipt(int position, String orderId) {
        submit(ApiRepository.getApi().submitAction(ApiRouter.getInstance().buildParams("order_SignOrder", getUid(), orderId)), position);
    }

    public void applyRefund(int position, String orderId) {
        submit(ApiRepository.getApi().submitAction(ApiRouter.getInstance().buildParams("order_RefundOrder", getUid(), orderId)), position);
    }

    public void cancelOrder(int position, String orderId, String reason) {
        // The reason goes to buildParams after the order id.
        submit(ApiRepository.getApi().submitCancel(ApiRouter.getInstance().buildParams("Order_CancelOrder", getUid(), orderId, reason)), position);
    }

    /**
     * The answer of an order action goes back with the list position it was made on.
     */
    private void submit(Observable<BaseModel> request, int position) {
        request.compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    public void onData(BaseModel response) {
                        getView().showOrderListResult(response, position);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    public void getOrderInfo(String orderId) {
        // Null context and status view leave BaseObserver with no status view to drive.
        loadOrder(null, null, "Order_GetOrder", orderId);
    }

    public void getBargainOrderInfo(String orderId) {
        loadBargainOrder(null, null, "Bargain_GetOrder", orderId);
    }

    /**
     * The amount to pay, from the pay_OrderInfo or Bargain_OrderInfo route.
     */
    public void getPayOrderInfo(Context context, MultipleStatusView statusView, String orderId, int orderType) {
        // Type 1 takes the bargain route; any other type takes pay_OrderInfo.
        if (orderType == 1) {
            loadBargainOrder(context, statusView, "Bargain_OrderInfo", orderId);
        } else {
            loadOrder(context, statusView, "pay_OrderInfo", orderId);
        }
    }

    public void loadOrderDetail(Context context, MultipleStatusView statusView, String orderId, int orderType) {
        if (orderType == 1) {
            loadBargainOrder(context, statusView, "Bargain_GetOrder", orderId);
        } else {
            loadOrder(context, statusView, "Order_GetOrder", orderId);
        }
    }

    private void loadOrder(Context context, MultipleStatusView statusView, String route, String orderId) {
        // The pay_OrderInfo route is built from the order id alone; Order_GetOrder gets the uid
        // first, then the order id.
        Map<String, String> params = "pay_OrderInfo".equals(route)
                ? ApiRouter.getInstance().buildParams(route, orderId) : ApiRouter.getInstance().buildParams(route, getUid(), orderId);
        ApiRepository.getApi().getOrderDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<BaseModel<OrderInfo>>(context, statusView) {
                    @Override
                    public void onData(BaseModel<OrderInfo> response) {
                        // A null info is ignored, so the view keeps what it already shows.
                        if (response.getInfo() != null) getView().showOrder(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    private void loadBargainOrder(Context context, MultipleStatusView statusView, String route, String orderId) {
        // As in loadOrder, the info route Bargain_OrderInfo leaves out the uid.
        Map<String, String> params = "Bargain_OrderInfo".equals(route)
                ? ApiRouter.getInstance().buildParams(route, orderId) : ApiRouter.getInstance().buildParams(route, getUid(), orderId);
        // Unlike loadOrder, no scheduler or error-resume step is composed here.
        ApiRepository.getInstance().getBargainOrder(params)
                .subscribe(new BaseObserver<BaseModel<BargainOrderModel>>(context, statusView) {
                    @Override
                    public void onData(BaseModel<BargainOrderModel> response) {
                        if (response.getInfo() != null) getView().showBargainOrder(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Pay type 0 is WeChat, whose result comes back as a ValueHolder event with WeChat's code;
     * Alipay's result is posted the same way: 0 paid, -2 cancelled by the user, -1 not paid.
     */
    public void pay(Activity activity, String orderId, int orderType, int payType) {
        // Pay type 0 picks pay_wx_pay and any other value pay_ali_pay. The order type is the
        // buildParams argument, and order_id and uid are added afterwards.
        Map<String, String> params = ApiRouter.getInstance().buildParams(payType == 0 ? "pay_wx_pay" : "pay_ali_pay", orderType + "");
        params.put("order_id", orderId);
        params.put("uid", getUid());
        if (payType == 0) {
            // WeChat returns here after handing the disposables to PayManager, so its result never
            // passes through this method.
            PayManager.getInstance().payAndSubscribe(activity, params, compositeDisposable);
            return;
        }
        PayManager.getInstance().payByOrder(activity, params)
                .subscribe(new BaseObserver<AliPayResult>() {
                    @Override
                    public void onData(AliPayResult result) {
                        String status = result.getResultStatus();
                        // Example: resultStatus 9000 posts 0, 6001 posts -2, and any other status,
                        // null included, posts -1.
                        EventBus.getDefault().post(new ValueHolder("9000".equals(status) ? 0 : "6001".equals(status) ? -2 : -1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also show their message as a short toast on the paying activity.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }
}
