/*
 * Loads a bargain goods screen by zipping two requests: the bargain goods detail for a goods id
 * and the first page of bargain infos. The zip waits until both have emitted, attaches the bargain
 * list to the detail model, and passes the merged model to the view. The subscription is recorded
 * in the shared compositeDisposable.
 */
package com.galdaria.xcx.presenter.bargain;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.bargain.view.BargainDetailView;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BargainGoodsPresenter extends BasePrestener<BargainDetailView> {
    public void loadGoodsDetail(Context context, MultipleStatusView status, String goods_id){
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_GoodsInfo", goods_id);
        // Zip runs the combiner only after both sources emit; if either source errors, the
        // combined stream errors and onData is not called.
        Observable.zip(
                ApiRepository.getInstance().getBargainDetail(hashMap),
                ApiRepository.getInstance().getBargains("1","1"),
                (detail,infos) ->{
                    BargainDetailModel detailModel = detail.getInfo();
                    List<BargainInfoModel> list = infos.getInfo();
                    // The detail model is changed in place, so the view receives the same object
                    // the detail response carried, now holding the bargain list.
                    detailModel.setBargainInfoModels(list);
                    return detailModel;
                }
        ).subscribe(new BaseObserver<BargainDetailModel>(context,status) {
            @Override
            public void onData(BargainDetailModel bargainDetailModel) {
                getView().showBargainDetail(bargainDetailModel);
            }

            @Override
            public void addDisposable(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }
}
