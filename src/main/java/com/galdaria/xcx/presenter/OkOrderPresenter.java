/*
 * Runs an order confirmation screen in stages. A load, from the cart or from a single goods item,
 * fetches the order together with the user's coupons and rebate. setOrder then stores the address,
 * the goods strings and the amounts. Later address or coupon changes recompute only the postage or
 * the discount and show the amounts again. Amounts are doubles, rounded half-up to two places
 * wherever they are shown or sent, and the payable total is clamped at zero. createOrder and
 * deleteCartGoods depend on state a load has set, and every subscription here joins the shared
 * compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.DetailOrderInfoMapper;
import com.galdaria.xcx.api.OkOrderInfoMapper;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.contract.OrderView;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.order.DetailOrderInfoModel;
import com.galdaria.xcx.model.order.OkOrderInfosModel;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

/**
 * 订单确认: loads a cart order (type 1) or a single goods order, keeps its amounts as the address
 * and coupon change, and creates the order.
 */
public class OkOrderPresenter extends BasePrestener<OrderView> {
    /**
     * Comma-separated cart ids stored by loadCartOrder; deleteCartGoods splits them again, so it
     * needs that load first.
     */
    private String cartIds;
    /**
     * The address used for the postage query and the new order; while null, createOrder sends
     * nothing.
     */
    private AddressModel address;
    /**
     * "goods_id:num," pairs for the postage query, and "goods_id:sku_id:num" entries for the order.
     */
    private String feeGoods, orderGoods;
    /**
     * Totals from the last load; afterwards only postFee and couponMoney change, through
     * changeAddress and selectCoupon.
     */
    private int goodsCount;
    private double goodsTotal, subTotal, postFee, couponMoney, activityMoney;
    /**
     * Kept as the server's string and passed to createOrder unchanged.
     */
    private String rebateMoney;

    /**
     * The user's coupons (first page) and member rebate, fetched next to the order goods.
     */
    private Observable<ResponseParser.OrderResponse> loadOrderResponse() {
        // zip pairs one coupons answer with one personal-info answer, so an error in either fails
        // the whole load. Missing personal info gives a null rebate instead of an error.
        return Observable.zip(
                ApiRepository.getInstance().getCoupons(getUid(), 2, "1"),
                ApiRepository.getInstance().getPersonalInfo("user_Index", getUid()),
                (coupons, personal) -> new ResponseParser.OrderResponse(coupons.getInfo(),
                        personal.getInfo() == null ? null : personal.getInfo().getUser_rebate()));
    }

