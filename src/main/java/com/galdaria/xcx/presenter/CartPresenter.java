/*
 * Drives the shopping cart screen. It totals the selected items on a background thread, loads the
 * cart list, and sends quantity updates and deletions. Each request result goes to the
 * ShoppingCartView together with the row position it concerns. Offline handling differs by method:
 * loadCart reports -1 to the view, while the two write methods show a toast and return.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.galdaria.xcx.adapter.ShoppingCartAdapter;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.contract.ShoppingCartView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.ShoppingCartModel;
import com.galdaria.xcx.model.goods.SkuModel;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.NetworkUtils;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class CartPresenter extends BasePrestener<ShoppingCartView> {
    /**
     * 统计购物车选中商品的总价和数量
     */
    public void calculateCartTotal(ShoppingCartAdapter adapter) {
        // Runs on the io scheduler and delivers the totals to showCartResult on the main thread.
        // goodsNumbers sums the quantity of every row. price and num count only rows that are
        // selected and have a sku. For example, a selected row at "2.50" x "3" and an unselected
        // row of "1" give price "7.5", num "3" and goodsNumbers "4".
        Observable.create((ObservableOnSubscribe<ShoppingCartModel<SkuModel>>) emitter -> {
            int num = 0;
            BigDecimal price = BigDecimal.ZERO;
            int goodsNumbers = 0;

            for (ShoppingCartModel<SkuModel> model : adapter.getData()) {
                int nums = DensityUtils.parseInt(model.getNum());
                goodsNumbers += nums;
                if (model.isSelected() && (null != model.getSku())) {
                    //将获取的价格和数量转换为bigDecimal类型
                    BigDecimal priceObj = new BigDecimal(model.getSku().getPrice());
                    BigDecimal numObj = new BigDecimal(model.getNum());
                    BigDecimal zjPrice = priceObj.multiply(numObj);
                    float zjNum = DensityUtils.parseFloat(model.getNum());

                    // The compound assignment narrows the float quantity back to int, so a
                    // fractional quantity is truncated in the total.
                    num += zjNum;
                    price = price.add(zjPrice);
                }
            }
            ShoppingCartModel<SkuModel> cartModel = new ShoppingCartModel<>();
            // floatValue drops trailing zeros, so 7.50 is shown as "7.5".
            cartModel.setPrice(price.floatValue() + "");
            cartModel.setNum(num + "");
            cartModel.setGoodsNumbers(goodsNumbers + "");
            emitter.onNext(cartModel);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shoppingCartModel -> getView().showCartResult(shoppingCartModel.getPrice(),
                        shoppingCartModel.getNum(), shoppingCartModel.getGoodsNumbers()));
    }


    /**
     * When offline, the view gets a null list with status -1 instead of a toast. A successful load
     * passes the list with status 1.
     */
    public void loadCart() {
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showCartItems(null, -1);
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("cart", getUid());
        ApiRepository.getApi().getCartList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<ShoppingCartModel<SkuModel>>>>() {
                    @Override
                    public void onData(BaseModel<List<ShoppingCartModel<SkuModel>>> response) {
                        getView().showCartItems(response.getInfo(), 1);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Sends the new quantity for one cart row. context and loadingCallback are handed to
     * BaseObserver. cartId and position are echoed to showCartUpdate. When ResponseParser returns
     * null, the view is not called.
     */
    public void updateCartNum(Context context, LoadingCallback loadingCallback, int position, String cartId, String num) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = ApiRouter.getInstance().buildParams("Cart_cartNum", getUid(), num, cartId);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<JsonObject>(context, loadingCallback) {
                    @Override
                    public void onData(JsonObject response) {
                        ResponseParser.ParsedResponse parsed = ResponseParser.parseResponse(response);
                        if (null != parsed) {
                            getView().showCartUpdate(parsed.code, cartId, position);
                        }
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }

    /**
     * Deletes a single row by wrapping cartId in a one-element array. This call chain does not
     * apply RxSchedulers.applySchedulers or ErrorResumeFunction itself.
     */
    public void removeCartItem(Context context, LoadingCallback loadingCallback, int position, String cartId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiRepository.getInstance().deleteCart(getUid(), new String[]{cartId})
                .subscribe(new BaseObserver<ResponseParser.ParsedResponse>(context, loadingCallback) {
                    @Override
                    public void onData(ResponseParser.ParsedResponse response) {
                        getView().showCartCount(response.code, position);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }
}
