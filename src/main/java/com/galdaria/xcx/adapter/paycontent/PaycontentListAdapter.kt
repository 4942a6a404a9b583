/*
 * Binds paid-content items for the list page. It differs from the detail adapter in two ways: the
 * title is forced to left and center-vertical gravity, and the image is requested at a fixed 160
 * by 80 dp instead of being fit-centered. The lock overlay and view count are bound the same way
 * as in the detail adapter.
 */
package com.galdaria.xcx.adapter.paycontent

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.utils.DensityUtils
import dlzh.jinyu151582020.jy.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PaycontentListAdapter(layoutResId: Int = R.layout.paycontent_item) :
        BaseQuickAdapter<PaycontentModel, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: PaycontentModel) {
        helper.setText(R.id.paycontentTitle, item.title)
                .getView<TextView>(R.id.paycontentTitle).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        helper.getView<FrameLayout>(R.id.floatLayout).visibility = if (item.isShowLock)
            View.VISIBLE else View.GONE
        helper.setText(R.id.paycontentViews, item.view.toString())
        // The override size is in pixels from dp2px, so Glide decodes the image at that fixed size
        // before it rounds the corners.
        GlideApp.with(mContext).asDrawable().override(DensityUtils.dp2px(160f),
                DensityUtils.dp2px(80f))
                .load(item.image)
                .placeholder(R.drawable.place)
                .transform( RoundedCornersTransformation(DensityUtils.dp2px(8f), 0))
                .into(helper.getView<ImageView>(R.id.paycontentImg))
    }
}
