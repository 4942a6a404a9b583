/*
 * Builds a combined model from the share-setting and member-info requests, loaded together, and
 * shows it. The two load entry points differ only in their progress UI (LoadingCallback or
 * MultipleStatusView) and in whether the result is stored in distributor. Two more calls send
 * requests that return raw JSON: a join request, whose share_condition integer goes to
 * showDistributorStatus, and a cash request, whose parsed reply goes to showUserInfo. Every
 * request is scheduled and error-resumed before it is subscribed.
 */
package com.galdaria.xcx.shop.distributor

import android.content.Context
import com.classic.common.MultipleStatusView
import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.api.ResponseParser.ParsedResponse
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.LoadingCallback
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.model.BaseModel
import com.galdaria.xcx.model.distributor.DistibutorModel
import com.galdaria.xcx.model.distributor.DistributorMemberInfo
import com.galdaria.xcx.model.distributor.DistributorSettingModel
import com.galdaria.xcx.view.distributor.DistributorInfoView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class DistributorCenterPresenter : BasePrestener<DistributorInfoView>() {

    /**
     * Only loadDistributorWithStatus stores a result here. It stays null until then, and the
     * listener-based load leaves it unchanged.
     */
    var distributor: DistibutorModel? = null

    private fun loadShareSetting(): Observable<BaseModel<DistributorSettingModel>> {
        val params = ApiRouter.getInstance().buildParams("Distribe_shareSetting")
        val setting = ApiRepository.getApi().getDistributorSetting(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
        return setting
    }

    /**
     * Returns an Observable that is not yet subscribed; the two load methods below subscribe it.
     * zip waits for one item from each source and emits one combined model. The sources are passed
     * setting first and member info second, matching t1 and t2 in DistributorInfoZipper.
     */
    fun loadDistributorInfo(): Observable<DistibutorModel> {

        val params = ApiRouter.getInstance().buildParams("Distribe_userinfo", uid)

        val info: Observable<BaseModel<DistributorMemberInfo>> = ApiRepository.getApi().getDistributorMember(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
        return Observable.zip(loadShareSetting(), info, DistributorInfoZipper)
    }

    fun loadDistributorWithListener(context: Context, listener: LoadingCallback) {
        loadDistributorInfo()
                .subscribe(object : BaseObserver<DistibutorModel>(context, listener) {
                    override fun onData(bean: DistibutorModel) {
                        view.showDistributorInfo(bean)
                    }

                    override fun addDisposable(d: Disposable) {
                    }
                })
    }

    /**
     * Same load as the listener variant, but it also caches the model in distributor before
     * showing it.
     */
    fun loadDistributorWithStatus(context: Context, statusView: MultipleStatusView) {
        loadDistributorInfo()
                .subscribe(object : BaseObserver<DistibutorModel>(context, statusView) {
                    override fun onData(bean: DistibutorModel) {
                        this@DistributorCenterPresenter.distributor = bean
                        view.showDistributorInfo(bean)
                    }

                    override fun addDisposable(d: Disposable) {

                    }
                })
    }

    /**
     * Sends "Distribe_join" with name, mobile, the literal "1" and uid. The reply is reduced to
     * its share_condition integer by ShareConditionMapper.
     */
    fun joinDistributor(context: Context, name: String, mobile: String, listener: LoadingCallback) {
        ApiRepository.getApi().requestJson(ApiRouter.getInstance().buildParams("Distribe_join", name, mobile, "1", uid))
                .map(ShareConditionMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<Int>(context, listener) {
                    override fun onData(bean: Int?) {
                        view.showDistributorStatus(bean)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }

                })
    }

    /**
     * The map from buildParams is changed here with put, so it must be mutable. wx_openid is added
     * only when payType is "0" and an openid is given. With payType "1", wxOpenid is ignored.
     */
    fun addCash(price: String, payType: String, name: String, moblie: String, bank_real_name: String?, wxOpenid : String?) {
        val params = ApiRouter.getInstance().buildParams("Distribe_addCash", price, payType, name, moblie, bank_real_name, uid)
        if (payType == "0" && wxOpenid != null)
            params.put("wx_openid", wxOpenid)

        ApiRepository.getApi().requestJson(params)
                .map(CashResultMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<ParsedResponse>() {
                    override fun onData(bean: ParsedResponse?) {
                        view.showUserInfo(bean)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })


    }

    internal object DistributorInfoZipper : BiFunction<BaseModel<DistributorSettingModel>, BaseModel<DistributorMemberInfo>, DistibutorModel> {
        override fun apply(t1: BaseModel<DistributorSettingModel>, t2: BaseModel<DistributorMemberInfo>): DistibutorModel {
            // The model constructor takes member info first and setting second, the reverse of the
            // zip order.
            return DistibutorModel(t2.info, t1.info)
        }
    }

    internal object ShareConditionMapper : Function<JsonObject, Int> {
        override fun apply(t: JsonObject): Int {
            // If share_condition is missing or not numeric, the exception thrown inside map
            // becomes onError and reaches ErrorResumeFunction.
            return t.get("share_condition").asInt
        }
    }

    internal object CashResultMapper : Function<JsonObject, ParsedResponse> {
        override fun apply(json: JsonObject): ParsedResponse {
            return ResponseParser.parseResponse(json)
        }
    }
}
