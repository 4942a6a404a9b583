/*
 * Loads paid-content classes, lists, prices and detail pages from the API and hands each result to
 * the view. Lists and details get a per-item lock flag from `shouldLock`, which combines the
 * item's free, price and bought fields with a user-check result fetched in parallel through
 * `Observable.zip`. `loadDetail` stores that check in `userChecked`, and `loadSamegroup` reads it,
 * so pages loaded through `loadSamegroupDetail` see `false` until a detail load has finished.
 * Every subscription adds its disposable to the shared `compositeDisposable`, and payment goes
 * through the `pay` default of `PaycontentPayContract`.
 */
package com.galdaria.xcx.paycontent

import android.app.Activity
import android.content.Context
import com.classic.common.MultipleStatusView
import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.model.BaseModel
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.view.paycontent2.PaycontentDetailView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class PaycontentDetailPresenter : BasePrestener<PaycontentDetailView>(), PaycontentPayContract {
    /**
     * Fetches the class list and puts the synthetic entry from `FreeHeaderInserter` in front of
     * the server's classes before showing them.
     */
    fun loadPaycontentClasses() {
        ApiRepository.getInstance()
                .getPaycontents(ApiRouter.getInstance().buildParams("paycontent_paycontentClass"))
                .map(FreeHeaderInserter)
                .subscribe(object : BaseObserver<List<PaycontentModel>>() {

                    override fun onData(t: List<PaycontentModel>?) {
                        view.showContentList(t)
                    }

                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }
                })

    }

    /**
     * Changes the response's own `info` list in place, so `info` must be non-null and mutable. For
     * example, server classes [A, B] reach the view as [id "0" with empty name, A, B].
     */
    object FreeHeaderInserter : Function<BaseModel<MutableList<PaycontentModel>>, List<PaycontentModel>> {
        override fun apply(t: BaseModel<MutableList<PaycontentModel>>): List<PaycontentModel> {
            t.info.add(0, PaycontentModel().apply {
                id = "0"
                name = ""
            })
            return t.info
        }
    }

    // Locked when the content isn't free and either costs nothing for an unverified user or is paid and not bought
    private fun shouldLock(free: Int, price: Float, isVip: Boolean, isBuy: String?) = free == 0 && (price == 0f && (!isVip) || price > 0 && (isBuy.isNullOrEmpty()))

    /**
     * Written inside the `loadDetail` zip combiner and read in the `loadSamegroup` map, which runs
     * on an io thread, so it is volatile to make writes visible across threads.
     */
    @Volatile
    var userChecked = false

    /**
     * Returns an unsubscribed stream of one same-group page, with lock flags set on the io
     * scheduler from the cached `userChecked` rather than a fresh check. Callers add the
     * main-thread hop themselves.
     */
    private fun loadSamegroup(id: String, page: Int): Observable<List<PaycontentModel>> {
        return ApiRepository.getInstance()
                .getPaycontents(ApiRouter.getInstance().buildParams("paycontent_samegroup", id, uid, page.toString()))
                .observeOn(Schedulers.io())
                .map { t ->
                    t.info.forEach {
                        // Example: free 0, price 0 and `userChecked` false gives a lock; free 0,
                        // price 9.9 and `isBuy` "" gives a lock; free 1 never locks.
                        it.isShowLock = shouldLock(it.free, it.price, userChecked, it.isBuy)
                    }
                    t.info
                }
    }

    /**
     * Requests the user check and turns the response's "info" field into a Boolean. This stream is
     * zipped into `loadList` and `loadDetail`.
     */
    private fun fetchCheckUser(): Observable<Boolean> {
        return ApiRepository.getApi()
                .requestJson(ApiRouter.getInstance().buildParams("paycontent_checkuser", uid))
                .map(CheckUserMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
    }


    /**
     * Lock flags here use a fresh user check, but unlike `loadDetail` the result is not stored in
     * `userChecked`.
     */
    fun loadList(class_id: String?, page: String) {
        var listObservable = ApiRepository.getInstance()
                .getPaycontents(ApiRouter.getInstance().buildParams("paycontent_paycontent_list", uid, class_id, page))
                .map(SamegroupListMapper)

        // `zip` waits until both streams have emitted and then pairs them once. An error in either
        // stream fails the combined result.
        Observable.zip(fetchCheckUser(), listObservable, BiFunction<Boolean, List<PaycontentModel>, List<PaycontentModel>> { t1, t2 ->
            t2.forEach {
                it.isShowLock = shouldLock(it.free, it.price, t1, it.isBuy)
            }
            t2
        })
                .subscribe(object : BaseObserver<List<PaycontentModel>>() {

                    override fun onData(t: List<PaycontentModel>?) {
                        view.showContentList(t)
                    }

                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }
                })
    }

    /**
     * Passes the content id straight through; the user presenter calls the same repository method
     * with null.
     */
    fun loadPrices(id: String) {

        ApiRepository.getInstance()
                .getPaycontentPrices(id)
                .subscribe(object : BaseObserver<List<PaycontentPriceModel>>() {
                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }

                    override fun onData(t: List<PaycontentPriceModel>?) {
                        view.showPriceList(t)
                    }

                })
    }

    /**
     * Starts three requests in parallel (user check, same-group page, header info) and merges them
     * into one `PaycontentDetailModel`. The `BaseObserver` here is given `context` and
     * `statusView`, unlike the other observers.
     */
    fun loadDetail(context: Context, statusView: MultipleStatusView, id: String, page: Int) {
        var samegroupObservable = loadSamegroup(id, page)
        var headerObservable = ApiRepository.getApi()
                .getPaycontent(ApiRouter.getInstance().buildParams("paycontent_paycontent_info", id, uid))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())

        Observable.zip(fetchCheckUser(), samegroupObservable, headerObservable, Function3<Boolean, List<PaycontentModel>, BaseModel<PaycontentModel>, PaycontentDetailModel> { t1, t2, t3 ->
            t3.info.isShowLock = shouldLock(t3.info.free, t3.info.price, t1, t3.info.isBuy)
            // Caches the check so that later `loadSamegroupDetail` pages lock items the same way
            // as this load.
            userChecked = t1
            t2.forEach { it.isShowLock = shouldLock(it.free, it.price, t1, it.isBuy) }
            PaycontentDetailModel(t2, t3.info)
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<PaycontentDetailModel>(context, statusView) {
                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }

                    override fun onData(t: PaycontentDetailModel?) {
                        // Runs before `showDetail`, with the header or null.
                        onHeaderLoaded(t?.headerData)
                        view.showDetail(t)
                    }

                })
    }

    fun onHeaderLoaded(model: PaycontentModel?) {

    }

    /**
     * Pages the same-group list without refetching the header. Through `DetailMapper` the view
     * gets a model whose header is null, and its lock flags rely on the cached `userChecked`.
     */
    fun loadSamegroupDetail(id: String, page: Int) {

        loadSamegroup(id, page)?.map(DetailMapper)?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                object : BaseObserver<PaycontentDetailModel>() {
                    override fun onData(t: PaycontentDetailModel) {
                        view.showDetail(t)
                    }

                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }
                }
        )

    }

    /**
     * Sends the like request. The view is told `true` only when the response code is exactly 1; a
     * missing code maps to 0 and gives `false`.
     */
    fun toggleLike(id: String) {
        ApiRepository.getApi()
                .requestJson(ApiRouter.getInstance().buildParams("paycontent_dolike", id, uid))
                .map(LikeCodeMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<Int>() {
                    override fun addDisposable(disposable: Disposable?) {
                        compositeDisposable.addAll(disposable)
                    }

                    override fun onData(t: Int) {
                        view.showPurchased(t == 1)
                    }

                })

    }

    /**
     * Uses this presenter's `uid` and disposables, and `view::onPayResult` receives the outcome.
     */
    fun payForContent(activity: Activity, payType: Int, priceId: String?, num: Int, contentId: String) {
        pay(activity, payType, priceId, num, contentId, uid, compositeDisposable, view::onPayResult)
    }

    /**
     * Used by `loadList`; it only unwraps `info`, with no lock logic.
     */
    object SamegroupListMapper : Function<BaseModel<List<PaycontentModel>>, List<PaycontentModel>> {
        override fun apply(t: BaseModel<List<PaycontentModel>>): List<PaycontentModel> {
            return t.info
        }
    }

    /**
     * Needs "info" present and readable as a boolean, since there is no fallback here.
     */
    object CheckUserMapper : Function<JsonObject, Boolean> {
        override fun apply(t: JsonObject): Boolean {
            return t.get("info").asBoolean
        }

    }

    object LikeCodeMapper : Function<JsonObject, Int> {
        override fun apply(t: JsonObject): Int {
            return t.get("code")?.asInt ?: 0
        }

    }

    /**
     * The header slot is null because same-group paging carries no header data.
     */
    object DetailMapper : Function<List<PaycontentModel>, PaycontentDetailModel> {
        override fun apply(t: List<PaycontentModel>): PaycontentDetailModel {
            return PaycontentDetailModel(t, null)
        }

    }


}
