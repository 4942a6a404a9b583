/*
 * Screen contract for distributor data: the team summary, cash withdrawal records and orders, each
 * of which may arrive as null.
 */
package com.galdaria.xcx.view.distributor

import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.distributor.DistributorCashModel
import com.galdaria.xcx.model.distributor.DistributorOrderInfo
import com.galdaria.xcx.model.distributor.DistributorTeamModel

interface DistributorDataView : BaseView {
    fun showTeam(team: DistributorTeamModel?)

    //提现列表
    fun showCashRecords(cashList: List<DistributorCashModel>?)
    //订单列表
    fun showOrders(orders:List<DistributorOrderInfo>?)

}
