/*
 * Shows a two-column grid of goods with a category filter popup and a search entry. onAttach
 * injects routed arguments and picks the title from a TabItem. initView sets up the toolbar, error
 * view, grid and adapter, and initData or a pull-to-refresh asks the presenter for categories and
 * goods. The presenter answers through showCategories, which builds the filter popup, and
 * showGoodsDetails, which fills the adapter. Tapping an item opens its detail page, and confirming
 * a filter reloads the list for the chosen category.
 */
package com.galdaria.xcx.view.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.GoodsListAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.presenter.GoodsListPresenter;
import com.galdaria.xcx.contract.GoodsListView;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.widget.GoodsCategoryPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 描述: 商品列表
 */

@Route(path = "/fragment/GoodsListFragment")
@CreatePresenter(GoodsListPresenter.class)
public class ProductGoodsListFragment extends BaseFragment<GoodsListView, GoodsListPresenter> implements
        GoodsListView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, GoodsCategoryPopup.FilterListener {

    RecyclerView mRecyclerView;

    MultipleStatusView mStateView;

    /**
     * Set from the "pma" argument during injection in onAttach; initView reads it to decide both
     * the title text and whether the toolbar is shown.
     */
    @Autowired
    boolean showTitleBar;

    private GoodsListAdapter goodsAdapter;
    /**
     * Stays null until the presenter delivers categories, so the popup cannot open before then.
     */
    private GoodsCategoryPopup categoryPopup;

    /**
     * Both requests go out together; statusView is the real status view for a first load or retry
     * and null for a pull-to-refresh.
     */
    private void loadGoods(MultipleStatusView statusView) {
        getPresenter().loadCategories();
        getPresenter().loadGoodsList(getContext(), statusView, null);
    }

    @Override
    public void showGoodsDetails(List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> lists) {
        // Only a pull-to-refresh leaves the refresh layout spinning, so it is finished only in
        // that case before the data is replaced.
        if (refreshing()) {
            refreshLayout.finishRefresh();
        }
        goodsAdapter.setNewData(lists);
    }

    @Override
    public void initData() {
        loadGoods(mStateView);
    }

    @Override
    protected View initErrorView() {
        View view = getLayoutInflater().inflate(R.layout.error_reload_layout, mStateView, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {

        if (showTitleBar)
            titleStr = getString(R.string.goods_list);

        setToolbarConfig(showTitleBar, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);

        // Puts the error layout into the status view at full size, with this fragment as its click
        // listener for retries.
        mStateView.showError(initErrorView(), new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(getContext());
        builder.color(ContextCompat.getColor(getContext(), R.color.gray));
        // The grid divider is 8 with no dp conversion, unlike the 0.5dp divider used elsewhere.
        builder.size(8);
        builder.build().addTo(mRecyclerView);

        // Starts with no data; showGoodsDetails fills it later.
        goodsAdapter = new GoodsListAdapter(R.layout.item_goods_list, null);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Passes null instead of mStateView, so a refresh goes out without the status view.
        loadGoods(null);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before initView reads showTitleBar, since injection is what sets it.
        ARouter.getInstance().inject(this);
        if (getArguments() != null) {
            TabItem tabItem = getArguments().getParcelable("data");
            // Uses the tab name as the title, falling back to "商品列表" when no TabItem was passed;
            // initView can still replace it when showTitleBar is true.
            titleStr = tabItem != null ? tabItem.getName() : "商品列表";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Only a click on a view whose id is error_retry_view triggers a reload.
        if (view.getId() == R.id.error_retry_view) {
            initData(); //重试
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsDetailModel goodsDetailModel = (GoodsDetailModel) adapter.getData().get(position);
        // The goods id is turned into a string by concatenating it with an empty string before it
        // is passed as the route argument.
        RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", "" + goodsDetailModel.getGoods_id());
    }

    public void onPopupGoodsCategory(View view) {
        if (categoryPopup != null) {
            // Does nothing when categories have not arrived yet, because categoryPopup is still
            // null.
            categoryPopup.showAtAnchorView(view, 2, 1, 0, 0);
        }
    }


    @Override
    public void showCategories(List<GoodsCategory> categories) {
        // A new popup is built on every category load, replacing the previous one.
        categoryPopup = new GoodsCategoryPopup(getContext(), false, categories);
        categoryPopup.setFilterListener(this);
        categoryPopup.apply();
    }

    @Override
    public void onFilterConfirm(String categoryId, String sortType, String minPrice, String maxPrice) {
        // Only categoryId is used; sortType and the price bounds are ignored, and the reload goes
        // through mStateView.
        getPresenter().loadGoodsList(getContext(), mStateView, categoryId);
    }

    public void searchClick(View view) {
        RouteNavigator.openSearch();
    }
}
