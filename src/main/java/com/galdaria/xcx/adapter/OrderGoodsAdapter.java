/*
 * Shows each goods entry of an order as one SuperTextView row, with the goods name at top left,
 * the price after a yuan sign at top right, the quantity after an "x" at bottom right and the
 * cover image in the left icon. The constructor hands the layout and list straight to
 * BaseQuickAdapter, and convert is its per-row bind.
 */
package com.galdaria.xcx.adapter;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>, BaseViewHolder> {
    public OrderGoodsAdapter(int layoutResId, List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailModel<GoodsPicModel, GoodsAttrModel> item) {
        SuperTextView itemView = (SuperTextView) helper.getView(R.id.itemView);
        itemView.setLeftTopString(item.getGoods_name())
                .setRightTopString("￥" + item.getPrice())//商品售价
                .setRightBottomString("x" + item.getNum());
        // Glide loads the cover asynchronously using the adapter's context, so the image may
        // appear after the texts.
        Glide.with(mContext).load(item.getPic().getImg_cover()).into(itemView.getLeftIconIV());
    }
}
