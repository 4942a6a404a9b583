/*
 * View callbacks for articles: a list of article classes, a list of article detail models, and a
 * single article detail model.
 */
package com.galdaria.xcx.contract;

import com.galdaria.xcx.base.BaseView;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;

import java.util.List;

public interface ArticleView extends BaseView {
    void showArticleClasses(List<ArticleClass> articleClassList);

    void showArticles(List<ArticleDetailModel> articleModelList);

    void showArticle(ArticleDetailModel articleDetailModel);
}
