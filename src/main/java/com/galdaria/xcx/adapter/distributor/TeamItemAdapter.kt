/*
 * Binds one team member to each distributor_team_item row. It shows the avatar through Glide
 * cropped to a circle, the nickname, the registration time, and the member's order count with its
 * total money.
 */
package com.galdaria.xcx.adapter.distributor

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.distributor.DistributorTeamModel
import dlzh.jinyu151582020.jy.R

/**
 * Members of one team level, with the orders they placed.
 */
class TeamItemAdapter : BaseQuickAdapter<DistributorTeamModel.TeamModel, BaseViewHolder>(R.layout.distributor_team_item) {
    override fun convert(helper: BaseViewHolder, item: DistributorTeamModel.TeamModel) {
        // Loading into the holder's ImageView replaces any earlier Glide load on that view when
        // rows are recycled.
        GlideApp.with(mContext).load(item.user_headimg).circleCrop().into(helper.getView<ImageView>(R.id.headImage))
        helper.setText(R.id.nickName, item.nick_name)
                .setText(R.id.regTime, "注册时间: ${item.reg_time}")
                .setText(R.id.teamOrderView, "${item.order_count}笔订单 ${item.order_money}元")
    }
}
