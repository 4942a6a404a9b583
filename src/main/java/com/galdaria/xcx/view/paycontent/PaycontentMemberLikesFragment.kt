/*
 * Lists the member's liked content in a vertical RecyclerView. initView attaches a layout manager,
 * the adapter and a 1dp gray divider, then initData asks the presenter for likes. The presenter
 * answers through showContentList. Only that callback does anything; the other view callbacks are
 * empty.
 */
package com.galdaria.xcx.view.paycontent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.paycontent.PaycontentDetailAdapter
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
@Route(path = "/fragment/PaycontentMemberLikes")
class PaycontentMemberLikesFragment : BaseFragment<PaycontentListView, PaycontentUserPresenter>(), PaycontentListView {

    override fun getViewLayoutId(): Int {
        return R.layout.common_recycler_layout;
    }

    override fun isRefreshLayout(): Boolean {
        return false;
    }

    override fun showContentList(contentList: List<PaycontentModel>?) {
        // Appends rather than replaces, so a second delivery adds to the rows already shown. A
        // null list leaves the adapter unchanged.
        contentList?.run { memberLikesAdapter.addData(this) }
    }

    override fun initData() {
        presenter.loadLikes()
    }


    // Created with the fragment, so it exists before initView attaches it and before the presenter
    // delivers data.
    private val memberLikesAdapter = PaycontentDetailAdapter()
    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "我的喜欢", AppConfig.getInstance().enabled)
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerViewMM.layoutManager = manager
        recyclerViewMM.adapter = memberLikesAdapter
        // context!! throws if the fragment has no context here. The divider height is 1dp
        // converted to pixels by DensityUtils.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(context!!)
                .size(DensityUtils.dp2px(1f))
                .color(ContextCompat.getColor(context!!, R.color.gray))
                .build().addTo(recyclerViewMM)
    }

    override fun showLoading(isShow: Boolean) {
    }

    override fun showPriceList(priceList: List<PaycontentPriceModel>?) {
    }

    override fun showBuyRecords(buyRecordslist: List<PaycontentBuyRecordModel>?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showPayResult(isPayed: Boolean, time: String?) {
    }
}
