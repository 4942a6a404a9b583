/*
 * Shows goods categories in the default integral_cate_item layout, each row holding the category
 * name and its image loaded from the item's img field through Glide.
 */
package com.galdaria.xcx.adapter.integral

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import dlzh.jinyu151582020.jy.R

class GoodsCateAdapter(layoutResId: Int = R.layout.integral_cate_item) : BaseQuickAdapter<IntegrayGoodsCateModel.GoodsCateModel, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: IntegrayGoodsCateModel.GoodsCateModel) {
        helper.setText(R.id.cateName,item.name)
        GlideApp.with(mContext).load(item.img).into(helper.getView<ImageView>(R.id.cateImage))
    }
}
