/*
 * Builds JavaScript URLs and runs them in a Browser view to inject asset scripts, call page
 * callbacks and read the page description. Each entry point casts the given view to Browser and
 * calls runScript. callFunction uses buildCall to wrap a callback with escaped string arguments
 * and an iframe fallback, and injectDescriptionScript reports back through the bridge's
 * onWebSiteDescription.
 */
package com.galdaria.xcx.widget.browser

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.galdaria.xcx.utils.AppContext

/**
 * 执行JS代码
 */
object JsInjector {

    /**
     * 注入JS文件
     */
    fun injectScript(context: Context?, webView: ViewGroup, base64Name: String?) {
        // Reads the asset as Base64 and embeds it in window.atob inside a new script element
        // appended to head, so the page decodes and runs the script.
        evaluate(context, webView, "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + AppContext.readAssetAsBase64(context, base64Name) + "');parent.appendChild(script)})()")
    }

    /**
     * 执行JS
     */
    fun evaluate(context: Context?, webView: ViewGroup, js: String) {
        (webView as Browser).runScript(js)
    }

    /**
     * 配置 JS的callback方法
     */
    fun callFunction(context: Context?, webview: ViewGroup, functionName: String, vararg jsParams: String) {
        val jsCall = buildCall(functionName, *jsParams)
        (webview as Browser).runScript(jsCall)
    }

    /**
     * 构建JS的callback方法
     */
    fun buildCall(functionName: String, vararg value: String): String {
        val callBuilder = StringBuilder()
        callBuilder.append(functionName)
        // With no arguments the call is name(). Otherwise each non-empty value becomes an escaped,
        // single-quoted argument; for example, buildCall("cb", "a'b") builds cb('a\'b').
        if (value.size < 1) {
            callBuilder.append("()")
        } else {
            val buffer = StringBuffer()
            for (ii in value.indices) {
                if (!TextUtils.isEmpty(value[ii])) {
                    buffer.append("'" + escapeJsString(value[ii]) + "'")
                    if (ii < value.size - 1) {
                        buffer.append(",")
                    }
                }
            }
            callBuilder.append('(')
            callBuilder.append(buffer)
            callBuilder.append(')')
        }

        // If eval of the name yields a function, it is called on window. If eval throws, for
        // instance because the name is undefined in the top frame, the same call is tried on every
        // iframe's contentWindow.
        return "javascript:(!function(){try{if(typeof (eval(" + functionName + ")) == 'function'){window." + callBuilder.toString() + "}}catch(e){var iframes = document.getElementsByTagName('iframe');for (var i = 0; i < iframes.length; i++) {iframes[i].contentWindow." + callBuilder.toString() + "}}}())"
    }

    /**
     * 转义参数，使其只能作为单引号字符串出现在JS中
     */
    private fun escapeJsString(value: String): String {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
    }

    fun injectDescriptionScript(webView: Browser) {
        // Takes the content of the last meta tag named description or Description and passes it,
        // with document.title, to window.edou.onWebSiteDescription; with no such tag the
        // description is undefined. The bridge must be exposed to the page as edou.
        val sb = "javascript:(!function(){    var metas = document.getElementsByTagName('meta');    var description;    for (var i = 0; i < metas.length; i++) {        if (metas[i].getAttribute('name') == 'Description' || metas[i].getAttribute('name') == 'description') {            description =  metas[i].getAttribute('content');        }    }window.edou.onWebSiteDescription(description,document.title);}())"
        webView.runScript(sb)

    }
}
