/*
 * Shown after a distributor application is submitted. The button posts the main_home event through
 * RouteNavigator. The toolbar back action is overridden to open MainActivity through
 * ActivityStackUtils rather than using the base class's handling.
 */
package com.galdaria.xcx.view.distributor2

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.SuperButton
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.MainActivity
import dlzh.jinyu151582020.jy.R
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.ActivityStackUtils
import dlzh.jinyu151582020.jy.R as AppR

@Route(path = "/fragment/DistributorWaitFragment")
class DistributorWaitFragment : BaseNomvpFragment() {


    override fun initData() {

    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "申请分销商", AppConfig.getInstance().enabled)
        requireView().findViewById<SuperButton>(R.id.applyBtn).setOnClickListener( HomeClickListener  )
    }

    /**
     * Holds no state, so one shared object serves every click.
     */
    private object HomeClickListener : View.OnClickListener{
        override fun onClick(p0: View?) {
            RouteNavigator.notifyMainWithEvent("main_home")
        }
    }

    /**
     * Replaces the toolbar back behaviour so that it reopens MainActivity, passing the flags false
     * and true.
     */
    override fun onToolBarBackClick() {
        ActivityStackUtils.openActivity(MainActivity::class.java, false, true)
    }


    override fun getViewLayoutId(): Int {
        return AppR.layout.distributor_wait_fragment
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun isButterKnife(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
