/*
 * Lists one status of bargain orders in pages, loading the next page each time the list scrolls to
 * its end. initData asks BargainPresenter for the current page. showBargainOrders appends the rows
 * and advances the page, and an empty page ends loading more. On an order with status 0, cancel
 * picks a reason and calls cancelOrder, whose answer removes the row, while pay opens the payment
 * page. The fragment is also the LoadingCallback that shows and dismisses its LoadingDialog around
 * the cancel.
 */
package com.galdaria.xcx.view.bargain;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.adapter.bargain.BargainOrderRecyclerAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.BargainOrderListView;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.BargainPresenter;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.widget.dialog.LoadingDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.Arrays;
import java.util.List;

/**
 * One tab of the member's bargain orders: a paged list of one order status (below 0: every
 * status); an unpaid order can be cancelled with a reason or paid.
 */
@CreatePresenter(BargainPresenter.class)
public class BargainOrderFragment extends BaseFragment<BargainOrderListView, BargainPresenter> implements BargainOrderListView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, LoadingCallback {

    private BargainOrderRecyclerAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * The status filter from the arguments. It is -1 when absent, and a negative value is sent as
     * an empty status.
     */
    private int state;
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    private int page = 1;

    public static BargainOrderFragment newInstance(int state) {
        BargainOrderFragment fragment = new BargainOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.recycler_view_layout;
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
    public void initView() {
        // newInstance always sets the arguments; a missing "state" gives -1, which lists every
        // status.
        state = getArguments().getInt("state", -1);
        loadingDialog = new LoadingDialog(getContext());
        RecyclerView recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BargainOrderRecyclerAdapter(R.layout.item_bargain_order_layout);
        // page is reset along with the new adapter, so a rebuilt view starts again from page 1.
        page = 1;
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // For example, state 2 is sent as "2", while state -1 is sent as "".
        getPresenter().loadBargainOrders(state >= 0 ? String.valueOf(state) : "", "", page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Loading more reuses initData, which asks for whatever page is current.
        initData();
    }

    @Override
    public void showBargainOrders(List<BargainOrderModel> orders) {
        // A null or empty page means there is no more data, and loadMoreEnd marks the list as
        // finished.
        if (orders != null && orders.size() > 0) {
            adapter.addData(orders);
            // After page 1 arrives, page becomes 2, so the next load-more asks for page 2.
            page++;
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        BargainOrderModel order = adapter.getData().get(position);
        // Only orders with status 0 respond; the cancel and pay buttons on any other order do
        // nothing.
        if (order.getOrder_status() != 0) return;
        String orderId = String.valueOf(order.getOrder_id());
        switch (view.getId()) {
            case R.id.cancelOrder: {
                // The reasons come from the Reason string array, and the picked index selects the
                // text sent with the cancel.
                List<String> reasons = Arrays.asList(getResources().getStringArray(R.array.Reason));
                // position is passed along so that showBargainOrderState can remove that row when
                // the cancel succeeds.
                OptionsPickerView<String> picker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) ->
                        getPresenter().cancelOrder(getContext(), orderId, reasons.get(options1), position, this)).build();
                picker.setPicker(reasons);
                picker.show();
                break;
            }
            case R.id.payment:
                RouteNavigator.openPayment(1, orderId);
                break;
        }
    }

    @Override
    public void showBargainOrderState(int code, String msg, int position) {
        // Code 0 means success; any other code shows the server's msg.
        if (code == 0) {
            adapter.remove(position);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading argument is not read; every call dismisses the dialog.
        loadingDialog.dismiss();
    }
}
