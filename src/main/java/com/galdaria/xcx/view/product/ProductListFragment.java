/*
 * Shows a two-column, paged grid of products for one class id and opens a product's detail page on
 * tap. newInstance stores the class id in the arguments, onAttach reads it back, and initData asks
 * ProductPresenter for the page held in pageNum; showProducts then fills or extends the adapter
 * and advances the page. Reaching the end of the list calls onLoadMoreRequested, which repeats
 * initData for the next page.
 */
package com.galdaria.xcx.view.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.adapter.product.ProductListAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.product.ProductModel;
import com.galdaria.xcx.contract.ProductView;
import com.galdaria.xcx.presenter.ProductPresenter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ProductPresenter.class)
public class ProductListFragment extends BaseFragment<ProductView, ProductPresenter> implements
        ProductView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    public static ProductListFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private String classId;
    private ProductListAdapter adapter;
    /**
     * Next page to request; it starts at 1 and grows only after a non-empty page arrives in
     * showProducts.
     */
    private int pageNum = 1;

    @Override
    public void showProducts(List<ProductModel> productModels) {
        // Example: page 1 returns 10 items, so the adapter's data is replaced and pageNum becomes
        // 2; if page 2 comes back empty, pageNum stays 2 and loading more ends. The empty view
        // appears only when the very first page is empty.
        if (productModels.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(productModels);
            } else {
                adapter.addData(productModels);
            }
            pageNum++;
            adapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showMoreProducts(List<ProductModel> models) {
    }

    @Override
    public void initData() {
        getPresenter().loadProductList(classId, "" + pageNum);
    }

    RecyclerView listView;

    @Override
    public void initView() {
        // The adapter starts with no data; the first page is installed later through setNewData.
        adapter = new ProductListAdapter(R.layout.widget_product_1_2, null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(adapter);

        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(getContext());
        builder.color(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        builder.size(8);
        builder.hideLastDivider();

        builder.build().addTo(listView);

        adapter.setEnableLoadMore(true);
        // Load-more is tied to the list, so reaching its end triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, listView);

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.recycler_mm_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        classId = getArguments().getString("classId");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped product's own id is the detail route argument.
        RouteNavigator.openPageManager("/fragment/ProductDetailFragment",
                this.adapter.getData().get(position).getId());
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }
}
