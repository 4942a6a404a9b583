/*
 * Lists the user's coupons page by page and claims a coupon, reporting both results to
 * CouponView2. Listing goes through ApiRepository.getCoupons, which takes the uid, page and status
 * directly. Claiming builds a "Market_GetCoupon" request and runs it through the scheduler and
 * ErrorResumeFunction pipeline. Both subscriptions are added to compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.CouponView2;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.CouponModel;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CouponPresenter extends BasePrestener<CouponView2>
{
    // 获取优惠券列表
    public void loadCoupons(String statu, int page)
    {
        // No scheduler transformer or ErrorResumeFunction is applied here, so threading and error
        // mapping are whatever the stream returned by getCoupons already has.
        ApiRepository.getInstance()
                .getCoupons(getUid(), page, statu)
                .subscribe(new BaseObserver<BaseModel<List<CouponModel>>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseModel<List<CouponModel>> data)
                    {
                        // Only a response code of 0 updates the view; any other code leaves the
                        // current list on screen unchanged.
                        if (data.getCode() == 0)
                        {
                            getView().showCoupons(data.getInfo());
                        }
                    }
                });
    }

    // 领取优惠券
    public void claimCoupon(String coupon_uid, String code, int position)
    {
        // Route arguments in order: the coupon's uid, the coupon code, then the current user's id.
        Map<String, String> param = ApiRouter.getInstance().buildParams("Market_GetCoupon", coupon_uid, code, getUid());
        ApiRepository.getApi().claimCoupon(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        // After the base error handling runs, a failure is reported as code 1 with
                        // position -1 instead of the row index the caller gave.
                        getView().showCouponCount(1, -1);
                    }

                    @Override
                    public void onData(BaseModel data)
                    {
                        // The server's code is passed through together with the caller's row
                        // index, for example code 0 at position 3.
                        getView().showCouponCount(data.getCode(), position);
                    }

                });
    }
}