    public void loadCartOrder(Context context, MultipleStatusView statusView, String cartIds) {
        this.cartIds = cartIds;
        // flatMap waits for the order before fetching coupons and rebate, then the mapper combines
        // the order with that answer into one model.
        ApiRepository.getInstance().loadCartOrder(getUid(), cartIds)
                .flatMap(order -> loadOrderResponse().map(new OkOrderInfoMapper(order)))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<OkOrderInfosModel>(context, statusView) {
                    @Override
                    public void onData(OkOrderInfosModel order) {
                        StringBuilder fee = new StringBuilder(), goods = new StringBuilder();
                        for (OkOrderInfosModel.OkOrderInfo info : order.getInfo()) {
                            // Example: goods 5 ×2 with sku 11 and goods 7 ×1 with sku 12 build fee
                            // "5:2,7:1," with a trailing comma and goods "5:11:2,7:12:1" without
                            // one.
                            fee.append(info.getGoods_id()).append(':').append(info.getNum()).append(',');
                            if (goods.length() > 0) goods.append(',');
                            goods.append(info.getGoods_id()).append(':').append(info.getSku_id()).append(':').append(info.getNum());
                        }
                        setOrder(order.getAddress(), fee.toString(), goods.toString(), order.getGoodsNumbers(), order.getGoodsTotals(),
                                order.getSubTotals(), order.getTotalPostFee(), order.getActivityMoney(), order.getRebateMoney());
                        // Details are shown first, then the amounts from the values setOrder just
                        // stored.
                        getView().showOkOrderInfos(order);
                        showAmounts();
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    public void loadGoodsOrder(Context context, MultipleStatusView statusView, String goodsId, String total, String skuId) {
        ApiRepository.getInstance().getOrderDetail(getUid(), goodsId, total, skuId)
                .flatMap(order -> loadOrderResponse().map(new DetailOrderInfoMapper(order)))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<DetailOrderInfoModel>(context, statusView) {
                    @Override
                    public void onData(DetailOrderInfoModel order) {
                        // A single item gives one fee pair with no trailing comma and one order
                        // entry using the caller's skuId. Example: goods 5, sku 11, 3 pieces give
                        // "5:3" and "5:11:3".
                        setOrder(order.getAddressModel(), order.getGoods_id() + ":" + order.getGoodsNumbers(),
                                order.getGoods_id() + ":" + skuId + ":" + order.getGoodsNumbers(), order.getGoodsNumbers(),
                                order.getGoodsTotals(), order.getSubTotals(), order.getTotalPostFee(), order.getActivityMoney(), order.getRebateMoney());
                        getView().showOrderDetail(order);
                        showAmounts();
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    private void setOrder(AddressModel address, String feeGoods, String orderGoods, int goodsCount, double goodsTotal,
                          double subTotal, double postFee, double activityMoney, String rebateMoney) {
        this.address = address;
        this.feeGoods = feeGoods;
        this.orderGoods = orderGoods;
        this.goodsCount = goodsCount;
        this.goodsTotal = goodsTotal;
        this.subTotal = subTotal;
        this.postFee = postFee;
        this.activityMoney = activityMoney;
        this.rebateMoney = rebateMoney;
        // A new load starts without a coupon, so any earlier choice must be made again.
        couponMoney = 0;
    }

    private double payMoney() {
        // Example: a subtotal of 99.9, postage 10 and a coupon of 120 give -10.1, which is clamped
        // to 0. A subtotal of 19.995 with no postage rounds to 20.0. The goods total plays no part
        // here.
        return Math.max(0, round(subTotal + postFee - couponMoney));
    }

    private static double round(double money) {
        // valueOf goes through the double's shortest decimal string, so 2.675 rounds to 2.68, not
        // the 2.67 its exact binary value would give.
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void showAmounts() {
        // Goods total and postage are rounded only for display; the payable comes from subTotal.
        getView().showOrderAmounts(goodsCount, round(goodsTotal), round(postFee), payMoney());
    }

    /**
     * A picked address changes the postage, which is asked for its area again.
     */
    public void changeAddress(Context context, LoadingCallback loadingCallback, AddressModel address) {
        // Before any load feeGoods is null, so the pick is ignored. Otherwise the new address
        // shows before the postage answer arrives.
        if (address == null || feeGoods == null) return;
        this.address = address;
        getView().showOrderAddress(address);
        ApiRepository.getInstance().getUserFee(address.getArea() + "", feeGoods)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<ResponseParser.ParsedResponse>(context, loadingCallback) {
                    @Override
                    public void onData(ResponseParser.ParsedResponse fee) {
                        // Code 0 reads info as the postage, and any other code sets the postage to
                        // 0. Code 1 also shows the server message after the amounts refresh.
                        postFee = fee.code == 0 ? DensityUtils.parseDouble(fee.info) : 0;
                        showAmounts();
                        if (fee.code == 1) getView().showOrderMessage(fee.msg);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Null takes the coupon off again.
     */
    public void selectCoupon(CouponModel coupon) {
        // The discount is parsed from the coupon's string; a coupon larger than the total leaves
        // the payable at 0.
        couponMoney = coupon == null ? 0 : DensityUtils.parseDouble(coupon.getDiscount_money());
        showAmounts();
    }

    public void createOrder(Context context, LoadingCallback loadingCallback, int type, String couponId, String money,
                            String message, String userName) {
        // Nothing is sent and nothing is shown until a load has set both.
        if (address == null || orderGoods == null) return;
        // Amounts go as strings of rounded doubles, such as "20.0" rather than "20.00". Activity
        // money is sent as null when it is 0 or less.
        ApiRepository.getInstance().createOrder(address.getConsigner(), address.getPhone(), address.getAddress(),
                address.getArea() + "", address.getProvince(), address.getCity(), address.getDistrict(), rebateMoney,
                round(goodsTotal) + "", round(postFee) + "", payMoney() + "", orderGoods, message, userName, getUid(),
                couponId, money, activityMoney > 0 ? round(activityMoney) + "" : null)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<JsonObject>(context, loadingCallback) {
                    @Override
                    public void onData(JsonObject response) {
                        JsonElement info = response.get("info");
                        // order_id is read only when info is an object holding it; otherwise null
                        // goes to the view.
                        String orderId = info != null && info.isJsonObject() && info.getAsJsonObject().has("order_id")
                                ? info.getAsJsonObject().get("order_id").getAsString() : null;
                        // msg falls back to an empty string when the response has none.
                        getView().showOrderStatus(response.get("code").getAsInt(),
                                response.has("msg") ? response.get("msg").getAsString() : "", orderId);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Takes the bought goods out of the cart, then goes on to pay the order whatever the answer.
     */
    public void deleteCartGoods(String orderId) {
        // No RxSchedulers step is composed here, unlike the other requests, so callbacks come on
        // whatever thread the repository's Observable uses.
        ApiRepository.getInstance().deleteCart(getUid(), cartIds.split(","))
                .subscribe(new BaseObserver<ResponseParser.ParsedResponse>() {
                    @Override
                    public void onData(ResponseParser.ParsedResponse response) {
                        getView().showOrderNo(orderId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the flow moves on to
                        // payment.
                        super.onError(e);
                        getView().showOrderNo(orderId);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }
}
