/*
 * Shows pay-content classes as tabs. initData asks the presenter to load the classes, and the
 * presenter answers through showContentList, which builds a pager over the list and links
 * tabLayout to viewPager. The host changes the setup: inside PageManagerActivity, onAttach injects
 * ARouter fields and the toolbar's first flag is true. Anywhere else, titleStr comes from a
 * TabItem in the arguments. The detail, price, purchase and loading callbacks are empty, so those
 * presenter results are ignored on this screen.
 */
package com.galdaria.xcx.view.paycontent

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.paycontent.PaycontentPagerAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.TabItem
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.paycontent.PaycontentDetailPresenter
import com.galdaria.xcx.view.paycontent2.PaycontentDetailView
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity

import dlzh.jinyu151582020.jy.R

import kotlinx.android.synthetic.main.fragment_article_list.*

@Route(path = "/fragment/PayContentCategoryFragment")
@CreatePresenter(PaycontentDetailPresenter::class)
class PayContentCategoryFragment : BaseFragment<PaycontentDetailView, PaycontentDetailPresenter>(), PaycontentDetailView {

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun showDetail(model: PaycontentDetailModel?) {

    }

    override fun showPurchased(purchased: Boolean) {
    }

    override fun showPriceList(list: List<PaycontentPriceModel>?) {
    }

    override fun showContentList(list: List<PaycontentModel>?) {
        // A new adapter is built on each call and replaces any earlier pages; a null list is
        // passed through unchanged.
        viewPager.adapter =
            PaycontentPagerAdapter(childFragmentManager, list)
        // Comes after the adapter is set, because tabs are created from the adapter's pages at
        // this point.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initData() {
        presenter.loadPaycontentClasses()
    }

    override fun initView() {
        // True only when hosted by PageManagerActivity, which is the same test onAttach uses to
        // choose between injection and arguments.
        setToolbarConfig(context is PageManagerActivity, AppConfig.getInstance().count, "全部", AppConfig.getInstance().enabled)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageManagerActivity) {
            ARouter.getInstance().inject(this)
        } else {
            // Outside PageManagerActivity, both the arguments and a TabItem under key "data" are
            // required; if either is missing, the !! throws while the fragment attaches.
            titleStr =
                arguments!!.getParcelable<TabItem>("data")!!.name
        }
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun getViewLayoutId(): Int = R.layout.fragment_article_list

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
