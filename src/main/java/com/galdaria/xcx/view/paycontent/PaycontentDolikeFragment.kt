/*
 * Shows the signed-in member's avatar, name and VIP state, and runs the VIP purchase flow.
 * initData asks the presenter for user info and prices. The presenter answers through
 * showPriceList, which builds the price popup, and showPayResult, which sets isVip and labels
 * vipView. Picking a price opens the pay-type popup, and picking a pay type sends the chosen price
 * to the presenter. Event-bus posts handle payment results and logon by refreshing the header or
 * reloading data.
 */
package com.galdaria.xcx.view.paycontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.CommonTextView
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.paycontent.PaycontentUserPresenter
import com.galdaria.xcx.view.paycontent2.PaycontentListView
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.SpUtils
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.utils.sdk.ValueHolder
import com.galdaria.xcx.widget.AllPricePopup
import com.galdaria.xcx.widget.PayTypePopup
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.paycontent_dolike_fragment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(PaycontentUserPresenter::class)
@Route(path = "/fragment/PaycontentDolikeFragment")
class PaycontentDolikeFragment : BaseFragment<PaycontentListView, PaycontentUserPresenter>(), PayTypePopup.OnPayTypeSelectListener, PaycontentListView, AllPricePopup.OnPriceSelectListener {
    /**
     * Null until showPriceList runs, and every use goes through ?., so taps before prices arrive
     * are ignored.
     */
    private var priceListPopup: AllPricePopup? = null

    /**
     * Created on first read of payTypePopup, which first happens in onSelected; onPayTypeSelected
     * is then reached only from the popup itself.
     */
    private val payTypePopupLazy: PayTypePopup by lazy {
        PayTypePopup(context, this).apply { apply() }
    }
    /**
     * Set only by showPayResult; while true, the vipView click listener opens nothing.
     */
    private var isVip: Boolean = false
    /**
     * Reads the avatar URL and nickname from SpUtils, so it can be rerun after logon to refresh
     * the header. Each call sets a new vipView listener, which replaces the previous one.
     */
    private fun loadMemberInfo() {
        GlideApp.with(this)
                .load(SpUtils.getInstance().getString("headimgurl"))
                .circleCrop()
                .into(memberHeaderImg)
        vipView.setOnClickListener {
            if (!isVip) {
                priceListPopup?.run { showAtBottom(vipView) }

            }
        }
        memberName.text = SpUtils.getInstance().getString("nikeName")
    }


    override fun getViewLayoutId(): Int {
        return R.layout.paycontent_dolike_fragment;
    }

    override fun isRefreshLayout(): Boolean {
        return false;
    }

    override fun showPriceList(priceList: List<PaycontentPriceModel>?) {
        priceListPopup = AllPricePopup(context, priceList).apply { apply() }
        priceListPopup?.setListener(this@PaycontentDolikeFragment)
    }

    override fun showContentList(contentList: List<PaycontentModel>?) {
    }

    override fun initData() {
        presenter.loadUserInfo()
        presenter.loadPrices()
    }

    override fun initView() {
        setToolbarConfig(context is PageManagerActivity, AppConfig.getInstance().count, "我的订阅", AppConfig.getInstance().enabled)
        loadMemberInfo()
        payRecord.setOnCommonTextViewClickListener(PayRecordClickListener())
        memberLikes.setOnCommonTextViewClickListener(MemberLikesClickListener())


    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun showBuyRecords(buyRecordslist: List<PaycontentBuyRecordModel>?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers with the event bus before the layout is built, so onEventBus and
        // onLogonCallback receive posts from then on.
        registerEventBus()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    class PayRecordClickListener : CommonTextView.OnCommonTextViewClickListener() {
        override fun onCommonTextViewClick() {
            val createListItemModel = RouteNavigator.createListItemModel("paycontent/buyRecord", "")
            RouteNavigator.openRouteModel(createListItemModel)
        }
    }

    class MemberLikesClickListener : CommonTextView.OnCommonTextViewClickListener() {
        override fun onCommonTextViewClick() {
            val createListItemModel = RouteNavigator.createListItemModel("paycontent/memberlikes", "")
            RouteNavigator.openRouteModel(createListItemModel)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(wxPayResult: ValueHolder) {
        // Only 0 and -2 are handled; any other value is ignored.
        when (wxPayResult.value) {
            0 -> {
                // showLoading(true) calls initData here, reloading user info and prices after the
                // result arrives.
                showLoading(true)
            }
            -2 -> {//取消支付
                Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogonCallback(event: FlagEvent) {
        if (event.tag == "Logon_current_flag") {
            loadMemberInfo()
            // Reloads only when memberUiState() is true and prices have already been delivered
            // once, that is, when priceListPopup exists.
            if (memberUiState() && priceListPopup != null) {
                initData()
            }
        }
    }

    override fun showPayResult(isPayed: Boolean, time: String?) {
        isVip = isPayed
        stateVIPView.text = if (isPayed) "VIP有效期:$time" else "您还不是VIP"
        vipView.visibility = View.VISIBLE
        vipView.text = if (isPayed) "续费VIP" else "成为VIP"
    }


    override fun onPayTypeSelected(type: Int) {
        // -1 backs out: the pay-type popup closes and the price list is shown again at vipView.
        if (type == -1) {
            payTypePopup.dismiss()
            priceListPopup?.run {
                showAtBottom(vipView)
            }
        } else {
            // Inside run, priceId and quantity come from the price popup's own properties.
            // activity!! throws if the fragment is detached.
            priceListPopup?.run {
                presenter.payForContent(
                        activity!!, type, priceId, quantity
                )
            }
        }
    }

    /**
     * Only true triggers a reload through initData; false does nothing.
     */
    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            initData()
        }
    }

    override fun onSelected(position: Int, content: String?) {
        // Position 0 is ignored. For example, position 2 closes the price list and opens the
        // pay-type popup anchored at vipView.
        if (position > 0) {
            priceListPopup?.dismiss()
            payTypePopup.showPopup(vipView, true)
        }
    }


    private val payTypePopup: PayTypePopup
        get() = payTypePopupLazy


}
