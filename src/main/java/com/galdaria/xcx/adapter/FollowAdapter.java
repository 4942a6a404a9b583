/*
 * Binds followed goods to rows with a cover image, name and price, plus a delete button that
 * reports through the child-click listener.
 */
package com.galdaria.xcx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.FollowModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowModel, BaseViewHolder> {


    public FollowAdapter(int layoutResId, List<FollowModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowModel item) {

        ImageView goodsImg = helper.getView(R.id.goodsImg);

        // Both the nested pic and goods must be non-null, because they are dereferenced without
        // checks.
        GlideApp.with(mContext)
                .load(item.getPic().getImg_cover())
                .into(goodsImg);

        helper.setText(R.id.goodsName, item.getGoods().getGoods_name());

        // The price fills the rmb format string from resources.
        helper.setText(R.id.goodsPrice, String.format(mContext.getString(R.string.rmb), item.getGoods().getPrice()));

        helper.addOnClickListener(R.id.btnDelete);
    }
}
