/*
 * Shows product classes as tabs over a ViewPager, with each page built by ProductPagerAdapter from
 * the list given to showMoreProducts. onAttach picks the toolbar title: a fixed title after route
 * injection when opened inside PageManagerActivity, otherwise the TabItem's name, falling back to
 * its alias. initView applies that title to the toolbar, and initData asks ProductPresenter to
 * load the classes.
 */
package com.galdaria.xcx.view.product;

import android.content.Context;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.product.ProductPagerAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.product.ProductModel;
import com.galdaria.xcx.contract.ProductView;
import com.galdaria.xcx.presenter.ProductPresenter;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ProductPresenter.class)
@Route(path = "/fragment/ProductViewPagerFragment")
public class ProductViewPagerFragment extends BaseFragment<ProductView, ProductPresenter> implements ProductView {
    @Override
    public void showProducts(List<ProductModel> types) {

    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initData() {
        getPresenter().loadProductClasses();
    }

    @Override
    public void initView() {
        setToolbarConfig(fromPageManager, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
    }

    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Override
    public void showMoreProducts(List<ProductModel> productModels) {
        // A new adapter is built for each list, replacing any previous pages; the child fragment
        // manager keeps the pages owned by this fragment.
        ProductPagerAdapter adapter = new ProductPagerAdapter(getChildFragmentManager(),productModels);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip is built from the adapter that was just set.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_article_list;
    }
    @Autowired
    String itemId;
    @Autowired
    boolean fromPageManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageManagerActivity){
            ARouter.getInstance().inject(this);
            titleStr = "产品列表";
        }else{
            TabItem tabItem = getArguments().getParcelable("data");
            // An empty or null name falls back to the alias; a missing "data" parcelable leaves
            // tabItem null and makes this line throw.
            titleStr = TextUtils.isEmpty(tabItem.getName()) ? tabItem.getAlias() : tabItem.getName();
        }
    }
}
