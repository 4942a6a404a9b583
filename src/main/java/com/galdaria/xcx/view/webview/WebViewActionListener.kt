/*
 * Declares a callback that receives an action name together with its data.
 */
package com.galdaria.xcx.view.webview

interface WebViewActionListener {
    fun onAction(action: String?, data: String?)
}
