package com.galdaria.xcx.contract

import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import com.galdaria.xcx.model.integral.IntegrayGoodsModel

/**
 * Screen contract for the points goods page; callers pass non-null lists, so an empty result must
 * arrive as an empty list.
 */
interface IntegralGoodsView : BaseView {

    fun showUserInfo(info: ResponseParser.ParsedResponse)

    /**
     * 显示商品信息
     */
    fun showGoodsList(goodsList:MutableList<IntegrayGoodsModel>)

    /**
     * 显示分类和商品
     */
    fun showCateGoods(cateModel: IntegrayGoodsCateModel, goodsList: MutableList<IntegrayGoodsModel>)

}
