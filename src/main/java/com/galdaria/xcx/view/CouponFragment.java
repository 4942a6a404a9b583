/*
 * Coupon list page that loads coupons a page at a time into a RecyclerView and lets a logged-in
 * user claim one. initData asks the presenter for the current page; showCoupons appends the
 * results and advances the page counter, or ends load-more when a page comes back empty. Tapping
 * an item's child view sends a claim, and showCouponCount marks that row claimed on success. The
 * view field is filled by CouponFragment_ViewBinding.
 */
package com.galdaria.xcx.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.CouponAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.CouponPresenter;
import com.galdaria.xcx.contract.CouponView2;
import com.galdaria.xcx.model.CouponModel;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@Route(path = "/fragment/CouponFragment")
@CreatePresenter(CouponPresenter.class)
public class CouponFragment extends BaseFragment<CouponView2, CouponPresenter> implements CouponView2, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set by CouponFragment_ViewBinding from R.id.recyclerView and cleared on unbind.
     */
    RecyclerView mRecyclerView;
    /**
     * Filled only by the ARouter.inject call in onAttach, so it stays false when hosted outside
     * PageManagerActivity.
     */
    @Autowired
    boolean fromManager;
    private CouponAdapter adapter;
    /**
     * The next page to request; it starts at 1 and rises only after a non-empty page.
     */
    private int page = 1;

    @Override
    public void showCouponCount(int code, int position) {
        if (code == 0) {
            Toast.makeText(getContext(), "领取成功", Toast.LENGTH_SHORT).show();
            // Uses the position captured when the claim was sent, so it assumes no rows were
            // inserted or removed before the reply.
            adapter.getData().get(position).setIs_get(1);
            adapter.notifyItemChanged(position);
        } else {
            Toast.makeText(getContext(), "领取失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        // The page number is sent as a string; load-more calls this too, so each call requests
        // whatever page is current.
        getPresenter().loadCoupons(page + "", 1);
    }

    @Override
    public void initView() {
        setToolbarConfig(fromManager, AppConfig.getInstance().count, "优惠券", AppConfig.getInstance().enabled);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(R.layout.coupon_list_item);
        adapter.setOnItemChildClickListener(this);

        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Load-more is tied to this RecyclerView, and each trigger calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Route arguments can be injected only when a PageManagerActivity started the page through
        // ARouter.
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Claims are sent only when isLogon is true; otherwise the tap does nothing here.
        if (isLogon()) {
            CouponModel model = this.adapter.getData().get(position);
            getPresenter().claimCoupon(model.getId(), model.getEnd_time(), position);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }

    @Override
    public void showCoupons(List<CouponModel> coupons) {
        // Example: page 1 returns 10 coupons, so page becomes 2 and the next load-more requests
        // "2"; an empty reply leaves page unchanged and ends load-more.
        if (coupons.size() > 0) {
            page++;
            adapter.addData(coupons);
            adapter.loadMoreComplete();
        } else {
            // 判断这里 然后 关闭了 加载更多
            Toast.makeText(getContext(), "全部数据加载完成", Toast.LENGTH_SHORT).show();
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_coupon_list_view;
    }
}
