package com.galdaria.xcx.view.distributor2

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.CommonTextView
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.classic.common.MultipleStatusView
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.R
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.view.distributor.DistributorInfoView
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.model.distributor.DistributorMemberInfo
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.DensityUtils
import com.noober.background.c.c_2
import dlzh.jinyu151582020.jy.R as AppR

/**
 * Presenter type must match the one named in the class generics; the base class creates it from
 * this annotation.
 */
@CreatePresenter(DistributorCenterPresenter::class)
@Route(path = "/fragment/DistributorMoneyFragment")
class DistributorMoneyFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView {

    /**
     * Tracks whether the member-context text is showing; starts false, so the text begins hidden
     * only if the layout also hides it.
     */
    private var memberContextVisible = false


    ///点击申请
    private object CashClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/cash", ""))
        }
    }

    /**
     * Created fresh per bind so each header binding gets its own listener instance.
     */
    private class CashListClickListener : SuperTextView.v {
        override fun a() {
            RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/cash_list", ""))
        }
    }

    override fun initData() {
        // The status view is passed so the presenter can switch loading, empty and error states
        // itself.
        presenter.loadDistributorWithStatus(requireContext(), requireView().findViewById<MultipleStatusView>(R.id.statusView));
    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "分销佣金", AppConfig.getInstance().enabled)
        requireView().findViewById<SuperButton>(R.id.applyBtn).setOnClickListener(CashClickListener)
        // Each click flips the flag and the visibility together, so the two never drift apart.
        requireView().findViewById<CommonTextView>(R.id.memberContextToggleView).a(object : CommonTextView.e_2() {
            override fun b() {
                requireView().findViewById<TextView>(R.id.memberContext).visibility = if(!memberContextVisible){
                    memberContextVisible = true
                    View.VISIBLE
                }else{
                    memberContextVisible = false
                    View.GONE
                }
            }
        })
    }


    override fun showDistributorStatus(parsedResponse: Int?) {

    }

    private fun bindMemberInfo(memberInfo: DistributorMemberInfo) {
        val pandding = DensityUtils.dp(3.0f)
        requireView().findViewById<SuperTextView>(R.id.headView).rightTextView.setPadding(pandding, pandding, pandding, pandding);
        // Builds the outlined badge behind the right text: 4dp corner radius, white fill, 1dp red
        // border.
        requireView().findViewById<SuperTextView>(R.id.headView).rightTextView.background = c_2().let {
            it.a(DensityUtils.dp(4.0f).toFloat())
            it.d(Color.WHITE)
            it.b(DensityUtils.dp(1.0f).toFloat())
            it.c(ContextCompat.getColor(requireContext(), AppR.color.red_ee))
            it.a()
        }
        // Example: total_price "12.50" gives "12.50元", with the first five characters at double
        // size and "元" at normal size.
        val spannableStringBuilder = SpannableString("${memberInfo.total_price}元")
        // The span ends at the price length, so only the number is enlarged and the trailing unit
        // stays normal.
        spannableStringBuilder.setSpan(RelativeSizeSpan(2.0f), 0, memberInfo.total_price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<SuperTextView>(R.id.headView).b(spannableStringBuilder)
        requireView().findViewById<SuperTextView>(R.id.headView).a(CashListClickListener())
    }

    override fun showUserInfo(parsedResponse: ResponseParser.ParsedResponse?) {

    }

    override fun showDistributorInfo(distibutorModel: DistibutorModel) {
        val memberInfo = distibutorModel.memberInfo
        val settingModel = distibutorModel.settingModel

        bindMemberInfo(memberInfo)
        // Labels come from settingModel.other keyed "1", "2" and "11"; a null map throws here,
        // while a missing key passes null as the label.
        requireView().findViewById<CommonTextView>(R.id.money1View).e(settingModel.other!!["1"]).g(memberInfo.price + "元")
        requireView().findViewById<CommonTextView>(R.id.money2View).e(settingModel.other!!["2"]).g(memberInfo.get_price + "元")
        requireView().findViewById<CommonTextView>(R.id.money11View).e(settingModel.other!!["11"]).g(memberInfo.un_pay + "元")

        requireView().findViewById<TextView>(R.id.memberContext).text = settingModel.content
    }

    override fun getViewLayoutId(): Int = AppR.layout.distributor_money_fragment

    override fun isRefreshLayout(): Boolean = false

    override fun isButterKnife(): Boolean = false


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
