/*
 * Loads the current user's favorites and removes one of them, reporting to FollowView. Loading
 * decodes the response into typed models through a BaseObserver. Removal first checks
 * connectivity: when offline it shows a toast and returns without making a request. Otherwise it
 * reads the top-level "code" field from the raw JSON response.
 */
package com.galdaria.xcx.presenter;

import android.widget.Toast;

import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.FollowView;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.FollowModel;
import com.galdaria.xcx.utils.NetworkUtils;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.rx.RxSchedulers;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class FavoritesPresenter extends BasePrestener<FollowView>
{
    // 获取收藏列表
    public void loadFavorites()
    {
        // The favorites request is keyed only by the current user's id.
        Map<String, String> param = ApiRouter.getInstance().buildParams("user_GetFavorites", getUid());
        ApiRepository.getApi().getFavorites(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(new BaseObserver<BaseModel<List<FollowModel>>>() {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(BaseModel<List<FollowModel>> data)
                    {
                        getView().showFollows(data.getInfo());
                    }
                });
    }

    // 移除收藏
    public void removeFavorite(String fav_id, int style)
    {
        // The connectivity check comes before the parameters are built, so nothing is subscribed
        // while offline.
        if (!NetworkUtils.isNetworkAvailable())
        {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the favorite's id is sent, not the user id.
        Map<String, String> param = ApiRouter.getInstance().buildParams("goods_DelFavorites", fav_id);
        ApiRepository.getApi().requestJson(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(json ->
                {
                    // The result is taken from the raw JSON object's "code" field rather than from
                    // a typed model.
                    int code = json.get("code").getAsInt();
                    // style is handed back to the view unchanged along with the code, and the
                    // message argument is always empty.
                    getView().showFollowResult(code, style, "");
                }, throwable -> {});
    }
}
