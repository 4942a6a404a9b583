/*
 * Favorites list screen that loads the whole list from FavoritesPresenter in one request, both on
 * first data load and on onConfirm, and replaces the adapter data with each result. A child click
 * on a row asks the presenter to remove that entry. The reply arrives in showFollowResult with the
 * same position, and that position decides which row is dropped. ARouter fills fromPageManager
 * only when the host is PageManagerActivity.
 */
package com.galdaria.xcx.view.member;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.FollowAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.FollowView;
import com.galdaria.xcx.presenter.FavoritesPresenter;
import com.galdaria.xcx.model.FollowModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.view.PageStateListener;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(FavoritesPresenter.class)
@Route(path = "/fragment/MemberFavoriteFragment")
public class MemberFavoriteFragment
        extends BaseFragment<FollowView, FavoritesPresenter>
        implements FollowView,
                   BaseQuickAdapter.OnItemChildClickListener,
                   PageStateListener {


    RecyclerView recyclerView;
    @Autowired(name = "pma")
    boolean fromPageManager;
    private FollowAdapter followAdapter;

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void onConfirm() {
        getPresenter().loadFavorites();
    }

    @Override
    public void initData() {
        getPresenter().loadFavorites();
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, "我的关注", AppConfig.getInstance().enabled);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data until showFollows fills it; the footer sits below the
        // rows.
        followAdapter = new FollowAdapter(R.layout.item_follow_list, null);
        followAdapter.setFooterView(getFooterView(recyclerView));
        // Draws 10dp bands in #F3F3F3 between rows, with none after the last row.
        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(getContext());
        builder.hideLastDivider();
        builder.color(Color.parseColor("#F3F3F3"));
        builder.size(DensityUtils.dp2px(10));
        builder.build().addTo(recyclerView);
        recyclerView.setAdapter(followAdapter);
        followAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showFollows(List<FollowModel> models) {
        // Replaces the whole list rather than appending, since favorites are loaded in one
        // request.
        followAdapter.setNewData(models);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Outside PageManagerActivity, fromPageManager keeps its default false.
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FollowModel model = followAdapter.getData().get(position);
        // The log id is sent as a string. The position travels with the request so that
        // showFollowResult can remove the matching row.
        getPresenter().removeFavorite(model.getLog_id() + "", position);
    }

    @Override
    public void showFollowResult(int code, int position, String result) {
        // Only code 0 removes the row and shows the deleted toast; any other code leaves the list
        // unchanged.
        if (code == 0) {
            followAdapter.remove(position);
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        };
    }
}
