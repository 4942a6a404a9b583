/*
 * Shows the distributor member center. initData has DistributorCenterPresenter load the
 * distributor data, and showDistributorInfo fills the header, amounts and menu rows from
 * memberInfo, taking each row label from a numbered key of settingModel.other. Amounts go through
 * highlightPrefix so the number is red and the unit is not. Most rows open a fixed route through a
 * listener object, while the team row passes presenter.distributor to the team list page. A sticky
 * FlagEvent reloads the data after a cash application succeeds.
 */
package com.galdaria.xcx.view.distributor2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.view.distributor.DistributorInfoView
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_member_center_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(DistributorCenterPresenter::class)
@Route(path = "/fragment/" + "DistribeMemberFragment")
class DistributorMemberFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView {

    override fun showUserInfo(response: ResponseParser.ParsedResponse?) {
    }

    /**
     * Sticky, so a flag posted while the fragment is not registered is still delivered when it
     * registers. Removing the sticky event after handling stops that same flag from reloading
     * again at the next registration. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReloadInfo(msg : FlagEvent) {
        when(msg.tag) {
            "APPLY_CASH_SUCCESS_FLAG" -> {
                EventBus.getDefault().removeStickyEvent(msg)
                initData()
            }
        }
    }

    override fun showDistributorStatus(distributorStatus: Int?) {
    }

    override fun showDistributorInfo(data: DistibutorModel) {
        val member = data.memberInfo
        val setting = data.settingModel
        val params = setting.other
        GlideApp.with(this).load(member.user_headimg).circleCrop().into(headImage)
        nickName.text = member.nick_name
        // The as-String casts throw if a label key is missing or not a string, whereas the
        // toString calls for keys "2" and "4" turn a missing label into the text null.
        recommender.text = "${params["3"] as String}: ${member.parent}"
        commissionTextView.text = "${params["1"] as String}: ${member.price}元"

        getPriceView.setLeftString(params["2"].toString()).setCenterString(member.get_price+"元")
        orderMoneyUnView.setLeftString(params["4"].toString()).setCenterString(member.order_money_un+"元")

        orderMoneyEstimateview.setCenterString(member.order_money_un+"元")
        // The highlight length is the value's own length: total_price "12.5" gives "12.5元" with
        // characters 0 to 3 red and the unit plain.
        totalPriceView.setTexts(params["5"] as String, highlightPrefix(member.total_price.length, member.total_price+"元"))
        orderShareMoneyView.setTexts(params["6"] as String, highlightPrefix(member.order_share_money.length, member.order_share_money+"元"))
        teamCountView.setTexts(params["8"] as String, highlightPrefix(member.team_count.length, member.team_count+"人"))
        moneyDetailedView.setFirstTextView(params["7"] as String)
        qrcodeView.setFirstTextView(params["9"] as String)
        noticeView.text =  String.format(getString(R.string.distribe_notice), params["10"])
    }

    override fun initData() {
        presenter.loadDistributorWithStatus(context!!, statusView)
    }

    /**
     * Colours characters from 0 up to count red. Count must not exceed the content length, which
     * holds here because content is the value plus a unit. INCLUSIVE_EXCLUSIVE extends the colour
     * to text inserted at the start but not at the end.
     */
    private fun highlightPrefix(count: Int, content: String): SpannableString {
        val ss1 =  SpannableString(content)
        ss1.setSpan(ForegroundColorSpan(Color.RED), 0, count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss1
    }
    override fun initView() {
        // True only when the host is a PageManagerActivity; it becomes the first argument to
        // setToolbarConfig.
        val openCard = context is PageManagerActivity
        setToolbarConfig(openCard, com.galdaria.xcx.AppConfig.getInstance().count, "分销中心",
                com.galdaria.xcx.AppConfig.getInstance().enabled)
        cashBtn.setOnClickListener(com.galdaria.xcx.view.distributor2.DistributorMemberFragment.CashClickListener)
        totalPriceView.setOnClickListener(com.galdaria.xcx.view.distributor2.DistributorMemberFragment.MoneyClickListener)
        orderShareMoneyView.setOnClickListener(com.galdaria.xcx.view.distributor2.DistributorMemberFragment.OrderClickListener)
        // A lambda rather than a shared object, because it reads this fragment's
        // presenter.distributor at click time.
        teamCountView.setOnClickListener {

            RouteNavigator.openPageManagerWithData("/fragment/DistributorTeamListFragment",
                    presenter.distributor)
        }

        moneyDetailedView.setOnClickListener(com.galdaria.xcx.view.distributor2.DistributorMemberFragment.CashListClickListener)
        qrcodeView.setOnClickListener(QrcodeClickListener)
    }

    /**
     * Registering on resume and unregistering on stop limits FlagEvent delivery to the visible
     * fragment, apart from sticky events replayed at the next registration.
     */
    override fun onResume() {
        super.onResume()
        registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These listener objects hold no fragment reference, so one instance serves every fragment;
     * each opens a fixed route path.
     */
    object CashClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = RouteNavigator.createListItemModel("fenxiao/pages/cash", "")
            RouteNavigator.openRouteModel(item)
        }
    }

    object MoneyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = RouteNavigator.createListItemModel("fenxiao/pages/money", "")
            RouteNavigator.openRouteModel(item)
        }
    }

    object QrcodeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = RouteNavigator.createListItemModel("fenxiao/pages/qrcode", "")
            RouteNavigator.openRouteModel(item)
        }
    }

    object OrderClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = RouteNavigator.createListItemModel("fenxiao/pages/order_list", "")
            RouteNavigator.openRouteModel(item)
        }
    }

    /**
     * 佣金明细
     */
    object CashListClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val item = RouteNavigator.createListItemModel("fenxiao/pages/cash_list", "")
            RouteNavigator.openRouteModel(item)
        }
    }

    override fun getViewLayoutId(): Int = R.layout.distributor_member_center_fragment

    override fun isRefreshLayout(): Boolean = false

    override fun isButterKnife(): Boolean = false


}
