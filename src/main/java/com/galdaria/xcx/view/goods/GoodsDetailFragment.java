/*
 * Shows one goods item, loaded by its id route argument, and lets the user favourite, share, add
 * to cart or buy it. onAttach reads the arguments, and initData asks the presenter to load the
 * detail into the status view. The presenter answers through showGoodsDetail, which fills the
 * banner, texts and tabs and builds the cart popup. pay and showAddShoppingCar set buyNow and open
 * that popup. Its onAddToCart callback then either opens the order page or asks the presenter to
 * add to cart, and that result returns in showAddCartResult.
 */
package com.galdaria.xcx.view.goods;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.GoodsDetailPagerAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.GoodsDetailView;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.GoodsDetailPresenter;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.utils.sdk.ShareHelper;
import com.galdaria.xcx.widget.AddToCartPopup;
import com.galdaria.xcx.widget.DividerLinearLayout;
import com.galdaria.xcx.widget.banner.GlideImageLoader;
import com.galdaria.xcx.widget.draglayout.DragScrollDetailsLayout;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 商品详情. The "id" argument names the goods; "pma" shows the back button.
 */
@CreatePresenter(GoodsDetailPresenter.class)
@Route(path = "/fragment/GoodsDetailFragment")
public class GoodsDetailFragment extends BaseFragment<GoodsDetailView, GoodsDetailPresenter>
        implements GoodsDetailView, AddToCartPopup.AddToCartListener {
    MultipleStatusView mStateView;
    Banner mBanner;
    TextView mGoodsPrice;
    TextView mGoodsSale;
    TextView mGoodsDescript;
    TextView introductionView;
    TextView mShare;
    LinearLayout actionLayout;
    TextView mFollowTv;
    TextView mConfirmOrder;
    TextView routerShoppingCart;
    TabLayout mTablayout;
    ViewPager mViewpager;
    DragScrollDetailsLayout dragScrollDetailsLayout;
    DividerLinearLayout bottomLayout;

    private String goodsId;
    private boolean fromPageManager;
    /**
     * Null until the first showGoodsDetail, so share does nothing before the detail has loaded.
     */
    private GoodsDetailInfoModel goodsDetail;
    /**
     * Built anew on each showGoodsDetail, for example after a retry; while it is null the purchase
     * buttons do nothing.
     */
    private AddToCartPopup cartPopup;
    /**
     * Whether the open popup confirms a purchase (true) or an add to cart (false).
     */
    private boolean buyNow;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments goodsId stays null and is passed to the presenter as is.
        if (getArguments() != null) {
            goodsId = getArguments().getString("id");
            fromPageManager = getArguments().getBoolean("pma");
        }
    }

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, "商品详情", AppConfig.getInstance().enabled);
        mBanner.setImageLoader(new GlideImageLoader());
        // Retry reruns the same load, so a failed request can be repeated from the status view.
        mStateView.setOnRetryClickListener(v -> initData());
    }

    @Override
    public void initData() {
        getPresenter().loadGoodsDetail(getContext(), mStateView, goodsId);
    }

    @Override
    public void showGoodsDetail(GoodsDetailInfoModel detail) {
        goodsDetail = detail;
        // A null pic list gives an empty image list, so the banner still starts, with no pages.
        List<String> images = new ArrayList<>();
        if (detail.getPic() != null) {
            for (GoodsPicModel pic : detail.getPic()) {
                images.add(pic.getImg_cover());
            }
        }
        mBanner.setImages(images).start();
        // The rmb string resource is the format, and onSkuChanged reuses it later with the chosen
        // SKU price.
        mGoodsPrice.setText(String.format(getString(R.string.rmb), detail.getPrice()));
        mGoodsSale.setText("销量 " + detail.getSales());
        mGoodsDescript.setText(detail.getGoods_name());
        introductionView.setText(detail.getIntroduction());
        showFollowState(detail.isFavorites());

        // The pager shows the description and the attributes, and setupWithViewPager takes the tab
        // titles from this adapter.
        mViewpager.setAdapter(new GoodsDetailPagerAdapter(getChildFragmentManager(), detail.getDescription(), detail.getGoods_attr()));
        mTablayout.setupWithViewPager(mViewpager);

        // The popup starts with the base price and stock. Its default quantity is at least 1, so
        // min_buy 0 gives 1 and min_buy 3 gives 3.
        cartPopup = AddToCartPopup.create(getContext(), getPresenter().getCoverImage())
                .setSpecsAndSkus(detail.getGoodsSpecFromatModels(), detail.getSku())
                .setPrice(detail.getPrice())
                .setStorage(DensityUtils.parseInt(detail.getStock()))
                .setDefaultQuantity(Math.max(1, detail.getMin_buy()));
        // Without specs the goods has its one SKU, which the popup then never picks itself.
        if ((detail.getGoodsSpecFromatModels() == null || detail.getGoodsSpecFromatModels().isEmpty())
                && detail.getSku() != null && !detail.getSku().isEmpty()) {
            cartPopup.setSkuId(detail.getSku().get(0).getSku_id());
        }
        // The fragment itself receives the confirmed quantity and SKU in onAddToCart and each SKU
        // price change in onSkuChanged.
        cartPopup.setListener(this);
        cartPopup.apply();
    }

    private void showFollowState(boolean followed) {
        mFollowTv.setSelected(followed);
        mFollowTv.setText(followed ? "已收藏" : "收藏");
    }

    /**
     * Status 1 means the goods is now a favourite, anything else that it no longer is.
     */
    @Override
    public void showFavoriteResult(int code, int status, String msg) {
        // Only status decides the label and the toast; code and msg are not read.
        showFollowState(status == 1);
        Toast.makeText(getContext(), status == 1 ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddCartResult(int code, String skuId, String msg) {
        // Code 0 is success. On success a Shopping_cart_number_changed event with code 1 is posted
        // to EventBus subscribers.
        if (code == 0) {
            Toast.makeText(getContext(), "加入购物车成功", Toast.LENGTH_SHORT).show();
            FlagEvent event = new FlagEvent("Shopping_cart_number_changed");
            event.code = 1;
            EventBus.getDefault().post(event);
        } else {
            // A null or empty server message falls back to the fixed failure text.
            Toast.makeText(getContext(), msg == null || msg.isEmpty() ? "加入购物车失败" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void share() {
        if (goodsDetail != null) {
            String cover = getPresenter().getCoverImage();
            // A missing cover image is sent as an empty string rather than null.
            ShareHelper.getInstance().shareGoods(getContext(), goodsDetail.getGoods_name(), cover == null ? "" : cover, goodsId);
        }
    }

    public void onViewClicked(View view) {
        // Only the favourite, cart and home ids are handled; any other view id is ignored.
        switch (view.getId()) {
            case R.id.follow:
                getPresenter().addToFavorites();
                break;
            case R.id.routerShoppingCart:
                RouteNavigator.openPageManager("/fragment/ShoppingCartFragment", "");
                break;
            case R.id.routerHome:
                RouteNavigator.notifyMainWithEvent("main_home");
                break;
        }
    }

    public void pay() {
        // buyNow is set before the popup opens because onAddToCart reads it only when the user
        // confirms.
        buyNow = true;
        // The popup is anchored on the confirm-order view whatever view started the purchase.
        showCartPopup(mConfirmOrder, "立即购买");
    }

    public void showAddShoppingCar(View view) {
        buyNow = false;
        showCartPopup(view, "加入购物车");
    }

    private void showCartPopup(View anchor, String buttonText) {
        if (cartPopup != null) {
            cartPopup.showAt(anchor, buttonText);
        }
    }

    @Override
    public void onAddToCart(int quantity, String skuId) {
        // Quantity goes on as a decimal string, so 2 becomes "2" on both paths.
        if (buyNow) {
            RouteNavigator.openOkOrder(2, null, goodsId, skuId, quantity + "");
        } else {
            getPresenter().addToCart(skuId, quantity + "");
        }
    }

    @Override
    public void onSkuChanged(String skuPrice) {
        mGoodsPrice.setText(String.format(getString(R.string.rmb), skuPrice));
    }
}
