/*
 * Chooses which distributor screen to show inside R.id.content. initData asks the presenter to
 * load the distributor info, with this fragment as the LoadingCallback that shows and hides the
 * loading dialog. showDistributorInfo then looks up a routed child fragment: non-distributors get
 * the unapplied screen with their status and a name taken from the settings, and distributors get
 * the member screen with the whole model.
 */
package com.galdaria.xcx.view.distributor2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.rx.LoadingCallback
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.view.distributor.DistributorInfoView
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.widget.dialog.LoadingDialog
import dlzh.jinyu151582020.jy.R

@CreatePresenter(DistributorCenterPresenter::class)
@Route(path = "/fragment/DistribeFragment")
class DistributorDispatchFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView, LoadingCallback {

    /**
     * Lazy, so the dialog is built on the first showLoading call, which needs the fragment to be
     * attached.
     */
    private val loadingDialog by lazy {
        LoadingDialog(context!!)
    }

    override fun showUserInfo(p: ResponseParser.ParsedResponse?) {
    }

    override fun showDistributorInfo(data: DistibutorModel) {
        // 确定替换哪个
        val bundle = Bundle()

        val fragment: Fragment;
        // Any value other than 1 counts as not a distributor; the raw value is passed on as
        // "isDistribe" so the target screen can tell those states apart.
        if (data.memberInfo.is_distributor != 1) {
            fragment = RouteNavigator.fragmentByPath("/fragment/DistributorUnapplyFragment")
            bundle.putInt("isDistribe", data.memberInfo.is_distributor)
            // The cast to String? gives null when key "13" is missing, but throws if the stored
            // value is not a String.
            bundle.putString("name", data.settingModel.other["13"] as String?)
        } else {
            fragment = RouteNavigator.fragmentByPath("/fragment/DistribeMemberFragment")
            // The whole model goes in as a Parcelable, so the member screen needs no second load.
            bundle.putParcelable("data", data)
        }

        fragment.arguments = bundle

        // replace swaps out any child already in R.id.content, so repeated loads never stack
        // screens.
        childFragmentManager.beginTransaction().also {
            it.replace(R.id.content, fragment)
            it.commit()
        }
    }

    override fun showDistributorStatus(status: Int?) {
    }

    override fun getViewLayoutId() = R.layout.distributor_dispatch_layout

    override fun initData() {
        // Skipped when the fragment is not attached to a context.
        context?.let { presenter.loadDistributorWithListener(it, this) }
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun isToolBar(): Boolean {
        return false
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun initView() {
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    /**
     * The flag is ignored, so every call dismisses the dialog.
     */
    override fun setLoading(flag: Boolean) {
        loadingDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
