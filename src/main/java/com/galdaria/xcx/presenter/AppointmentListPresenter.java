/*
 * Fetches the appointment list for a numeric user id and passes the list to AppointmentListView.
 * It uses the same pipeline as the detail request: ApiRouter parameters under "Market_booklist",
 * the scheduler transformer, then ErrorResumeFunction. Here the BaseObserver is built with the
 * caller's Context and MultipleStatusView.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.contract.AppointmentListView;
import com.galdaria.xcx.model.AppointmentModel;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class AppointmentListPresenter extends BasePrestener<AppointmentListView>
{
    // 获取预约列表
    public void loadAppointmentList(Context context, MultipleStatusView statusView, int uid)
    {
        // uid + "" turns the int into its decimal string, for example 42 becomes "42", because the
        // parameter map holds only strings.
        Map<String, String> param = ApiRouter.getInstance().buildParams("Market_booklist", uid + "");
        ApiRepository.getApi().getAppointmentList(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<AppointmentModel>>>(context, statusView) {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {

                    }

                    @Override
                    public void onData(BaseModel<List<AppointmentModel>> data)
                    {
                        // The view receives the list from the envelope's info field as it arrived,
                        // with no filtering or reordering.
                        getView().showAppointments(data.getInfo());
                    }

                });
    }
}
