/*
 * Loads three record lists: team members, share orders and cash records. Each sends an action
 * name, one numeric filter converted to a string and uid, then unwraps the info payload with a
 * stateless mapper object. Each shows its result through the MultipleStatusView given to
 * BaseObserver, and then calls the matching view method.
 */
package com.galdaria.xcx.shop.distributor

import android.content.Context
import com.classic.common.MultipleStatusView
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.api.ApiRouter
import com.galdaria.xcx.api.error.ErrorResumeFunction
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.rx.RxSchedulers
import com.galdaria.xcx.base.BasePrestener
import com.galdaria.xcx.model.BaseModel
import com.galdaria.xcx.model.distributor.DistributorCashModel
import com.galdaria.xcx.model.distributor.DistributorOrderInfo
import com.galdaria.xcx.model.distributor.DistributorTeamModel
import com.galdaria.xcx.view.distributor.DistributorDataView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class DistributorRecordPresenter : BasePrestener<DistributorDataView>() {


    /**
     * type is the first positional parameter after the action name.
     */
    fun loadTeam(context: Context, stateView: MultipleStatusView, type: Int) {
        ApiRepository.getApi().getDistributorTeam(ApiRouter.getInstance().buildParams("Distribe_myteam", type.toString(), uid))
                .map(TeamInfoMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<DistributorTeamModel>(context, stateView) {
                    override fun onData(model: DistributorTeamModel?) {
                        view.showTeam(model)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })
    }

    /**
     * Same pattern as loadTeam, with the filter sent to "Distribe_shareOrder".
     */
    fun loadShareOrders(context: Context, stateView: MultipleStatusView, type: Int) {
        ApiRepository.getApi().getDistributorOrders(ApiRouter.getInstance().buildParams("Distribe_shareOrder", type.toString(), uid))
                .map(ShareOrderListMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<List<DistributorOrderInfo>>(context, stateView) {
                    override fun onData(orderInfos: List<DistributorOrderInfo>?) {
                        view.showOrders(orderInfos)
                    }

                    override fun addDisposable(d: Disposable) {

                    }
                })
    }

    /**
     * verify is passed to "Distribe_CashList" as a string, ahead of uid.
     */
    fun loadCashList(context : Context ,stateView: MultipleStatusView, verify: Int) {
        ApiRepository.getApi()
                .getDistributorCashList(ApiRouter.getInstance()
                        .buildParams("Distribe_CashList"
                        , verify.toString(), uid))
                .map(CashListMapper)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(ErrorResumeFunction())
                .subscribe(object : BaseObserver<List<DistributorCashModel>>(context, stateView){
                    override fun onData(bean: List<DistributorCashModel>?) {
                        view.showCashRecords(bean)
                    }

                    override fun addDisposable(d: Disposable) {
                        compositeDisposable.addAll(d)
                    }
                })

    }


    /**
     * Each of the three mappers returns the response's info field as it is, with no filtering or
     * copying.
     */
    internal object TeamInfoMapper : Function<BaseModel<DistributorTeamModel>, DistributorTeamModel> {
        override fun apply(t: BaseModel<DistributorTeamModel>): DistributorTeamModel {
            return t.info
        }
    }

    internal object ShareOrderListMapper : Function<BaseModel<List<DistributorOrderInfo>>, List<DistributorOrderInfo>> {
        override fun apply(it: BaseModel<List<DistributorOrderInfo>>): List<DistributorOrderInfo> {
            return it.info
        }

    }

    internal object CashListMapper : Function<BaseModel<List<DistributorCashModel>>, List<DistributorCashModel>> {
        override fun apply(it: BaseModel<List<DistributorCashModel>>): List<DistributorCashModel> {
            return it.info
        }
    }

}
