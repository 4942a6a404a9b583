/*
 * Binds integral goods to one of three layouts chosen by item type. Only type 1 rows get data: a
 * Glide-loaded image, the title, the integral count with a points suffix, and how many people have
 * redeemed it.
 */
package com.galdaria.xcx.adapter.integral

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.model.integral.IntegrayGoodsModel
import dlzh.jinyu151582020.jy.R

class GoodsAdapter(list: MutableList<IntegrayGoodsModel>?) : BaseMultiItemQuickAdapter<IntegrayGoodsModel, BaseViewHolder>(list) {
    init {
        addItemType(0, R.layout.integray_item0_layout)
        addItemType(1,R.layout.integray_item_layout)
        addItemType(2,R.layout.integray_item_empty_layout)
    }

    override fun convert(helper: BaseViewHolder, item: IntegrayGoodsModel) {
        // Rows of types 0 and 2 get no binding, so they show exactly what their layouts contain.
        if (helper.itemViewType == 1){
            GlideApp.with(mContext).load(item.image).into(helper.getView<ImageView>(R.id.goodsImg))
            helper.setText(R.id.goodsName,item.title)
            helper.setText(R.id.integralCountView,"${item.integral} 积分")
            helper.setText(R.id.memberCountView,"${item.num}人已兑换")
        }
    }
}
