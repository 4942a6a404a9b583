/*
 * Binds the user's own coupons to rows. Each row has a dashed divider, an enlarged discount
 * amount, threshold and expiry lines, a usage badge styled by status, and a note taken from
 * together on whether the coupon combines with spend-based discounts.
 */
package com.galdaria.xcx.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.widget.DashedLineDrawable;
import com.noober.background.drawable.DrawableCreator;

import dlzh.jinyu151582020.jy.R;

public class MyCouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public MyCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {

        ImageView dashedLine = helper.getView(R.id.dashedLine);
        // A new DashedLineDrawable is set on each bind, using the line color from resources.
        dashedLine.setImageDrawable(new DashedLineDrawable(true, 1F, mContext.getResources().getColor(R.color.line)));

        helper.addOnClickListener(R.id.goUse);

        TextView couponValue = helper.getView(R.id.couponValue);

        Spannable rmb = new SpannableString(String.format(
                mContext.getResources().getString(R.string.rmb2),
                item.getDiscount_money()
        ));
        // As in the coupon list, characters from index 1 to the end are scaled to four times the
        // size, and the first character stays at normal size.
        rmb.setSpan(new RelativeSizeSpan(4.0f), 1, rmb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        couponValue.setText(rmb);

        helper.setText(R.id.condition, "满" + item.getSatisfy_money() + "可用");

        helper.setText(R.id.termOfValidity, "有效期：" + item.getEndtime());

        TextView state = helper.getView(R.id.state);

        // status 优惠券使用状态 0未使用 1已使用
        if (item.getStatus() == 0) {

            // Only status 0 shows as unused; every non-zero status, not just 1, takes the used
            // text and gray style.
            state.setText("未使用");
            state.setTextColor(mContext.getResources().getColor(R.color.red_ee));

            DrawableCreator.Builder drawableBuilder = new DrawableCreator.Builder();
            drawableBuilder.setStrokeColor(mContext.getResources().getColor(R.color.red_ee));
            drawableBuilder.setStrokeWidth(1.0F);
            // The outline stroke width of 1.0 is passed without dp conversion, and its color
            // matches the text color.
            state.setBackground(drawableBuilder.build());

        } else {

            state.setText("已使用");
            state.setTextColor(mContext.getResources().getColor(R.color.text_bg));

            DrawableCreator.Builder drawableBuilder = new DrawableCreator.Builder();
            drawableBuilder.setStrokeColor(mContext.getResources().getColor(R.color.text_bg));
            drawableBuilder.setStrokeWidth(1.0F);
            state.setBackground(drawableBuilder.build());

        }

        // together 优惠券能否和满减共用 1：不可以 2：可以
        if (item.getTogether() == 1) {

            helper.setText(R.id.isShare, "不可以和满减共用");

        } else if (item.getTogether() == 2) {

            // For together values other than 1 or 2, no text is set, so the view keeps whatever it
            // showed before, possibly from a recycled row.
            helper.setText(R.id.isShare, "可以和满减共用");
        }
    }
}
