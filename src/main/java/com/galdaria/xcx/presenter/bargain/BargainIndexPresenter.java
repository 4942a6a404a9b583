/*
 * Drives the bargain index screen. loadIndex fetches the index payload, caches its category list
 * and passes the index model to the view. loadBargains fetches one page of bargain infos filtered
 * by category id and keyword. Both requests go through the shared scheduler transformer and the
 * error-resume function before a BaseObserver, and both add their disposables to
 * compositeDisposable. getCate reads the cached categories, so it can only be used after loadIndex
 * has delivered data.
 */
package com.galdaria.xcx.presenter.bargain;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.bargain.view.BargainIndexView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.bargain.BargainCateModel;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BargainIndexPresenter extends BasePrestener<BargainIndexView> {
    /**
     * Filled in loadIndex's onData and null until then, so calling getCate earlier throws a
     * NullPointerException.
     */
    private List<BargainCateModel> cateList;

    public void loadIndex(Context context, MultipleStatusView status){
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_BarIndex");
        ApiRepository.getApi()
                .getBargainIndex(hashMap)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<BargainIndexModel>>(context,status) {
                    @Override
                    public void onData(BaseModel<BargainIndexModel> baseModel) {
                        BargainIndexModel infoModel = baseModel.getInfo();
                        cateList = infoModel.getCate_info();
                        getView().showBargainIndex(infoModel);
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }
                });
    }
    /**
     * Keyword search reuses loadBargains and passes null for both the context and the loading
     * callback given to BaseObserver.
     */
    public void loadBargainsByKey(String cid,String key,String page){
        loadBargains(null,null,cid,key,page);
    }

    /**
     * The position indexes the cached category list directly, so a value outside its range throws
     * IndexOutOfBoundsException.
     */
    public BargainCateModel getCate(int position){
        return cateList.get(position);
    }
    public void loadBargains(Context context, LoadingCallback loadingCallback,String cid,String key,String page){
        // cid, key and page are passed to buildParams by position in this order, so swapping them
        // changes the request.
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_Bargain", cid, key, page);
        ApiRepository.getApi()
                .getBargainInfos(hashMap)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<BargainInfoModel>>>(context,loadingCallback) {

                    @Override
                    public void onData(BaseModel<List<BargainInfoModel>> baseModel) {
                        getView().showBargainList(baseModel.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                });
    }
}
