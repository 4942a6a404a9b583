/*
 * Binds a bargain category row: the class name as text, and the category image loaded with Glide
 * and center-cropped into the image view.
 */
package com.galdaria.xcx.adapter.bargain;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.bargain.BargainCateModel;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class BargainCateAdapter extends BaseQuickAdapter<BargainCateModel, BaseViewHolder> {

    /**
     * The data list is passed straight to the base adapter, which shows each entry through
     * convert.
     */
    public BargainCateAdapter(int layoutResId, List<BargainCateModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainCateModel item) {
        helper.setText(R.id.bargainCateName, item.getClass_name());
        GlideApp.with(mContext)
                .load(item.getImg_url())
                .centerCrop()
                .into((ImageView) helper.getView(R.id.bargainCateImg));
    }
}
