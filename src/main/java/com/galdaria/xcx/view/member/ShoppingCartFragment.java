/*
 * Shopping cart screen. loadCart sends users who are not logged in to the login page; otherwise it
 * asks CartPresenter for the cart, and showCartItems fills ShoppingCartAdapter and shows or hides
 * the bottom pay bar. Changes to selection, quantity and removal each lead to the presenter's
 * calculateCartTotal, and showCartResult draws the total and pay labels. Quantity and removal
 * requests pass this fragment as the LoadingCallback, so showLoading and setLoading raise and
 * clear isSubmitting, which blocks further requests in between. needRefresh records that the cart
 * changed so that onDestroy broadcasts FlagEvents, and while visible the fragment listens for
 * those events to reload.
 */
package com.galdaria.xcx.view.member;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.ShoppingCartAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.ShoppingCartView;
import com.galdaria.xcx.presenter.CartPresenter;
import com.galdaria.xcx.model.ShoppingCartModel;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.goods.SkuModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.view.PageStateListener;
import com.galdaria.xcx.widget.dialog.LoadingDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(CartPresenter.class)
@Route(path = "/fragment/ShoppingCartFragment")
public class ShoppingCartFragment extends BaseFragment<ShoppingCartView, CartPresenter>
        implements ShoppingCartView,
                   View.OnClickListener,
                   ShoppingCartAdapter.OnCheckedChangeListener,
                   ShoppingCartAdapter.OnQuantityChangeListener,
                   BaseQuickAdapter.OnItemChildClickListener,
                   PageStateListener,
                   LoadingCallback {


    MultipleStatusView mStateView;
    RecyclerView mRecyclerView;
    CheckBox allSelected;
    TextView mTotalView;
    TextView mPayTv;
    RelativeLayout bottomLayout;
    @Autowired(name = "pma")
    boolean fromPageManager;
    @Autowired(name = "title")
    String title;
    private ShoppingCartAdapter cartAdapter;
    /**
     * Set after a successful quantity change or removal, or by an event with code 1. onDestroy
     * posts refresh events only when it is true.
     */
    private boolean needRefresh;
    /**
     * Last cart number handed to showCartResult; onDestroy forwards it only if it is non-empty.
     */
    private String cartNumber;
    /**
     * True from showLoading until setLoading; quantity and remove requests are dropped while it is
     * set.
     */
    private boolean isSubmitting;
    private LoadingDialog loadingDialog;
    /**
     * onActivityCreated 之前收到的事件会被忽略
     */
    private boolean isInitializing = true;

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    /**
     * 获取选中的项目选项
     */
    private List<ShoppingCartModel<SkuModel>> getSelectedItems() {
        // A new list is built on each call, in adapter order, and is empty when nothing is
        // selected.
        List<ShoppingCartModel<SkuModel>> items = new ArrayList<>();
        for (ShoppingCartModel<SkuModel> model : cartAdapter.getData()) {
            if (model.isSelected()) {
                items.add(model);
            }
        }
        return items;
    }

    private void loadCart() {
        // Returning here means no cart request is made, so event-driven reloads also lead
        // logged-out users to the login page.
        if (!isLogon()) {
            // 如果没有登陆则去登陆
            RouteNavigator.openLogon();
            return;
        }
        getPresenter().loadCart();
    }

    @Override
    public void showCartItems(List<ShoppingCartModel<SkuModel>> items, int errorCode) {

        // A load error keeps the current rows but sets the retry view as the empty view and hides
        // the pay bar.
        if (errorCode == -1) {
            cartAdapter.setEmptyView(errorView);
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        // Null and empty results both clear the rows and show the empty-cart view.
        if (null == items || (null != items && items.isEmpty())) {
            cartAdapter.setEmptyView(emptyView);
            cartAdapter.setNewData(null);
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            cartAdapter.setNewData(items);
            // Fresh rows carry their own selection flags, so select-all is cleared before the
            // total is recomputed from those flags.
            if (allSelected.isChecked()) {
                allSelected.setChecked(false);
            }
            getPresenter().calculateCartTotal(cartAdapter);
        }
    }

    public void allCheckClicked(CheckBox checkBox) {

        // Copies the checkbox state onto every row, then redraws all rows and recomputes the
        // total.
        for (int i = 0; i < cartAdapter.getData().size(); i++) {
            ShoppingCartModel<SkuModel> items = cartAdapter.getData().get(i);
            items.setSelected(checkBox.isChecked());
        }
        cartAdapter.notifyDataSetChanged();
        getPresenter().calculateCartTotal(cartAdapter);
    }

    @Override
    public void showCartUpdate(int code, String result, int position) {
        // Only code 0 is applied: result becomes the row's new quantity, the row is redrawn and
        // the total recomputed. Other codes leave the row unchanged.
        if (code == 0) {
            needRefresh = true;
            ShoppingCartModel<SkuModel> item = cartAdapter.getData().get(position);
            item.setNum(result);
            cartAdapter.notifyItemChanged(position);
            getPresenter().calculateCartTotal(cartAdapter);
        };
    }

    @Override
    public void onConfirm() {
        // Zeroes the labels before reloading so the previous total is not shown while the request
        // runs.
        showCartResult("0.0", "0", "");
        loadCart();
    }

    @Override
    public void initData() {
        loadCart();
    }

    @Override
    public View initEmptyView() {

        // Inflated with mStateView as parent for layout params, but not attached to it.
        View view = getLayoutInflater().inflate(R.layout.shopping_cart_empty_layout, mStateView, false);
        TextView emptyEvent = view.findViewById(R.id.emptyEvent);

        // Gives the button a black background with 3dp rounded corners; its clicks go to onClick.
        com.noober.background.drawable.DrawableCreator.Builder drawableBuilder = new com.noober.background.drawable.DrawableCreator.Builder();
        drawableBuilder.setSolidColor(Color.BLACK);
        drawableBuilder.setCornersRadius((float) DensityUtils.dp2px(3));
        emptyEvent.setBackground(drawableBuilder.build());
        emptyEvent.setOnClickListener(this);
        return view;
    }

    @Override
    protected View initErrorView() {
        View view = getLayoutInflater().inflate(R.layout.error_reload_layout, mStateView, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {

        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, title, AppConfig.getInstance().enabled);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A zero change duration stops the row from cross-fading each time notifyItemChanged
        // redraws it after a quantity update.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        cartAdapter = new ShoppingCartAdapter(R.layout.item_shopping_cart, null);
        mRecyclerView.setAdapter(cartAdapter);

        cartAdapter.setCheckListener(this);
        cartAdapter.setQuantityListener(this);
        cartAdapter.setOnItemChildClickListener(this);
        // The pay bar stays hidden and the labels stay at zero until showCartItems receives rows.
        bottomLayout.setVisibility(View.GONE);
        showCartResult("0.0", "0", "");
        /**
         * 添加错误监听
         */
        errorView.setOnClickListener(this);

        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 在 activity 创建结束后，表明 fragment 已经被创建
         */
        isInitializing = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        } else {
            // Outside PageManagerActivity the title comes from the TabItem parcel under "data",
            // which must be present whenever arguments exist; fromPageManager keeps its default
            // false.
            if (getArguments() != null) {
                TabItem item = getArguments().getParcelable("data");
                title = item.getName();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // emptyEvent sends the "main_home" event to the main screen. The retry view reloads
        // directly through the presenter, without the login check in loadCart. Other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.emptyEvent:
                RouteNavigator.notifyMainWithEvent("main_home");
                break;
            case R.id.error_retry_view:
                getPresenter().loadCart();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cart is announced only if it changed. The sticky flag event stays available for a
        // subscriber that registers later. The number event is posted only when the cart was
        // opened through the page manager and the cart number is known.
        if (needRefresh) {
            EventBus.getDefault().postSticky(new FlagEvent("shopping_cart_fragment_flag"));
            if (fromPageManager && !TextUtils.isEmpty(cartNumber)) {
                FlagEvent event = new FlagEvent("Shopping_cart_number_changed");
                event.data = cartNumber;
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(FlagEvent baseEvent) {
        // Registration happens when the fragment becomes visible and the event is sticky, so a
        // change posted while the fragment was hidden is delivered when it returns. Events
        // arriving before onActivityCreated, or with other tags, are ignored and stay sticky.
        if (!isInitializing && (baseEvent.tag.equals("shopping_cart_fragment_flag") ||
                baseEvent.tag.equals("logon_shopping_cart_flag") ||
                baseEvent.tag.equals("Shopping_cart_number_changed"))) {
            // Code 1 marks this instance as changed, so it will rebroadcast on destroy.
            if (baseEvent.code == 1) {
                needRefresh = true;
            }
            showCartResult("0.0", "0", "");
            loadCart();

            // Removing the sticky event stops it from being replayed on the next registration.
            EventBus.getDefault().removeStickyEvent(baseEvent);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            /**
             * 显示时注册事件，隐藏时取消事件
             */
            registerEventBus();
        } else {
            unRegisterEventBus();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view click removes that row by its cart id; the click is ignored while a
        // request is in progress.
        if (!isSubmitting) {
            getPresenter().removeCartItem(getContext(), this, position, cartAdapter.getData().get(position).getCart_id() + "");
        }
    }

    public void pay() {
        List<ShoppingCartModel<SkuModel>> models = getSelectedItems();
        if (!models.isEmpty()) {
            // Joins the cart ids of the selected rows with commas; for example, ids 12 and 35 give
            // "12,35". With no selection, nothing opens.
            StringBuffer orderIds = new StringBuffer();
            for (int i = 0; i < getSelectedItems().size(); i++) {
                orderIds.append(getSelectedItems().get(i).getCart_id());
                if (i < getSelectedItems().size() - 1) {
                    orderIds.append(",");
                }
            }
            RouteNavigator.openOkOrder(1, orderIds.toString(), null, null, null);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The isLoading value is not read; every call closes the dialog and allows new requests.
        loadingDialog.dismiss();
        isSubmitting = false;
    }

    @Override
    public void showLoading() {
        isSubmitting = true;
        loadingDialog.setTips("提交中...");
        loadingDialog.show();
    }

    @Override
    public void showCartResult(String total, String count, String cartNumber) {
        this.cartNumber = cartNumber;
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.total), total));
        // Colors the text red from index 4 up to the second-to-last character, so the first four
        // characters and the final one keep the default color. The formatted string must be at
        // least five characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 4, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTotalView.setText(spannableString);//合计
        mPayTv.setText(String.format(getString(R.string.pay), count));
    }

    @Override
    public void onCheckedChanged(ShoppingCartAdapter cartAdapter, boolean isChecked, int position) {
        getPresenter().calculateCartTotal(cartAdapter);
        // Select-all is ticked only when every row is selected; an empty list counts as all
        // selected.
        boolean isCheckAll = true;
        for (int i = 0; i < this.cartAdapter.getData().size(); i++) {
            if (!this.cartAdapter.getData().get(i).isSelected()) {
                isCheckAll = false;
                break;
            }
        }
        allSelected.setChecked(isCheckAll);
    }

    @Override
    public void onQuantityChanged(ShoppingCartAdapter cartAdapter, int quantity, int position) {
        if (!isSubmitting) {
            // Sends the new quantity and the row's cart id as strings. The model's num changes
            // only when showCartUpdate reports success.
            getPresenter().updateCartNum(getContext(), this, position, "" + quantity, ((ShoppingCartModel) cartAdapter.getData().get(position)).getCart_id() + "");
        }
    }

    @Override
    public void showCartCount(int code, int position) {
        // Code 0 means the removal succeeded: the row is removed and the total recomputed, and an
        // emptied cart shows the empty view and hides the pay bar.
        if (code == 0) {
            needRefresh = true;
            cartAdapter.remove(position);
            getPresenter().calculateCartTotal(cartAdapter);
            if (cartAdapter.getData().isEmpty()) {
                cartAdapter.setEmptyView(emptyView);
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }
}
