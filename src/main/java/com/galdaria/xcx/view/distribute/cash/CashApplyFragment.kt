/*
 * Runs the withdrawal request screen. The presenter loads the distributor's settings and balance
 * and calls back showDistributorInfo, which sets the limits and shows only the enabled payout
 * methods. Tapping a method records payType (0 WeChat, 1 Alipay, 2 bank) and swaps in a
 * PayInfoFragment that holds that method's form. submitApply checks the amount first, then the
 * form fields. A WeChat payout also needs accountId, which comes from a WeChat login whose answer
 * arrives as a FlagEvent while the bus is registered between onResume and onStop.
 * presenter.addCash then sends the request, and its reply comes back in showUserInfo.
 */
package com.galdaria.xcx.view.distribute.cash

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.CommonTextView
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.view.distributor.DistributorInfoView
import com.galdaria.xcx.utils.DensityUtils
import com.galdaria.xcx.utils.KeyboardUtils
import com.galdaria.xcx.utils.ScreenUtils
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.utils.logon.LoginManager
import com.galdaria.xcx.utils.logon.LogonShareInfo
import com.galdaria.xcx.utils.toast.showToast
import com.galdaria.xcx.widget.ShareIconDrawable
import com.galdaria.xcx.widget.dialog.MessageDialog
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.distributor_cash_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.NumberFormat

@Route(path = "/fragment/DistribeCashFragment")
@CreatePresenter(DistributorCenterPresenter::class)
// 申请提现
class CashApplyFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView {
    /**
     * Single-button dialog that shows every amount-limit message from submitApply. It is lazy, so
     * it is built on first use, when a context must already be attached.
     */
    private val tipDialog by lazy { MessageDialog.create(context).apply {
        setStyle(MessageDialog.DialogStyle.TYPE_TWO)
        setContentGravity(Gravity.CENTER)
        setSingleButton(true)
        setTitle("提示")
        setConfirmText("确定")
    } }

    /**
     * Its confirm and cancel buttons both just close it. It only explains how the daily remaining
     * amount is worked out.
     */
    private val surplusDetailDialog by lazy { MessageDialog.create(context).apply {
        setStyle(MessageDialog.DialogStyle.TYPE_TWO)
        setContentGravity(Gravity.CENTER)
        setTitle("提示")
        setConfirmText("确定")
        setCancelText("取消")
    } }

    /**
     * Null until a method is chosen, and replaced on each switch. submitApply returns without a
     * message while it is null.
     */
    private var payInfoFragment: PayInfoFragment? = null

    override fun showDistributorStatus(integer: Int?) {
    }

    override fun getViewLayoutId(): Int {
        return R.layout.distributor_cash_fragment
    }

    /**
     * balance, surplusMoney and minCashMoney stay 0 until showDistributorInfo runs. Before then
     * any positive amount fails the upper-limit check with a limit of 0.0.
     */
    private var balance = 0F
    private var surplusMoney = 0F
    private var minCashMoney = 0F
    /**
     * -1 means no method has been chosen yet. switchPayType sets it to 0, 1 or 2.
     */
    private var payType = -1

    override fun initData() {
        presenter.loadDistributorWithStatus(context!!, statusView)
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "申请提现", AppConfig.getInstance().enabled)
        tipDialog.setConfirmListener {
            tipDialog.dismiss()
        }

        surplusDetailDialog.setConfirmListener {
            surplusDetailDialog.dismiss()
        }

        surplusDetailDialog.setCancelListener {
            surplusDetailDialog.dismiss()
        }

        initPayViews()

        // Each listener keeps its own view's id so that switchPayType knows which method was
        // tapped.
        wxPayView.setOnCommonTextViewClickListener(PayTypeClickListener(wxPayView.id))
        antPayView.setOnCommonTextViewClickListener(PayTypeClickListener(antPayView.id))
        bankPaytView.setOnCommonTextViewClickListener(PayTypeClickListener(bankPaytView.id))

        surplusDetailView.setOnClickListener {
            surplusDetailDialog.setMessage("今日剩余提现金额=平台每日可提现金额 - 今日所有用户提现金额")
            surplusDetailDialog.show()
        }

