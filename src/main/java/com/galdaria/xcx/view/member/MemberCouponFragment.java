/*
 * Paged coupon list screen. Each load asks CouponPresenter for the page held in pageIndex, and
 * showCoupons appends the results and advances the page, so initData, onLoadMoreRequested and
 * onConfirm all share the same request. The adapter's load-more listener fetches later pages as
 * the list scrolls. onConfirm restarts from page 1 with an emptied list.
 */
package com.galdaria.xcx.view.member;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.MyCouponAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.CouponView2;
import com.galdaria.xcx.presenter.CouponPresenter;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.view.PageStateListener;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 优惠券列表
 */
@CreatePresenter(CouponPresenter.class)
@Route(path = "/fragment/MemberCouponFragment")
public class MemberCouponFragment
        extends BaseFragment<CouponView2, CouponPresenter>
        implements CouponView2, BaseQuickAdapter.OnItemChildClickListener,
                   BaseQuickAdapter.RequestLoadMoreListener,
                   PageStateListener {

    RecyclerView mRecyclerView;
    @Autowired(name = "pma")
    boolean fromPageManager;
    private MyCouponAdapter couponAdapter;
    /**
     * Next page to request, starting at 1. It advances only when a page comes back non-empty, and
     * onConfirm resets it.
     */
    private int pageIndex = 1;

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_coupon_list_view;
    }

    @Override
    public void onConfirm() {
        // Skipped until initView has built the adapter. The data is cleared before page 1 is
        // requested so old coupons do not mix with the reloaded ones.
        if (couponAdapter != null) {
            pageIndex = 1;
            couponAdapter.setNewData(null);
            getPresenter().loadCoupons(pageIndex + "", 2);
        }
    }

    @Override
    public void initData() {
        // Requests the current page, passed as a string together with the fixed value 2.
        getPresenter().loadCoupons(pageIndex + "", 2);
    }

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, "我的优惠券", AppConfig.getInstance().enabled);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        couponAdapter = new MyCouponAdapter( R.layout.my_coupon_item);
        mRecyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setEnableLoadMore(true);
        couponAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this host path fills fromPageManager from the pma argument; elsewhere it keeps its
        // default false.
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click opens the same route model, whatever the position.
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("caregory", null));

    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public void showCouponCount(int unreceived, int outOfDate) {
    }

    @Override
    public void showCoupons(List<CouponModel> models) {
        // Example: page 1 returns 10 coupons, they are appended and pageIndex becomes 2. If page 2
        // returns none, a toast reports that all data is loaded, load-more is switched off, and
        // pageIndex stays at 2.
        if (models.size() > 0) {
            couponAdapter.addData(models);
            couponAdapter.loadMoreComplete();
            pageIndex++;
        } else {
            Toast.makeText(getContext(), "全部数据加载完成", Toast.LENGTH_SHORT).show();
            couponAdapter.loadMoreEnd();
        }
    }
}
