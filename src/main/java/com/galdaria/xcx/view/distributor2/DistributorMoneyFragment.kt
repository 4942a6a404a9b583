/*
 * Shows a distributor's commission figures and lets the user open the cash-out and cash-history
 * pages. initData asks DistributorCenterPresenter to load the data and hands it the status view
 * along with the request. The result arrives through showDistributorInfo, which fills the header
 * badge, three amount rows and the member text. The member text toggle depends on the
 * memberContextVisible flag staying in step with the view's visibility. Both navigation listeners
 * only build a route model and pass it to RouteNavigator.
 */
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
import dlzh.jinyu151582020.jy.R
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.shop.distributor.DistributorCenterPresenter
import com.galdaria.xcx.view.distributor.DistributorInfoView
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.model.distributor.DistributorMemberInfo
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.DensityUtils
import com.noober.background.drawable.DrawableCreator
import dlzh.jinyu151582020.jy.R as AppR

@CreatePresenter(DistributorCenterPresenter::class)
@Route(path = "/fragment/DistributorMoneyFragment")
class DistributorMoneyFragment : BaseFragment<DistributorInfoView, DistributorCenterPresenter>(), DistributorInfoView {

    /**
     * Tracks whether memberContext is shown. It starts false, so the first tap on the toggle row
     * makes the text visible.
     */
    private var memberContextVisible = false


    ///点击申请
    private object CashClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/cash", ""))
        }
    }

    /**
     * Attached to the header's right text, it opens the cash list route. bindMemberInfo makes a
     * new instance each time it runs.
     */
    private class CashListClickListener : SuperTextView.OnRightTvClickListener {
        override fun onClickListener() {
            RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages/cash_list", ""))
        }
    }

    override fun initData() {
        // requireView() throws if the view does not exist yet, so this must run after the layout
        // is created.
        presenter.loadDistributorWithStatus(requireContext(), requireView().findViewById<MultipleStatusView>(R.id.statusView));
    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "分销佣金", AppConfig.getInstance().enabled)
        requireView().findViewById<SuperButton>(R.id.applyBtn).setOnClickListener(CashClickListener)
        // Each click flips memberContextVisible and sets memberContext to VISIBLE or GONE to
        // match. Changing either one elsewhere would put the toggle out of step.
        requireView().findViewById<CommonTextView>(R.id.memberContextToggleView).setOnCommonTextViewClickListener(object : CommonTextView.OnCommonTextViewClickListener() {
            override fun onCommonTextViewClick() {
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
        // 3dp is converted to pixels and applied on all four sides, so the right text sits inside
        // the badge background built below.
        val pandding = DensityUtils.dp2px(3.0f)
        requireView().findViewById<SuperTextView>(R.id.headView).rightTextView.setPadding(pandding, pandding, pandding, pandding);
        // Builds the outlined badge behind the right text: 4dp corner radius, red fill, 1dp white
        // border.
        requireView().findViewById<SuperTextView>(R.id.headView).rightTextView.background = DrawableCreator.Builder().let {
            it.setCornersRadius(DensityUtils.dp2px(4.0f).toFloat())
            it.setStrokeColor(Color.WHITE)
            it.setStrokeWidth(DensityUtils.dp2px(1.0f).toFloat())
            it.setSolidColor(ContextCompat.getColor(requireContext(), AppR.color.red_ee))
            it.build()
        }
        // For example, total_price "12.50" gives "12.50元". The span covers indices 0 to 5, which
        // doubles the size of the digits while the trailing 元 keeps its normal size.
        val spannableStringBuilder = SpannableString("${memberInfo.total_price}元")
        spannableStringBuilder.setSpan(RelativeSizeSpan(2.0f), 0, memberInfo.total_price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<SuperTextView>(R.id.headView).setLeftBottomString(spannableStringBuilder)
        // The click listener is registered each time data is bound, using a fresh listener
        // instance.
        requireView().findViewById<SuperTextView>(R.id.headView).setRightTvClickListener(CashListClickListener())
    }

    override fun showUserInfo(parsedResponse: ResponseParser.ParsedResponse?) {

    }

    override fun showDistributorInfo(distibutorModel: DistibutorModel) {
        // The other map on settingModel is dereferenced with !! below and throws if it is null, so
        // it must be present.
        val memberInfo = distibutorModel.memberInfo
        val settingModel = distibutorModel.settingModel

        bindMemberInfo(memberInfo)
        // The labels come from settingModel.other under the keys "1", "2" and "11", and each
        // amount gets 元 appended. These rows show price, get_price and un_pay in that order.
        requireView().findViewById<CommonTextView>(R.id.money1View).setLeftTextString(settingModel.other!!["1"]).setRightTextString(memberInfo.price + "元")
        requireView().findViewById<CommonTextView>(R.id.money2View).setLeftTextString(settingModel.other!!["2"]).setRightTextString(memberInfo.get_price + "元")
        requireView().findViewById<CommonTextView>(R.id.money11View).setLeftTextString(settingModel.other!!["11"]).setRightTextString("${memberInfo.un_pay}元")

        // This fills the text that the toggle row shows or hides.
        requireView().findViewById<TextView>(R.id.memberContext).text = settingModel.content
    }

    override fun getViewLayoutId(): Int = AppR.layout.distributor_money_fragment

    override fun isRefreshLayout(): Boolean = false

    override fun isButterKnife(): Boolean = false


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
