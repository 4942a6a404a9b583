/*
 * Starts payments for the app. payByOrder sends the order parameters to the API, reads the order
 * string from a successful reply and hands it to payWithOrderInfo, which runs the Alipay PayTask
 * and wraps its result map in an AliPayResult. payAndSubscribe sends the same request but passes a
 * successful reply's string to a Wechat class loaded by reflection, showing the reply's message
 * otherwise. webPayWithWechat reaches the same Wechat class directly with web content. The
 * singleton holds no state.
 */
package com.galdaria.xcx.utils.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PayManager {

    /**
     * Lazy singleton: the holder class is initialised, and INSTANCE created, once on the first
     * getInstance call.
     */
    private static class PayManagerHolder {
        private final static PayManager INSTANCE = new PayManager();
    }

    private PayManager() {

    }

    public static PayManager getInstance() {
        return PayManagerHolder.INSTANCE;
    }

    /**
     * 发起支付请求
     *
     * @param activity activity
     * @param params   入参
     * @return 支付结果
     */
    public Observable<AliPayResult> payByOrder(Activity activity, Map<String, String> params) {
        // A reply with code 0 must also carry "info"; any other code becomes an error built from
        // "msg". A missing field throws inside flatMap, which Rx turns into an error for the
        // subscriber. The schedulers are applied after flatMap, so they cover the Alipay step as
        // well.
        return ApiRepository.getApi().requestJson(params)
                .flatMap(obj -> {
                    if (obj.get("code").getAsInt() == 0) {
                        String info = obj.get("info").getAsString();
                        return payWithOrderInfo(activity, info);
                    } else {
                        return Observable.error(new Throwable(obj.get("msg").getAsString()));
                    }
                }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 直接发起支付请求
     *
     * @param activity  activity
     * @param orderInfo 订单信息
     * @return 支付宝支付结果
     */
    public Observable<AliPayResult> payWithOrderInfo(Activity activity, String orderInfo) {
        // Sets no scheduler of its own, so payV2 runs, and blocks, on whatever thread subscribes;
        // called directly it needs a background scheduler. It emits one map and completes, and an
        // exception thrown here reaches the subscriber as onError.
        return Observable.create(emitter -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> map = alipay.payV2(orderInfo, true);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .map(obj -> new AliPayResult((Map<String, String>) obj));
    }

    /**
     * h5发起微信支付
     */
    public void webPayWithWechat(Context activity, String content) {
        try {
            Class<?> clazz = Class.forName("com.galdaria.xcx.component.Wechat");
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            Object object = constructor.newInstance(activity);
            Method method = clazz.getMethod("webPay", String.class);
            method.invoke(object, content);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起微信支付
     */
    private void payWithWechat(Activity activity, String orderString) {
        try {
            Class<?> clazz = Class.forName("com.galdaria.xcx.component.Wechat");
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            Object object = constructor.newInstance(activity);
            Method method = clazz.getMethod("pay", String.class);
            method.invoke(object, orderString);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传订单进行发起支付
     *
     * @param activity activity
     * @param params   订单参数
     * @param subs     订阅容器
     */
    public void payAndSubscribe(Activity activity, Map<String, String> params, CompositeDisposable subs) {
        // Errors go through ErrorResumeFunction before reaching the observer, so onData sees only
        // the replies that get that far.
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<JsonObject>() {

                    @Override
                    public void onData(JsonObject obj) {
                        // Missing "code", "info" or "msg" fields throw here and are only printed,
                        // so the user then sees neither the payment nor a toast.
                        try {
                            if (obj.get("code").getAsInt() == 0) {
                                String info = obj.get("info").getAsString();
                                payWithWechat(activity, info);
                            } else {
                                String msg = obj.get("msg").getAsString();
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void addDisposable(Disposable disposable) {
                        // Registering the subscription in the caller's container lets the caller
                        // cancel the request by disposing or clearing it.
                        subs.addAll(disposable);
                    }
                });
    }
}
