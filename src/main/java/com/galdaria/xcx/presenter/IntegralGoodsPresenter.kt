/*
 * Loads a list of goods with its categories, pages through more goods, loads a single goods
 * detail, lets an address be attached to it and then submits an order built from that goods and
 * address. Each request builds its parameters with ApiRouter.buildParams from an action name plus
 * positional values, then goes through RxSchedulers.applySchedulers and ErrorResumeFunction before
 * a BaseObserver hands the result to the view. selectedGoods is the shared state: loadGoodsDetail
 * sets it, setAddress changes it and createOrder reads it. A working order therefore needs
 * loadGoodsDetail, then setAddress, then createOrder.
 */
package com.galdaria.xcx.presenter

import android.content.Context
import com.classic.common.MultipleStatusView
import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.api.ResponseParser.ParsedResponse
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.model.BaseModel
import com.galdaria.xcx.model.goods.AddressModel
import com.galdaria.xcx.model.integral.IntegrayCateGoodsModel
import com.galdaria.xcx.model.integral.IntegrayGoodsCateModel
import com.galdaria.xcx.model.integral.IntegrayGoodsModel
import com.galdaria.xcx.contract.IntegralGoodsView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class IntegralGoodsPresenter : BasePrestener<IntegralGoodsView>() {


    /**
     * Null until a detail load succeeds, when it holds element 0 of the one-item detail list.
     * setAddress writes into this same object, and createOrder reads its id, type_lxm and address
     * fields.
     */
    private var selectedGoods: IntegrayGoodsModel? = null

    /**
     * Sends "Integral_goodslist" with the category id and the page as a string, then runs
     * GoodsListPaddingMapper for that page. Both loadGoodsCategories and loadGoodsList use it, so
     * page 1 from either path gets the head marker item.
     */
    private fun fetchGoodsList(cateId: String?, page: Int): Observable<List<IntegrayGoodsModel>>? {
        return ApiRepository.getApi().getIntegralGoodsList(ApiRouter.getInstance().buildParams("Integral_goodslist", cateId, page.toString()))
                .map(GoodsListPaddingMapper(page))
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
    }

    /**
     * The category request and page 1 with an empty category id are zipped, so showCateGoods runs
     * only after both have emitted, with the two results paired in one IntegrayCateGoodsModel. The
     * status view given to BaseObserver covers the combined load.
     */
    fun loadGoodsCategories(context: Context, statusView: MultipleStatusView) {
        val cate: Observable<IntegrayGoodsCateModel> = ApiRepository.getApi().getIntegralCategory(ApiRouter.getInstance().buildParams("Integral_goodscate", uid))
                .map(BaseModel<IntegrayGoodsCateModel>::getInfo)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
        val goods: Observable<List<IntegrayGoodsModel>> = fetchGoodsList("", 1)!!
        Observable.zip(cate, goods, BiFunction<IntegrayGoodsCateModel, List<IntegrayGoodsModel>, IntegrayCateGoodsModel> { cate, goods -> IntegrayCateGoodsModel(cate, goods) }).subscribe(object : BaseObserver<IntegrayCateGoodsModel>(context, statusView) {
            override fun onData(bean: IntegrayCateGoodsModel?) {
                if (bean != null)
                    view.showCateGoods(bean.cateModel, bean.goodsModel)
            }

            override fun addDisposable(d: Disposable?) {
            }
        })
    }

    /**
     * Loads one page of a category with no status view. A page-1 list of n goods reaches
     * showGoodsList as n + 1 items, because of the marker at index 0.
     */
    fun loadGoodsList(cateId: String?, page: Int) {
        fetchGoodsList(cateId, page)
                ?.subscribe(object : BaseObserver<List<IntegrayGoodsModel>>() {
                    override fun onData(list: List<IntegrayGoodsModel>?) {
                        view.showGoodsList(list)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })
    }

    /**
     * Sends "Integral_goodsinfo" with the goods id and uid. The single info object is wrapped in a
     * one-element mutable list, so the detail is drawn through the same showGoodsList call used
     * for lists.
     */
    fun loadGoodsDetail(context: Context, statusView: MultipleStatusView, id: String) {

        ApiRepository.getApi().getIntegralGoods(ApiRouter.getInstance().buildParams("Integral_goodsinfo", id, uid))
                .map { t -> mutableListOf<IntegrayGoodsModel>(t.info) }
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<List<IntegrayGoodsModel>>(context, statusView) {
                    override fun onData(bean: List<IntegrayGoodsModel>?) {
                        // The map above always builds exactly one element, so index 0 is the
                        // loaded goods.
                        selectedGoods = bean?.get(0)
                        this@IntegralGoodsPresenter.view.showGoodsList(bean)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })
    }

    /**
     * Writes the address into the selected goods object in place, so a later createOrder sends it.
     * Before any detail load this has no effect.
     */
    fun setAddress(address: AddressModel?) {
        if (selectedGoods != null) {
            selectedGoods?.address = address
        }
    }

    /**
     * Sends "Integral_createorder" with the goods id, type_lxm, phone, area, street address,
     * consigner and uid, in that positional order. The reply is parsed by CreateOrderMapper and
     * shown through showUserInfo.
     */
    fun createOrder() {
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
        // inside the if block.
        val goods = selectedGoods
        var params: Map<String, String>? = null
        if (goods != null) {
            params = ApiRouter.getInstance().buildParams("Integral_createorder"
                    , goods.id, goods.type_lxm.toString()
                    , goods.address.phone
                    , goods.address.area.toString()
                    , goods.address.address
                    , goods.address.consigner
                    , uid)
        }

        ApiRepository.getApi().requestJson(params)
                .map(CreateOrderMapper)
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

    /**
     * Changes the response's info list in place and returns that same list. For example, page 1
     * with goods [g1, g2] returns [type 0, g1, g2]; page 1 with no goods returns [type 2]; page 2
     * with [g3] returns [g3] unchanged.
     */
    internal class GoodsListPaddingMapper(private val page: Int) : Function<BaseModel<MutableList<IntegrayGoodsModel>>, List<IntegrayGoodsModel>> {
        override fun apply(t: BaseModel<MutableList<IntegrayGoodsModel>>): List<IntegrayGoodsModel> {

            // On the first page a marker item goes to the head: type 0 when goods exist, type 2 when the list is empty
            if (page == 1) {
                if (!t.info.isEmpty()) {
                    val punchModel = IntegrayGoodsModel(0)
                    t.info.add(0, punchModel)
                } else {
                    val emptyModel = IntegrayGoodsModel(2)
                    t.info.add(0, emptyModel)
                }
            }
            return t.info
        }
    }

    /**
     * Turns the raw order JSON into a ParsedResponse through the shared ResponseParser.
     */
    internal object CreateOrderMapper : Function<JsonObject, ParsedResponse> {
        override fun apply(json: JsonObject): ParsedResponse {
            return ResponseParser.parseResponse(json)
        }
    }

}
