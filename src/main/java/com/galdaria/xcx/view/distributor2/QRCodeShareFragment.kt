/*
 * Displays a share QR code image. initData asks ShareCodePresenter to load it, and the presenter
 * delivers a string through the showMessage callback, which Glide loads into qrcodeImg.
 */
package com.galdaria.xcx.view.distributor2

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.GlideApp
import dlzh.jinyu151582020.jy.R
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.shop.distributor.ShareCodePresenter
import com.galdaria.xcx.view.distributor.DistributorNoticeView
import dlzh.jinyu151582020.jy.R as AppR

@CreatePresenter(ShareCodePresenter::class)
@Route(path = "/fragment/QRCodeShareFragment")
class QRCodeShareFragment : BaseFragment<DistributorNoticeView,ShareCodePresenter>(), DistributorNoticeView {

    override fun showMessage(parsedResponse: String?) {
        // Glide.with(this) ties the image request to this fragment's lifecycle. requireView()
        // means the callback must arrive while the view exists.
        GlideApp.with(this).load(parsedResponse).into(requireView().findViewById<ImageView>(R.id.qrcodeImg))
    }

    override fun initData() {
        presenter.loadShareCode()
    }

    override fun initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "推广二维码", AppConfig.getInstance().enabled)


    }

    override fun getViewLayoutId(): Int {
        return AppR.layout.distributor_qrcode_fragment
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
