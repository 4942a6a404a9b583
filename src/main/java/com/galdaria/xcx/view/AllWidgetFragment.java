/*
 * Shows a page of server-supplied widgets: either the home page or a custom page chosen by the
 * "data" TabItem argument. onAttach reads the tab and the title before initView builds the toolbar
 * and the HomeWidgetController. The first load and pull-to-refresh both go through loadWidgets to
 * IndexPresenter.loadIndex. The answer arrives in showHomeRefreshWidgets or stopHomeRefresh, and
 * each of these ends the refresh indicator.
 */
package com.galdaria.xcx.view;

import android.content.Context;
import android.text.TextUtils;

import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.HomeRefreshView;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.presenter.IndexPresenter;
import com.galdaria.xcx.view.home.HomeWidgetController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 首页（"index"）或自定义页（"power"，参数为页面id）：服务器下发的组件列表
 */
@CreatePresenter(IndexPresenter.class)
public class AllWidgetFragment extends BaseFragment<HomeRefreshView, IndexPresenter> implements HomeRefreshView {
    private HomeWidgetController widgetController;
    private TabItem tabItem;

    public static AllWidgetFragment newInstance() {
        return new AllWidgetFragment();
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_all_widget;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            tabItem = getArguments().getParcelable("data");
        }
        if (tabItem != null) {
            // onAttach runs before the view is built, so titleStr is ready when initView passes it
            // to the toolbar.
            titleStr = tabItem.getName();
        }
    }

    @Override
    public void initView() {
        setToolbarConfig(false, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
        widgetController = new HomeWidgetController(getContext(), this, mRootView);
    }

    @Override
    public void initData() {
        loadWidgets(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadWidgets(true);
    }

    private void loadWidgets(boolean refresh) {
        // Only a tab whose type is "power" loads a custom page, using its param. No tab, or any
        // other type, loads "index" with an empty param.
        boolean isPower = tabItem != null && TextUtils.equals("power", tabItem.getType());
        getPresenter().loadIndex(getContext(), null, isPower ? "power" : "index",
                isPower ? tabItem.getParam() : "", refresh);
    }

    @Override
    public void stopHomeRefresh() {
        // false reports the refresh as failed; the widgets already shown are left in place.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showHomeRefreshWidgets(List<RecyclerMultiData> widgetInfoList, List<WidgetInfo> recycleList) {
        widgetController.setData(widgetInfoList, recycleList);
        refreshLayout.finishRefresh(true);
    }
}
