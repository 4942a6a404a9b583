/*
 * Binds paid-content items for the detail list: a lock overlay shown per item, a rounded image
 * with a placeholder, the title and the view count.
 */
package com.galdaria.xcx.adapter.paycontent

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.utils.DensityUtils
import dlzh.jinyu151582020.jy.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PaycontentDetailAdapter(layoutResId: Int = R.layout.paycontent_detail_item) :
        BaseQuickAdapter<PaycontentModel, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: PaycontentModel) {
        // Both branches set visibility, so a recycled row that last showed a locked item does not
        // keep its overlay.
        helper.getView<FrameLayout>(R.id.floatLayout).visibility = if (item.isShowLock)
            View.VISIBLE else View.GONE
        // fitCenter scales the image first, then the 8dp corner radius, converted to pixels, is
        // applied with a margin of 0.
        GlideApp.with(mContext).asDrawable().load(item.image)
                .placeholder(R.drawable.place).fitCenter().transform(RoundedCornersTransformation(DensityUtils.dp2px(8f), 0))
                .into(helper.getView<ImageView>(R.id.paycontentImg))
        // The view count is turned into a string because an Int passed to setText would be read as
        // a string resource id.
        helper.setText(R.id.paycontentTitle, item.title)
                .setText(R.id.paycontentClickNumber, item.view.toString())
    }
}
