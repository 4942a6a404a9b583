/*
 * Shows one product: its title in the toolbar, a video player with a thumbnail image, and HTML
 * content in an embedded browser. onAttach fills itemId first, initView sets up the toolbar, and
 * initData asks ProductPresenter to load that item, passing statusView along; showProducts then
 * fills the views. The view fields are set by the binding class, and the lifecycle overrides keep
 * the browser and video playback in step with the fragment.
 */
package com.galdaria.xcx.view.product;

import android.content.Context;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.product.ProductModel;
import com.galdaria.xcx.contract.ProductView;
import com.galdaria.xcx.presenter.ProductPresenter;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ProductPresenter.class)
@Route(path = "/fragment/ProductDetailFragment")
public class ProductDetailFragment extends BaseFragment<ProductView, ProductPresenter> implements ProductView {

    @Override
    public void showProducts(List<ProductModel> productModels) {
        // Only the first model is shown; an empty list makes get(0) throw, so the caller must pass
        // at least one item.
        ProductModel model = productModels.get(0);
        toolBarTitle.setText(model.getTitle());

        videoPlayer.setUp(model.getVideo_url(), model.getTitle(), 0);
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        GlideApp.with(getContext())
                .load(model.getImage()).into(videoPlayer.thumbImageView);
        // With a null base URL the HTML is loaded as a plain string, so relative links and images
        // inside the content have no base to resolve against.
        webview.loadDataWithBaseURL(null, model.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showMoreProducts(List<ProductModel> models) {
    }


    @Override
    public void initData() {
        getPresenter().loadProductInfo(getContext(), statusView, itemId);
    }

    @Autowired(name = "id")
    String itemId;
    @Autowired
    boolean fromPageManager;

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    MultipleStatusView statusView;
    JzvdStd videoPlayer;
    Browser webview;

    @Override
    public int getViewLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosted by PageManagerActivity, itemId and fromPageManager come from the route arguments;
        // otherwise the id is the param of the TabItem stored under "data", and fromPageManager
        // keeps its default of false.
        if (context instanceof PageManagerActivity){
            ARouter.getInstance().inject(this);
        }else {
            itemId = ((TabItem) getArguments().getParcelable("data")).getParam();
        }
    }

    @Override
    public void onDestroy() {
        // Before super, which clears the view binding.
        if (webview != null)
            webview.destroy();
        super.onDestroy();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Hiding the fragment releases the video players so playback does not continue off screen.
        if (!isVisible) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The browser is paused and resumed together with the fragment; the null checks cover
        // calls made while the view is not bound.
        if (webview != null)
            webview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null)
            webview.onResume();
    }

}
