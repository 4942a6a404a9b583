package com.galdaria.xcx.rx;

/**
 * Lets BaseObserver drive a loading indicator over the life of a subscription.
 */
public interface LoadingCallback {
    void showLoading();//Rx订阅打开的时候,显示Loading内容
    void setLoading(boolean loading);//true 显示   false 隐藏,由Rx订阅控制的显示动画和隐藏动画
}
