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
import com.noober.background.c.c_2;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class GoodsCategoryPopupAdapter extends BaseQuickAdapter<GoodsCategory, BaseViewHolder> {

    /**
     * defaultPosition is never read here; only selectedPosition drives the selected state.
     */
    public int defaultPosition = -1;
    public int selectedPosition = -1;

    public GoodsCategoryPopupAdapter(int layoutResId, List<GoodsCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategory item) {

        TextView cate = helper.getView(R.id.cate);
        cate.setText(item.getCate_name());

        // Selection is by layout position, so callers must rebind rows after changing
        // selectedPosition.
        if (helper.getLayoutPosition() == selectedPosition) {

            ((TextView) helper.getView(R.id.cate)).setSelected(true);

        } else {

            ((TextView) helper.getView(R.id.cate)).setSelected(false);
        }

        helper.addOnClickListener(R.id.cate);

        // A new background and color list are built on every bind; gray stroke, with red and white
        // fills for the selector states.
        c_2 backgroundBuilder = new c_2();
        backgroundBuilder.c(ContextCompat.a(mContext, R.color.gray));
        backgroundBuilder.c(Color.RED, ContextCompat.a(mContext, R.color.gray));
        backgroundBuilder.b(Color.WHITE, ContextCompat.a(mContext, R.color.gray));
        backgroundBuilder.a(3f);
        // Stroke width is 1dp converted to pixels.
        backgroundBuilder.b((float) DensityUtils.dp2px(1.0F));
        Drawable drawable = backgroundBuilder.a();
        helper.getView(R.id.cate).setBackground(drawable);

        // Text is red in one state and gray otherwise, following the same selected flag set above.
        c_2 textColorBuilder = new c_2();
        textColorBuilder.b(Color.RED);
        textColorBuilder.f(Color.GRAY);
        ColorStateList colorStateList = textColorBuilder.b();
        ((TextView) (helper.getView(R.id.cate))).setTextColor(colorStateList);
    }
}
