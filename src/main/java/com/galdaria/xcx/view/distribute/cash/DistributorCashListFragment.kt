/*
 * Shows a tabbed screen where a tab strip and a ViewPager stay in step. Tab titles come from a
 * string array and pages come from CashPagerAdapter. Two listeners copy the selected position in
 * each direction, so tab i and page i move together. The fragment loads no data itself: initData
 * is empty and the refresh layout is switched off.
 */
package com.galdaria.xcx.view.distribute.cash

import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.belteto.tablayout.listener.OnTabSelectListener
import com.belteto.tablayout.listener.TabEntity
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.adapter.distributor.CashPagerAdapter
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.view.distributor2.TitleTabItem
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_cash_list_fragment.*

@Route(path = "/fragment/DistributorCashListFragment")
class DistributorCashListFragment : BaseNomvpFragment() {
    // Built on first access, which happens in initView. Fragment resources need the fragment to be
    // attached, so reading this any earlier would throw. It holds one TitleTabItem per array
    // entry, in array order.
    private val tabEntry by lazy {
        ArrayList<TabEntity>().apply {
            resources.getStringArray(R.array.cash_list_state).let {
                for (item in it) {
                    this.add(TitleTabItem(item))
                }
            }
        }
    }

    override fun initData() {
 
    }

    override fun initView() {



        setToolbarConfig(true, AppConfig.getInstance().count, "提现明细", AppConfig.getInstance().enabled)
        tabLayout.setTabData(tabEntry)
        viewPager.adapter = CashPagerAdapter(childFragmentManager)

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false jumps straight to the page without the smooth scroll animation.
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
                // Mirrors swipes back onto the tabs. A tab tap also lands here after
                // setCurrentItem and sets the same index again.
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
