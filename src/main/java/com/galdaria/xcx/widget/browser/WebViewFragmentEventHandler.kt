/*
 * Turns EventBus events into web page callbacks for login, payment, share and QR results. Between
 * register and unregister every FlagEvent reaches all four FlagEvent subscribers on the main
 * thread, and each acts only on its own tags. Login and pay requests are saved in lastEvent. Its
 * "callback" extra names the page function that later receives the result.
 */
package com.galdaria.xcx.widget.browser

import android.app.Activity
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.utils.sdk.PayManager
import com.galdaria.xcx.utils.sdk.ShareHelper
import com.galdaria.xcx.utils.sdk.ValueHolder
import com.galdaria.xcx.utils.logon.handleLogonEvent
import com.galdaria.xcx.utils.logon.LogonShareInfo
import com.galdaria.xcx.utils.logon.LoginManager
import com.galdaria.xcx.utils.toast.showToast
import com.galdaria.xcx.view.webview.WebViewActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:   网页事件交互的方法
 */
class WebViewFragmentEventHandler(val activity: Activity, val onWebViewCallback: WebViewActionListener) {

    /*
    用户保存最后一个事件， 主要是业务的初始操作请求，有可能登陆回来后 还能用到

     */
    private var lastEvent: FlagEvent? = null

    /**
     * Must be paired with unregister, since EventBus keeps this handler subscribed until then.
     */
    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBridgeEvent(event: FlagEvent) {
        // Tags other than these two are ignored here.
        when (event.tag) {
            "web_logon_flag" -> {
                lastEvent = event
                val data = event.data

                if (data is LogonShareInfo) {
                    val loginManager = LoginManager.getInstance()
                    // Data of any other type is still saved in lastEvent but starts no login.
                    loginManager.login(activity, data)
                }
            }
            "web_pay_flag" -> {
                lastEvent = event
                // event.data names the platform, and the "order" extra carries the order info.
                startPayment(event.data as? String, event.extras.getString("order"))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogonEvent(event: FlagEvent) {
        if ("web_logon_handle_flag" == event.tag) {
            val resultJson = event.data as String
            val initEvent = lastEvent
            // The result JSON goes to the callback saved by the last login or pay request.
            val callback = initEvent!!.extras.getString("callback")
            onWebViewCallback.onAction(callback, resultJson)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXLogonEvent(event: FlagEvent) {
        if ("logon_flag" == event.tag) {
            val data = event.data
            if (data is LogonShareInfo && data.platform === LogonShareInfo.SharePlatform.WX) {
                val initEvent = lastEvent
                // A WeChat login result takes the saved request's extras and channel type before
                // handleLogonEvent, so it is handled as that page's request.
                event.extras = initEvent!!.extras
                (event.data as LogonShareInfo).channelType = (initEvent.data as LogonShareInfo).channelType
                handleLogonEvent(activity, event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: FlagEvent) {
        when (event.tag) {
            "web_share_event_flag" -> if (event.code == -200) {
                activity.showToast("")
            } else {
                val callbackMethod = ShareHelper.getInstance().callbackMethod
                if (callbackMethod != null) {
                    onWebViewCallback.onAction(callbackMethod, event.code.toString())
                }
            }
            "WEB_QR_EVENT_FLAG" -> {
                val qrEvent = event.extras
                val result = qrEvent.getString("qr_result")
                val method = qrEvent.getString("qrCallbackMethod")
                // The QR event's extras carry both the callback name and the scanned result.
                onWebViewCallback.onAction(qrEvent.getString("qrCallbackMethod"), qrEvent.getString("qr_result"))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWXPayEvent(event: ValueHolder) {
        // When a request is saved, any ValueHolder event passes its value, as a string, to that
        // request's callback.
        val initEvent = lastEvent
        if (initEvent != null) {
            val callback = initEvent.extras.getString("callback")
            onWebViewCallback.onAction(callback, event.value.toString())
        }
    }

    /**
     * @param platform 支付的平台  ALIPAY :支付宝  WEIXIN: 微信
     */
    private fun startPayment(platform: String?, order: String?) {
        // A null or unknown platform starts nothing.
        if (platform != null) {
            when (platform) {
                "ALIPAY" -> PayManager.getInstance().payWithOrderInfo(activity, order).compose(RxSchedulers.applySchedulers()).subscribe({ aliPayResult ->
                    val initEvent = lastEvent
                    // Alipay's result goes to the saved callback, and a failure only shows a
                    // toast. WEIXIN returns at once, and no result is handled in this method.
                    if (initEvent != null) {
                        val callback = initEvent.extras.getString("callback")
                        onWebViewCallback.onAction(callback, aliPayResult.result)
                    }
                }, { error -> activity.showToast("") })
                "WEIXIN" -> PayManager.getInstance().webPayWithWechat(activity, order)
            }
        }
    }
}
