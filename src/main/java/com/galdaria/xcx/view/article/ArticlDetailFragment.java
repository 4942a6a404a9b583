/*
 * Shows a single article. onAttach fills articleId from the route arguments or from a TabItem,
 * initData asks the presenter for that article, and showArticle writes its short title, title,
 * date and HTML body into the views. The other two ArticleView callbacks exist for the shared
 * contract and do nothing here.
 */
package com.galdaria.xcx.view.article;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;
import com.galdaria.xcx.contract.ArticleView;
import com.galdaria.xcx.presenter.ArticlePresenter;
import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ArticlePresenter.class)
@Route(path = "/fragment/ArticlDetailFragment")
public class ArticlDetailFragment extends BaseFragment<ArticleView, ArticlePresenter> implements ArticleView {

    TextView articleShortTitle;

    TextView articleDate;

    Browser webview;

    @Autowired
    String articleId;

    @Autowired
    boolean isFromPageManager;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public void showArticle(ArticleDetailModel data) {

        articleShortTitle.setText(data.getShortTitle());
        toolBarTitle.setText(data.getTitle());
        // The date is shown with a fixed label prefix before the creation time.
        articleDate.setText("发布时间 : " + data.getCreateTime());

        // The HTML body is loaded as UTF-8 text. With a null base URL, the WebView uses
        // about:blank as the page origin.
        webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);

    }

    @Override
    public void initData() {

        getPresenter().loadArticleDetail(articleId);
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initView() {
        // The title is left empty here because showArticle sets it once the article loads.
        setToolbarConfig(isFromPageManager, AppConfig.getInstance().count, "", AppConfig.getInstance().enabled);
    }

    @Override
    public void showArticles(List<ArticleDetailModel> data) {

    }

    @Override
    public void showArticleClasses(List<ArticleClass> data) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs first, so a TabItem in the "data" argument, when present, overrides the
        // injected articleId with its param.
        ARouter.getInstance().inject(this);
        if (getArguments() != null) {
            TabItem tabItem = getArguments().getParcelable("data");
            if (tabItem != null) {
                articleId = tabItem.getParam();
            }
        }
    }

    @Override
    protected boolean isAppStateBar() {
        return true;
    }
}
