package com.galdaria.xcx.contract

import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import com.galdaria.xcx.model.integral.IntegrayGoodsModel

/**
 * Screen contract for the points goods page; a failed or empty answer may arrive as null.
 */
interface IntegralGoodsView : BaseView {

    fun showUserInfo(info: ResponseParser.ParsedResponse?)

    /**
     * 显示商品信息
     */
    fun showGoodsList(goodsList:List<IntegrayGoodsModel>?)

    /**
     * 显示分类和商品
     */
    fun showCateGoods(cateModel: IntegrayGoodsCateModel?, goodsList: List<IntegrayGoodsModel>?)

}
