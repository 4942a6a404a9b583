/*
 * Backs the user-centre screen: it loads liked items, the general price list, purchase records and
 * VIP status for `uid`, and each result goes to `PaycontentListView`. Buying from here uses the
 * shared `pay` flow with an empty content id. The mapper objects at the end unwrap or default the
 * response bodies before the observers see them.
 */
package com.galdaria.xcx.paycontent

import android.app.Activity
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.model.BaseModel
import com.galdaria.xcx.model.paycontent.PaycontentBuyRecordModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.view.paycontent2.PaycontentListView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * 用户中心
 */
class PaycontentUserPresenter : BasePrestener<PaycontentListView>(), PaycontentPayContract {

    fun loadLikes() {
        ApiRepository.getInstance()
            .getPaycontents(ApiRouter.getInstance().buildParams("paycontent_likes", uid))
            .map(LikesMapper)
            .subscribe(object : BaseObserver<List<PaycontentModel>>() {
                override fun onData(t: List<PaycontentModel>?) {
                    view.showContentList(t)
                }

                override fun addDisposable(disposable: Disposable?) {
                }
            })
    }

    /**
     * Passes a null id, unlike the detail presenter, which passes a content id.
     */
    fun loadPrices() {
        ApiRepository.getInstance()
            .getPaycontentPrices(null)
            .subscribe(object : BaseObserver<List<PaycontentPriceModel>>() {
                override fun addDisposable(disposable: Disposable?) {
                    compositeDisposable.addAll(disposable)
                }

                override fun onData(t: List<PaycontentPriceModel>?) {
                    view.showPriceList(t)
                }

            })
    }

    fun loadBuyRecords() {
        ApiRepository.getApi()
            .getPaycontentBuyRecords(ApiRouter.getInstance().buildParams("paycontent_order", uid))
            .map(BuyRecordMapper)
            .compose(RxSchedulers.applySchedulers())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object : BaseObserver<List<PaycontentBuyRecordModel>>() {
                override fun onData(t: List<PaycontentBuyRecordModel>?) {
                    view.showBuyRecords(t)
                }

                override fun addDisposable(disposable: Disposable?) {
                }
            })
    }

    fun loadUserInfo() {
        ApiRepository.getApi()
            .requestJson(ApiRouter.getInstance().buildParams("paycontent_uinfo", uid))
            .map(UserInfoMapper)
            .compose(RxSchedulers.applySchedulers())
            .onErrorResumeNext(ErrorResumeFunction())
            .subscribe(object : BaseObserver<JsonObject>() {
                override fun addDisposable(disposable: Disposable?) {
                    compositeDisposable.addAll(disposable)
                }

                // A missing "isvip" becomes false and a missing "expire_day" becomes null, so the
                // view always gets a definite flag.
                override fun onData(t: JsonObject?) {
                    var isvip = t?.get("isvip")?.asBoolean ?: false
                    var expire_day = t?.get("expire_day")?.asString
                    view.showPayResult(isvip, expire_day)
                }

            })
    }

    /**
     * The content id is empty because purchases from the user centre are not tied to one item.
     */
    fun payForContent(activity: Activity, payType: Int, priceId: String?, num: Int) {
        pay(activity, payType, priceId, num, "", uid, compositeDisposable, view::onPayResult)
    }

    /**
     * A missing or JSON-null "info" becomes an empty object. For example, {"info":null} becomes
     * {}, and `onData` then calls `showPayResult(false, null)`.
     */
    object UserInfoMapper : Function<JsonObject, JsonObject> {
        override fun apply(t: JsonObject): JsonObject {
            return if (null == t.get("info") || t.get("info") is JsonNull) JsonObject() else t.getAsJsonObject("info")
        }
    }

    object BuyRecordMapper : Function<BaseModel<List<PaycontentBuyRecordModel>>, List<PaycontentBuyRecordModel>> {
        override fun apply(t: BaseModel<List<PaycontentBuyRecordModel>>): List<PaycontentBuyRecordModel> {
            return t.info
        }
    }

    object LikesMapper : Function<BaseModel<List<PaycontentModel>>, List<PaycontentModel>> {
        override fun apply(t: BaseModel<List<PaycontentModel>>): List<PaycontentModel> {
            return t.info
        }
    }

}
