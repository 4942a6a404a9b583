/*
 * Routed screen with fixed content: it loads no data, opts out of the refresh layout, inflates
 * member_about_fragment and sets a toolbar titled "关于".
 */
package com.galdaria.xcx.view.member

import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.base.BaseNomvpFragment

import dlzh.jinyu151582020.jy.R

//关于
@Route(path = "/fragment/AboutFragment")
class AboutFragment : BaseNomvpFragment() {
    override fun initData() {
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun initView() {
        // The first flag is always true here, while the category screen passes it only when its
        // host is PageManagerActivity.
        setToolbarConfig(true, AppConfig.getInstance().count, "关于", AppConfig.getInstance().enabled)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.member_about_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
