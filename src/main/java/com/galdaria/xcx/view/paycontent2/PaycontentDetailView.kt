package com.galdaria.xcx.view.paycontent2

import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel

/**
 * Paid content detail screen; showPurchased toggles the view between bought and not bought.
 */
interface PaycontentDetailView : BaseView {
    fun showDetail(detail:PaycontentDetailModel?)
    fun showContentList(contentList:List<PaycontentModel>?)
    fun showPriceList(priceList:List<PaycontentPriceModel>?)
    fun showPurchased(purchased:Boolean)
    fun showLoading(show: Boolean)
    // An Alipay result; a paid one reloads like the WeChat result event does
    fun onPayResult(paid: Boolean) { if (paid) showLoading(true) }
}
