/*
 * Shows one filtered list of cash records inside a pager. newInstance stores a status in the
 * arguments, onAttach reads it back, and initData hands it with the state view to the presenter.
 * The presenter answers through showCashRecords. Data is requested each time the fragment becomes
 * visible and on pull-to-refresh, so switching tabs reloads the list; the team and order callbacks
 * are left empty.
 */
package com.galdaria.xcx.view.distribute.order

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.adapter.distributor.CashListAdapter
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
class CashStatusFragment : BaseFragment<DistributorDataView, DistributorRecordPresenter>(), DistributorDataView {
    // Created with the fragment, so it already exists when initView attaches it and when any
    // presenter callback arrives.
    private val adapter = CashListAdapter()

    // Filter sent to the presenter. onAttach sets it before any load can run.
    private var status = -1


    override fun initData() {
        // context!! requires the fragment to be attached when a load starts.
        presenter.loadCashList(context!!, stateView, status)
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
        
    }

    override fun showCashRecords(list: List<DistributorCashModel>?) {
        adapter.setData(list)
        // Only a pull-to-refresh needs finishing here. Loads started by a visibility change leave
        // the refresh layout alone.
        if (refreshing()) {
            refreshLayout.finishRefresh()
        }
    }

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter


        RecyclerViewDivider.with(context!!)
                .color(ContextCompat.getColor(context!!, R.color.gray))
                .size(2).inset(20, 20).hideLastDivider().build().addTo(recyclerView)
    }

    override fun isToolBar(): Boolean = false

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            initData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 when the key is missing. So -1 appears only when the arguments
        // bundle itself is null, for example when the fragment is built without newInstance.
        status = arguments?.getInt("status") ?: -1
    }


    override fun onFragmentFirstVisible() {
       
    }

    companion object {
        fun newInstance(status: Int): Fragment {
            val fragment = CashStatusFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
