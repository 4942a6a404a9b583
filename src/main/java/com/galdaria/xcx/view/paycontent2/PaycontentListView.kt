/*
 * Screen contract for the paid-content list page: content, prices, buy records and the payment
 * outcome. Any list may arrive as null. The default onPayResult calls only showLoading(true), and
 * only for a paid result.
 */
package com.galdaria.xcx.view.paycontent2

import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel

interface PaycontentListView : BaseView {
    fun showContentList(contentList:List<PaycontentModel>?)
    fun showPriceList(priceList:List<PaycontentPriceModel>?)
    fun showBuyRecords(records:List<PaycontentBuyRecordModel>?)
    fun showPayResult(success: Boolean, message: String?)
    fun showLoading(show: Boolean)
    // An Alipay result; a paid one reloads like the WeChat result event does
    fun onPayResult(paid: Boolean) { if (paid) showLoading(true) }
}
