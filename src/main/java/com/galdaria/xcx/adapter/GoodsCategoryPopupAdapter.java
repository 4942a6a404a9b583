/*
 * Binds goods categories to tappable labels and highlights the one whose layout position equals
 * selectedPosition. The label's background and text-color selectors are rebuilt on every bind.
 */
package com.galdaria.xcx.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.utils.DensityUtils;
import com.noober.background.drawable.DrawableCreator;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class GoodsCategoryPopupAdapter extends BaseQuickAdapter<GoodsCategory, BaseViewHolder> {

    public int defaultPosition = -1;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until the caller sets it and
     * the rows are rebound.
     */
    public int selectedPosition = -1;

    public GoodsCategoryPopupAdapter(int layoutResId, List<GoodsCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategory item) {

        TextView cate = helper.getView(R.id.cate);
        cate.setText(item.getCate_name());

        // Selection is reapplied on each bind, so a recycled row drops any highlight left from its
        // previous position.
        if (helper.getLayoutPosition() == selectedPosition) {

            ((TextView) helper.getView(R.id.cate)).setSelected(true);

        } else {

            ((TextView) helper.getView(R.id.cate)).setSelected(false);
        }

        helper.addOnClickListener(R.id.cate);

        DrawableCreator.Builder backgroundBuilder = new DrawableCreator.Builder();
        backgroundBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.gray));
        // The selected state gets a red stroke on a white fill; the unselected state keeps a gray
        // stroke on the gray fill, so its border blends in.
        backgroundBuilder.setSelectedStrokeColor(Color.RED, ContextCompat.getColor(mContext, R.color.gray));
        backgroundBuilder.setSelectedSolidColor(Color.WHITE, ContextCompat.getColor(mContext, R.color.gray));
        // The radius 3 is used without dp conversion, unlike the stroke width, which is converted
        // from 1 dp.
        backgroundBuilder.setCornersRadius(3f);
        backgroundBuilder.setStrokeWidth((float) DensityUtils.dp2px(1.0F));
        Drawable drawable = backgroundBuilder.build();
        helper.getView(R.id.cate).setBackground(drawable);

        DrawableCreator.Builder textColorBuilder = new DrawableCreator.Builder();
        textColorBuilder.setSelectedTextColor(Color.RED);
        textColorBuilder.setUnSelectedTextColor(Color.GRAY);
        ColorStateList colorStateList = textColorBuilder.buildTextColor();
        ((TextView) (helper.getView(R.id.cate))).setTextColor(colorStateList);
    }
}
