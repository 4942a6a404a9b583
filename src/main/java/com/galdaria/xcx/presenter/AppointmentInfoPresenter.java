/*
 * Requests one appointment's details by id and hands the decoded info object to the attached
 * AppointmentDetailView. The request map is built by ApiRouter under the route "Market_bookinfo".
 * It then goes through the shared RxSchedulers transformer, and errors are passed to
 * ErrorResumeFunction before a BaseObserver receives the result.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.AppointmentDetailView;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.model.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AppointmentInfoPresenter extends BasePrestener<AppointmentDetailView>
{
    // 获取预约详情
    public void loadAppointmentInfo(String id)
    {
        // The id is the only route argument, and the returned map is what getAppointment sends as
        // the request's parameters.
        Map<String, String> param = ApiRouter.getInstance().buildParams("Market_bookinfo", id);
        ApiRepository.getApi().getAppointment(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<AppointmentModel>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {

                    }

                    @Override
                    public void onData(BaseModel<AppointmentModel> data)
                    {
                        // Only the info payload inside the BaseModel envelope reaches the view;
                        // the envelope itself is dropped here.
                        getView().showAppointment(data.getInfo());
                    }

                });
    }
}
