/*
 * Adapter for the left-hand column of a goods category screen: each row shows one category name,
 * drawn in one colour when the model's isChecked flag is set and in another otherwise. While
 * drawing a checked row it records that row's position in a public field for outside code to read.
 */
package com.galdaria.xcx.adapter.goods;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 描述: 商品分类 左边
 */
public class GoodsCaregoryLeftAdapter extends BaseQuickAdapter<GoodsCaregoryListModel, BaseViewHolder> {

    /**
     * Layout position of the most recently bound checked row; it is written only inside convert
     * and never cleared, so it changes only when a checked row is bound.
     */
    public int selectedPosition;

    public GoodsCaregoryLeftAdapter(List<GoodsCaregoryListModel> mData) {
        super(R.layout.item_goods_caregory_left, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCaregoryListModel item) {
        TextView cateName = helper.getView(R.id.cateName);
        cateName.setText(item.getCate_name());
        // The colour is set in both branches so a recycled view never keeps the highlight from an
        // earlier row.
        if (item.isChecked) { // 选中状态
            selectedPosition = helper.getLayoutPosition();
            cateName.setTextColor(ContextCompat.getColor(mContext, R.color.red_ee));
        } else {
            cateName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000));
        }
    }
}
