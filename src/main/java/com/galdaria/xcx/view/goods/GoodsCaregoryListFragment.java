/*
 * Shows a category list beside a sectioned goods list and keeps the two linked. initData asks
 * GoodsCategoryPresenter for the categories, passing the state view. The presenter answers twice:
 * showGoodsCategories fills the left list and showGoodsAdapters fills the right one. A tap on the
 * left checks one category and asks the presenter where its goods start on the right. A tap on a
 * goods row on the right, but not on a header, opens that goods's detail page.
 */
package com.galdaria.xcx.view.goods;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.goods.GoodsCaregoryLeftAdapter;
import com.galdaria.xcx.adapter.goods.GoodsCaregoryRightAdapter;
import com.galdaria.xcx.adapter.goods.GoodsSectionItem;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.GoodsCategoryView;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.GoodsCategoryPresenter;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 描述: 商品分类. Categories on the left; picking one scrolls the goods on the right to its section.
 */
@CreatePresenter(GoodsCategoryPresenter.class)
@Route(path = "/fragment/GoodsCaregoryListFragment")
public class GoodsCaregoryListFragment extends BaseFragment<GoodsCategoryView, GoodsCategoryPresenter> implements GoodsCategoryView {
    private MultipleStatusView stateView;
    private RecyclerView rightRecyclerView;
    private GoodsCaregoryLeftAdapter leftAdapter;
    private GoodsCaregoryRightAdapter rightAdapter;
    /**
     * Read from the "pma" argument and passed as the first toolbar flag.
     */
    private boolean fromPageManager;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_goods_caregory_list;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            fromPageManager = getArguments().getBoolean("pma");
            TabItem tabItem = getArguments().getParcelable("data");
            // Without a "data" tab the title falls back to "商品分类". With no arguments at all,
            // titleStr keeps its existing value.
            titleStr = tabItem != null ? tabItem.getName() : "商品分类";
        }
    }

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
        stateView = mRootView.findViewById(R.id.stateView);
        // Retry on the state view reloads everything through initData.
        stateView.setOnRetryClickListener(v -> initData());
        RecyclerView leftRecyclerView = mRootView.findViewById(R.id.leftRecyclerView);
        rightRecyclerView = mRootView.findViewById(R.id.rightRecyclerView);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new GoodsCaregoryLeftAdapter(null);
        leftRecyclerView.setAdapter(leftAdapter);
        rightAdapter = new GoodsCaregoryRightAdapter(R.layout.item_goods_caregory_right, R.layout.item_goods_section_head, null);
        rightRecyclerView.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectCategory(position));
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsSectionItem item = rightAdapter.getData().get(position);
            if (!item.isHeader) {
                RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", item.t.getGoods_id() + "");
            }
        });
    }

    /**
     * Marks the picked category and brings its section header to the top of the goods list.
     */
    private void selectCategory(int position) {
        List<GoodsCaregoryListModel> categories = leftAdapter.getData();
        for (int i = 0; i < categories.size(); i++) {
            // Afterwards only the tapped category is checked.
            categories.get(i).isChecked = i == position;
        }
        leftAdapter.notifyDataSetChanged();
        int goodsPosition = getPresenter().getCategoryPosition(position);
        // A returned value of 0 or less does not scroll. Otherwise the row one before it is placed
        // flush at the top; for example, 5 puts row 4 at the top and 1 puts row 0 there.
        if (goodsPosition > 0) {
            ((LinearLayoutManager) rightRecyclerView.getLayoutManager()).scrollToPositionWithOffset(goodsPosition - 1, 0);
        }
    }

    @Override
    public void initData() {
        getPresenter().loadGoodsCategories(getContext(), stateView);
    }

    @Override
    public void showGoodsCategories(List<GoodsCaregoryListModel> categories) {
        leftAdapter.setNewData(categories);
    }

    @Override
    public void showGoodsAdapters(List<GoodsSectionItem> sections) {
        rightAdapter.setNewData(sections);
    }
}
