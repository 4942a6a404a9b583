/*
 * Shows the orders as tabs: a ViewPager filled by OrderPagerAdapter, with a TabLayout linked to
 * it. onAttach chooses the starting tab. Under PageManagerActivity it takes the tab from ARouter
 * arguments; under any other host it takes it from a TabItem in the arguments. initView then uses
 * the bound views to select that tab.
 */
package com.galdaria.xcx.view.order;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.OrderPagerAdapter;
import com.galdaria.xcx.base.BaseNomvpFragment;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

@Route(path = "/fragment/OrderViewPagerFragment")
public class OrderViewPagerFragment extends BaseNomvpFragment {
    @Autowired(name = "select")
    int tabIndex;
    @Autowired
    boolean showToolbar;

    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void initView() {
        // Only ARouter injection sets showToolbar, so under any host other than
        // PageManagerActivity this passes false.
        setToolbarConfig(showToolbar, AppConfig.getInstance().count, getString(R.string.my_order), AppConfig.getInstance().enabled);
        mViewPager.setAdapter(new OrderPagerAdapter(getContext(), getChildFragmentManager()));
        // Linking must follow setAdapter so the tabs are built from the adapter's pages. tabIndex
        // must be below the page count, or getTabAt finds no tab to select.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(tabIndex).select();
    }

    @Override
    public void initData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);
        } else {
            // A TabItem must be present under "data" whenever the host is not PageManagerActivity.
            TabItem item = getArguments().getParcelable("data");
            // An empty param selects the first tab. Otherwise the param is parsed into the tab
            // index, so "2" selects the third tab.
            if (TextUtils.isEmpty(item.getParam())) {
                tabIndex = 0;
            } else {
                tabIndex = DensityUtils.parseInt(item.getParam());
            }

        }
    }
}
