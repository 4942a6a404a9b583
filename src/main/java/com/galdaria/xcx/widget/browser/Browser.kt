/*
 * WebView with JavaScript and DOM storage on, a JS bridge and a chrome client for file uploads.
 * The setters pass the host's activity, bar controller and listeners on to the bridge and the
 * chrome client.
 */
package com.galdaria.xcx.widget.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView with the "edou" JS bridge and a chrome client that hands file uploads to the host.
 */
open class Browser @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val bridge = BrowserJsBridge(this)
    private val chromeClient = BrowserChromeClient()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this view.
        webViewClient = WebViewClient()
        webChromeClient = chromeClient
        // The bridge gets an activity only when the context is one; setBridgetContext can set or
        // replace it later.
        bridge.activity = context as? Activity
        addJavascriptInterface(bridge, "edou")
    }

    fun setBridgetContext(activity: Activity?) {
        bridge.activity = activity
    }

    fun setBridgeControlUICallback(barController: BarController) {
        bridge.barController = barController
    }

    fun setBridgeListener(listener: BrowserJsBridge.FormResultListener) {
        bridge.formResultListener = listener
    }

    fun setWebChromeClientListener(listener: BrowserChromeClient.FileChooserListener) {
        chromeClient.fileChooserListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host forwards activity results here so a pending file upload gets its answer.
        chromeClient.onActivityResult(requestCode, resultCode, data)
    }

    fun clearUploadCallback() {
        chromeClient.clearUploadCallback()
    }

    fun runScript(script: String) {
        // The script's return value is discarded.
        evaluateJavascript(script, null)
    }
}
