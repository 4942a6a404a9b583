/*
 * Shows one points-exchange goods item and runs its exchange flow. The presenter loads the item
 * for the routed id, and showGoodsList fills the views from the first item. It also builds an
 * IntegralExchangeDialog, which the apply button opens. The dialog's callbacks start the address
 * picker for a result, and the chosen address goes to both the dialog and the presenter. onConfirm
 * creates the order only after that, and showUserInfo closes the dialog once the presenter reports
 * success.
 */
package com.galdaria.xcx.view.integral

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.presenter.IntegralGoodsPresenter
import com.galdaria.xcx.contract.IntegralGoodsView
import com.galdaria.xcx.model.goods.AddressModel
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import com.galdaria.xcx.model.integral.IntegrayGoodsModel
import com.galdaria.xcx.utils.toast.showToast
import com.galdaria.xcx.widget.dialog.IntegralExchangeDialog
import com.zzhoujay.richtext.RichText
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.integray_goods_detail_fragment.*

@CreatePresenter(IntegralGoodsPresenter::class)
@Route(path = "/fragment/IntegrayGoodsDetailFragment")
class IntegralGoodsDetailFragment :
    BaseFragment<IntegralGoodsView, IntegralGoodsPresenter>(), IntegralGoodsView,
    IntegralExchangeDialog.Listener {

    // Dialog listener callback. addressDialog stays null until the goods detail arrives, so
    // confirming that early, or before an address is picked, only shows the toast. The order is
    // created only when the dialog already holds an address.
    override fun onConfirm() {
        if (addressDialog == null || addressDialog!!.address == null) showToast(
            context!!,
            "请先选择地址"
        )
        else presenter.createOrder()
    }

    // ARouter fills this from the route extras in onAttach, and initData reads it. Being lateinit,
    // reading it before injection throws.
    @Autowired
    lateinit var id: String

    // This stays null until showGoodsList gets a non-empty list, and it is replaced by a new
    // dialog each time one arrives.
    private var addressDialog: IntegralExchangeDialog? = null

    override fun getViewLayoutId(): Int {
        return R.layout.integray_goods_detail_fragment
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun initData() {
        // The loaded detail comes back through showGoodsList.
        presenter.loadGoodsDetail(context!!, statusView, id)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setToolbarConfig(
            true,
            AppConfig.getInstance().count,
            "商品详情",
            AppConfig.getInstance().enabled
        )
        // The safe call means taps before the detail has loaded do nothing.
        applyBtn.setOnClickListener {
            addressDialog?.show(childFragmentManager, "addressDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the address picker request; 200 is its success result
        if (requestCode == 1001 && resultCode == 200) {
            // The cast to a non-null AddressModel throws if a success result comes back without
            // data or without the addressData extra.
            val addressModel = data?.getParcelableExtra<AddressModel>("addressData") as AddressModel
            addressDialog?.setAddress(addressModel)
            // Both the dialog and the presenter get the same address, so the dialog's check in
            // onConfirm and the presenter's order stay in step.
            presenter.setAddress(addressModel)
        }
    }

    override fun onCheckAddress() {
        // LogisticsCenter.completion resolves the route to its Activity class and extras. That
        // lets a plain Intent be started from this fragment, so the result returns to this
        // fragment's onActivityResult.
        val postcard = ARouter.getInstance().build("/activity/AddressActivity").withInt("type", 2)
        LogisticsCenter.completion(postcard)
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)
        startActivityForResult(intent, 1001)
    }

    override fun showGoodsList(list: List<IntegrayGoodsModel>?) {
        // Only the first item is shown; an empty list shows nothing.
        list?.firstOrNull()?.let {
            GlideApp.with(this).load(it.image).into(goodsImg)
            // Only the number part is enlarged. For integral 500 the text is "500积分", and the span
            // covers characters 0 to 3, so "500" is drawn at twice the size while "积分" stays
            // normal.
            integralCountView.setRightString("剩余${it.rest}个").leftTextView.text =
                SpannableString("${it.integral}积分").apply {
                    setSpan(
                        RelativeSizeSpan(2f),
                        0,
                        it.integral.toString().length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            goodsNameView.text = it.title
            RichText.from(it.content).into(contentView)
            RichText.from(it.rules).into(rulesView)
            RichText.from(it.notes).into(notesView)
            // The dialog is built from this item's integral and address and gets this fragment as
            // its listener. That is how onConfirm and onCheckAddress are reached.
            addressDialog = IntegralExchangeDialog(it.integral, it.address)
            addressDialog?.setListener(this)
        }
    }

    override fun showUserInfo(info: ResponseParser.ParsedResponse?) {
        // Code 0 marks success: its message is shown and the dialog is closed via dismiss().
        if (info?.code == 0) {
            showToast(context!!, info.msg)
            addressDialog?.dismiss()
        }
    }

    override fun showCateGoods(model: IntegrayGoodsCateModel?, list: List<IntegrayGoodsModel>?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before initData needs id.
        ARouter.getInstance().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
