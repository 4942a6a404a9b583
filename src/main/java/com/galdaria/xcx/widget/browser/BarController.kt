/*
 * Contract through which the web bridge shows or hides app bars.
 */
package com.galdaria.xcx.widget.browser

/**
 * 控制应用的顶部/底部bar
 */
interface BarController {
    fun setVisible(status: Boolean)
}
