/*
 * Loads article categories, the articles of one category and a single article's detail, each
 * through its own ApiRouter route, and forwards the results to ArticleView. All three requests
 * share one pipeline: a parameter map, RxSchedulers.applySchedulers, ErrorResumeFunction, then a
 * BaseObserver whose subscription is added to the presenter's compositeDisposable. The category
 * list gets an extra first entry before display, so the view always sees one more class than the
 * server sent.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.ArticleView;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.model.article.ArticleDetailModel;
import com.galdaria.xcx.model.article.ArticleListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ArticlePresenter extends BasePrestener<ArticleView>
{
    // 获取资讯分类列表
    public void loadArticleClasses()
    {
        // The category route is given an empty string as its single argument.
        Map<String, String> param = ApiRouter.getInstance().buildParams("article_class", "");
        // The route name "article_class" decides what the server returns.
        ApiRepository.getApi().getArticleClasses(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<ArticleClass>>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        // Adding the subscription to the shared compositeDisposable lets it be
                        // disposed together with the presenter's other requests.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<List<ArticleClass>> data)
                    {
                        // A blank ArticleClass with only its name set stands for "all"; no id is
                        // assigned, so its other fields keep their defaults.
                        ArticleClass articleClass = new ArticleClass();
                        articleClass.setName("全部");
                        // Inserting at index 0 shifts the server's classes down by one, so a
                        // server list of 3 reaches the view as 4 with this entry first. This
                        // changes the received list in place, so getInfo() must return a mutable
                        // list.
                        data.getInfo().add(0, articleClass);
                        getView().showArticleClasses(data.getInfo());
                    }

                });
    }

    // 根据类型ID获取资讯列表
    public void loadArticles(String cid)
    {
        // cid is the category id passed as the route's single argument.
        Map<String, String> param = ApiRouter.getInstance().buildParams("article", cid);
        ApiRepository.getInstance();
        ApiRepository.getApi().getArticleList(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<ArticleListModel>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<ArticleListModel> data)
                    {
                        // The articles are wrapped twice: the BaseModel's info is an
                        // ArticleListModel, and that model's own getInfo() holds the list shown.
                        getView().showArticles(data.getInfo().getInfo());
                    }

                });
    }

    // 根据资讯ID获取资讯详情
    public void loadArticleDetail(String id)
    {
        // The article id is the single argument of the "article_info" route.
        Map<String, String> param = ApiRouter.getInstance().buildParams("article_info", id);
        ApiRepository.getApi().getArticleDetail(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<ArticleDetailModel>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<ArticleDetailModel> data)
                    {
                        // The detail model from the envelope's info field is passed to the view as
                        // is.
                        getView().showArticle(data.getInfo());
                    }

                });
    }
}
