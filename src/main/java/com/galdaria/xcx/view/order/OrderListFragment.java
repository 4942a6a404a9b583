/*
 * Shows a paged list of orders, filtered by the state argument, and drives the actions on each
 * order. initData asks the presenter for the next page, and showOrders either replaces the adapter
 * data during a refresh or appends it. Item buttons start cancel, delete, payment, confirm-receipt
 * or refund flows. The presenter answers each action in showOrderListResult, which removes the row
 * and, when targetState is set, posts a Refresh event over EventBus so that the list instance
 * whose state matches reloads from page 1.
 */
package com.galdaria.xcx.view.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.adapter.OrderListAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.OrderPresenter;
import com.galdaria.xcx.contract.OrderListView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.OrderInfo;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.widget.ConfirmDialog;
import com.noober.background.drawable.DrawableCreator;

import dlzh.jinyu151582020.jy.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(OrderPresenter.class)
public class OrderListFragment extends BaseFragment<OrderListView, OrderPresenter> implements OrderListView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private RecyclerView recyclerView;
    //订单状态，小于0时不按状态筛选
    private int state;
    /**
     * The next page to request. It grows only after a non-empty page arrives, so an empty result
     * leaves it unchanged.
     */
    private int page = 1;
    private OrderListAdapter adapter;
    /**
     * -101 means no other list needs refreshing. Actions that move an order into another list set
     * it before calling the presenter, and showOrderListResult reads it and then resets it.
     */
    private int targetState = -101;
    /**
     * True while a refresh reload is pending, so that the next showOrders replaces the data
     * instead of appending to it.
     */
    private boolean refreshing = false;

    @Override
    public void showOrders(List<OrderInfo> newOrders) {
        // For example, on a refresh page is reset to 1; the first page arrives, page becomes 2 and
        // the old rows are replaced.
        if (newOrders.size() > 0) {
            page++;
            if (refreshing) {
                adapter.setNewData(newOrders);
            } else {
                adapter.addData(newOrders);
            }
            adapter.loadMoreComplete();
        } else {
            // The empty view is set only when the first page comes back empty; a later empty page
            // just ends load-more.
            if (page == 1) {
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        }
        // Cleared on both branches, so only the response that follows a refresh replaces the data.
        refreshing = false;
    }

    @Override
    public void initData() {
        // An empty string asks for every state; a negative state, such as the default -1, turns
        // filtering off.
        String orderState = "";
        if (state >= 0) {
            orderState = String.valueOf(state);
        }

        // The same call serves the first load, load-more and refresh; page and refreshing decide
        // which one it is.
        getPresenter().loadOrders(orderState, String.valueOf(page));
    }

    @Override
    public View initEmptyView() {
        // Inflated without attaching to the list. Its action button gets a black background with
        // rounded corners of 3dp and sends clicks to this fragment's onClick.
        View emptyView = getLayoutInflater().inflate(R.layout.shopping_cart_empty_layout, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.textView)).setText("暂时没有任何订单");
        TextView emptyEvent = emptyView.findViewById(R.id.emptyEvent);
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        builder.setSolidColor(Color.BLACK);
        builder.setCornersRadius(DensityUtils.dp2px(3f));
        emptyEvent.setBackground(builder.build());
        emptyEvent.setOnClickListener(this);
        return emptyView;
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
        // When the argument is missing this gives -1, which disables filtering in initData.
        state = getArguments().getInt("state", -1);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray));
        adapter = new OrderListAdapter(R.layout.item_order_view);
        // Reset so that a recreated view starts again from the first page.
        page = 1;
        recyclerView.setAdapter(adapter);

        com.fondesa.recyclerviewdivider.RecyclerViewDivider.Builder builder = com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getContext());
        builder.size(30);
        builder.color(getResources().getColor(R.color.gray));
        builder.build().addTo(recyclerView);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A row tap opens the order details with order type 0.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfo info = OrderListFragment.this.adapter.getData().get(position);
                RouteNavigator.openOrderInfo(info.getOrderId(),0);
            }
        });
        adapter.setOnItemChildClickListener(this);

        // Paired with unRegisterEventBus in onDestroyView, so Refresh events reach only a fragment
        // whose view exists.
        registerEventBus();
    }

    @Override
    public void onClick(View v) {
        // The empty-view button is the only view this class registers for this listener, so its
        // click always goes home.
        RouteNavigator.notifyMainWithEvent("main_home");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }

    /**
     * The single-order and refresh-indicator callbacks of the shared view contract have no use in
     * the list and are left empty.
     */
    @Override
    public void showOrder(OrderInfo order) {

    }

    @Override
    public void showBargainOrder(BargainOrderModel model) {

    }

    @Override
    public void showRefreshing(boolean refresh) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlagEvent flag) {
        // Only Refresh events whose code equals this fragment's state reload it. For example,
        // after receipt is confirmed the code 3 is posted, so only the list whose state is 3
        // restarts from page 1.
        if (flag.tag.equals("Refresh")) {
            if (flag.code == state) {
                refreshing = true;
                page = 1;
                initData();
            }
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.recycler_view_layout;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The row's order is read from the adapter's current data, using the position of the
        // click.
        final OrderInfo order = OrderListFragment.this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.cancelOrder:
                // The same button cancels at state 0 and deletes at state 3; other states do
                // nothing.
                if (order.getState() == 0) {//取消订单
                    // Cancel and delete leave targetState at -101, so when they succeed the row is
                    // only removed and no refresh is posted.
                    showCancelReasonPicker(order.getOrderId(), position);
                } else if (order.getState() == 3) {//删除订单
                    new ConfirmDialog(getContext(), null, "确认删除订单吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position captured when the dialog was built is passed through,
                            // so the result handler can remove that row.
                            getPresenter().deleteOrder(position, order.getOrderId());
                        }
                    }, null);
                }
                break;
            case R.id.payment:
                if (order.getState() == 0) {
                    RouteNavigator.openPayment(0, order.getOrderId());
                } else if (order.getState() == 2) {
                    // Set before the call, so that on success showOrderListResult posts a Refresh
                    // with code 3.
                    targetState = 3;
                    getPresenter().confirmReceipt(position, order.getOrderId());
                }
                break;
            case R.id.refund: {
                new ConfirmDialog(getContext(), "提示", "申请退款后请联系客服", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set only when the dialog is confirmed, so dismissing it leaves
                        // targetState at -101.
                        targetState = 4;
                        getPresenter().applyRefund(position, order.getOrderId());
                    }
                }, null);
                break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page was already advanced by the last non-empty showOrders, so this fetches the
        // following page.
        initData();
    }

    private void showCancelReasonPicker(final String orderId, final int position) {
        // The listener receives this same list, so the index it is given selects the matching
        // reason.
        List<String> reasons = Arrays.asList(getResources().getStringArray(R.array.Reason));
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(),
                new CancelReasonSelectListener(this, position, orderId, reasons));
        builder.setBgColor(getResources().getColor(R.color.text_bg));
        com.bigkoo.pickerview.view.OptionsPickerView<String> pickerView = builder.build();
        pickerView.setPicker(reasons);
        pickerView.show();
    }

    @Override
    public void showOrderListResult(BaseModel response, int position) {
        // Code 0 takes the success path; any other code shows errorMsg in a toast and keeps the
        // row.
        if (response.getCode() == 0) {
            if (targetState != -101) {
                FlagEvent flag = new FlagEvent("Refresh");
                flag.code = targetState;
                org.greenrobot.eventbus.EventBus.getDefault().post(flag);
            }

            // On success the row is removed whatever the action was, and the empty view appears
            // once no rows remain.
            adapter.remove(position);
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            Toast.makeText(getContext(), response.errorMsg, Toast.LENGTH_SHORT).show();
        }

        // Reset after every response, so a later action that sets no target cannot post a stale
        // refresh.
        targetState = -101;
    }
}
