/*
 * Shows article categories as tabs over a view pager. initData asks the presenter for the category
 * list, and showArticleClasses builds a pager adapter from that list and links the tab bar to it.
 * onAttach injects route arguments only when hosted by PageManagerActivity. That injection sets
 * isFromPageManager, which initView then passes to the toolbar setup.
 */
package com.galdaria.xcx.view.article;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.ArticleClassPagerAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;
import com.galdaria.xcx.contract.ArticleView;
import com.galdaria.xcx.presenter.ArticlePresenter;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ArticlePresenter.class)
@Route(path = "/fragment/ArticlViewPagerFragment")
public class ArticlViewPagerFragment extends BaseFragment<ArticleView, ArticlePresenter> implements ArticleView {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    @Autowired
    boolean isFromPageManager;

    @Autowired
    String classId;
    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void initData() {

        getPresenter().loadArticleClasses();
    }

    @Override
    public void initView() {


        // The toolbar title comes from the article_list string resource instead of from route
        // data.
        setToolbarConfig(isFromPageManager, AppConfig.getInstance().count, getString(R.string.article_list), AppConfig.getInstance().enabled);
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void showArticleClasses(List<ArticleClass> data) {
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        ArticleClassPagerAdapter adapter = new ArticleClassPagerAdapter(getChildFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter, so the tab bar builds its tabs from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showArticle(ArticleDetailModel articleDetail) {

    }

    @Override
    public void showArticles(List<ArticleDetailModel> data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Outside PageManagerActivity nothing is injected, so isFromPageManager keeps its default
        // of false.
        if (context instanceof PageManagerActivity) {
            ARouter.getInstance().inject(this);

        } else {

            TabItem tabItem = getArguments().getParcelable("data");
            String classId = tabItem.getParam();
        }
    }


}
