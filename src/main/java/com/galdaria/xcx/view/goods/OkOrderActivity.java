/*
 * Runs an order confirmation screen. `refresh` asks `OkOrderPresenter` to load either a cart order
 * (`type` 1, using `cartIds`) or a single-goods order (`goodsId`, `totalPrice`, `skuId`). The
 * presenter answers through `showOkOrderInfos` or `showOrderDetail`, which fill in the address,
 * goods rows, discount lines and coupon picker, and through `showOrderAmounts` for the totals.
 * Picking a coupon records `couponId` and `couponDiscount` and notifies the presenter. The ok
 * button's `onViewClicked` submits `createOrder` only after `applyAddress` has accepted an
 * address. `loadMore` creates both dialogs, so the loading, message and `onDestroy` code depend on
 * it having run first.
 */
package com.galdaria.xcx.view.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.CommonTextView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.expand.ExpandableLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.model.goods.ActivityModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.model.order.DetailOrderInfoModel;
import com.galdaria.xcx.model.order.OkOrderInfosModel;
import com.galdaria.xcx.presenter.OkOrderPresenter;
import com.galdaria.xcx.contract.OrderView;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.widget.dialog.LoadingDialog;
import com.galdaria.xcx.widget.dialog.MessageDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(OkOrderPresenter.class)
@Route(path = "/activity/OkOrderActivity")
public class OkOrderActivity extends BaseActivity<OrderView, OkOrderPresenter> implements OrderView, SuperTextView.OnSuperTextViewClickListener, LoadingCallback {
    /**
     * Used only when `type` is 1, as the cart order source in `refresh`.
     */
    @Autowired
    String cartIds;

    /**
     * 1 selects the cart flow in `refresh` and `showOrderStatus`; any other value takes the
     * single-goods flow. It is also forwarded to `createOrder`.
     */
    @Autowired
    int type;


    MultipleStatusView statusView;
    SuperTextView addressView;
    EditText comments;
    TextView bttomTotalView;
    LinearLayout goodsListLayout;
    CommonTextView subtotalView;
    CommonTextView freightView;
    LinearLayout confrimContenLayout;
    //订单活动等的折扣
    CommonTextView memberView,jmView;

    @Autowired
    String goodsId;

    @Autowired
    String skuId;

    /**
     * Filled from the `"total"` extra and passed unchanged to `loadGoodsOrder`.
     */
    @Autowired(name = "total")
    String totalPrice;

    /**
     * Created only when `showCoupons` receives a non-empty list. Until then this and `couponView`
     * stay null.
     */
    private ExpandableLayout couponLayout;
    /**
     * False until `applyAddress` sees consigner, phone, city and district all non-empty.
     * `onViewClicked` refuses to submit while it is false.
     */
    private boolean addressValid;

    private CommonTextView couponView;

    //选取优惠券之后，订单的总金额要减成的金额
    private double couponDiscount;
    //可以使用的优惠数量
    int couponCount;
    //用户的优惠券ID
    private String couponId;

    /**
     * The activity still posts to the default EventBus in `showOrderNo`; posting needs no
     * registration.
     */
    @Override
    protected boolean isEventBus() {
        return false;
    }

