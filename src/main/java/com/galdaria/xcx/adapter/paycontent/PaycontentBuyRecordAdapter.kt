/*
 * Renders each purchase record into a single SuperTextView row, with the buy time on the left, the
 * bold buy info in the center and the total price on the right.
 */
package com.galdaria.xcx.adapter.paycontent

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import dlzh.jinyu151582020.jy.R

class PaycontentBuyRecordAdapter(layoutResId: Int = R.layout.paycontent_buy_record_item) :
        BaseQuickAdapter<PaycontentBuyRecordModel, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: PaycontentBuyRecordModel) {
        (helper.itemView as SuperTextView).setLeftString(item.buy_time.replace(" ", "\n")).setCenterString(item.buy_info)
                .setCenterTextIsBold(true).setRightString(String.format(mContext.getString(R.string.rmb), item.totalPrice))

    }
}
