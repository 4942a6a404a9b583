/*
 * Loads goods categories and goods lists for GoodsListView. The plain and filtered list loads both
 * build a "goods_GoodsList" request with the same seven argument positions and pass it to
 * fetchGoodsList. That method subscribes with a BaseObserver tied to the caller's context and
 * status view. Categories go through the ApiRouter, scheduler and ErrorResumeFunction pipeline,
 * and a leading "全部" entry is added before display.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.GoodsListView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCategory;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class GoodsListPresenter extends BasePrestener<GoodsListView>
{
    // 获取商品分类
    public void loadCategories()
    {
        // The empty array passes no route arguments through the varargs parameter.
        Map<String, String> param = ApiRouter.getInstance().buildParams("goods_GetCate", new String[0]);
        ApiRepository.getApi().getCategories(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<GoodsCategory>>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<List<GoodsCategory>> data)
                    {
                        // The added category has cate_id 0 and is inserted at index 0, so a server
                        // list of 5 reaches the view as 6; the received list must be mutable.
                        GoodsCategory category = new GoodsCategory();
                        category.setCate_id(0);
                        category.setCate_name("全部");
                        data.getInfo().add(0, category);
                        getView().showCategories(data.getInfo());
                    }
                });
    }

    // 根据分类获取商品列表
    public void loadGoodsList(Context context, MultipleStatusView statusView, String type_id)
    {
        // The type id fills the first slot and the other six are null, which keeps the positions
        // aligned with loadFilteredGoodsList.
        fetchGoodsList(context, statusView, ApiRouter.getInstance()
                .buildParams("goods_GoodsList", type_id, null, null, null, null, null, null));
    }

    // 根据分类，查询条件获取商品列表
    public void loadFilteredGoodsList(Context context,
                                      MultipleStatusView statusView,
                                      String type_id,
                                      String min_price,
                                      String max_price,
                                      String type,
                                      String letter_id,
                                      String order_by,
                                      String goods_name)
    {
        // The argument order must stay type_id, min_price, max_price, type, letter_id, order_by,
        // goods_name, matching the slots the unfiltered call leaves null.
        fetchGoodsList(context, statusView, ApiRouter.getInstance()
                .buildParams("goods_GoodsList", type_id, min_price, max_price, type, letter_id, order_by,
                        goods_name));
    }

    // 获取商品列表
    private void fetchGoodsList(Context context, MultipleStatusView statusView, Map<String, String> params)
    {
        // getGoodsList already yields a plain list rather than a BaseModel, and no scheduler
        // transformer or ErrorResumeFunction is applied here.
        ApiRepository.getInstance()
                .getGoodsList(params)
                .subscribe(new BaseObserver<List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>>>(context, statusView) {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(List<GoodsDetailModel<GoodsPicModel, GoodsAttrModel>> data)
                    {
                        getView().showGoodsDetails(data);
                    }
                });
    }
}
