package com.galdaria.xcx.view.paycontent2

import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel

/**
 * Paid content detail screen; showPurchased toggles the view between bought and not bought.
 */
interface PaycontentDetailView : BaseView {
    fun showDetail(detail:PaycontentDetailModel)
    fun showContentList(contentList:MutableList<PaycontentModel>)
    fun showPriceList(priceList:MutableList<PaycontentPriceModel>)
    fun showPurchased(purchased:Boolean)
    fun showLoading(show: Boolean)
}
