/*
 * Loads the user's bargain entries for a given status and passes the info list to BargainInfoView.
 * The request is built through ApiRouter.buildParams with the Bargain_MyBargain action and the
 * user id. It runs on the IO scheduler, has failures converted by ErrorResumeFunction, and is
 * tracked in compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.contract.BargainInfoView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class MyBargainPresenter extends BasePrestener<BargainInfoView> {

    public void loadMyBargain(Context context, MultipleStatusView statusView, String status){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("Bargain_MyBargain", getUid(),status);
        ApiRepository.getApi().getBargainInfos(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel<List<BargainInfoModel>>>())
                .subscribe(new BaseObserver<BaseModel<List<BargainInfoModel>>>(context,statusView) {
                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onData(BaseModel<List<BargainInfoModel>> listBaseModel) {
                        getView().showBargainInfos(listBaseModel.getInfo());
                    }
                });
    }

}
