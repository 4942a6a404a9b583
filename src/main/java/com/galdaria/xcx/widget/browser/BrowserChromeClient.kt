/*
 * Keeps at most one pending upload callback, from onShowFileChooser until the matching activity
 * result or clearUploadCallback.
 */
package com.galdaria.xcx.widget.browser

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Passes the page's file chooser to the host, which starts it with request code 1001 and returns
 * the pick through onActivityResult.
 */
class BrowserChromeClient : WebChromeClient() {
    interface FileChooserListener {
        fun notifyFileChooser(intent: Intent)
    }

    var fileChooserListener: FileChooserListener? = null
    private var uploadCallback: ValueCallback<Array<Uri>>? = null

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // Without a listener it returns false and leaves the request to WebView's default
        // handling.
        val listener = fileChooserListener ?: return false
        // Any older pending callback is answered with null first, since each callback should be
        // answered once.
        clearUploadCallback()
        uploadCallback = filePathCallback
        listener.notifyFileChooser(fileChooserParams!!.createIntent())
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            // parseResult turns the result into the picked URIs, or null when the pick is
            // cancelled; other request codes are ignored.
            uploadCallback?.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
            uploadCallback = null
        }
    }

    fun clearUploadCallback() {
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
    }
}
