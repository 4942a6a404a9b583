/*
 * Order confirmation screen for one bargain item. refresh asks the presenter to load the goods
 * with a delivery address, and showBargainDetail fills the address row, the goods row and two
 * price summaries. orderType chooses the price stored in payPrice, and fillAddress sets
 * hasAddress; together they gate onViewClicked before it asks the presenter to create an order.
 * Tapping the address row opens address selection, and a result with request 1001 and result 200
 * replaces the address in both presenter and view. A response with code 0 routes to payment with
 * the returned order id; any other code toasts its message.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.presenter.bargain.BargainPresenter;
import com.galdaria.xcx.bargain.view.BargainDetailListView;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.widget.dialog.LoadingDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(BargainPresenter.class)
@Route(path = "/activity/BargainConfirmActivity")
public class BargainConfirmActivity extends BaseActivity<BargainDetailListView,
    BargainPresenter> implements BargainDetailListView, LoadingCallback, SuperTextView.OnSuperTextViewClickListener {

    /**
     * Filled from the "id" extra and passed to the presenter in refresh.
     */
    @Autowired(name = "id")
    String bargainId;

    /**
     * showBargainDetail treats any value other than 0 as the lowest-price purchase, not only 1.
     */
    @Autowired(name = "orderType")
    int orderType; //0 代表原价购买，1代表底价购买

    TextView ok;
    TextView total;
    RelativeLayout bottomLayout;
    SuperTextView addressView;
    SuperTextView goodsInfoView;
    EditText comments;
    CommonTextView subtotal;
    LinearLayout confrimContenLayout;
    MultipleStatusView stateView;

    /**
     * Created in initView, so showLoading and setLoading rely on initView having run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Written only by fillAddress. It is true only when consigner, phone, city and district are
     * all non-empty.
     */
    private boolean hasAddress;

    /**
     * Price string chosen in showBargainDetail. It is null until details arrive and is sent
     * unchanged to createOrder.
     */
    private String payPrice;

    public void onViewClicked() {
        //判断是否已经选择了地址
        //如果没有地址提示用户选择地址
        if (hasAddress) {
            // The remark text is read at tap time and sent with the price chosen from orderType.
            getPresenter().createOrder(this, this, payPrice, comments.getText().toString());
        } else {
            Toast.makeText(this, "请选择收货地址!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showBargainDetail(BargainDetailModel bargainDetailModel) {
        // The address is filled first so hasAddress matches the loaded model. A null address model
        // clears the flag but leaves the row text as it was.
        fillAddress(bargainDetailModel.getAddressModel());

        BargainDetailModel.BargainInfo bargainInfo = bargainDetailModel.getBargainInfo();

        // The goods row shows the original price whatever orderType is, and the quantity is fixed
        // at one.
        goodsInfoView.setLeftString(bargainInfo.getBargain_name())
            .setRightTextColor(Color.RED)
            .setRightString(String.format(getString(R.string.rmb), bargainInfo.getOriginal_price()))
            .setRightBottomString("×1");

        GlideApp.with(this).load(bargainInfo.getPic()).into(goodsInfoView.getLeftIconIV());

        // Example: with original 99 and lowest 9.9, orderType 0 gives payPrice 99, while orderType
        // 1 (or 2) gives 9.9.
        payPrice = orderType == 0 ? bargainInfo.getOriginal_price() : bargainInfo.getLowest_price();

        String price = "共 1 件商品 合计: " + String.format(getString(R.string.rmb), payPrice);
        SpannableString spannableString = new SpannableString(price);

        // Characters 1 to 3 are " 1 ", the part before 件, so the item count is drawn red.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, price.lastIndexOf("件"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span starts just after the last colon in the string and runs to the end, so the
        // formatted amount is drawn red.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), price.lastIndexOf(":") + 1,
            spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        subtotal.setRightTextString(spannableString);

        SpannableString spannableStringTotal = new SpannableString("需支付:" + payPrice + "元");
        // Index 4 is just past the four characters of 需支付:, so the amount and the trailing 元 are
        // drawn red.
        spannableStringTotal.setSpan(new ForegroundColorSpan(Color.RED), 4,
            spannableStringTotal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        total.setText(spannableStringTotal);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // Any call, whatever pullToRefresh is, dismisses the dialog opened by showLoading.
        loadingDialog.dismiss();
    }

    @Override
    public void showBargainState(ResponseParser.ParsedResponse response) {
        // Code 0 is handled as a created order, with info holding the order id passed to
        // openPayment. Any other code shows msg.
        if (response.code == 0) {
            //支付
            String orderId = response.info;
            RouteNavigator.openPayment(1, orderId);
        } else {
            Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refresh() {
        // Reloads goods and address for bargainId. stateView is handed to the presenter along with
        // the id.
        getPresenter().loadGoodsWithAddress(this, stateView, bargainId);
    }

    @Override
    public int getPageIndex() {
        return R.layout.activity_bargain_confirm_layout;
    }

    @Override
    public void initView() {
        setToolbarConfig(true,
                AppConfig.getInstance().count,
                "确认订单",
                AppConfig.getInstance().enabled);
        // The activity handles clicks on the address row itself, in onClickListener.
        addressView.setOnSuperTextViewClickListener(this);

        // The dialog is built once here and reused by every showLoading and setLoading call.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Opens address selection with 2 as its argument. The chosen address is read back in
     * onActivityResult only under request code 1001.
     */
    @Override
    public void onClickListener(SuperTextView superTextView) {
        //地址选择
        RouteNavigator.openAddress(this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with result 200 and a non-null intent updates the address. Any other
        // result leaves the current address and hasAddress unchanged.
        if (requestCode == 1001 && resultCode == 200 && data != null) {
            //刷新地址
            getPresenter().setAddress(data.getParcelableExtra("addressData"));
            // The same extra is read a second time for the view. fillAddress also recomputes
            // hasAddress, so a chosen address with an empty field still blocks the order.
            fillAddress(data.getParcelableExtra("addressData"));
        }
    }

    private void fillAddress(AddressModel addressModel) {
        // With no model the flag is cleared, but the row keeps whatever text it showed before.
        if (addressModel == null) {
            hasAddress = false;
            return;
        }
        String consigner = addressModel.getConsigner();
        String phone = addressModel.getPhone();
        String city = addressModel.getCity();
        String area = addressModel.getDistrict();
        // An empty consigner, phone, city or district counts as no address. Province and street
        // are not checked.
        if (TextUtils.isEmpty(consigner) || TextUtils.isEmpty(phone)
            || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
            addressView.setLeftString("添加收货地址");
            hasAddress = false;
        } else {
            hasAddress = true;
            // The top line is consigner and phone separated by a space. The bottom line joins
            // province, city, district and street with no separators.
            addressView.setLeftString(addressModel.getConsigner() + " " + addressModel.getPhone())
                .setLeftBottomString(addressModel.getProvince() + addressModel.getCity() + addressModel.getDistrict()
                    + addressModel.getAddress());
        }
    }

    /**
     * Required by BargainDetailListView; the body is empty.
     */
    @Override
    public void showBargainInfoList(List<BargainDetailModel.BargainInfo> bargainInfos) {

    }
}
