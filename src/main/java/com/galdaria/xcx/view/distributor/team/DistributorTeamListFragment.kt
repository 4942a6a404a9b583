/*
 * Hosts the team screen: a tab strip kept in step with a ViewPager that holds one
 * DistributorTeamItemFragment per tab. The router injects the DistibutorModel in onAttach, before
 * initView reads its tab names. Each page is created with level position + 1 and gets this
 * fragment as its TeamCountListener. When a page loads, updateCounts rewrites all three tab titles
 * as the name followed by the count. The tab entry list both feeds the tab strip and sets the page
 * count.
 */
package com.galdaria.xcx.view.distributor.team

import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belteto.tablayout.listener.OnTabSelectListener
import com.belteto.tablayout.listener.TabEntity
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.view.distributor2.TitleTabItem
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_cash_list_fragment.*

@Route(path = "/fragment/DistributorTeamListFragment")
class DistributorTeamListFragment : BaseNomvpFragment(),
    DistributorTeamItemFragment.TeamCountListener {

    override fun getViewLayoutId() = R.layout.distributor_cash_list_fragment

    override fun isRefreshLayout() = false

    // Set by the router injection in onAttach; it is lateinit, so initView and updateCounts must
    // not run before that injection.
    @Autowired
    lateinit var data: DistibutorModel

    // Tab entries for the tab strip; its size is also the pager's page count, which keeps tabs and
    // pages paired one to one.
    private var fragments: ArrayList<TabEntity> = ArrayList()

    override fun initData() {}

    // Any page can call this and it sets all three titles, so the page that loaded last decides
    // them. For example, a first_name of "Level1" with firstCount "3" gives "Level1(3)". Tab views
    // 0 to 2 exist only after setTabData has run in initView.
    override fun updateCounts(firstCount: String, secondCount: String, thirdCount: String) {
        val settingModel = data.settingModel
        tabLayout.getTitleView(0).also {
            it.text = settingModel.first_name + "(${firstCount})"
        }
        tabLayout.getTitleView(1).also {
            it.text = settingModel.second_name + "(${secondCount})"
        }
        tabLayout.getTitleView(2).also {
            it.text = settingModel.third_name + "(${thirdCount})"
        }
    }

    override fun initView() {
        // Sets up the base-class toolbar with the fixed title and two values from the app-wide
        // AppConfig.
        setToolbarConfig(true, AppConfig.getInstance().count, "我的团队", AppConfig.getInstance().enabled)

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Passing false makes the pager jump straight to the page without a scroll
                // animation.
                viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }

            override fun onTabTouch(position: Int, event: MotionEvent?): Boolean {
                return false
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moves the tab highlight when the user swipes; together with onTabSelect, the tabs
            // and pages follow each other in both directions.
            override fun onPageSelected(position: Int) {
                tabLayout.currentTab = position
            }
        })

        // The order matters: positions 0, 1 and 2 take the first, second and third names, which
        // matches the levels 1 to 3 that getItem creates.
        val settingModel = data.settingModel
        fragments.add(
            TitleTabItem(
                settingModel.first_name
            )
        )
        fragments.add(
            TitleTabItem(
                settingModel.second_name
            )
        )
        fragments.add(
            TitleTabItem(
                settingModel.third_name
            )
        )
        tabLayout.setTabData(fragments)
        // childFragmentManager makes the pages children of this fragment, so their lifecycle
        // follows it.
        viewPager.adapter = TeamPagerAdapter(childFragmentManager)
    }

    inner class TeamPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Turns the zero-based page index into a one-based level (page 0 is level 1); the cast
            // is needed because createFragment returns a plain Fragment.
            val fragment = DistributorTeamItemFragment.FACTORY.createFragment(position + 1) as DistributorTeamItemFragment
            // The listener is set before the page is returned, so its first load can already
            // update the tab titles.
            fragment.setListener(this@DistributorTeamListFragment)
            return fragment
        }

        override fun getCount() = fragments.size
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before initView and updateCounts read data.
        ARouter.getInstance().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
