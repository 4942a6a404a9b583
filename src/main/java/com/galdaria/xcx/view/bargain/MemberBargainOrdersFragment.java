/*
 * Shows bargain orders as tabs: a TabLayout linked to a ViewPager whose pages come from
 * BargainStatePagerAdapter. initView sets the toolbar with the bargain-orders title string,
 * passing whether the host is a PageManagerActivity, and initData attaches the adapter and links
 * the tabs.
 */
package com.galdaria.xcx.view.bargain;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.bargain.BargainStatePagerAdapter;
import com.galdaria.xcx.base.BaseNomvpFragment;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;

import dlzh.jinyu151582020.jy.R;

@Route(path = "/fragment/MemberBargainOrdersFragment")
public class MemberBargainOrdersFragment extends BaseNomvpFragment {

    /**
     * Both views are assigned by MemberBargainOrdersFragment_ViewBinding before initView and
     * initData use them.
     */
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
        boolean inPageManager = this.getContext() instanceof PageManagerActivity;
        int trespass = AppConfig.getInstance().count;

        setToolbarConfig(inPageManager, trespass, getString(R.string.user_bargain_orders), AppConfig.getInstance().enabled);
        BargainStatePagerAdapter pagerAdapter = new BargainStatePagerAdapter(getChildFragmentManager());
    }

    @Override
    public void initData() {
        // The child fragment manager places the tab pages inside this fragment's own lifecycle
        // rather than the activity's.
        BargainStatePagerAdapter pagerAdapter = new BargainStatePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }
}
