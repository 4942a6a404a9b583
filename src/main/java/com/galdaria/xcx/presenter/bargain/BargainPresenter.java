/*
 * Backs the bargain detail flow. It loads a bargain's detail, either alone or zipped with the
 * user's address, and its record list, and it can start a bargain or place a bargain order. Detail
 * responses are cached in the detail field, which setAddress, getPicUrl and createOrder read, so
 * one of the detail loaders must succeed first. Bargain creation and order creation both request
 * raw JSON, parse it with ResponseParser and pass the parsed response to showBargainState.
 */
package com.galdaria.xcx.presenter.bargain;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.bargain.view.BargainDetailListView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BargainPresenter extends BasePrestener<BargainDetailListView> {
    /**
     * Holds the last detail from loadBargainInfo or loadGoodsWithAddress; it is null until one of
     * them delivers and is replaced on every later load.
     */
    private BargainDetailModel detail;

    /**
     * The observer here gets no context or status view, and its addDisposable does nothing, so
     * this subscription is not added to compositeDisposable.
     */
    public void loadBargainRecord(String bargain_id){
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_BargainRecord",bargain_id);
        ApiRepository.getApi()
                .getBargainInfoList(hashMap)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<BargainDetailModel.BargainInfo>>>() {

                    @Override
                    public void onData(BaseModel<List<BargainDetailModel.BargainInfo>> baseModel) {
                        getView().showBargainInfoList(baseModel.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {

                    }
                });
    }

    public void loadBargainInfo(Context context, MultipleStatusView status,String bargain_id){
        // The current user id goes first, followed by the bargain id.
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_BargainInfo", getUid(), bargain_id);
        ApiRepository.getInstance()
                .getBargainDetail(hashMap)
                .subscribe(new BaseObserver<BaseModel<BargainDetailModel>>(context,status) {

                    @Override
                    public void onData(BaseModel<BargainDetailModel> baseModel) {
                        // The detail is cached before it is shown, so later address, picture and
                        // order calls use the same model.
                        detail = baseModel.getInfo();
                        getView().showBargainDetail(baseModel.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                });
    }
    /**
     * The empty error consumer means a failure that reaches the subscriber triggers no view call.
     */
    public void createBargain(String bargain_id){
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_BargainCreate", getUid(), bargain_id);
        ApiRepository.getApi()
                .requestJson(hashMap)
                .map(o -> ResponseParser.parseResponse(o))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(response -> getView().showBargainState(response),e->{
                });
    }

    public void loadGoodsWithAddress(Context context, MultipleStatusView status,String bargain_id){
        // Both requests must emit before the combiner runs; the goods detail is keyed by the
        // bargain id and the address by the current user id.
        Observable.zip(
            ApiRepository.getInstance().getBargainDetail(ApiRouter.getInstance().buildParams("Bargain_GoodsInfo", bargain_id)),
            ApiRepository.getInstance().getAddress(ApiRouter.getInstance().buildParams("Area_UserAddress", getUid())),
            (info, address)->{
                BargainDetailModel goodsDetailInfoModelBaseModel = info.getInfo();
                // The address response is attached to the detail model, so createOrder can later
                // read the consignee fields from it.
                goodsDetailInfoModelBaseModel.setAddressModel(address);
                return goodsDetailInfoModelBaseModel;
            }
        ).subscribe(new BaseObserver<BargainDetailModel>(context,status) {
            @Override
            public void onData(BargainDetailModel bargainDetailModel) {
                detail = bargainDetailModel;
                getView().showBargainDetail(bargainDetailModel);
            }

            @Override
            public void addDisposable(Disposable d) {
                compositeDisposable.add(d);
            }
        });
    }
    /**
     * Replaces the address on the cached detail; throws a NullPointerException if no detail has
     * been loaded yet.
     */
    public void setAddress(AddressModel model){
        detail.setAddressModel(model);
    }
    /**
     * Returns the first picture URL of the cached bargain info, or null when no detail is loaded;
     * an empty picture list throws IndexOutOfBoundsException.
     */
    public String getPicUrl(){
        if (detail != null){
            return detail.getBargainInfo().getPic_arr().get(0);
        }
        return null;
    }
    /**
     * 创建砍价订单
     */
    public void createOrder(Context context, LoadingCallback loadingCallback,String order_id,String pay_type){
        // Reads the address and bargain info from the cached detail, so a detail that carries an
        // address must already be loaded; a null address throws on the next line.
        AddressModel addressModel = detail.getAddressModel();
        BargainDetailModel.BargainInfo bargainInfo = detail.getBargainInfo();
        String name = addressModel.getConsigner();
        String phone = addressModel.getPhone();
        // String concatenation turns the area value into its text form for the request map.
        String area_id = addressModel.getArea()+"";
        String area_address = addressModel.getAddress();
        String address_province = addressModel.getProvince();
        String address_city = addressModel.getCity();
        String address_district = addressModel.getDistrict();

        // The freight parameter is taken from the bargain's original price, and the remarks
        // parameter carries the order_id argument.
        String freight = bargainInfo.getOriginal_price();
        String remarks = order_id;
        // express_bear and grower are fixed at "1" and "0" for every bargain order built here.
        String express_bear = "1";
        // The nickname is read from shared preferences under the key "nikeName".
        String addUser = SpUtils.getInstance().getString("nikeName");
        String growerUser = bargainInfo.getMch_id()+"";
        String growerUid = getUid();
        String grower = "0";
        String goods_id = bargainInfo.getId() + "";
        String payType = pay_type;
        // Arguments are matched by position: growerUid is passed before growerUser, so this
        // argument order, not the order of the local variables, decides the request.
        Map<String, String> hashMap = ApiRouter.getInstance().buildParams("Bargain_CreateOrder",
                getUid(),
                name,
                phone,
                area_id,
                area_address,
                address_province,
                address_city,
                address_district,
                freight,
                remarks,
                express_bear,
                addUser,
                growerUid,
                growerUser,
                grower,
                goods_id,
                payType
                );
        ApiRepository.getApi()
                .requestJson(hashMap)
                .map(o -> ResponseParser.parseResponse(o))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<ResponseParser.ParsedResponse>(context,loadingCallback) {

                    @Override
                    public void onData(ResponseParser.ParsedResponse responseParser) {
                        // The parsed order response goes to the same view callback that
                        // createBargain uses.
                        getView().showBargainState(responseParser);
                    }

                    // This subscription is not added to compositeDisposable because addDisposable
                    // is empty.
                    @Override
                    public void addDisposable(Disposable d) {

                    }
                });
    }
}
