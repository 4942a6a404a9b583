/*
 * Lists the user's purchase records in a vertical RecyclerView. initView sets the toolbar and
 * attaches the single adapter to recyclerViewMM. initData asks PaycontentUserPresenter for the
 * records, and they come back through showBuyRecords. A null or empty result sets emptyView on the
 * adapter. Otherwise the records are appended as rows. The other list, price, payment and loading
 * callbacks do nothing.
 */
package com.galdaria.xcx.view.paycontent

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.paycontent.PaycontentBuyRecordAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.paycontent.PaycontentUserPresenter
import com.galdaria.xcx.view.paycontent2.PaycontentListView
import com.galdaria.xcx.utils.DensityUtils

import dlzh.jinyu151582020.jy.R

import kotlinx.android.synthetic.main.common_recycler_layout.*

@CreatePresenter(PaycontentUserPresenter::class)
@Route(path = "/fragment/PaycontentBuyRecordFragment")
class PaycontentBuyRecordFragment : BaseFragment<PaycontentListView, PaycontentUserPresenter>(),
        PaycontentListView {
    override fun showContentList(list: List<PaycontentModel>?) {
    }

    override fun showPriceList(list: List<PaycontentPriceModel>?) {
    }

    override fun showPayResult(success: Boolean, message: String?) {
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun showBuyRecords(records: List<PaycontentBuyRecordModel>?) {
        // Null and empty are handled the same way. Records are appended with addData, so a second
        // call adds to the existing rows instead of replacing them.
        if (records == null || records.isEmpty()) {
            adapter.setEmptyView(emptyView)
        } else {
            adapter.addData(records)
        }
    }

    override fun initData() {
        presenter.loadBuyRecords()
    }

    // Built when the fragment is constructed rather than with the view, so the same instance and
    // its rows survive onDestroyView.
    private val adapter = PaycontentBuyRecordAdapter()

    override fun initEmptyView(): View? {
        // Full-width, wrap-height text, centered horizontally, with 10dp of top padding converted
        // to pixels by DensityUtils.dp2px.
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
        setToolbarConfig(true, AppConfig.getInstance().count, "购买记录", AppConfig.getInstance().enabled)
        // Vertical and not reversed; recyclerViewMM comes from the synthetic import of
        // common_recycler_layout.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewMM.layoutManager = layoutManager
        recyclerViewMM.adapter = adapter
    }

    override fun getViewLayoutId(): Int = R.layout.common_recycler_layout

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
