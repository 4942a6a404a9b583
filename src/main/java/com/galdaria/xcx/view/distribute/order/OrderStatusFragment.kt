/*
 * Shows one filtered list of share orders inside a pager. The status passed to newInstance is read
 * back in onAttach and sent with the state view to loadShareOrders. The presenter returns its
 * results through showOrders. A load runs whenever the fragment becomes visible and on
 * pull-to-refresh; the team and cash callbacks are left empty.
 */
package com.galdaria.xcx.view.distribute.order

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.adapter.distributor.OrderItemAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.distributor.DistributorCashModel
import com.galdaria.xcx.model.distributor.DistributorOrderInfo
import com.galdaria.xcx.model.distributor.DistributorTeamModel
import com.galdaria.xcx.shop.distributor.DistributorRecordPresenter
import com.galdaria.xcx.view.distributor.DistributorDataView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.common_mul_refresh_recycler_layout2.*

@CreatePresenter(DistributorRecordPresenter::class)
class OrderStatusFragment : BaseFragment<DistributorDataView, DistributorRecordPresenter>(), DistributorDataView {
    // Assigned in initView. If showOrders is reached before the view is set up, reading this
    // throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: OrderItemAdapter

    private var status = -1


    override fun initData() {
        // context!! throws unless the fragment is attached when the load starts.
        presenter.loadShareOrders(context!!, stateView, status)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    override fun getViewLayoutId(): Int = R.layout.common_mul_refresh_recycler_layout2

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showTeam(model: DistributorTeamModel?) {
    }

    override fun showOrders(list: List<DistributorOrderInfo>?) {
        // The spinner is stopped before the new list is set. Loads started by a visibility change
        // leave it untouched.
        if (refreshing()) {
            refreshLayout.finishRefresh()
        }
        // Replaces the whole list instead of appending to it, so a reload shows only the latest
        // response.
        mAdapter.setNewData(list)
    }

    override fun showCashRecords(list: List<DistributorCashModel>?) {
    }

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = OrderItemAdapter()
        recyclerView.adapter = mAdapter


        RecyclerViewDivider.with(context!!)
                .color(ContextCompat.getColor(context!!, R.color.gray))
                .size(20)
                .hideLastDivider().build().addTo(recyclerView)
    }

    override fun isToolBar(): Boolean = false

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            initData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key gives getInt's default of 0. The value -1 results only when there is no
        // arguments bundle.
        status = arguments?.getInt("status") ?: -1
    }


    override fun onFragmentFirstVisible() {
        
    }

    companion object {
        fun newInstance(status: Int): Fragment {
            val fragment = OrderStatusFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
