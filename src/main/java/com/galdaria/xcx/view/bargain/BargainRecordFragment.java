/*
 * Shows the bargain records of one bargain, whose id ARouter injects from the "id" argument in
 * onAttach. initData asks the presenter for the records, and showBargainInfoList replaces the
 * adapter's data with the result. The detail and state callbacks do nothing in this screen.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.bargain.BargainRecordAdapter;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.presenter.bargain.BargainPresenter;
import com.galdaria.xcx.bargain.view.BargainDetailListView;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(BargainPresenter.class)
@Route(path = "/fragment/BargainRecordFragment")
public class BargainRecordFragment extends BaseFragment<BargainDetailListView, BargainPresenter> implements BargainDetailListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bound to the view with id recyclerViewMM by BargainRecordFragment_ViewBinding.
     */
    RecyclerView recyclerView;


    @Autowired
    String bargainId;

    @Override
    public int getViewLayoutId() {
        return R.layout.common_recycler_layout;
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initData() {
        // bargainId is null if the fragment was opened without an "id" argument.
        getPresenter().loadBargainRecord(bargainId);
    }

    private BargainRecordAdapter adapter;
    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "砍价记录", AppConfig.getInstance().enabled);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled by showBargainInfoList.
        adapter = new BargainRecordAdapter(R.layout.bargain_record_item,null);
        // The adapter receives the current user's id from the base class.
        adapter.setCurrentUserId(getUid());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs for every host, so this fragment always needs an arguments bundle.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the whole record list again, the same call as initData, and the result replaces
        // the shown rows instead of adding to them.
        initData();
    }

    @Override
    public void showBargainDetail(BargainDetailModel data) {

    }

    @Override
    public void showBargainState(ResponseParser.ParsedResponse response) {

    }

    @Override
    public void showBargainInfoList(List<BargainDetailModel.BargainInfo> list) {
        adapter.setNewData(list);
    }
}
