package com.galdaria.xcx.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.SpUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 描述: Presenter基类
 */
public abstract class BasePrestener<V extends BaseView> {

    /**
     * 当前 Presenter 的所持有的 View 对象
     */
    private V baseView;
    /**
     * One container per presenter; clear() in unDisposable disposes the added work but keeps the
     * container usable.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 返回用户的uid
     */
    public String getUid() {
        // Reads the stored uid each time, so a login or logout takes effect right away.
        return SpUtils.getInstance().getString("uid");
    }

    /**
     * 返回与 Presenter 绑定的 View
     */
    public V getView() {
        return baseView;
    }

    /**
     * 判断用户是否登录
     */
    protected boolean isLogon() {
        // An empty uid means logged out; this check also opens the login screen, so callers must
        // not open it again.
        if (TextUtils.isEmpty(SpUtils.getInstance().getString("uid"))) {
            RouteNavigator.openLogon();
            return false;
        }
        return true;
    }

    /**
     * 释放全部的Disposable
     */
    public void unDisposable() {
        // Call this when the view goes away so pending callbacks do not reach a released view.
        compositeDisposable.clear();
    }

    /**
     * 与 View 建立关联
     * 通常在 View 创建时调用
     */
    public void onBindView(V baseView) {
        this.baseView = baseView;
    }

    /**
     * 解除与 View 的关联
     * 通常在 View 销毁时调用
     */
    public void onUnbindView() {
        // After this, getView returns null; async results must check for that before using it.
        this.baseView = null;
    }


    /**
     * 对应 View 的 onCreate 方法
     * 如有必要请在应用程序的 BaseView 中自行调用
     */
    public void onCreatepersenter(Bundle savedState) {
    }


    /**
     * 对应 View 的 onSaveInstanceState 方法
     * 如有必要请在应用程序的 BaseView 中自行调用
     */
    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * 对应 View 的 onDestroy() 方法
     * 如有必要请在应用程序的 BaseView 中自行调用
     */
    public void onDestroyPersenter() {
    }
}
