/*
 * Shows one level of a distributor's team as a vertical list. The level is read from the "status"
 * argument in onAttach and passed to the presenter in initData and again on every pull-to-refresh.
 * The presenter answers through showTeam, which sends the three per-level counts to the listener
 * given by the parent, ends an active refresh and replaces the adapter's rows. The cash-record and
 * order callbacks of the shared view interface stay empty here.
 */
package com.galdaria.xcx.view.distributor.team

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.adapter.distributor.TeamItemAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.shop.distributor.DistributorRecordPresenter
import com.galdaria.xcx.view.distributor.DistributorDataView
import com.galdaria.xcx.model.distributor.DistributorCashModel
import com.galdaria.xcx.model.distributor.DistributorOrderInfo
import com.galdaria.xcx.model.distributor.DistributorTeamModel
import com.galdaria.xcx.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.common_mul_refresh_recycler_layout2.*

@CreatePresenter(DistributorRecordPresenter::class)
class DistributorTeamItemFragment : BaseFragment<DistributorDataView, DistributorRecordPresenter>(), DistributorDataView {

    // Required by DistributorDataView; this screen lists team members only, so cash records and
    // orders are ignored.
    override fun showCashRecords(list: List<DistributorCashModel>?) {

    }

    override fun showOrders(list: List<DistributorOrderInfo>?) {
    }

    // Team level taken from the "status" argument, -1 when there are no arguments
    private var status: Int = -1

    // Built with the fragment rather than the view, so initView attaches the same adapter instance
    // again if the view is recreated.
    private val adapter = TeamItemAdapter()

    // Kept only in memory, not in the arguments bundle; while it is null, showTeam skips the count
    // update.
    private var listener: TeamCountListener? = null

    fun setListener(listener: TeamCountListener?) {
        this.listener = listener
    }

    companion object FACTORY {
        /**
         * Stores the level in the arguments so it survives fragment recreation; for example,
         * createFragment(2) gives status 2 once onAttach runs.
         */
        fun createFragment(status: Int): Fragment {
            val fragment = DistributorTeamItemFragment()
            val b = Bundle()
            b.putInt("status", status)
            fragment.arguments = b
            return fragment
        }
    }

    override fun initData() {
        // Depends on onAttach having set status, and on the fragment being attached because of
        // context!!.
        presenter.loadTeam(context!!, stateView, status)
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Adds a 10dp grey gap between rows, with no gap after the last row.
        val builder = RecyclerViewDivider.with(context!!)
        builder.size(DensityUtils.dp2px(10f))
        builder.color(ContextCompat.getColor(context!!, R.color.gray))
        builder.hideLastDivider()
        val divider = builder.build()
        divider.addTo(recyclerView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt with no default returns 0 when the bundle exists but lacks the key, so -1 appears
        // only when arguments is null.
        status = arguments?.getInt("status") ?: -1
    }

    override fun getViewLayoutId() = R.layout.common_mul_refresh_recycler_layout2

    override fun isToolBar() = false

    // Pull-to-refresh repeats the same load, and showTeam ends the refresh.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    // A null model changes nothing: the counts, the refresh state and the list all stay as they
    // were.
    override fun showTeam(model: DistributorTeamModel?) {
        model?.let {
            listener?.updateCounts(it.first, it.second, it.third)
            // finishRefresh is called only while the base class reports a refresh in progress.
            if (refreshing()) {
                refreshLayout.finishRefresh()
            }
            // setNewData replaces the whole list instead of appending to it.
            adapter.setNewData(it.list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The parent tab screen implements this to put the counts into its tab titles.
    interface TeamCountListener {
        fun updateCounts(firstCount: String, secondCount: String, thirdCount: String)
    }

}
