/*
 * Shows one pay-content category as a two-column grid with pull-to-refresh and load-more paging.
 * onAttach reads the category id that newInstance stored, and initData loads page 1 through the
 * presenter. The presenter answers in showContentList, which hands the list to updateAdapter. page
 * is the shared cursor: onRefresh resets it to 1, each non-empty result advances it, and load-more
 * requests reuse its current value. Tapping an item opens the "paycontent/info" route with that
 * item's id.
 */
package com.galdaria.xcx.view.paycontent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.adapter.paycontent.PaycontentListAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.paycontent.PaycontentDetailPresenter
import com.galdaria.xcx.view.paycontent2.PaycontentDetailView
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

import dlzh.jinyu151582020.jy.R

import kotlinx.android.synthetic.main.common_recycler_refresh_layout.*

@CreatePresenter(PaycontentDetailPresenter::class)
class PaycontentListFragment : BaseFragment<PaycontentDetailView, PaycontentDetailPresenter>(), PaycontentDetailView, BaseQuickAdapter.RequestLoadMoreListener {
    // Next page to request. It starts at 1 and only a non-empty result increments it, so an empty
    // load leaves the same page to be asked for again.
    private var page = 1
    // Filled in onAttach from the "id" argument; stays null when the fragment has no arguments.
    private var paycontentId: String? = null
    private val mAdapter: PaycontentListAdapter by lazy {
        PaycontentListAdapter()
    }

    companion object {
        /**
         * Stores the id under "id", the key that onAttach reads back.
         */
        fun newInstance(id: String): PaycontentListFragment {
            val f = PaycontentListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            f.arguments = bundle
            return f
        }
    }

    override fun showDetail(model: PaycontentDetailModel?) {
    }

    override fun showContentList(list: List<PaycontentModel>?) {
        // refreshing() is checked before finishRefresh. A reply to a refresh therefore replaces
        // the data and then turns load-more back on after onRefresh turned it off.
        updateAdapter(refreshing(), list)
        if (refreshing()) {
            mAdapter.setEnableLoadMore(true)
            refreshLayout.finishRefresh()
        }
    }

    override fun showPurchased(purchased: Boolean) {
    }

    override fun showPriceList(list: List<PaycontentPriceModel>?) {
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun getViewLayoutId(): Int = R.layout.common_recycler_refresh_layout

    override fun isToolBar(): Boolean {
        return false
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    private fun loadData() {
        // The page is sent as a string. First load, refresh and load-more all go through this one
        // call.
        presenter.loadList(paycontentId, page.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun initEmptyView(): View? {
        val emptyView = TextView(context)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        emptyView?.setGravity(Gravity.CENTER_HORIZONTAL)
        emptyView?.setPadding(0, DensityUtils.dp2px(10.0f), 0, 0)
        emptyView.text = "暂无购买记录"
        return emptyView
    }

    override fun initView() {
    }

    override fun initData() {
        loadData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            paycontentId = it.getString("id").toString()
        }
    }

    // Asks for the current page, which updateAdapter has already moved past the last non-empty
    // result.
    override fun onLoadMoreRequested() {
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more is switched off during a refresh so scrolling cannot request a page while page
        // is being reset; showContentList switches it back on.
        mAdapter.setEnableLoadMore(false)
        page = 1
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two columns, separated by 8dp white dividers.
        refreshRecyclerView.layoutManager = GridLayoutManager(context, 2)
        context?.let {
            RecyclerViewDivider.with(it).let {
                it.size(DensityUtils.dp2px(8.0f))
                it.color(Color.WHITE)
                it.build()
            }.addTo(refreshRecyclerView)
        }
        refreshRecyclerView.adapter = mAdapter
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        mAdapter.setOnLoadMoreListener(this, refreshRecyclerView)
        mAdapter.enableLoadMoreEndClick(true)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            RouteNavigator.openRouteModel(
                RouteNavigator.createListItemModel(
                    "paycontent/info",
                    (item as PaycontentModel).id.toString()
                )
            )
        }
    }

    /**
     * 更新列表
     */
    fun updateAdapter(
        refresh: Boolean,
        list: List<PaycontentModel>?
    ) {
        // A null list counts as size 0.
        val size = if (list == null) 0 else list!!.size
        // On refresh the list replaces all data, even when it is null or empty. Otherwise only a
        // non-empty list is appended.
        if (refresh) {
            mAdapter.setNewData(list)
        } else {
            if (size > 0) {
                mAdapter.addData(list!!)
            }
        }
        // Example: page 1 returns 0 items, so the empty view is set and load-more ends. Page 1
        // returns 10 items, so page becomes 2 and the next load-more asks for 2. Page 2 returns 0
        // items, so load-more ends and the 10 rows stay.
        if (size <= 0) {
            if (page == 1) {
                mAdapter.setEmptyView(emptyView)
            }
            mAdapter.loadMoreEnd()
        } else {
            page++
            mAdapter.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
