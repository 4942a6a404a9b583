/*
 * Presenter for the main screen: it loads the tab bar configuration, checks for an app update and
 * starts the APK download. loadTabBar turns the raw JSON into a BaseModel<TabBarInfo> itself
 * before the scheduler transform is applied. checkUpdate keeps the update info it receives in a
 * field, and startDownload reads that field, so startDownload needs a successful checkUpdate to
 * have run first.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;
import android.os.Bundle;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.model.AppUpdateInfo;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.TabBarInfo;
import com.galdaria.xcx.contract.AppUpdateView;
import com.galdaria.xcx.service.AppUpdateService;
import com.galdaria.xcx.utils.LogUtils;
import com.galdaria.xcx.utils.ServiceUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePrestener<AppUpdateView> {
    /**
     * Set only on checkUpdate's success path; it is null until then.
     */
    private AppUpdateInfo updateInfo;

    public void loadTabBar(Context context, MultipleStatusView statusView){
        Map<String,String> params = new HashMap<>();
        params.put("do","index_tabbar");
        ApiRepository.getApi()
                .requestJson(params)
                .map(baseModelJson -> {
                    BaseModel<TabBarInfo> baseModel = new BaseModel<>();

                    int code = baseModelJson.get("code").getAsInt();
                    if(code == 500 || code == 1){
                        baseModel.setCode(code);
                        baseModel.errorMsg = baseModelJson.get("msg").getAsString();
                    }else{
                        Gson gson = new Gson();
                        baseModel = gson.fromJson(baseModelJson.toString(), new TabBarTypeToken().getType());
                    }
                    return baseModel;
                })
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel<TabBarInfo>>())
                .subscribe(new BaseObserver<BaseModel<TabBarInfo>>(context,statusView) {
                    @Override
                    public void addDisposable(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseModel<TabBarInfo> baseModel) {
                        getView().showTabBar(baseModel);
                    }
                });
    }

    public void checkUpdate(String action, String uniacid){
        // Errors from the update check are only logged; the view is not told about them.
        ApiRepository.getApi().getAppUpdateInfo(action,uniacid)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<AppUpdateInfo>())
                .subscribe(updateInfo ->{
                    this.updateInfo = updateInfo;
                    getView().showAppUpdate(updateInfo);
                }, e -> LogUtils.logError("升级接口异常"));
    }

    public void startDownload(String appName){
        // Skipped while AppUpdateService is running, so a repeated call starts no second download.
        // The service receives the update path as apkUrl and appName plus .apk as fileName; for
        // example, "shop" becomes "shop.apk".
        if(!ServiceUtils.isServiceRunning(AppUpdateService.class)){
            Bundle params = new Bundle();
            params.putString("apkUrl",updateInfo.getPath());
            params.putString("fileName",appName + ".apk");
            ServiceUtils.startServiceWithExtras(params, AppUpdateService.class);
        }
    }

}
