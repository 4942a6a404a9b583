/*
 * Fills one distributor_order_item row per referral order. It shows the buyer's avatar, loaded
 * through Glide and cropped to a circle, then the nickname, order number and time, each goods item
 * on its own line, and the commission.
 */
package com.galdaria.xcx.adapter.distributor

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.distributor.DistributorOrderInfo
import dlzh.jinyu151582020.jy.R

/**
 * Referral orders: the buyer, the order, its goods and the commission earned on it.
 */
class OrderItemAdapter : BaseQuickAdapter<DistributorOrderInfo, BaseViewHolder>(R.layout.distributor_order_item) {
    override fun convert(helper: BaseViewHolder, item: DistributorOrderInfo) {
        GlideApp.with(mContext).load(item.user_headimg).circleCrop().into(helper.getView<ImageView>(R.id.headImage))
        // Each goods entry becomes "name xnum" on a separate line; a null goods list gives null
        // text through the safe call.
        helper.setText(R.id.nickName, item.nick_name)
                .setText(R.id.orderNum, "订单号: ${item.order_no}")
                .setText(R.id.orderTime, item.create_time)
                .setText(R.id.goodsName, item.goods?.joinToString("\n") { "${it.goods_name} x${it.num}" })
                .setText(R.id.orderShareMoney, "佣金: ${item.share_money}元")
    }
}
