/*
 * Presenter for the bargain order list: it loads one page of orders filtered by status and
 * keyword, and it cancels a single order. Both calls build their parameters through
 * ApiRouter.buildParams with an action name and the user id. They run on the IO scheduler, deliver
 * on the main thread, have failures converted by ErrorResumeFunction, and add their subscription
 * to the presenter's compositeDisposable. The cancel call hands the list position back to
 * BargainOrderListView together with the server's code and message.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.bargain.BargainOrderModel;
import com.galdaria.xcx.contract.BargainOrderListView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BargainPresenter extends BasePrestener<BargainOrderListView> {
    
    /**
     * Uses the no-argument BaseObserver, so no loading or error UI is driven here. pageNum is sent
     * as its decimal string; for example, 2 becomes "2".
     */
    public void loadBargainOrders(String status,String keyword,int pageNum){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("Bargain_OrderList", getUid(),status,keyword,pageNum+"");
        ApiRepository.getApi().getBargainOrderList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel<List<BargainOrderModel>>>())
                .subscribe(new BaseObserver<BaseModel<List<BargainOrderModel>>>() {
                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onData(BaseModel<List<BargainOrderModel>> listBaseModel) {
                        getView().showBargainOrders(listBaseModel.getInfo());
                    }
                });
    }

    /**
     * BaseObserver shows the supplied LoadingCallback on subscribe and turns it off after the
     * result or an error.
     */
    public void cancelOrder(Context context,String of_no,String orderid,int position,LoadingCallback loadingCallback){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("Bargain_CancelOrder", getUid(),of_no,orderid);
        ApiRepository.getApi().requestJson(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<JsonObject>())
                .subscribe(new BaseObserver<JsonObject>(context,loadingCallback) {
                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onData(JsonObject jsonObject) {
                        ResponseParser.ParsedResponse parsedResponse = ResponseParser.parseResponse(jsonObject);
                        // A null parse result leaves the view unchanged, and BaseObserver still
                        // stops loading after onData returns.
                        if(parsedResponse != null){
                            getView().showBargainOrderState(parsedResponse.code,parsedResponse.msg,position);
                        }
                    }
                });
    }

}
