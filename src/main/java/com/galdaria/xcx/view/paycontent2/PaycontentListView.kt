package com.galdaria.xcx.view.paycontent2

import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel

/**
 * Paid content list screen; showLoading brackets requests, and showPayResult carries both outcome
 * and text.
 */
interface PaycontentListView : BaseView {
    fun showContentList(contentList:MutableList<PaycontentModel>)
    fun showPriceList(priceList:MutableList<PaycontentPriceModel>)
    fun showBuyRecords(records:MutableList<PaycontentBuyRecordModel>)
    fun showPayResult(success: Boolean, message: String)
    fun showLoading(show: Boolean)
}
