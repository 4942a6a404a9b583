/*
 * Lists the user's bargains page by page and opens one when its state allows. initData loads the
 * first page together with the status view, while load-more and pull-to-refresh request pages
 * without it. showBargainInfos receives each result and either replaces or appends the adapter
 * data, advancing pageIndex. Tapping an item works out its state with AppContext.getActivityStatus
 * and either shows the status message in a dialog or routes to BargainStartFragment with the
 * bargain id.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.bargain.MemberBargainListAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.presenter.MyBargainPresenter;
import com.galdaria.xcx.contract.BargainInfoView;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.widget.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.List;
import java.util.Map;

@CreatePresenter(MyBargainPresenter.class)
@Route(path = "/fragment/MemberBargainFragment")
public class MemberBargainFragment extends BaseFragment<BargainInfoView, MyBargainPresenter>
        implements BargainInfoView, BaseQuickAdapter.RequestLoadMoreListener {

    MultipleStatusView statusView;
    RecyclerView mBargainList;

    private MessageDialog tipDialog;

    private MemberBargainListAdapter bargainAdapter;

    /**
     * The next page to request, starting at 1; appendBargains increments it after every response,
     * empty ones included, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_member_bargian_list;
    }

    @Override
    public void initView() {
        // The first flag is whether the host is a PageManagerActivity, the same test onAttach uses
        // to decide where the arguments come from.
        setToolbarConfig(this.getContext() instanceof PageManagerActivity,
                AppConfig.getInstance().count,
                "我的砍价", AppConfig.getInstance().enabled);

        MessageDialog dialog = MessageDialog.create(getContext());
        dialog.setTitle("提示");
        dialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setSingleButton(true);
        // The listener dismisses through tipDialog, which is assigned on the next line, before any
        // click can reach it.
        dialog.setConfirmListener((v) -> {
            tipDialog.dismiss();
        });
        tipDialog = dialog;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBargainList.setLayoutManager(layoutManager);

        // The adapter starts with no data; items arrive only through showBargainInfos.
        bargainAdapter = new MemberBargainListAdapter(R.layout.item_my_bargain_layout, null);
        mBargainList.setAdapter(bargainAdapter);
        bargainAdapter.setOnLoadMoreListener(this, mBargainList);
        bargainAdapter.setEnableLoadMore(true);
        RecyclerViewDivider.Builder divider = RecyclerViewDivider.with(getContext());
        divider.color(ContextCompat.getColor(getContext(), R.color.gray));
        divider.size(DensityUtils.dp2px(15.0F));
        divider.hideLastDivider();
        divider.build().addTo(mBargainList);
        // The click position indexes the adapter's current data list, which onBargainClicked
        // reads.
        bargainAdapter.setOnItemClickListener((adapter, view, position) -> {
            onBargainClicked(position);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Under PageManagerActivity the route arguments are injected by ARouter. Otherwise the
        // fragment expects a "data" TabItem parcelable and uses its name as the title;
        // getArguments must be non-null on that branch, and a missing TabItem leaves titleStr
        // unchanged.
        if(context instanceof PageManagerActivity){
            ARouter.getInstance().inject(this);
        }else{
            Bundle arguments = getArguments();
            TabItem tabItem = arguments.getParcelable("data");
            if(tabItem != null){
                titleStr = tabItem.getName();
            }
        }
    }

    /**
     * The last entry of the status map gives both the message and the state. Prices arrive as
     * strings and go through DensityUtils.parseFloat. States 0 and 3 open the bargain page with
     * the int id turned into a string, and any other state shows the message. An empty map leaves
     * the state at 0, so the page opens.
     */
    private void onBargainClicked(int position) {
        BargainInfoModel infoModel = bargainAdapter.getData().get(position);
        int bargainId = infoModel.getBargain_id();
        int bargainState = 0;
        String message = "";

        Map<String, Integer> map = AppContext.getActivityStatus(infoModel.getConsumption_time(),
                infoModel.getEnd_time(),
                DensityUtils.parseFloat(infoModel.getCurrent_price()),
                DensityUtils.parseFloat(infoModel.getLowest_price()));
        for (Map.Entry<String, Integer> next : map.entrySet()) {
            message = next.getKey();
            bargainState = next.getValue();
        }

        if(bargainState != 0 && bargainState != 3){
            tipDialog.setMessage(message);
            tipDialog.show();
        }else{
            RouteNavigator.openPageManager("/fragment/BargainStartFragment", "" + bargainId);
        }
    }

    /**
     * true passes the context and statusView to the presenter; false passes null for both and is
     * used by load-more and pull-to-refresh.
     */
    private void requestBargains(boolean isRefresh) {
        if(isRefresh){
            getPresenter().loadMyBargain(getContext(), statusView, pageIndex + "");
        }else{
            getPresenter().loadMyBargain(null, null, pageIndex + "");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        requestBargains(false);
    }

    /**
     * Load-more is turned off so it cannot request a page while the refresh runs; showBargainInfos
     * turns it back on when the refresh result arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        bargainAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        requestBargains(false);
    }

    @Override
    public void initData() {
        requestBargains(true);
    }

    /**
     * The base class's refreshing() decides whether the result replaces the list; only in that
     * case is load-more re-enabled and the refresh indicator finished.
     */
    @Override
    public void showBargainInfos(List<BargainInfoModel> data) {
        boolean isRefresh = super.refreshing();
        appendBargains(isRefresh, data);
        if(isRefresh){
            bargainAdapter.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * A null list counts as an empty page. On refresh the data replaces the list even when empty;
     * otherwise only a non-empty page is appended. Example: at pageIndex 3 a page of 10 items is
     * appended, pageIndex becomes 4 and loading completes; an empty next page calls loadMoreEnd
     * and leaves pageIndex at 5.
     */
    private void appendBargains(boolean isRefresh, List<BargainInfoModel> data) {
        pageIndex++;
        int lenght = data == null ? 0 : data.size();
        if (isRefresh) {
            bargainAdapter.setNewData(data);
        } else {
            if (lenght > 0) {
                bargainAdapter.addData(data);
            }
        }
        if(lenght <= 0){
            bargainAdapter.loadMoreEnd();
        } else {
            bargainAdapter.loadMoreComplete();
        }
    }
}
