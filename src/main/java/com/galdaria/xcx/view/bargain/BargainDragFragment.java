/*
 * Shows one tab of bargain items filtered by a state value. It fetches the first page from the
 * presenter the first time the fragment becomes visible, and later pages on each load-more request
 * from the adapter. showBargainList is the callback that replaces or appends to the adapter data
 * and advances page; an empty result ends paging. The fragment also reports whether its list can
 * scroll up, which the parent drag layout uses to decide whether to take touch events.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.adapter.bargain.DragBargainStateAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.presenter.bargain.BargainIndexPresenter;
import com.galdaria.xcx.bargain.view.BargainIndexView;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(BargainIndexPresenter.class)
public class BargainDragFragment extends BaseFragment<BargainIndexView, BargainIndexPresenter> implements BargainIndexView, BargainFragment.ScrollUpChecker, BaseQuickAdapter.RequestLoadMoreListener {
    DragBargainStateAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Filter sent to the presenter, read from the "state" argument in onAttach; newInstance is the
     * way to supply it.
     */
    private int state;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Set once any result arrives, so the fragment becoming visible again does not reload the
     * first page.
     */
    private boolean loaded = false;

    public static BargainDragFragment newInstance(int state) {
        BargainDragFragment fragment = new BargainDragFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        // State and page are sent as strings; for example, state 2 on the third page sends "2" and
        // "3".
        getPresenter().loadBargainsByKey(state + "", null, page + "");

    }

    @Override
    public boolean canScrollUp() {
        // Direction -1 asks whether the list can still move toward its top, meaning it is not
        // scrolled to the very start.
        return recyclerView.canScrollVertically(-1);
    }

    @Override
    public void showBargainIndex(BargainIndexModel model) {

    }

    @Override
    public void showBargainList(List<BargainInfoModel> list) {
        loaded = true;
        // Example: with page 1, a non-empty result replaces the data and page becomes 2. The next
        // non-empty result is appended and page becomes 3. An empty list marks loading as finished
        // and leaves page unchanged.
        if (list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);

            } else {
                adapter.addData(list);
            }
            page++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    protected boolean isToolBar() {
        return false;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.recycler_mm_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A vertical list with 8dp gray dividers between items and none after the last one.
        adapter = new DragBargainStateAdapter(R.layout.item_drag_state_bargain);
        recyclerView.setAdapter(adapter);
        RecyclerViewDivider.Builder dividerBuilder = RecyclerViewDivider.with(getContext());
        dividerBuilder.size(DensityUtils.dp2px(8.0f));
        dividerBuilder.color(ContextCompat.getColor(getContext(), R.color.gray));
        dividerBuilder.hideLastDivider();
        dividerBuilder.build().addTo(recyclerView);
        // Reaching the end of recyclerView calls onLoadMoreRequested, which fetches the current
        // value of page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail page and passes the clicked item's id as a string.
                RouteNavigator.openPageManager("/fragment/BargainDetailFragment", adapter.getData().get(position).getId() + "");
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the fragment to have been created through newInstance, which supplies the
        // arguments bundle read here.
        state = getArguments().getInt("state");
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only the first visible event triggers a load; later pages come from onLoadMoreRequested.
        if (isVisible && !loaded) {
            loadData();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }
}
