/*
 * Shows the detail screen for one order: its state, number, time, address, price rows, buyer
 * message and a list of goods rows. refresh asks OrderPresenter for an ordinary order when
 * dataType is 0 and for a bargain order otherwise. The results come back through the OrderListView
 * callbacks showOrder and showBargainOrder. Each of these maps its own model onto the shared
 * showOrderDetail and addGoodsItem. Every binding step writes straight to the bound view fields,
 * so those fields must be set before any callback runs. The list callbacks and showRefreshing do
 * nothing on this screen.
 */
package com.galdaria.xcx.view.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.OrderListView;
import com.galdaria.xcx.presenter.OrderPresenter;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.widget.DividerLinearLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(OrderPresenter.class)
@Route(path = "/activity/OrderInfoActivity")
public class OrderInfoActivity extends BaseActivity<OrderListView, OrderPresenter> implements OrderListView {
    /**
     * 订单ID
     */
    @Autowired(name = "orderId")
    String orderId;
    /**
     * 为 0 时加载普通订单，否则加载砍价订单
     */
    @Autowired
    int dataType;

    SuperTextView orderStateView;
    TextView orderNum;
    TextView createTime;
    TextView address1;
    TextView address2;
    SuperTextView goodsPriceSuper;
    SuperTextView freightSuper;
    SuperTextView couponSuper;
    SuperTextView totalPriceSuper;
    TextView leaveMessage;
    /**
     * Each addGoodsItem call appends one inflated goods row to this container.
     */
    DividerLinearLayout goodsInfos;

    @Override
    public int getPageIndex() {
        return R.layout.activity_order_info;
    }


    /**
     * Shows getMoney as the total in both the header and the total row, and getOrder_money in the
     * goods price row.
     */
    private void bindOrderInfo(OrderInfo order) {
        showOrderDetail(order.getState(), order.getMoney(), order.getOrder_no(), order.getCreate_time(), order.getReceiver_address(), order.getOrder_money(), order.getShipping_money(), order.getCoupon_money(), order.getBuyer_message(), order.getAddress());
        // A null goods list adds no rows. Each product's pic must be non-null, because
        // getImg_cover is called on it.
        if (order.getGoodsData() != null) {
            int size = order.getGoodsData().size();
            GoodsDetailModel<GoodsPicModel, GoodsAttrModel> product;
            for (int i = 0; i < size; i++) {
                product = order.getGoodsData().get(i);
                // Only the last row has its divider hidden. With 3 products, i = 0 and i = 1 pass
                // VISIBLE, and i = 2 passes GONE.
                addGoodsItem(product.getPic().getImg_cover(), product.getGoods_name(), product.getPrice(), product.getNum(), i == size - 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMore() {
        // Shows the toolbar with the order detail title, passing AppConfig's count as the
        // background colour and enabled as the style flag.
        setToolbarConfig(true, AppConfig.getInstance().count, getString(R.string.order_info), AppConfig.getInstance().enabled);
    }


    @Override
    public void refresh() {
        // A dataType of 0 loads an ordinary order, and any other value loads a bargain order. Both
        // calls use the same injected orderId.
        if (dataType == 0) {
            getPresenter().getOrderInfo(orderId);
        } else {
            getPresenter().getBargainOrderInfo(orderId);
        }
    }

    private void showOrderDetail(int state, String totalMoney, String payTradeNo, String createTime, String buyerAddress, String orderMoney, String shipMoney, String couponPrice, String buyerMsg, AddressModel address) {
        String orderState = null;
        // States 0 to 5 map to pending payment, pending shipment, pending receipt, completed,
        // refunding and refunded. Any other value leaves the title null.
        switch (state) {
            case 0:
                orderState = "待付款";
                break;
            case 1:
                orderState = "待发货";
                break;
            case 2:
                orderState = "待收货";
                break;
            case 3:
                orderState = "已完成";
                break;
            case 4:
                orderState = "退款中";
                break;
            case 5:
                orderState = "已退款";
                break;
        }


        // totalMoney appears twice: after the fixed amount label here, and in totalPriceSuper
        // below.
        orderStateView.setLeftTopString(orderState).setLeftTopTextIsBold(true).setLeftBottomString("订单金额（含运费）：¥" + totalMoney);
        orderNum.setText(payTradeNo);
        this.createTime.setText(createTime);
        // The address must be non-null; the three parts are joined with no separator, in the order
        // province, city, district.
        address1.setText(address.getProvince() + address.getCity() + address.getDistrict());
        address2.setText(buyerAddress);
        // Each price row formats its value through the rmb2 string resource, passing the value as
        // the single argument.
        goodsPriceSuper.setRightString(String.format(getResources().getString(R.string.rmb2), orderMoney));
        freightSuper.setRightString(String.format(getResources().getString(R.string.rmb2), shipMoney));
        // A null or empty coupon hides the row. bindBargainOrder passes null, so a bargain order
        // never shows a coupon row.
        if (TextUtils.isEmpty(couponPrice)) {
            couponSuper.setVisibility(View.GONE);
        } else {
            couponSuper.setRightString(String.format(getResources().getString(R.string.rmb2), couponPrice));
        }
        totalPriceSuper.setRightString(String.format(getResources().getString(R.string.rmb2), totalMoney));
        // When the message is empty, leaveMessage keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(buyerMsg)) {
            leaveMessage.setText(buyerMsg);
        }
    }

    private void bindBargainOrder(BargainOrderModel model) {
        // A bargain order shows getPay_money as its total and has no coupon.
        showOrderDetail(model.getOrder_status(), model.getPay_money(), model.getOrder_no(), model.getCreate_time(), model.getReceiver_address(), model.getOrder_money(), model.getShipping_money(), null, model.getBuyer_message(), model.getAddress());
        // The single goods row uses the bargain name, the original price and getTotal as the
        // quantity. GONE hides its divider, since it is also the last row.
        addGoodsItem(model.getPic().getImg_cover(), model.getBargain_name(), model.getOriginal_price(), model.getTotal() + "", View.GONE);
    }

    /**
     * Inflates one goods row with goodsInfos as the parent, so the row takes that container's
     * layout params. attachToRoot is false, so the row joins the container only through the
     * addView call at the end. visible controls the row's bottom divider.
     */
    private void addGoodsItem(String imgUrl, String goodsName, String price, String num, int visible) {
        View goods = getLayoutInflater().inflate(R.layout.item_order_goods, goodsInfos, false);
        SuperTextView goodsView = (SuperTextView) goods.findViewById(R.id.itemView);
        goodsView.setBottomDividerLineVisibility(visible);
        // The price is prefixed with a full-width yuan sign and the quantity with x, so a quantity
        // of 2 shows as x2.
        goodsView.setLeftTopString(goodsName).setRightTopString("￥" + price).setRightBottomString("x" + num);
        // Glide.with(this) ties the image request to this activity's lifecycle. The cover image
        // loads into the row's left icon.
        Glide.with(this).load(imgUrl).into(goodsView.getLeftIconIV());
        goodsInfos.addView(goods);
    }


    @Override
    public void showRefreshing(boolean show) {

    }

    @Override
    public void showOrderListResult(BaseModel data, int type) {

    }

    @Override
    public void showOrders(List<OrderInfo> data) {

    }

    @Override
    public void showOrder(OrderInfo order) {
        bindOrderInfo(order);
    }

    @Override
    public void showBargainOrder(BargainOrderModel order) {
        bindBargainOrder(order);
    }

}
