/*
 * Lists the articles of one category in a vertical list. newInstance stores the category id under
 * "class_id", onAttach reads it back into classId, and initData loads that category's articles.
 * showArticles sets up the list once a non-empty result arrives. Tapping an article opens the
 * article detail route in the page manager with that article's id.
 */
package com.galdaria.xcx.view.article;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdaria.xcx.adapter.ArticleListAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;
import com.galdaria.xcx.contract.ArticleView;
import com.galdaria.xcx.presenter.ArticlePresenter;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

@CreatePresenter(ArticlePresenter.class)
public class ArticleListFragment extends BaseFragment<ArticleView, ArticlePresenter> implements ArticleView, BaseQuickAdapter.OnItemClickListener {

    public String classId;
    private ArticleListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The id goes into the argument Bundle so it survives the system recreating the fragment.
     * onAttach reads back the same "class_id" key.
     */
    public static Fragment newInstance(String id) {
        Fragment fragment = new ArticleListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("class_id", id);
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
    public void initData() {

        getPresenter().loadArticles(classId);
    }

    @Override
    public void initView() {

        // The view is looked up by hand from the root view rather than bound, so it must be
        // assigned before showArticles runs.
        recyclerView = mRootView.findViewById(R.id.recyclerView);
    }

    @Override
    public void showArticleClasses(List<ArticleClass> data) {

    }

    @Override
    public void showArticle(ArticleDetailModel articleDetail) {

    }

    @Override
    public void showArticles(List<ArticleDetailModel> data) {
        // A null or empty list leaves the view untouched. Otherwise each call sets up the adapter,
        // layout manager, divider and click listener.
        if (data != null && !data.isEmpty()) {
            adapter = new ArticleListAdapter(R.layout.item_article_list, data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getContext()).build().addTo(recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Expects the arguments set by newInstance. Without them, getArguments() is null and this
        // call throws.
        classId = getArguments().getString("class_id");

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleDetailModel data = (ArticleDetailModel) adapter.getData().get(position);

        // The article id is turned into a string with + "" and passed to the
        // /fragment/ArticlDetailFragment route.
        RouteNavigator.openPageManager("/fragment/ArticlDetailFragment", data.getArticleId() + "");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
