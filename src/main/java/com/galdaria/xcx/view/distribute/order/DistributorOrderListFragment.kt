/*
 * Uses the same tab-and-pager arrangement as the cash list screen, but for orders: tab titles come
 * from a different string array and pages come from OrderPagerAdapter. It inflates the same layout
 * as DistributorCashListFragment, which supplies the tabLayout and viewPager views. Selecting a
 * tab moves the pager and swiping the pager moves the tab, keeping both positions equal. No data
 * is loaded here.
 */
package com.galdaria.xcx.view.distribute.order

import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belteto.tablayout.listener.OnTabSelectListener
import com.belteto.tablayout.listener.TabEntity
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.distributor.OrderPagerAdapter
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.view.distributor2.TitleTabItem
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_cash_list_fragment.*

@Route(path = "/fragment/DistributorOrderListFragment")
class DistributorOrderListFragment : BaseNomvpFragment() {
    // Evaluated lazily during initView, once the fragment is attached and resources can be
    // reached. It holds one tab per array entry.
    private val tabEntry by lazy {
        ArrayList<TabEntity>().apply {
            resources.getStringArray(R.array.share_order_tab_title).let {
                for (item in it) {
                    this.add(TitleTabItem(item))
                }
            }
        }
    }

    override fun initData() {
 
    }

    override fun initView() {

        setToolbarConfig(true, AppConfig.getInstance().count, "分销订单", AppConfig.getInstance().enabled)
        tabLayout.setTabData(tabEntry)
        viewPager.adapter = OrderPagerAdapter(childFragmentManager)

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Jumps to the page without animation instead of scrolling through the pages in
                // between.
                viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }

            override fun onTabTouch(position: Int, event: MotionEvent?): Boolean {
                return false
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(pos: Int) {
                // Keeps the tab strip in step when the user swipes between pages.
                tabLayout.currentTab = pos
            }
        })
    }

    override fun getViewLayoutId(): Int = R.layout.distributor_cash_list_fragment

    override fun isRefreshLayout(): Boolean = false
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
