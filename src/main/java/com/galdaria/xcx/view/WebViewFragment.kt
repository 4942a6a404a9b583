/*
 * Hosts a Browser web view as a fragment page, configured from a TabItem in the "data" argument
 * and an int "url_type" argument. onAttach, which Android runs before the view exists, works out
 * url and title. Type 1 parses both from the tab URL's parameters and shows a toolbar. Other types
 * switch the activity to fullscreen and hide the toolbar. The fragment is also the web bridge's UI
 * callback: setVisible toggles the bottom tab bar over EventBus, and onAction calls back into page
 * JavaScript. The event handler is registered on first visibility and unregistered in onDestroy.
 */
package com.galdaria.xcx.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.MainActivity
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.model.TabItem
import com.galdaria.xcx.utils.DensityUtils
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.view.webview.WebViewActionListener
import com.galdaria.xcx.widget.browser.BarController
import com.galdaria.xcx.widget.browser.Browser
import com.galdaria.xcx.widget.browser.JsInjector
import com.galdaria.xcx.widget.browser.WebViewFragmentEventHandler
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.fragment_webview.*
import org.greenrobot.eventbus.EventBus

class WebViewFragment : BaseNomvpFragment(), PageStateListener, WebViewActionListener, BarController {

    private var url: String? = null
    private var showToolbar: Boolean = false
    /**
     * Created on first use, which needs the fragment to be attached because of activity!!.
     */
    private val webviewFragmentEventHandler by lazy {
        WebViewFragmentEventHandler(activity!!, this)
    }
    /**
     * Stays 0 until onAttach, which defaults it to 1 when the argument is missing.
     */
    private var urlType = 0

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun isAppStateBar(): Boolean {
        return true
    }

    override fun initView() {
        if (urlType == 1) {
            // Falls back to an empty title when the parsed parameters have no "name".
            setToolbarConfig(showToolbar, AppConfig.getInstance().count, titleStr ?: "",
                    AppConfig.getInstance().enabled)
        } else {
            // Any urlType other than 1 lands here, including values for which onAttach set no url.
            activity!!.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
            toolbar.visibility = View.GONE
        }
        webview!!.setBridgetContext(activity)
        webview!!.setBridgeControlUICallback(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val tabItem = arguments?.getParcelable<TabItem>("data")
        // Requires arguments; a fragment created without them throws NullPointerException here.
        urlType = arguments!!.getInt("url_type", 1)
        if (urlType == 1) {
            // Title and target URL come from the "name" and "url" keys of the parsed parameter
            // map; if either key is absent, the field stays null.
            val items = DensityUtils.parseUrlParams(tabItem?.url)
            titleStr = items["name"]
            url = items["url"]
        } else if (urlType == 2) {
            url = tabItem?.url
        }
    }

    override fun initData() {
        // For a urlType other than 1 or 2, url is still null at this point.
        webview!!.loadUrl(url)
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun setVisible(visible: Boolean) {
        // Only a MainActivity host with a type-1 page receives tab-bar toggles; fullscreen pages
        // never post them.
        if (activity is MainActivity && urlType == 1) {
            val flagEvent = FlagEvent("show_bottom_tabbar")
            flagEvent.data = visible
            EventBus.getDefault().post(flagEvent)
        }
    }

    /**
     * Acts as a back handler: returns true after stepping back in web history, and false when
     * there is no history or no view, leaving Back to the caller.
     */
    override fun isShown(): Boolean {
        val webView = webview
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return false
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        webviewFragmentEventHandler.register()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRootView?.findViewById<Browser>(R.id.webview)?.destroy()
        // Pairs with the register call in onFragmentFirstVisible.
        webviewFragmentEventHandler.unregister()
    }

    override fun onPause() {
        super.onPause()
        webview?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webview?.onResume()
    }

    override fun onAction(functionName: String?, argument: String?) {
        // Calls with a null or empty function name or argument are ignored.
        if (!functionName.isNullOrEmpty() && !argument.isNullOrEmpty()) {
            JsInjector.callFunction(context, webview!!,
                    functionName, argument)
        }
    }

    override fun onConfirm() {

    }

    companion object
}