        applyBtn.setOnClickListener {
            submitApply()
        }
    }

    /**
     * Null until a successful WeChat login event sets it. It is passed to addCash as it stands for
     * every method.
     */
    private var accountId : String ?= null
    private fun submitApply() {
        val amount = moneyNumberView.text.toString()
        // toFloatOrNull gives null for empty or non-numeric text, so both cases get the same
        // toast.
        if (amount.toFloatOrNull() == null) {
            context?.showToast("请输入提现金额")
            return
        }

        // The upper limit is the smaller of balance and today's remaining amount. For example,
        // balance 200 and remaining 380 give a limit of 200, so 250 shows "不能超过200.0元".
        if (amount.toFloat() > Math.min(balance, surplusMoney)) {
            tipDialog.setMessage("提现金额不能超过${Math.min(balance, surplusMoney)}元")
            tipDialog.show()
            return
        }

        if (amount.toFloat() < minCashMoney) {
            tipDialog.setMessage("提现金额不能低于${minCashMoney}元")
            tipDialog.show()
            return
        }

        if (payType == -1) {
            context?.showToast("请选择提现方式")
            return
        }

        if (payType in 0..2) {
            // Fields come in the order name, account, bank.
            val payInfo = payInfoFragment?.collectFormInput() ?: return
            val userName = payInfo.first
            val account = payInfo.second
            val bankName = payInfo.third
            if (userName.isEmpty()) {
                context?.showToast("姓名不能为空")
                return
            }

            if (account.isEmpty()) {
                context?.showToast("账号不能为空")
                return
            }

            // This check comes after the name and account checks. Without an account id it starts
            // the WeChat login and stops, so the user must tap apply again once the login event
            // has set accountId.
            if (payType == 0 && accountId == null) {
                KeyboardUtils.hideKeyboard(activity)
                LoginManager.getInstance().wxLogon(activity)
                return
            }

            // The bank name is required only for bank payouts.
            if (payType == 2 && bankName.isEmpty()) {
                context?.showToast("开户行不能为空")
                return
            }

            KeyboardUtils.hideKeyboard(activity)
            presenter.addCash(amount, payType.toString(), userName, account, bankName, accountId)
        }
    }

    /**
     * 未选中的支付方式背景：白底黑色描边
     */
    private fun createSelectedBackground(): Drawable {
        val builder = com.noober.background.drawable.DrawableCreator.Builder()
        builder.setSolidColor(Color.WHITE)
        builder.setStrokeColor(ContextCompat.getColor(context!!, R.color.color_000000))
        builder.setStrokeWidth(DensityUtils.dp2px(1F).toFloat())
        return builder.build()
    }

    private fun initPayViews() {
        setHalfScreenWidth(wxPayView)
        setHalfScreenWidth(antPayView)
        setHalfScreenWidth(bankPaytView)

        // All three methods start with the unselected white, outlined background.
        wxPayView.background = createSelectedBackground()
        antPayView.background = createSelectedBackground()
        bankPaytView.background = createSelectedBackground()
    }

    private var selectedViewId = -1
    private fun switchPayType(viewId : Int){
        // Tapping the method that is already selected does nothing, so its form is not recreated
        // and its input is kept.
        if (selectedViewId == viewId) return

        view?.let {
            // selectedViewId is -1 before the first choice, so there is no old view to reset.
            if (selectedViewId > 0){
                val oldSelectedPayView = it.findViewById<CommonTextView>(selectedViewId)
                oldSelectedPayView.background = createSelectedBackground()
            }

            selectedViewId = viewId
            val newSelectPayView = it.findViewById<CommonTextView>(viewId)
            newSelectPayView.background = ShareIconDrawable(context!!)
        }

        // Any id other than the WeChat or Alipay view maps to bank (2).
        if (viewId == wxPayView.id) {
            selectPayType(0)
        } else if (viewId == antPayView.id) {
            selectPayType(1)
        } else {
            selectPayType(2)
        }
        KeyboardUtils.hideKeyboard(activity)
    }

    inner class PayTypeClickListener(private val viewId : Int) : CommonTextView.OnCommonTextViewClickListener() {
        override fun onCommonTextViewClick() {
            switchPayType(viewId)
        }
    }

    private fun selectPayType(type : Int){
        payType = type
        // A new form is created on every switch, so text typed for the previous method is
        // discarded.
        val fragment = PayInfoFragment()
        payInfoFragment = fragment

        val bundle = Bundle()
        bundle.putInt("payType", type)
        fragment.arguments = bundle

        val manager = childFragmentManager
        val transactin = manager.beginTransaction()
        transactin.replace(R.id.payInfoContent, fragment)
        // commit() runs later, asynchronously, so the new form's views exist only after the
        // transaction executes.
        transactin.commit()
    }

    override fun onDestroyView() {
        // Hides the keyboard while the activity is still reachable, before the view is torn down.
        KeyboardUtils.hideKeyboard(activity)
        super.onDestroyView()
    }

    private fun setHalfScreenWidth(view : View) {
        val width = ScreenUtils.getScreenWidth(context)
        val layoutParams = view.layoutParams
        // Sets a quarter of the screen width, so a 1080 px screen gives 270 px per method view.
        layoutParams.width = width / 4
        view.layoutParams = layoutParams
    }

    override fun showDistributorInfo(data : DistibutorModel) {
        val payType = data.settingModel.pay_type
        // If all three flags are 0, the whole method group is hidden. Otherwise each view follows
        // its own flag.
        if (payType.wxpay == 0 && payType.alipay == 0 && payType.bankpay == 0) {
            payTypeGroupView.visibility = View.GONE
        } else {
            wxPayView.visibility = if (payType.wxpay == 0) View.GONE else View.VISIBLE
            antPayView.visibility = if (payType.alipay == 0) View.GONE else View.VISIBLE
            bankPaytView.visibility = if (payType.bankpay == 0) View.GONE else View.VISIBLE
        }

        balance = data.memberInfo.price.toFloat()
        balanceView.setText("账户剩余金额: ${data.memberInfo.price}元")

        // For example, max_money 500 with today_price 120 leaves 380. A result of 0 or less hides
        // the limit row below.
        surplusMoney = data.settingModel.max_money.toFloat() - data.memberInfo.today_price
        surplusMoneyView.setText("今日剩余提现金额${formatMoney(surplusMoney)}元")
        limitPriceLayout.visibility = if (surplusMoney <= 0) View.GONE else View.VISIBLE

        minCashMoney = data.settingModel.min_money.toFloat()
        memberCashLimitView.setText("提现金额不能小于${data.settingModel.min_money}元")
    }

    private fun formatMoney(money : Float) : String {
        // Uses the default-locale format without grouping, so 12345.5 shows as "12345.5" and not
        // "12,345.5".
        val nf = NumberFormat.getInstance()
        nf.isGroupingUsed = false
        return nf.format(money)
    }

    override fun showUserInfo(result: ResponseParser.ParsedResponse?) {
        if (result == null) return
        // A code of 0 means the application was accepted. The success flag is posted before the
        // screen closes; sticky, so the member centre, stopped meanwhile, still gets it on resume.
        if (result.code == 0) {
            context?.showToast("申请成功")
            EventBus.getDefault().postSticky(FlagEvent("APPLY_CASH_SUCCESS_FLAG"))
            activity?.finish()
        } else {
            // On failure the server message is shown and the screen stays open for another try.
            context?.showToast(result.msg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onStop limits delivery of the login answer to the
        // time between resume and stop.
        registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(msg: FlagEvent) {
        // The WeChat login's answer names the account a WeChat withdrawal is paid to.
        val info = msg.data
        // Other tags, other platforms and failed logins leave accountId unchanged.
        if (msg.tag == "logon_flag" && info is LogonShareInfo && info.platform == LogonShareInfo.SharePlatform.WX && info.errCode == 0) {
            accountId = info.wxToken
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus()
    }
}
