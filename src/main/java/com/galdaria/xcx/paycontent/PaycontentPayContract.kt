/*
 * Holds the shared purchase flow as an interface default method, so both presenters call the same
 * code with their own `uid` and disposables. `payType` 0 selects the "pay_wx_pay" route and
 * `PayManager.payAndSubscribe`; any other value selects "pay_ali_pay" and `payByOrder`. `block` is
 * only called on the second path.
 */
package com.galdaria.xcx.paycontent

import android.app.Activity
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.utils.sdk.AliPayResult
import com.galdaria.xcx.utils.sdk.PayManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface PaycontentPayContract {

    fun pay(activity: Activity, payType: Int, priceId: String?, num: Int, contentId: String, uid: String, cd: CompositeDisposable, block: (finish: Boolean) -> Unit) {
        var map = when (payType) {
            0 -> ApiRouter.getInstance().buildParams("pay_wx_pay", "3")
            else -> ApiRouter.getInstance().buildParams("pay_ali_pay", "3")
        }
        // These puts come after `buildParams`, so they replace any same-named keys it returned.
        // `priceId` may be null.
        map["price_id"] = priceId
        map["num"] = num.toString()
        map["content_id"] = contentId
        map["uid"] = uid
        when (payType) {
            0 -> PayManager.getInstance().payAndSubscribe(activity, map, cd)
            else -> PayManager.getInstance().payByOrder(activity, map)
                    .subscribe(object : BaseObserver<AliPayResult>() {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }

                        override fun addDisposable(disposable: Disposable?) {
                            cd.addAll(disposable)
                        }

                        override fun onData(t: AliPayResult) {
                            // `block(true)` only when `resultStatus` equals "9000"; any other
                            // status gives `false`. Errors go to `onError` and never reach
                            // `block`.
                            block(t.resultStatus == "9000")
                        }
                    }
                    )
        }
    }
}
