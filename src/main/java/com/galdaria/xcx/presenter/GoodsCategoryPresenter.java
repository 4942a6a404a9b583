/*
 * Loads goods categories, each with its goods, and flattens them into one sectioned list of header
 * and goods items for the view. It also records where each category's goods start in that list.
 * The fetched data is prepared on an io thread, where the first category is marked checked, and
 * delivered to the view on the main thread. It is then rebuilt into sections in a second
 * asynchronous step. getCategoryPosition reads the offsets that step stores, so it returns -1
 * until a build has finished.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.adapter.goods.GoodsCategoryState;
import com.galdaria.xcx.adapter.goods.GoodsSectionItem;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.contract.GoodsCategoryView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsCaregoryListModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCategoryPresenter extends BasePrestener<GoodsCategoryView>
{
    // 商品分类下标
    private Map<Integer, Integer> sectionPositions = new HashMap<>();

    // 获取商品分类
    public void loadGoodsCategories(Context context, MultipleStatusView statusView)
    {
        // The first observeOn moves the map step, and so prepareGoodsModel, onto an io thread; the
        // second moves delivery back to the main thread for the view.
        ApiRepository.getInstance()
                .getGoodsCategories()
                .observeOn(Schedulers.io())
                .map(model ->
                {
                    prepareGoodsModel(model);
                    return model;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel<List<GoodsCaregoryListModel>>>(context, statusView) {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<List<GoodsCaregoryListModel>> data)
                    {
                        getView().showGoodsCategories(data.getInfo());

                        // The category list is shown first; the sectioned goods list follows only
                        // when the separate build below emits its state.
                        buildGoodsSections(data.getInfo());
                    }

                });
    }

    // 默认选中第一个分类; on an empty list nothing is preselected.
    static void prepareGoodsModel(BaseModel model)
    {
        // The raw BaseModel is cast to a list of GoodsCaregoryListModel, and setting isChecked
        // changes the same objects the view later receives.
        List<GoodsCaregoryListModel> info = (List<GoodsCaregoryListModel>) model.getInfo();
        if (!info.isEmpty())
        {
            info.get(0).isChecked = true;
        }
    }

    /**
     * 构建商品列表
     *
     * @param models 分类列表
     */
    private void buildGoodsSections(List<GoodsCaregoryListModel> models)
    {
        // The flattening runs inside an Observable, so the loop runs on whatever thread
        // applySchedulers chooses rather than inside onData. It emits a single state object.
        Observable.create(new ObservableOnSubscribe<GoodsCategoryState>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsCategoryState> emitter) throws Exception
            {
                GoodsCategoryState state = new GoodsCategoryState();

                List<GoodsSectionItem> items = new ArrayList<>();
                Map<Integer, Integer> positionMap = new HashMap<>();
                for (int i = 0; i < models.size(); i++)
                {
                    GoodsCaregoryListModel model = models.get(i);
                    // A category with no goods gets neither a header nor a map entry, but the loop
                    // index still advances, so map keys keep the server list's numbering.
                    if (model.getGoods_list().isEmpty())
                    {
                        continue;
                    }

                    // The true flag marks this item as the section header carrying the category
                    // name.
                    items.add(new GoodsSectionItem(true, model.getCate_name()));

                    for (GoodsDetailModel<GoodsPicModel, GoodsAttrModel> goodsModel : model.getGoods_list())
                    {
                        items.add(new GoodsSectionItem(goodsModel));
                    }

                    // Example: category 0 with 2 goods adds a header at 0 and goods at 1–2, so
                    // items.size() is 3 and the map gets 0→1. Category 1 has no goods and is
                    // skipped. Category 2 with 3 goods adds a header at 3 and goods at 4–6, so the
                    // size is 7 and 2→4.
                    positionMap.put(new Integer(i), items.size() - model.getGoods_list().size());
                }
                state.setSections(items);
                state.setPositionMap(positionMap);

                emitter.onNext(state);
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GoodsCategoryState>() {
                    @Override
                    public void accept(GoodsCategoryState state) throws Exception
                    {
                        getView().showGoodsAdapters(state.getSections());

                        // Clearing before putAll replaces the offsets from an earlier load instead
                        // of merging with them.
                        sectionPositions.clear();
                        sectionPositions.putAll(state.getPositionMap());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {

                    }
                });
    }

    /**
     * 根据指定的分类获取商品下标
     *
     * @param index 分类下标
     * @return 商品列表中的下标，没有时返回 -1
     */
    public int getCategoryPosition(int index)
    {
        // Returns -1 both before any offsets are stored and for an index with no entry; with the
        // example above, index 1 gives -1 and index 2 gives 4.
        return !sectionPositions.isEmpty() && sectionPositions.containsKey(index) ? sectionPositions.get(index) : -1;
    }
}
