/*
 * Base Rx observer that ties a subscription's lifecycle to optional UI feedback. On subscribe it
 * records the Disposable, hands it to the subclass through addDisposable, and shows loading on
 * whichever MultipleStatusView or LoadingCallback was supplied. Each item goes to the subclass's
 * onData before the UI switches to content or loading stops. Errors dispose the subscription and
 * show an error state. The no-argument constructor drives no UI.
 */
package com.galdaria.xcx.rx;

import android.content.Context;
import android.view.ViewGroup;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.api.error.ApiErrors;
import com.galdaria.xcx.api.error.ApiException;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;
    private Disposable disposable;
    private MultipleStatusView statusView;
    private LoadingCallback loadingView;

    /**
     * Loading-callback variant: statusView stays null, so only the loading indicator is driven.
     */
    public BaseObserver(Context context, LoadingCallback view){
        this.context = context;
        this.loadingView = view;
    }

    public BaseObserver(){

    }

    /**
     * Status-view variant: loadingView stays null, so only the loading, content and error states
     * of the view are driven.
     */
    public BaseObserver(Context context,MultipleStatusView multipleStatusView){
        this.context  = context;
        this.statusView = multipleStatusView;
    }

    @Override
    public void onComplete() {
        // disposable is set in onSubscribe, which RxJava calls before any other callback, so it is
        // non-null here.
        disposable.dispose();
    }

    @Override
    public void onError(Throwable e) {
        disposable.dispose();
        
        if(statusView != null){
            // The error is converted to read its code only when a status view exists, because only
            // that branch uses the code; the stored context is passed along.
            ApiException apiException = ApiErrors.toApiException(context, e);
            //错误码1000时显示重新加载布局
            if(apiException.getErrCode() == 1000){
                statusView.showError(R.layout.error_reload_layout,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }else{
                statusView.showError();
            }
        }

        if(loadingView != null){
            loadingView.setLoading(false);
        }
    }

    @Override
    public void onNext(T t) {
        // onData runs before the status view switches to content, so the subclass fills its views
        // while loading is still shown.
        onData(t);

        if(statusView != null){
            statusView.showContent();
        }

        if(loadingView != null){
            loadingView.setLoading(false);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // The subclass decides whether the presenter tracks this subscription; an empty
        // addDisposable leaves it tracked only by this observer.
        addDisposable(d);

        if(statusView != null){
            statusView.showLoading();
        }

        if(loadingView != null){
            loadingView.showLoading();
        }
    }

    public abstract void addDisposable(Disposable d);

    public abstract void onData(T t);

}
