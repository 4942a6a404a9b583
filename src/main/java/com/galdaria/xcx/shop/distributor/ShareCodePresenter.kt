/*
 * Requests the app share code for the current user and shows it with showMessage, or passes null
 * when the response code is not 0. A sentinel string stands for null while the value moves through
 * the Rx chain.
 */
package com.galdaria.xcx.shop.distributor

import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.view.distributor.DistributorNoticeView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * A new String instance from a zero-length array, compared by identity (===), so no string decoded
 * from a response is the same object. RxJava 2 map may not emit null, so a null mapper result is
 * replaced by this instance.
 */
private val NO_SHARE_CODE = String(CharArray(0))

class ShareCodePresenter : BasePrestener<DistributorNoticeView>() {

    fun loadShareCode() {
        ApiRepository.getApi().requestJson(ApiRouter.getInstance().buildParams("Distribe_getAPPShareCode", uid))
                .map { ShareCodeMapper.apply(it) ?: NO_SHARE_CODE }
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<String?>() {
                    override fun onData(s: String?) {
                        // The identity check turns the sentinel back into null for the view. Any
                        // real code string is passed on unchanged.
                        view.showMessage(if (s === NO_SHARE_CODE) null else s)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })

    }

    // Returns the info string when code is 0 and null otherwise. For example, a reply with code 1
    // becomes null, then the sentinel in the chain, then null again in showMessage.
    internal object ShareCodeMapper : Function<JsonObject, String?> {
        override fun apply(it: JsonObject): String? {
            return if (it.get("code").asInt == 0)
                it.get("info").asString
            else
                null
        }

    }
}