    private LoadingDialog loadingDialog;
    private MessageDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
        confirmDialog.dismiss();
    }

    /**
     * Wires the address row and the retry action, then builds both dialogs. The retry action
     * reloads through `refresh`.
     */
    @Override
    public void loadMore() {
        setToolbarConfig(true, AppConfig.getInstance().count, "订单确认", AppConfig.getInstance().enabled);
        addressView.setOnSuperTextViewClickListener(this);

        statusView.setOnRetryClickListener(v -> refresh());

        loadingDialog = new LoadingDialog(this);
        confirmDialog = new MessageDialog(this);
        // One confirm dialog with a single "确认" button that only dismisses it. `showOrderMessage`
        // reuses it with new text.
        MessageDialog _confirmDialog = confirmDialog;
        _confirmDialog.setSingleButton(true);
        _confirmDialog.setConfirmText("确认");
        _confirmDialog.setConfirmListener(v -> confirmDialog.dismiss());
        _confirmDialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO);
        _confirmDialog.setContentGravity(Gravity.CENTER);
        _confirmDialog.setTitle("提示");
        confirmDialog = _confirmDialog;
    }

    /**
     * Each call replaces the message in the shared dialog. It is triggered when the post-fee model
     * reports code 1.
     */
    @Override
    public void showOrderMessage(String message) {
        MessageDialog _confirmDialog = confirmDialog;
        _confirmDialog.setMessage(message);
        _confirmDialog.show();
    }

    /**
     * `type` 1 loads the cart order. Every other value, including an absent extra, loads a
     * single-goods order.
     */
    @Override
    public void refresh() {
        if (type == 1) {
            getPresenter().loadCartOrder(this, statusView, cartIds);
            return;
        }

        getPresenter().loadGoodsOrder(this, statusView, goodsId, totalPrice,skuId);
    }

    /**
     * Ignores `pullToRefresh` and always just hides the loading dialog that `showLoading` opened.
     */
    @Override
    public void setLoading(boolean pullToRefresh) {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result code 200 and a non-null intent is handled. The picked
        // address goes to the presenter rather than straight to the view.
        if (requestCode == 1001 && resultCode == 200 && data != null) {
            AddressModel address = data.getParcelableExtra("addressData");
            getPresenter().changeAddress(this, this, address);  //地址的事件
        }
    }

    /**
     * Tapping the address row opens the address screen through `RouteNavigator` with argument 2.
     */
    @Override
    public void onClickListener(SuperTextView view) {
        RouteNavigator.openAddress(this, 2);
    }

    /**
     * A null address leaves both the row and `addressValid` unchanged. If any of the four checked
     * fields is empty, the row shows the "添加收货地址" prompt and the address counts as invalid.
     * Otherwise the top line is consigner plus phone, for example "Li 138…", and the bottom line
     * joins province, city, district and street.
     */
    private void applyAddress(AddressModel address) {
        if (address == null) return;

        String consigner = address.getConsigner();
        String phone = address.getPhone();
        String city = address.getCity();
        String district = address.getDistrict();

        if (TextUtils.isEmpty(consigner) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            addressView.setLeftString("添加收货地址");
            addressValid = false;
            return;
        }

        addressValid = true;
        addressView.setLeftString(address.getConsigner() + " " + address.getPhone())
                .setLeftBottomString(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());

    }

    /**
     * Builds the cart-order screen. Only the first activity's discount is shown. The member line
     * appears when a rebate string is present. One goods row is added per info item, then the
     * coupon picker. A post-fee code of 1 pops a message.
     */
    @Override
    public void showOkOrderInfos(OkOrderInfosModel orderModel) {
        if (orderModel.getActivity() != null && !orderModel.getActivity().isEmpty()) {
            jmView.setVisibility(View.VISIBLE);
            jmView.setRightTextString(String.format(getString(R.string.rmb3), orderModel.getActivity().get(0).getDiscount_money() + ""));
        }
        if (!TextUtils.isEmpty(orderModel.getUserRebate())) {
            memberView.setVisibility(View.VISIBLE);
            memberView.setLeftTextString("会员折扣享" + orderModel.getUserRebate() + "折扣").setRightTextString(String.format(getString(R.string.rmb3), orderModel.getRebateMoney()));
        }

        applyAddress(orderModel.getAddress());

        // `isLast` is true only for the final item. With 3 items only i = 2 hides its divider.
        for (int i = 0; i < orderModel.getInfo().size(); i++) {
            OkOrderInfosModel.OkOrderInfo info = orderModel.getInfo().get(i);
            addGoodsItem(
                    info.getGoods_name(),
                    info.getPriceModel().getPrice(),
                    info.getNum(),
                    info.getPic().getImg_cover(),
                    info.getPriceModel().getSku_name(),
                    orderModel.getInfo().size() - 1 == i
            );
        }

        showCoupons(orderModel.getCouponModels());

        if (orderModel.getPostFeeModel().getCode() == 1) {
            showOrderMessage(orderModel.getPostFeeModel().getMsg());
        }
    }

    @Override
    public void showOrderAddress(AddressModel model) {
        applyAddress(model);
    }

    /**
     * Single-goods counterpart of `showOkOrderInfos`. It adds exactly one goods row, always marked
     * as the last.
     */
    @Override
    public void showOrderDetail(DetailOrderInfoModel detailOrderModel) {
        applyAddress(detailOrderModel.getAddressModel());

        if (detailOrderModel.getActivity() != null && !detailOrderModel.getActivity().isEmpty()) {
            jmView.setVisibility(View.VISIBLE);
            jmView.setRightTextString(String.format(getString(R.string.rmb3), detailOrderModel.getActivity().get(0).getDiscount_money() + ""));
        }
        if (!TextUtils.isEmpty(detailOrderModel.getUserRebate())) {
            memberView.setVisibility(View.VISIBLE);
            memberView.setLeftTextString("会员折扣享" + detailOrderModel.getUserRebate() + "折扣").setRightTextString(String.format(getString(R.string.rmb3), detailOrderModel.getRebateMoney()));
        }

        addGoodsItem(
                detailOrderModel.getGoods().getGoods_name(),
                detailOrderModel.getPrice(),
                detailOrderModel.getGoodsNumbers(),
                detailOrderModel.getPic().getImg_cover(),
                detailOrderModel.getSku_name(),
                true
        );

        showCoupons(detailOrderModel.getCouponModels());

        if (detailOrderModel.getPostFeeModel().getCode() == 1) {
            showOrderMessage(detailOrderModel.getPostFeeModel().getMsg());
        }
    }

    /**
     * Inflates the coupon picker without attaching it and adds it at the end. It contains one row
     * per coupon and then a "不使用优惠券" button. Calling it with an empty list adds nothing.
     */
    private void showCoupons(List<CouponModel> coupons) {
        if (coupons.isEmpty()) return;     //如果没有可用的优惠券直接，不显示优惠券列表

        couponLayout = (ExpandableLayout) getLayoutInflater().inflate(R.layout.item_coupon_expandable_layout, confrimContenLayout, false);
        couponView = couponLayout.findViewById(R.id.couponExpandCommon);

        //设置点击下拉的监听事件
        couponView.setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
            @Override
            public void onCommonTextViewClick() {
                super.onCommonTextViewClick();
                toggleCoupons(couponLayout, couponView);
            }
        });

        // Kept so the "N张可用" header text can be restored when the user clears the selection.
        couponCount = coupons.size();
        couponView.setRightTextString(couponCount + "张可用");

        LinearLayout containerLayout = couponLayout.findViewById(R.id.coupoContainerLayout);

        //添加优惠券到对应的布局中
        for (CouponModel c : coupons) {
            addCouponView(containerLayout, c);
        }

        SuperButton b = new SuperButton(this);
        // The no-coupon button is 70dp tall with 5dp top and bottom margins and 10dp side margins,
        // all converted to pixels.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(70.0F));
        ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dp2px(5.0F);
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dp2px(5.0F);
        ((LinearLayout.LayoutParams) layoutParams).leftMargin = DensityUtils.dp2px(10.0F);
        ((LinearLayout.LayoutParams) layoutParams).rightMargin = DensityUtils.dp2px(10.0F);

        b.setLayoutParams(layoutParams);
        b.setShapeCornersRadius(3.0F)
                .setShapeStrokeColor(ContextCompat.getColor(this, R.color.text_bg))
                .setShapeStrokeWidth(1)
                .setShapeSolidColor(Color.WHITE).setUseShape();
        b.setText("不使用优惠券");
        b.setTextColor(ContextCompat.getColor(this, R.color.text_bg));

        // Clears the selection. The presenter is told with `selectCoupon(null)` only if a discount
        // was applied. `couponId` is emptied so `onViewClicked` sends no discount, and the picker
        // collapses.
        b.setOnClickListener(v -> {
            couponView.setRightTextString(couponCount + "张可用");
            if (couponDiscount > 0) {
                getPresenter().selectCoupon(null);
                couponDiscount = 0.0;
            }
            couponId = "";
            toggleCoupons(couponLayout, couponView);
        });

        //添加一个不使用优惠券的按钮
        containerLayout.addView(b);

        confrimContenLayout.addView(couponLayout);
    }

    /**
     * The local `couponView` is this coupon's row. `this.couponView` is the picker header it
     * updates.
     */
    private void addCouponView(ViewGroup containerLayout, CouponModel couponModel) {
        View couponView = getLayoutInflater().inflate(R.layout.confirm_coupon_layout, containerLayout, false);
        TextView moneyTv = couponView.findViewById(R.id.moneyTv);
        TextView upToDateTv = couponView.findViewById(R.id.upToDateTv);
        TextView conditionTv = couponView.findViewById(R.id.conditionTv);

        upToDateTv.setText("截止时间: " + couponModel.getEndtime());
        conditionTv.setText("满" + couponModel.getSatisfy_money() + "元可用");

        SpannableString spannableString = new SpannableString(String.format(getString(R.string.rmb2), couponModel.getDiscount_money()));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(3.0F);
        // Enlarges the amount threefold from index 1 to the end, leaving the first formatted
        // character at normal size.
        spannableString.setSpan(sizeSpan, 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        moneyTv.setText(spannableString);

        // Tapping a coupon other than the current one stores its id, shows "-" plus its amount on
        // the header, parses the discount and notifies the presenter. Tapping the already-selected
        // coupon only collapses the picker.
        couponView.setOnClickListener(v -> {
            if (!couponModel.getCoupon_id().equals(couponId)) {
                couponId = couponModel.getCoupon_id();
                this.couponView.setRightTextString("-" + String.format(getString(R.string.rmb), couponModel.getDiscount_money()));
                couponDiscount = DensityUtils.parseDouble(couponModel.getDiscount_money());
                getPresenter().selectCoupon(couponModel);
            }
            toggleCoupons(this.couponLayout, this.couponView);
        });

        containerLayout.addView(couponView);
    }

    /**
     * Adds one goods row. The icon is fixed at 80×80dp, the price is red, and the quantity shows
     * as "×amount". The SKU line appears only when `skuName` is non-empty, and the last row hides
     * its bottom divider.
     */
    private void addGoodsItem(String title, String price, int amount, String imgUrl, String skuName, boolean isLast) {
        SuperTextView superTextView = (SuperTextView) getLayoutInflater().inflate(R.layout.item_ok_order_layout, goodsListLayout, false);

        ViewGroup.LayoutParams layoutParams = superTextView.getLeftIconIV().getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(80.0F);
        layoutParams.height = DensityUtils.dp2px(80.0F);
        superTextView.getLeftIconIV().setLayoutParams(layoutParams);
        superTextView.setLeftString(title)
                .setRightTextColor(Color.RED)
                .setRightString(String.format(getString(R.string.rmb), price))
                .setRightBottomString("×" + amount);

        if(!TextUtils.isEmpty(skuName)){
            superTextView.setLeftBottomString(skuName);
        }

        GlideApp.with(this).load(imgUrl).into(superTextView.getLeftIconIV());

        if (isLast) {
            superTextView.setBottomDividerLineVisibility(View.GONE);
        }

        goodsListLayout.addView(superTextView);
    }

    /**
     * Colours two parts of the summary red. For `amount` 12 the text starts "共12件…", and the first
     * span covers indexes 1 to 3 (just "12", up to "件"). The second span starts after the last ":"
     * and covers the formatted subtotal.
     */
    @Override
    public void showOrderAmounts(int amount, double subtotal, double freight, double total) {
        String s1 = "共" + amount + "件商品 合计: " + String.format(getString(R.string.rmb), subtotal + "");
        SpannableString subtotalstr = new SpannableString(s1);
        //共多少件 只需要红色
        subtotalstr.setSpan(new ForegroundColorSpan(Color.RED),
                1,
                s1.lastIndexOf("件"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //合计(元)的数量  ￥的金额
        subtotalstr.setSpan(
                new ForegroundColorSpan(Color.RED),
                s1.lastIndexOf(":") + 1,
                subtotalstr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        subtotalView.setRightTextString(subtotalstr);
        freightView.setRightTextString(String.format(getString(R.string.rmb), freight + ""));
        SpannableString spannableString = new SpannableString("需支付:" + total + "元");
        // "需支付:" is 4 characters, so index 4 onward colours only the total and the trailing "元".
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bttomTotalView.setText(spannableString);
    }

    /**
     * Reads the current state before switching, then shows the icon that matches the new state.
     */
    private void toggleCoupons(ExpandableLayout expandableLayout, CommonTextView commonTextView) {
        Drawable drawable = null;
        if (expandableLayout.isExpanded()) {
            drawable = ContextCompat.getDrawable(this, R.drawable.more);
            expandableLayout.collapse();
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.expanded);
            expandableLayout.expand();
        }

        commonTextView.setRightDrawableRight(drawable);
    }

    /**
     * Invoked by the bound ok button. The discount is sent only when a coupon is chosen; for
     * example `couponDiscount` 5.0 becomes "5.0", otherwise null. The stored `"nikeName"`
     * preference goes along as the last argument.
     */
    public void onViewClicked() {
        if (addressValid) {
            getPresenter().createOrder(this,
                    this,
                    type,
                    couponId,
                    TextUtils.isEmpty(couponId) ? null : couponDiscount + "",  //如果没有居然优惠券就不传
                    comments.getText().toString(),
                    SpUtils.getInstance().getString("nikeName")
            );
        } else {
            Toast.makeText(this, "请选择收货地址!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_ok_order;
    }

    /**
     * Announces a cart change with code 1 on the default EventBus, then opens payment for the new
     * order and closes this screen.
     */
    @Override
    public void showOrderNo(String orderNo) {
        FlagEvent flagEvent = new FlagEvent("Shopping_cart_number_changed");
        flagEvent.code = 1;

        EventBus.getDefault().post(flagEvent);

        RouteNavigator.openPayment(0, orderNo);
        finish();
    }

    /**
     * Status 0 means success. In the cart flow the presenter deletes the ordered cart goods
     * instead of navigating from here. The single-goods flow opens payment and finishes. Any other
     * status only shows the failure toast.
     */
    @Override
    public void showOrderStatus(int status, String msg, String orderNo) {
        if (status == 0) {
            Toast.makeText(this, "订单创建成功", Toast.LENGTH_SHORT).show();
            if (type == 1) {
                getPresenter().deleteCartGoods(orderNo);
            } else {
                RouteNavigator.openPayment(0, orderNo);
                finish();
            }
        } else {
            Toast.makeText(this, "订单创建失败", Toast.LENGTH_SHORT).show();
        }
    }
}
