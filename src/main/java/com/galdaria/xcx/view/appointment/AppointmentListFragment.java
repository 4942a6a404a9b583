/*
 * Shows appointments in a two-column grid with paging. onAttach decides the host and the title,
 * initView builds the adapter, and initData loads the first page through the presenter.
 * showAppointments feeds each returned page into updateList, which appends it, or replaces the
 * list on refresh. pageIndex is the shared paging cursor: it advances only after a non-empty page,
 * and onRefresh resets it to 1. Tapping an item routes to the appointment detail screen with that
 * item's id.
 */
package com.galdaria.xcx.view.appointment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.AppointmentAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.contract.AppointmentListView;
import com.galdaria.xcx.presenter.AppointmentListPresenter;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(AppointmentListPresenter.class)
@Route(path = "/fragment/AppointmentListFragment")
public class AppointmentListFragment extends BaseFragment<AppointmentListView, AppointmentListPresenter> implements
        AppointmentListView, BaseQuickAdapter.RequestLoadMoreListener {

    MultipleStatusView stateView;
    RecyclerView listView;
    @Autowired
    String title;
    private AppointmentAdapter adapter;
    private int pageIndex = 1;
    private boolean isFromPageManager;

    @Override
    public int getViewLayoutId() {
        return R.layout.appointment_list_fragment;
    }

    /**
     * With isShow, the presenter gets a context and the status view so it can show the loading
     * state. Load-more and refresh pass nulls instead. Each call requests the page held in
     * pageIndex.
     */
    private void loadData(boolean isShow) {
        if (isShow) {
            getPresenter().loadAppointmentList(getContext(), stateView, pageIndex);
        } else {
            getPresenter().loadAppointmentList(null, null, pageIndex);
        }
    }

    @Override
    public void initData() {
        loadData(true);
    }

    @Override
    public void initView() {
        setToolbarConfig(isFromPageManager, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);

        adapter = new AppointmentAdapter(R.layout.appointment_list_item);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, listView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AppointmentModel model = (AppointmentModel) adapter.getData().get(position);
            RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("appointment_detail", model.getId()));
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When routed through PageManagerActivity, the title comes from the injected "title"
        // argument, so inject must run before titleStr is read. Otherwise the title is the name of
        // the TabItem parcelled under "data".
        if (context instanceof PageManagerActivity) {
            isFromPageManager = true;
            ARouter.getInstance().inject(this);
            titleStr = title;
        } else {
            titleStr = ((TabItem) getArguments().getParcelable("data")).getName();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is turned off during a refresh. showAppointments turns it back on once the
        // refresh page arrives.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadData(false);
    }

    @Override
    public void showAppointments(List<AppointmentModel> page) {
        // updateList runs before load-more is re-enabled, so the new data is already in place.
        updateList(refreshing(), page);
        if (refreshing()) {
            adapter.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }
    }

    private void updateList(boolean isRefresh, List<AppointmentModel> list) {
        int pageSize = list == null ? 0 : list.size();

        // A refresh replaces the list even with an empty or null page. A load-more page is
        // appended only when it is non-empty.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (pageSize > 0) {
                adapter.addData(list);
            }
        }
        // Example: a first page of 10 items moves pageIndex from 1 to 2. If page 2 then comes back
        // empty, pageIndex stays 2, no empty view is set, and loadMoreEnd stops further paging.
        if (pageSize > 0) {
            pageIndex++;

            adapter.loadMoreComplete();
        } else {
            // an empty first page shows the empty view
            if (pageIndex == 1) {
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        }
    }
}
