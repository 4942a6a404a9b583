/*
 * Presenter for phone-based account actions: login, registration, changing the mobile number or
 * password, sending and checking SMS codes, and fetching a code image. Each Rx method builds its
 * parameters through ApiRouter.buildParams with an action name, runs the call on the IO scheduler
 * and converts failures through ErrorResumeFunction. It reports to UserView through a no-argument
 * BaseObserver, so no status view or loading callback is driven. None of these subscriptions goes
 * into compositeDisposable; BaseObserver disposes each one on completion or error. showCode
 * instead uses a plain Retrofit callback.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.UserInfo;
import com.galdaria.xcx.model.UserInfoWrap;
import com.galdaria.xcx.contract.UserView;
import com.galdaria.xcx.utils.logon.LogonShareInfo;

import okhttp3.ResponseBody;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPresenter extends BasePrestener<UserView> {

    /**
     * The result model, success or not, goes to showBaseResultB; nothing here checks its code, so
     * the view decides what the code means.
     */
    public void updateMobile(String phone,String code,String fxfrom){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("user_updateMobile", phone,code,fxfrom);
        ApiRepository.getApi().updateMobile(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel>())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base handling has disposed the subscription.
                        getView().showLoading();
                    }

                    @Override
                    public void onData(BaseModel baseModel) {
                        getView().showBaseResultB(baseModel);
                    }
                });
    }

    /**
     * Sends mobile, password and fxfrom under the user_MobileLogin action. A stream error shows
     * the fixed text 登录失败 through showNickName.
     */
    public void mobileLogin(String mobile,String mobilepassword,String fxfrom){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("user_MobileLogin", mobile,mobilepassword,fxfrom);
        ApiRepository.getApi().mobileLogin(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel<UserInfo>>())
                .subscribe(new BaseObserver<BaseModel<UserInfo>>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showNickName("登录失败");
                    }

                    @Override
                    public void onData(BaseModel<UserInfo> baseModel) {
                        // Only a non-null model with code 0 counts as success. It is wrapped as a
                        // PHONE-platform UserInfoWrap with the platform icon and an empty string.
                        // Any other code sends the server's errorMsg to showNickName.
                        if(baseModel != null && baseModel.getCode() == 0){
                            UserInfoWrap userInfoWrap = new UserInfoWrap(LogonShareInfo.SharePlatform.PHONE,
                                    LogonShareInfo.SharePlatform.PHONE.getIconRes(),"",baseModel.getInfo());
                            getView().showUserInfo(userInfoWrap);
                        }else{
                            getView().showNickName(baseModel.errorMsg);
                        }

                    }
                });
    }

    /**
     * Uses the same success rule as mobileLogin: code 0 produces a PHONE UserInfoWrap for
     * showUserInfo, and other codes pass errorMsg to showNickName. A stream error shows 注册失败.
     */
    public void registerUser(String phone,String username,String password,String code){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("user_Mobileregister", phone,username,password,code);
        ApiRepository.getApi().mobileRegister(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel<UserInfo>>())
                .subscribe(new BaseObserver<BaseModel<UserInfo>>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showNickName("注册失败");
                    }

                    @Override
                    public void onData(BaseModel<UserInfo> baseModel) {

                        if(baseModel.getCode() == 0){
                            UserInfoWrap userInfoWrap = new UserInfoWrap(LogonShareInfo.SharePlatform.PHONE, LogonShareInfo.SharePlatform.PHONE.getIconRes(),"",baseModel.getInfo());
                            getView().showUserInfo(userInfoWrap);
                        }else{
                            getView().showNickName(baseModel.errorMsg);
                        }
                    }
                });;
    }

    /**
     * 发送验证码
     */
    public void sendSms(String phone,String action){
        // The literal "1" comes between the action name and the phone number, so it takes the
        // first value position passed to buildParams.
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("sms_send_sms","1", phone,action);
        ApiRepository.getApi().sendSms(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel>())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showEmpty();
                    }

                    @Override
                    public void onData(BaseModel booleanBaseModel) {
                        // The server's reply model, whatever its code, reaches the view through
                        // showBaseResultE; only a stream error reaches showEmpty.
                        getView().showBaseResultE(booleanBaseModel);
                    }
                });
    }

    /**
     * The result goes to showBaseResult without any code check. On a stream error the view's
     * showLoading runs after BaseObserver has disposed the subscription.
     */
    public void updatePassword(String mobile,String password,String code){
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("user_updatepassword", mobile,password,code);
        ApiRepository.getApi().updatePassword(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel>())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showLoading();
                    }

                    @Override
                    public void onData(BaseModel model) {
                        getView().showBaseResult(model);
                    }
                });
    }

    /**
     * 校验验证码
     */
    public void checkSmsCode(String mobile,String code){
        // A server-side rejection arrives as a normal model through showBaseResultD, while any
        // stream error ends with hideLoading on the view.
        Map<String, String> params = ApiRouter.getInstance()
                .buildParams("sms_check_sms", mobile,code);
        ApiRepository.getApi().checkSms(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<BaseModel>())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    public void addDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }

                    @Override
                    public void onData(BaseModel model) {
                        getView().showBaseResultD(model);
                    }
                });
    }

    /**
     * Asynchronous Retrofit call outside Rx. The whole response body is read into bytes and handed
     * to showAvatar on Retrofit's callback thread.
     */
    public void showCode(){
        ApiRepository.getApi()
                .showCode("show_Code")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body is null on a non-2xx response, and then nothing is
                            // shown. A failed call is silently ignored.
                            ResponseBody body = response.body();
                            if (body != null) {
                                getView().showAvatar(body.bytes());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

}
