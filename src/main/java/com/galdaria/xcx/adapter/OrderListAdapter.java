/*
 * Binds one order per list row. The header shows the order number and a state label, the button
 * row is set by state, a summary line gives the total item count and amount paid in red, and a
 * nested RecyclerView lists the order's goods through OrderGoodsAdapter. The four buttons are
 * registered as child-click views, so the host screen's child-click listener receives the taps.
 * That listener must check the order state, because cancelOrder and payment change meaning with
 * it.
 */
package com.galdaria.xcx.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

public class OrderListAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        SuperTextView superTxt = (SuperTextView) helper.getView(R.id.superTxt);
        superTxt.setLeftString("订单号：" + item.getOrder_no());
        TextView cancelOrder = helper.getView(R.id.cancelOrder);//取消订单,删除订单
        TextView payment = helper.getView(R.id.payment);//立即支付，确认收货
        TextView evaluate = helper.getView(R.id.evaluate);//去评价
        TextView refund = helper.getView(R.id.refund);//退款
        // The same ids are registered on every bind, whatever the state, so hidden buttons keep
        // their registration too.
        helper.addOnClickListener(R.id.cancelOrder);
        helper.addOnClickListener(R.id.payment);
        helper.addOnClickListener(R.id.evaluate);
        helper.addOnClickListener(R.id.refund);

        // Rows are recycled, so the button row and the button texts are reset for every state.
        // An unknown state changes nothing else.
        helper.getView(R.id.buttonLayout).setVisibility(View.VISIBLE);
        // The state codes run from 0 to 4: awaiting payment, awaiting shipment, awaiting receipt,
        // completed and refunding. Only 4 hides the whole button row, which the line above has
        // made visible again.
        switch (item.getState()) {
            case 0://待付款
                cancelOrder.setVisibility(View.VISIBLE);
                payment.setVisibility(View.VISIBLE);
                cancelOrder.setText("取消订单");
                payment.setText("立即支付");
                evaluate.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                superTxt.setRightString("待付款");
                break;
            case 1://待发货
                cancelOrder.setVisibility(View.GONE);
                payment.setVisibility(View.GONE);
                evaluate.setVisibility(View.GONE);
                refund.setVisibility(View.VISIBLE);
                superTxt.setRightString("待发货");
                break;
            case 2: //待收货
                cancelOrder.setVisibility(View.GONE);
                payment.setVisibility(View.VISIBLE);
                evaluate.setVisibility(View.GONE);
                refund.setVisibility(View.VISIBLE);
                // The payment view now stands for confirming receipt instead of paying, so a tap
                // on R.id.payment means different things in states 0 and 2.
                payment.setText("确认收货");
                superTxt.setRightString("待收货");
                break;
            case 3: //已完成
                cancelOrder.setVisibility(View.VISIBLE);
                payment.setVisibility(View.GONE);
                evaluate.setVisibility(View.VISIBLE);
                refund.setVisibility(View.VISIBLE);
                // cancelOrder now stands for deleting the order instead of cancelling it.
                cancelOrder.setText("删除订单");
                superTxt.setRightString("已完成");
                break;
            case 4: //退款中
                helper.getView(R.id.buttonLayout).setVisibility(View.GONE);
                superTxt.setRightString("退款中");
                break;
        }

        TextView msg = helper.getView(R.id.text);
        //共19件商品 实付688.00
        int sum = 0;
        if (item.getGoodsData() != null && item.getGoodsData().size() > 0) {
            for (GoodsDetailModel<GoodsPicModel, GoodsAttrModel> data : item.getGoodsData()) {
                sum = sum + Integer.parseInt(data.getNum());
            }
        }
        // The font tags colour only the count and the amount. Html.fromHtml turns them into
        // coloured spans in the TextView.
        String goodsNum = "共<font color='#EE3B3B'>" + sum + "</font>件商品";
        String payMoney = "实付<font color='#EE3B3B'>" + item.getMoney() + "</font>";
        String total = goodsNum + " " + payMoney;
        msg.setText(Html.fromHtml(total));


        // Each bind gives the nested list a new layout manager and a new OrderGoodsAdapter over
        // this order's goods list. A recycled row therefore never shows the goods of the order it
        // held before.
        RecyclerView orderGoodsRV = helper.getView(R.id.orderGoodsRV);
        orderGoodsRV.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(R.layout.item_order_goods, item.getGoodsData());
        orderGoodsRV.setAdapter(orderGoodsAdapter);

        // The divider is inset 10dp on each side, is drawn in the line colour and is left off
        // below the last goods row. A builder is made on every bind but is used only when the
        // check below passes.
        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(mContext);
        builder.hideLastDivider();
        builder.inset(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        builder.color(mContext.getResources().getColor(R.color.line));
        RecyclerViewDivider build = builder.build();
        // A divider is added once per list; a recycled row keeps the decoration it already has.
        if (orderGoodsRV.getItemDecorationCount() == 0) {
            build.addTo(orderGoodsRV);
        }
    }
}
