/*
 * Binds each withdrawal record to one distributor_cash_item row: the amount with 元, the
 * destination built from pay_type and mobile, the creation time, and a status label from the
 * cash_list_state array. A code outside either array shows an empty string instead of throwing.
 */
package com.galdaria.xcx.adapter.distributor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.model.distributor.DistributorCashModel
import dlzh.jinyu151582020.jy.R

/**
 * Withdrawal records. pay_type is 0 WeChat, 1 Alipay, 2 bank, as in the withdraw form; status
 * 0, 1, 2 name the record tabs after "all".
 */
class CashListAdapter : BaseQuickAdapter<DistributorCashModel, BaseViewHolder>(R.layout.distributor_cash_item) {
    /**
     * A null list is handed to setNewData as it is.
     */
    fun setData(list: List<DistributorCashModel>?) = setNewData(list)

    override fun convert(helper: BaseViewHolder, item: DistributorCashModel) {
        // Only entry 2 carries bank_name; a negative or larger pay_type gives an empty label.
        val type = arrayOf("微信", "支付宝", "银行卡 ${item.bank_name}").getOrElse(item.pay_type) { "" }
        // The status index is status + 1, which skips the array's first "all" entry, so status 0
        // reads entry 1.
        helper.setText(R.id.cashMoney, "${item.price}元")
                .setText(R.id.cashAccount, "提现到$type ${item.mobile}")
                .setText(R.id.cashTime, item.create_time)
                .setText(R.id.cashStatus, mContext.resources.getStringArray(R.array.cash_list_state).getOrElse(item.status + 1) { "" })
    }
}
