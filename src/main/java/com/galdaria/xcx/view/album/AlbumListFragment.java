/*
 * Shows the images of one album group as a paged two-column grid. initData requests the current
 * page for groupId from AlbumPresenter. showAlbums hands each reply to renderAlbums, which
 * replaces the list on refresh and appends otherwise, and which moves page forward only when a
 * reply has items. Pull to refresh resets page to 1 and disables load-more until the fresh first
 * page arrives, and reaching the end of the list calls initData for the next page. Tapping an item
 * opens the full-size viewer at that position with the whole loaded list.
 */
package com.galdaria.xcx.view.album;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.AlbumAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.AlbumView;
import com.galdaria.xcx.presenter.AlbumPresenter;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(AlbumPresenter.class)
@Route(path = "/fragment/AlbumListFragment")
public class AlbumListFragment extends BaseFragment<AlbumView, AlbumPresenter> implements AlbumView, BaseQuickAdapter.RequestLoadMoreListener {

    private AlbumAdapter  adapter;
    /**
     * page is the next page to request, starting at 1, and it increases only after a non-empty
     * reply has been shown.
     */
    private int page = 1;

    RecyclerView listView;

    /**
     * groupId names the group to load. ARouter injects it under PageManagerActivity; otherwise
     * onAttach reads it from the data tab item's param.
     */
    @Autowired
    String groupId;

    @Override
    public int getViewLayoutId() {
        return R.layout.album_fragment;
    }

    @Override
    public void showAlbums(List<AlbumModel> albumList) {
        // refreshing() is checked before the adapter changes, so a reply to a refresh is shown as
        // a clean first page.
        renderAlbums(refreshing(), albumList);
        if (refreshing()) {
            // Load-more is enabled again only here, after a refresh reply, which undoes the
            // disable in onRefresh.
            adapter.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initData() {
        getPresenter().loadAlbum(groupId, page);
    }

    @Override
    public void initView() {

        setToolbarConfig(getContext() instanceof PageManagerActivity, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);

        adapter = new AlbumAdapter(R.layout.appointment_list_item,2);
        // Reaching the end of the list calls onLoadMoreRequested, which requests the current value
        // of page.
        adapter.setOnLoadMoreListener(this, listView);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ArrayList<AlbumModel> _data = (ArrayList<AlbumModel>) this.adapter.getData();
            RouteNavigator.openAlbumShow(i, _data);
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        titleStr = getContext().getString(R.string.album_list);

        if (context instanceof  PageManagerActivity){
            ARouter.getInstance().inject(this);
        }else {
            if (getArguments() != null){
                final TabItem tabItem = getArguments().getParcelable("data");
                // The arguments must carry a TabItem under data, because its param is read without
                // a null check.
                groupId = tabItem.getParam();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is switched off first so that no next-page request can mix with the reset to
        // page 1.
        adapter.setEnableLoadMore(false);
        page = 1;
        initData();
    }

    private void renderAlbums(boolean clean, List<AlbumModel> albumList) {
        // A null reply counts as zero items.
        final int size = albumList == null ? 0 : albumList.size();
        // On refresh the list is replaced with whatever came back, even if empty, which clears
        // older items. Otherwise only a non-empty page is appended.
        if (clean) {
            adapter.setNewData(albumList);
        } else if (size > 0) {
            adapter.addData(albumList);
        }
        // Example: page 1 returns 20 items, so page becomes 2 and the footer stays ready; if page
        // 2 then returns nothing, page stays 2 and loadMoreEnd marks the end.
        if (size > 0) {
            page += 1;
            adapter.loadMoreComplete();
        } else {
            // The empty view is shown only while nothing has loaded yet, that is, while page is
            // still 1.
            if (page == 1) {
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        }
    }
}
