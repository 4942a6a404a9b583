/*
 * Binds claimable coupons to rows, showing the remaining and total counts, the spending threshold
 * and expiry, and an enlarged discount amount. The card background color switches on the is_get
 * flag.
 */
package com.galdaria.xcx.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.model.CouponModel;

import dlzh.jinyu151582020.jy.R;

import yyydjk.com.library.CouponView;

public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {

        // Shows rem_count over count; for example, rem_count 3 and count 10 give 余3/10.
        helper.setText(R.id.couponNumber, "余" + item.getRem_count() + "/" + item.getCount());

        String condition = "满" + item.getSatisfy_money() + "可用  有效期：" + item.getEndtime();
        helper.setText(R.id.condition, condition);
        TextView receive = helper.getView(R.id.receive);
        receive.setText("立即" + "\n" + "领取");

        CouponView frameLayout = helper.getView(R.id.couponView);
        // is_get 0 gets the red background, and every other value gets the divider color.
        if(item.getIs_get() == 0){
            frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.red_ee));
        }else{
            frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.defaultDividerColor));
        }


        TextView couponValue = helper.getView(R.id.couponValue);
        Spannable rmb = new SpannableString(String.format(
                mContext.getResources().getString(R.string.rmb2),
                item.getDiscount_money()
        ));
        // Everything from index 1 to the end of the formatted amount is drawn at four times the
        // normal size, while the first character stays at normal size.
        rmb.setSpan(new RelativeSizeSpan(4.0f), 1, rmb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        couponValue.setText(rmb);

        helper.addOnClickListener(R.id.couponView);
    }
}
