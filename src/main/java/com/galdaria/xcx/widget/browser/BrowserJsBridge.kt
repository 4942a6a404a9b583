/*
 * Exposes native app actions to page JavaScript through @JavascriptInterface methods on a bridge
 * bound to one browser view. WebView calls these methods on a background thread. Calls that touch
 * views, dialogs or navigation are therefore posted through MainThread's handler, while logon and
 * pay publish FlagEvents on the default EventBus for other code to handle. The host sets activity,
 * barController and formResultListener before pages call in. The share methods either share
 * straight to a named platform or first let the user pick one in a bottom dialog.
 */
package com.galdaria.xcx.widget.browser

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.ImageDownloader
import com.galdaria.xcx.utils.MainThread
import com.galdaria.xcx.utils.QrScanHelper
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.utils.sdk.ShareHelper
import com.galdaria.xcx.utils.logon.LogonShareInfo
import com.galdaria.xcx.widget.LogonShareBottomDialog
import com.galdaria.xcx.widget.dialog.ShareDialog
import org.greenrobot.eventbus.EventBus

/**
 * onWebSiteDescription casts webView to Browser, so webView must be a Browser for that call to
 * work.
 */
class BrowserJsBridge(val webView: ViewGroup) {
    /**
     * The share, scan and description calls all read this; while it is null, onWebSiteDescription
     * shows nothing.
     */
    var activity: Activity? = null

    /**
     * While this is null, calls from the page to change a bar are ignored.
     */
    var barController: BarController? = null

    @JavascriptInterface
    fun controlAppTopBar(visibility: Boolean) {
        // The null check runs on the JavaScript thread, and the posted task then calls setVisible
        // on the handler's thread.
        if (barController != null) {
            MainThread.getHandler().post({ barController!!.setVisible(visibility) })
        }
    }

    @JavascriptInterface
    fun controlAppBottomBar(visibility: Boolean) {
        if (barController != null) {
            MainThread.getHandler().post({ barController!!.setVisible(visibility) })
        }
    }

    /**调起二维码扫描页面
     */
    @JavascriptInterface
    fun qrcoder(result: String, type: String?) {
        // Stores type as the callback name in QrScanHelper, then opens the scanner on the
        // activity, which must be an AppCompatActivity.
        MainThread.getHandler().post({
            QrScanHelper.setCallbackMethod(type)
            QrScanHelper.startQrScan(activity as AppCompatActivity, QrScanHelper.PlatformType.WEB)
        })
    }

    @JavascriptInterface
    fun openPowerPage(url: String?) {
        MainThread.getHandler().post({
            // Wraps url in a list item model of type "power" and hands it to RouteNavigator to
            // open.
            val listItemModel = RouteNavigator.createListItemModel("power", url)
            RouteNavigator.openRouteModel(listItemModel)
        })
    }

    /**
     * 分享功能
     * @param platform       要分享到的目标平台，为空时弹出平台选择框
     * @param content        分享内容
     * @param imageurl       图片地址
     * @param targetUrl      (分享到)目标地址
     * @param title          分享标题
     * @param callbackMethod 回调方法名
     */
    @JavascriptInterface
    fun share(platform: String?, content: String, imageurl: String, targetUrl: String, title: String, callbackMethod: String?) {
        // A named platform shares at once from the JavaScript thread. A null platform shows the
        // platform picker on the handler's thread and then shares with the chosen platform's code.
        if (platform != null) {
            ShareHelper.getInstance().shareWebLink(activity, platform, title, content, targetUrl, imageurl, callbackMethod)
        } else {
            MainThread.getHandler().post({
                val context = webView.context
                // 展示微信，qq,新浪等平台
                val dialog = LogonShareBottomDialog(context, LogonShareBottomDialog.DialogMode.SHARE)
                dialog.setItemSelectListener(object : LogonShareBottomDialog.ItemSelectListener {
                    override fun onItemSelected(item: LogonShareInfo) {
                        // 点击具体分享平台上时的回调
                        ShareHelper.getInstance().shareWebLink(activity, item.platform.platformCode, title, content, targetUrl, imageurl, callbackMethod)
                        // The dialog closes only after a platform is picked and the share call has
                        // been made.
                        dialog.dismiss()
                    }
                })
                dialog.showAtView(webView)
            })
        }
    }

