/*
 * Lets the user type a keyword and lists the matching goods; tapping a row opens that goods's
 * detail page. A search starts from either the search button or the keyboard's search action, and
 * both call search(). search() passes the trimmed text to GoodsListPresenter.loadFilteredGoodsList
 * with every other filter set to null. The presenter's answer replaces the list through
 * showGoodsDetails.
 */
package com.galdaria.xcx.view;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.adapter.SearchGoodsAdapter;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.GoodsListView;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.GoodsListPresenter;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * Goods search: the typed keywords filter goods_GoodsList; an empty keyword sends none, so every
 * goods is listed.
 */
@CreatePresenter(GoodsListPresenter.class)
@Route(path = "/activity/SearchAcitivty")
public class SearchAcitivty extends BaseActivity<GoodsListView, GoodsListPresenter> implements GoodsListView {
    private EditText searchEdit;
    private MultipleStatusView stateView;
    private SearchGoodsAdapter goodsAdapter;

    @Override
    public int getPageIndex() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.goodsSearchEt);
        stateView = findViewById(R.id.stateView);
        RecyclerView listView = findViewById(R.id.searchListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so rows appear only after the first search.
        goodsAdapter = new SearchGoodsAdapter(R.layout.item_goods_caregory_right, null);
        listView.setAdapter(goodsAdapter);
        // position indexes the adapter's current data, so it refers to the results last set by
        // showGoodsDetails; the goods id is sent to the detail page as a string.
        goodsAdapter.setOnItemClickListener((adapter, view, position) ->
                RouteNavigator.openPageManager("/fragment/GoodsDetailFragment", goodsAdapter.getData().get(position).getGoods_id() + ""));
        findViewById(R.id.goodsSearchTv).setOnClickListener(v -> search());
        findViewById(R.id.cancelSearch).setOnClickListener(v -> finish());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key; any other editor action falls through to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Because the text is trimmed, a keyword made only of spaces is sent as an empty string.
        getPresenter().loadFilteredGoodsList(this, stateView, null, searchEdit.getText().toString().trim(),
                null, null, null, null, null);
    }

    /**
     * Empty body, so nothing loads until the user searches.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void showGoodsDetails(List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> goods) {
        // setNewData replaces the previous results instead of appending to them.
        goodsAdapter.setNewData(goods);
    }

    /**
     * Categories are not shown on this page.
     */
    @Override
    public void showCategories(List<GoodsCategory> categories) {
    }
}
