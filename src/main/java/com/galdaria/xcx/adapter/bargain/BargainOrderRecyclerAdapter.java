/*
 * Binds bargain order rows: order number, goods summary and image, a paid-amount line with the
 * count and amount in red, and an operator bar whose buttons depend on the order status. The four
 * action buttons are registered as child views, so their taps go to the base adapter's item-child
 * click listener, which must tell them apart by view id. The constructor takes only the layout, so
 * data is given to the base adapter afterwards.
 */
package com.galdaria.xcx.adapter.bargain;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.bargain.BargainOrderModel;

import dlzh.jinyu151582020.jy.R;

public class BargainOrderRecyclerAdapter extends BaseQuickAdapter<BargainOrderModel, BaseViewHolder> {

    public BargainOrderRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainOrderModel item) {
        CommonTextView orderStateView = helper.getView(R.id.orderStateView);
        // order_no is concatenated with an empty string so that the format receives a String.
        orderStateView.setLeftTextString(String.format(mContext.getString(R.string.order_id),
                item.getOrder_no() + ""));
        SuperTextView goodsInfoView = helper.getView(R.id.goodsInfoView);
        goodsInfoView.setLeftTopString(item.getBargain_name()).setRightString(String.format(mContext.getString(R.string.rmb),
                item.getOrder_money())).setRightBottomString("× " + item.getTotal());
        GlideApp.with(mContext)
                .load(item.getPic().getImg_cover())
                .into(goodsInfoView.getLeftIconIV());

        // For total 3 and pay_money 12.50 the text is 共3件商品 实付¥ 12.50, with 件 at index 2 and ¥ at
        // index 8.
        String startText = "共" + item.getTotal() + "件商品 实付¥ " + item.getPay_money();

        int index1 = startText.indexOf("件");
        int index2 = startText.indexOf("¥");
        SpannableString ss = new SpannableString(startText);

        // Red runs from index 1 up to the 件 and covers the item count, for example [1, 2) for 3;
        // counts with more digits widen the span.
        ss.setSpan(new ForegroundColorSpan(0xFFFF0000), 1, index1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Everything from the ¥ to the end, the currency sign and the amount, is red.
        ss.setSpan(new ForegroundColorSpan(0xFFFF0000), index2, startText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.orderPriceView, ss);

        TextView cancelOrderView = helper.getView(R.id.cancelOrder);
        TextView paymentView = helper.getView(R.id.payment);
        TextView evaluateView = helper.getView(R.id.evaluate);
        TextView refundView = helper.getView(R.id.refund);

        // All four buttons are registered on every bind, whether or not the current status shows
        // them.
        helper.addOnClickListener(R.id.cancelOrder);
        helper.addOnClickListener(R.id.payment);
        helper.addOnClickListener(R.id.evaluate);
        helper.addOnClickListener(R.id.refund);

        // The operator bar, the button visibilities and the payment text are set for every state.
        helper.getView(R.id.bargainOrderOperator).setVisibility(View.VISIBLE);
        // Statuses 0 to 3 each set all four button visibilities. paymentView serves as both the
        // pay button and the confirm-receipt button, so its text is set in the states that show
        // it.
        switch (item.getOrder_status()) {
            case 0://待付款
                cancelOrderView.setVisibility(View.VISIBLE);
                paymentView.setVisibility(View.VISIBLE);
                evaluateView.setVisibility(View.GONE);
                refundView.setVisibility(View.GONE);
                paymentView.setText("立即支付");
                orderStateView.setRightTextString("待付款");
                break;
            case 1://待发货
                cancelOrderView.setVisibility(View.GONE);
                paymentView.setVisibility(View.GONE);
                evaluateView.setVisibility(View.GONE);
                refundView.setVisibility(View.VISIBLE);
                orderStateView.setRightTextString("待发货");
                break;
            case 2://待收货
                cancelOrderView.setVisibility(View.GONE);
                paymentView.setVisibility(View.VISIBLE);
                evaluateView.setVisibility(View.GONE);
                refundView.setVisibility(View.VISIBLE);
                paymentView.setText("确认收货");
                orderStateView.setRightTextString("待收货");
                break;
            case 3://已完成
                cancelOrderView.setVisibility(View.GONE);
                paymentView.setVisibility(View.GONE);
                evaluateView.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.VISIBLE);
                cancelOrderView.setText("删除订单");
                orderStateView.setRightTextString("已完成");
                break;
            case 4://退款中
                // Statuses 4 and 5 hide the whole operator bar; it is made visible again before
                // the switch for every row.
                helper.getView(R.id.bargainOrderOperator).setVisibility(View.GONE);
                orderStateView.setRightTextString("退款中");
                break;
            case 5://已退款
                helper.getView(R.id.bargainOrderOperator).setVisibility(View.GONE);
                orderStateView.setRightTextString("已退款");
                break;
            default:
                break;
        }

    }

}
