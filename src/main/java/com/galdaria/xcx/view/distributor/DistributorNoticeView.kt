/*
 * Screen contract that only shows a message, which may be null.
 */
package com.galdaria.xcx.view.distributor

import com.galdaria.xcx.base.BaseView

interface DistributorNoticeView : BaseView {
    fun showMessage(msg:String?)
}
