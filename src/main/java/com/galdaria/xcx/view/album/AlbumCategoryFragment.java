/*
 * Shows album groups in a two-column grid. initData asks AlbumPresenter to load them, and pull to
 * refresh calls initData again. The presenter's showAlbums reply replaces the whole adapter list,
 * so there is no paging. A tap on an item opens a list route built from that item's group id.
 * onAttach sets the title and, when the host is PageManagerActivity, lets ARouter inject route
 * extras; initView repeats the same host check to configure the toolbar.
 */
package com.galdaria.xcx.view.album;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

@CreatePresenter(AlbumPresenter.class)
@Route(path = "/fragment/AlbumCategoryFragment")
public class AlbumCategoryFragment extends BaseFragment<AlbumView, AlbumPresenter> implements AlbumView, BaseQuickAdapter.OnItemClickListener {

    private AlbumAdapter adapter;

    RecyclerView listView;

    @Override
    public int getViewLayoutId() {
        return R.layout.album_fragment;
    }

    @Override
    public void showAlbums(List<AlbumModel> albumList) {
        // The refresh spinner is stopped only when the base class reports that a refresh layout
        // exists.
        if (isRefreshLayout()) {
            refreshLayout.finishRefresh();
        }
        adapter.setNewData(albumList);
    }

    @Override
    public void initData() {
        getPresenter().loadAlbumImages();
    }

    @Override
    public void initView() {
        setToolbarConfig(getContext() instanceof PageManagerActivity, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
        adapter = new AlbumAdapter(R.layout.appointment_list_item,1);
        // Two columns per row; the same grid is used for the group list and for the images inside
        // a group.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The title is set before the view is built so that setToolbarConfig in initView can read
        // it.
        titleStr = getContext().getString(R.string.album_category);

        if (context instanceof  PageManagerActivity){
            ARouter.getInstance().inject(this);
        }else {
            if (getArguments() != null){
                final TabItem tabItem = getArguments().getParcelable("data");
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is looked up in this fragment's own adapter field, not in the adapter
        // parameter. The route model pairs the type image with the tapped item's group id.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("image", this.adapter.getData().get(position).getGroup_id()));
    }
}
