/*
 * Binds bargain goods cards: the cover image with a placeholder, remaining stock, the lowest price
 * with enlarged digits, the original price struck through, and the bargain name.
 */
package com.galdaria.xcx.adapter.bargain;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.bargain.BargainInfoModel;

import dlzh.jinyu151582020.jy.R;

public class DragBargainStateAdapter extends BaseQuickAdapter<BargainInfoModel, BaseViewHolder> {

    public DragBargainStateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainInfoModel item) {
        GlideApp.with(mContext)
                .load(item.getPic().getImg_cover())
                .placeholder(R.drawable.place)
                .into((ImageView) helper.getView(R.id.img));
        SpannableString currentPrice = new SpannableString(String.format(mContext.getString(R.string.rmb2), item.getLowest_price()));
        // Every character after the first one of the formatted rmb2 string is drawn at 1.5 times
        // the base size.
        currentPrice.setSpan(new RelativeSizeSpan(1.5f), 1, currentPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.inventory, "剩余" + item.getBargain_inventory() + "份");
        helper.setText(R.id.lowest_price, currentPrice);
        helper.setText(R.id.original_price, item.getOriginal_price());
        helper.setText(R.id.name, item.getBargain_name());

        TextView originalPriceView = helper.getView(R.id.original_price);
        // setFlags replaces the paint's whole flag set with strike-through alone.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
