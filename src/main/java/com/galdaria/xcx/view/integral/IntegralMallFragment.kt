/*
 * Points mall screen that lists goods in a two-column grid, with a category header and paged
 * loading. initData asks for categories, and showCateGoods then builds the header (points balance
 * plus a horizontal category strip) with the first goods page. Tapping a category or scrolling to
 * the end both call requestGoods with the shared categoryId and pageIndex. showGoodsList replaces
 * or appends results according to pageIndex and then advances it. These callbacks all read and
 * change those two fields, so they must stay consistent.
 */
package com.galdaria.xcx.view.integral

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.integral.GoodsAdapter
import com.galdaria.xcx.adapter.integral.GoodsCateAdapter
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.presenter.IntegralGoodsPresenter
import com.galdaria.xcx.contract.IntegralGoodsView
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import com.galdaria.xcx.model.integral.IntegrayGoodsModel
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.integral_mall_fragment.*

@CreatePresenter(IntegralGoodsPresenter::class)
@Route(path = "/fragment/IntegralMallFragment")
class IntegralMallFragment : BaseFragment<IntegralGoodsView, IntegralGoodsPresenter>(),
    IntegralGoodsView, BaseQuickAdapter.RequestLoadMoreListener {

    override fun getViewLayoutId(): Int {
        return R.layout.integral_mall_fragment
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    // A single adapter instance backs the header's category strip and gets new data whenever the
    // header is built.
    private val headCateAdapter = GoodsCateAdapter()

    // This stays null until a category is tapped, so load-more before any tap sends a null
    // category.
    private var categoryId: String? = null

    private var contentAdapter = GoodsAdapter(null)

    // This is the page the next loadGoodsList call asks for. A value of 1 means the result
    // replaces the list instead of being appended.
    private var pageIndex = 1

    override fun initData() {
        presenter.loadGoodsCategories(context!!, statusView)
    }

    override fun initView() {
        setToolbarConfig(
            true,
            AppConfig.getInstance().count,
            "",
            AppConfig.getInstance().enabled
        )
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        setupRecyclerView()

    }

    @SuppressLint("WrongConstant")
    private fun setupRecyclerView() {
        // Item types 0 and 2 take the full row of the two-column grid
        contentAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            when (contentAdapter.data[position].itemType) {
                0, 2 -> 2
                else -> 1
            }
        }
        // Goods rows get 30-unit dividers inset 20 on each side, with none after the last row.
        val divider = RecyclerViewDivider.with(context!!).run {
            size(30)
            inset(20, 20)
            color(
                ContextCompat.getColor(
                    context!!,
                    R.color.line
                )
            )
            hideLastDivider()
            build()
        }
        divider.addTo(recyclerView)
        recyclerView.adapter = contentAdapter
        // Only item type 1 opens the goods detail route with that item's id. Taps on other item
        // types are ignored.
        contentAdapter.setOnItemClickListener { adapter, view, position ->
            when (contentAdapter.data[position].itemType) {
                1 -> RouteNavigator.openRouteModel(
                    RouteNavigator.createListItemModel(
                        "integray/goods_detail",
                        contentAdapter.data[position].id
                    )
                )
            }
        }
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        contentAdapter.setEnableLoadMore(true)
        contentAdapter.setOnLoadMoreListener(this, recyclerView)
    }

    override fun onLoadMoreRequested() {
        requestGoods(categoryId)
    }

    private fun requestGoods(categoryId: String?) {
        presenter.loadGoodsList(categoryId, pageIndex)
    }

    @SuppressLint("WrongConstant")
    private fun addHeadView(
        parent: RecyclerView,
        model: IntegrayGoodsCateModel?
    ) {
        // The header is inflated against the parent for layout params but not attached, because
        // the adapter adds it as a header view.
        val headView = layoutInflater.inflate(R.layout.integral_head_layout, parent, false)
        headView.findViewById<TextView>(R.id.integralCountView).text = model?.integral
        val headRecyclerView: RecyclerView = headView.findViewById(R.id.headCategoryView)
        headRecyclerView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayout.HORIZONTAL,
                false
            )
        // White dividers act as plain 30-unit gaps between category chips.
        val divider = RecyclerViewDivider.with(context!!).run {
            size(30)
            color(Color.WHITE)
            hideLastDivider()
            build()
        }
        divider.addTo(headRecyclerView)
        headCateAdapter.setNewData(model?.list)
        headRecyclerView.adapter = headCateAdapter
        contentAdapter.addHeaderView(headView)
        // A category tap resets paging. For example, after three pages (pageIndex 4) a tap sets it
        // to 1, so the next result replaces the grid.
        headCateAdapter.setOnItemClickListener { adapter, view, position ->
            categoryId =
                headCateAdapter.data[position].id
            pageIndex = 1
            requestGoods(categoryId)
        }
    }

    // Categories and the first goods list arrive together; pageIndex moves to 2 here, so the first
    // load-more request fetches page 2.
    override fun showCateGoods(model: IntegrayGoodsCateModel?, list: List<IntegrayGoodsModel>?) {
        addHeadView(recyclerView, model)
        contentAdapter.setNewData(list)
        pageIndex = 2
    }

    // Trace: after showCateGoods pageIndex is 2. A non-empty page 2 is appended, pageIndex becomes
    // 3 and load-more is re-armed. An empty page calls loadMoreEnd instead, and a null list leaves
    // the adapter untouched.
    override fun showGoodsList(list: List<IntegrayGoodsModel>?) {
        list?.let {
            if (it.isNotEmpty()) {
                if (pageIndex == 1) contentAdapter.setNewData(it)
                else contentAdapter.addData(it)
                pageIndex++
                contentAdapter.loadMoreComplete()
            } else contentAdapter.loadMoreEnd()
        }
    }

    override fun showUserInfo(info: ResponseParser.ParsedResponse?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
