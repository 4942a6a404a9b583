/*
 * Fetches the home form title for a share info id and passes that string to
 * ShareView.showShareLink. The JSON response is mapped to info.title before the scheduler
 * transformer and ErrorResumeFunction are applied. A response without that object or key therefore
 * fails inside the stream, and the failure reaches the error handling.
 */
package com.galdaria.xcx.presenter;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.ShareView;
import com.galdaria.xcx.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 获取首页表单标题
 */

public class IndexFormPresenter extends BasePrestener<ShareView> {
    // 获取首页表单标题
    public void loadIndexTitle(String share_info_id) {
        // share_info_id is the single argument of the "index_form" route.
        Map<String, String> param = ApiRouter.getInstance().buildParams("index_form",share_info_id);
        ApiRepository.getApi().requestJson(param)
                .map(json -> json.getAsJsonObject("info")
                        .get("title").getAsString())
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void addDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onData(String data) {
                       // The view receives the extracted title string itself, not the JSON.
                       getView().showShareLink(data);
                    }
                });
    }
}