    @JavascriptInterface
    fun logon(platform: String, forwardurl: String, callback: String) {
        var info: LogonShareInfo? = null
        // Maps the page's platform names to share platforms; any name that is not listed leaves
        // info null, and then no event is posted.
        when (platform) {
            "WEIXIN" -> info = LogonShareInfo(LogonShareInfo.SharePlatform.WX)
            "QQ" -> info = LogonShareInfo(LogonShareInfo.SharePlatform.QQ)
            "SINA" -> info = LogonShareInfo(LogonShareInfo.SharePlatform.WB)
            "" -> info = LogonShareInfo(LogonShareInfo.SharePlatform.TB)
        }
        if (info != null) {
            // Marks the request as coming from the web. The extras carry the page's callback and
            // forward URL to whichever subscriber handles the event.
            info.channelType = QrScanHelper.PlatformType.WEB
            val extras = Bundle()
            extras.putString("callback", callback)
            extras.putString("forwardurl", forwardurl)
            val event = FlagEvent("web_logon_flag")
            event.data = info
            event.extras = extras
            EventBus.getDefault().post(event)
        }
    }

    /**
     * The listener is read when the posted task runs, not when the page calls, so if it is null at
     * that moment the result is dropped.
     */
    var formResultListener: FormResultListener? = null

    interface FormResultListener {
        fun onResult(replaceId: Int)
    }

    @JavascriptInterface
    fun onFormResult(id: Int) {
        MainThread.getHandler().post({
            if (formResultListener != null) {
                formResultListener!!.onResult(id)
            }
        })
    }

    @JavascriptInterface
    fun onWebSiteDescription(description: String, title: String) {
        MainThread.getHandler().post({
            val currentActivity = activity
            if (currentActivity != null) {
                // Shares the current page URL together with the title and description that
                // injectDescriptionScript reads from the page.
                val url = (webView as Browser).url
                ShareDialog(currentActivity, title, description, url).showAtView(webView)
            }
        })
    }

    @JavascriptInterface
    fun pay(platform: String, data: String, callback: String) {
        // Unlike logon, pay posts its event whatever platform is given. The platform name goes in
        // data, and the order data and callback go in extras.
        val extras = Bundle()
        extras.putString("callback", callback)
        extras.putString("order", data)
        val event = FlagEvent("web_pay_flag")
        event.data = platform
        event.extras = extras
        EventBus.getDefault().post(event)
    }

    @JavascriptInterface
    fun shareVideo(platform: String, videourl: String?, targeturl: String?, title: String?, desc: String?, picurl: String?) {
        // 分享视频
    }

    @JavascriptInterface
    fun shareMusic(platform: String?, title: String, description: String, imageUrl: String, musicUrl: String, target: String, callback: String) {
        // Music sharing has no picker, so a null platform does nothing.
        if (platform != null) {
            ShareHelper.getInstance().shareMusic(webView.getContext(), platform, title, description, musicUrl, target, imageUrl, callback)
        }
    }

    @JavascriptInterface
    fun shareImage(platform: String?, imageurl: String, callback: String) {
        if (platform != null) {
            // Passes the page-supplied image URL with the value 0, whereas shareCutImage passes a
            // saved screenshot path with 1.
            ShareHelper.getInstance().shareImageTo(activity, platform, imageurl, 0, callback)
        } else {
            MainThread.getHandler().post({
                val context = webView.context
                // 展示微信，qq,新浪等平台
                val dialog = LogonShareBottomDialog(context, LogonShareBottomDialog.DialogMode.SHARE)
                dialog.setItemSelectListener(object : LogonShareBottomDialog.ItemSelectListener {
                    override fun onItemSelected(item: LogonShareInfo) {
                        ShareHelper.getInstance().shareImageTo(activity, item.platform.platformCode, imageurl, 0, callback)
                        dialog.dismiss()
                    }
                })
                dialog.showAtView(webView)
            })
        }
    }

    @JavascriptInterface
    fun shareCutImage(platform: String?, callback: String?) {
        MainThread.getHandler().post({
            // Captures the browser view as an image file on the handler's thread before either
            // branch runs, so both branches share the same saved path.
            val imagePath = ImageDownloader.saveViewAsImage(webView, webView.getContext())
            if (platform != null) {
                ShareHelper.getInstance().shareImageTo(activity, platform, imagePath, 1, callback)
            } else {
                val context = webView.context
                // 展示微信，qq,新浪等平台
                val dialog = LogonShareBottomDialog(context, LogonShareBottomDialog.DialogMode.SHARE)
                dialog.setItemSelectListener(object : LogonShareBottomDialog.ItemSelectListener {
                    override fun onItemSelected(item: LogonShareInfo) {
                        ShareHelper.getInstance().shareImageTo(activity, item.platform.platformCode, imagePath, 1, callback)
                        dialog.dismiss()
                    }
                })
                dialog.showAtView(webView)
            }
        })
    }
}
