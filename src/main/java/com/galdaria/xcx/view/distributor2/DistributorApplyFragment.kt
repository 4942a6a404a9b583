/*
 * Lets a user apply to become a distributor. initData asks DistributorCenterPresenter to load the
 * distributor data into statusView, and the presenter replies through the DistributorInfoView
 * callbacks. showDistributorInfo labels the form with the distributor name and loads the agreement
 * into the protocol dialog, whose confirm callback ticks the checkbox. The apply button passes
 * this fragment to joinDistributor as LoadingCallback, so showLoading and setLoading drive the
 * loading dialog. showDistributorStatus then routes to the member page or the waiting page.
 */
package com.galdaria.xcx.view.distributor2

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.MainActivity
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.rx.LoadingCallback
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.utils.ActivityStackUtils
import com.galdaria.xcx.utils.toast.showToast
import com.galdaria.xcx.view.distributor.DistributorInfoView
import com.galdaria.xcx.widget.dialog.DistributorProtocolDialog
import com.galdaria.xcx.widget.dialog.LoadingDialog
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_appy_fragment.*

@CreatePresenter(DistributorCenterPresenter::class)
@Route(path = "/fragment/" + "DistributorApplyFragment")
class DistributorApplyFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView, LoadingCallback, DistributorProtocolDialog.OnConfirmListener {

    override fun setLoading(loading: Boolean) {
        loadingDialog.dismiss()
    }

    override fun showUserInfo(response: ResponseParser.ParsedResponse?) {
    }

    // Built on first use, so the fragment must be attached by then; one dialog instance is shown
    // and dismissed for every request.
    private val loadingDialog by lazy {
        LoadingDialog(context!!)
    }

    override fun showDistributorInfo(data: DistibutorModel) {
        val setting = data.settingModel
        val params = setting.other
        // Key "13" of the settings map holds the distributor name; the as-String cast throws if
        // the key is missing or not a string, and every label below depends on it.
        val distributorName = params["13"] as String
        toolBarTitle.text = "申请"+distributorName
        agreementTextView.text =  String.format(getString(R.string.distributor_agreement), distributorName)
        applyBtn.text = "申请成为"+distributorName
        // this. selects the view with this name, because the local val distributorName shadows it.
        this.distributorName.setLeftTextString(distributorName+"特权")
        superTxt.setLeftBottomString( String.format(getString(R.string.distributor_str1), distributorName))
        descriptionTextView.text =  String.format(getString(R.string.distribe_description), distributorName)

        protocolDialog.setContent(setting.agree)

        val member = data.memberInfo
        parentTextView.text = member.parent
    }

    // Created lazily with this fragment as its OnConfirmListener, so confirming the agreement
    // calls onConfirm.
    private val protocolDialog by lazy {
        DistributorProtocolDialog(this@DistributorApplyFragment)
    }

    // Skipped while detached, because the presenter call needs a non-null Context.
    override fun initData() {
        if  (getContext() != null)
            presenter.loadDistributorWithStatus(context!!, statusView)
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun onConfirm() {
        checkBox.isChecked = true
    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "",
                AppConfig.getInstance().enabled)

        agreementTextView.setOnClickListener{
            protocolDialog.show(childFragmentManager, "protocolDialog")
        }

        // Checks run in the order name, contact, agreement; the first that fails shows a toast and
        // returns, so joinDistributor is reached only with both fields non-empty and the box
        // ticked.
        applyBtn.setOnClickListener {
            val realName = realNameEditText.text.toString()
            val contactStyle = memberPhone.text.toString()
            if (TextUtils.isEmpty(realName)) {
                if (getContext() != null)
                    showToast(context!!, "请填写姓名")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(contactStyle)) {
                if (getContext() != null)
                    showToast(context!!, "请填写联系方式")
                return@setOnClickListener
            }

            if (!checkBox.isChecked) {
                if (getContext() != null)
                    showToast(context!!, "请先阅读并确定")
                return@setOnClickListener
            }

            presenter.joinDistributor(context!!, realName, contactStyle, this@DistributorApplyFragment)
        }
    }
    // A null status is ignored. Status 0 opens the member page and then calls finishToActivity
    // with MainActivity; any other value, for example 1, opens the waiting page and leaves the
    // activity stack alone.
    override fun showDistributorStatus(distributorStatus: Int?) {
        distributorStatus?.let {
            when(distributorStatus) {
                0-> {
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/member", ""))
                    ActivityStackUtils.finishToActivity(MainActivity::class.java, false)
                }
                else->
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/wait", ""))
            }
        }

    }

    override fun getViewLayoutId(): Int = R.layout.distributor_appy_fragment

    override fun isRefreshLayout(): Boolean = false

    override fun isButterKnife(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
