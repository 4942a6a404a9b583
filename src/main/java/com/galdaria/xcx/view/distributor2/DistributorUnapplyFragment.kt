/*
 * Shows the screen for a user who is not an active distributor, chosen by the isDistribe flag that
 * onAttach reads from the fragment arguments. A flag of 0 means no application yet: the text is
 * built from distributorName and the button opens the apply route. Any other value shows the
 * applying message, and the button posts the main_home event through RouteNavigator.
 */
package com.galdaria.xcx.view.distributor2

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.SuperButton
import com.galdaria.xcx.AppConfig
import dlzh.jinyu151582020.jy.R
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import dlzh.jinyu151582020.jy.R as AppR

@Route(path = "/fragment/DistributorUnapplyFragment")
class DistributorUnapplyFragment : BaseNomvpFragment() {
    /**
     * This is 0 when the argument is missing, because Bundle.getInt defaults to 0. Only 0 and
     * non-zero are told apart.
     */
    private var distributeFlag = 0
    private var distributorName: String? = null
    override fun initData() {

    }

    override fun initView() {
        // The first argument is true only when this fragment is hosted by PageManagerActivity.
        setToolbarConfig(context is PageManagerActivity, AppConfig.getInstance().count, "分销中心", AppConfig.getInstance().enabled)

        // no_distributor is used as a format string filled with distributorName. distributorName
        // is null if the name argument was absent.
        requireView().findViewById<TextView>(R.id.distribeStr).text = if (distributeFlag == 0) {
            String.format(getString(AppR.string.no_distributor), distributorName)
        }else {
            getString(AppR.string.distributor_appling)
        }
        requireView().findViewById<SuperButton>(R.id.applyBtn).text = if (distributeFlag == 0) "立即申请" else "首页逛逛"

        requireView().findViewById<SuperButton>(R.id.applyBtn).setOnClickListener( object: View.OnClickListener{
            override fun onClick(p0: View?) {
                if(distributeFlag != 0) {
                    RouteNavigator.notifyMainWithEvent("main_home")
                }else {
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/apply", ""))
                }
            }
        }  )
    }



    override fun getViewLayoutId(): Int {
        return AppR.layout.distributor_unapply_layout
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //获取携带的数据信息
        val bundle = arguments
        // onAttach runs before the view is created, so both fields are set by the time initView
        // reads them. Without arguments, both fields keep their defaults.
        if (bundle != null) {
            distributeFlag = bundle.getInt("isDistribe")
            distributorName = bundle.getString("name")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
