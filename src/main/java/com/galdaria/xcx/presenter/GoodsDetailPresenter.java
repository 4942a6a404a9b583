/*
 * Loads one goods item's detail and keeps it in detailInfo, which adding to favorites, adding to
 * the cart and getCoverImage all read. loadGoodsDetail must therefore deliver data before the
 * other calls can act. Each of them returns early when detailInfo is null or isLogon is false, and
 * when no network is available it shows a toast and returns. Results go to GoodsDetailView.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.contract.GoodsDetailView;
import com.galdaria.xcx.model.goods.GoodsDetailInfoModel;
import com.galdaria.xcx.utils.NetworkUtils;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.rx.RxSchedulers;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoodsDetailPresenter extends BasePrestener<GoodsDetailView>
{
    /**
     * The last detail delivered by loadGoodsDetail; null until the first load, and replaced on
     * each later one.
     */
    private GoodsDetailInfoModel detailInfo;

    // 添加到收藏
    public void addToFavorites()
    {
        // Connectivity is checked first, so the toast appears even for a user who is not logged
        // on.
        if (!NetworkUtils.isNetworkAvailable())
        {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }

        // These early returns give no feedback to the view.
        if (!isLogon())
        {
            return;
        } else if (null == detailInfo)
        {
            return;
        }

        Map<String, String> param = ApiRouter.getInstance()
                .buildParams("goods_Favorites", getUid(), detailInfo.getGoods_id() + "", detailInfo.getPrice());
        ApiRepository.getApi().requestJson(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(json ->
                {
                    int code = json.get("code").getAsInt();
                    // Only code 0 reaches the view, paired with the status read from info.status;
                    // any other code gives the view no callback.
                    if (code == 0)
                    {
                        int status = json.getAsJsonObject("info").get("status").getAsInt();
                        getView().showFavoriteResult(code, status, "");
                    }
                }, throwable -> { });
    }

    // 获取商品详情
    public void loadGoodsDetail(Context context, MultipleStatusView statusView, String goods_id)
    {
        ApiRepository.getInstance()
                .getGoodsDetail(goods_id, getUid())
                .subscribe(new BaseObserver<GoodsDetailInfoModel>(context, statusView) {

                    @Override
                    public void addDisposable(Disposable disposable)
                    {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onData(GoodsDetailInfoModel data)
                    {
                        // The detail is stored before the view is updated, so any view callback
                        // made during showGoodsDetail already finds detailInfo set.
                        detailInfo = data;
                        getView().showGoodsDetail(data);
                    }
                });
    }

    // 添加到购物车
    public void addToCart(String invent_id, String number)
    {
        if (!NetworkUtils.isNetworkAvailable())
        {
            Toast.makeText(AppContext.getContext(), R.string.noconnected, Toast.LENGTH_SHORT).show();
            return;
        }

        // These are the same login and detail guards as in addToFavorites, combined into one
        // condition.
        if (!isLogon() || null == detailInfo)
        {
            return;
        }

        Map<String, String> param = ApiRouter.getInstance()
                .buildParams("Cart_AddCart", getUid(), number, detailInfo.getGoods_name(), detailInfo.getGoods_id()
                        + "", invent_id, detailInfo.getImages() + "");

        Disposable disposable = ApiRepository.getApi().requestJson(param)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction<>())
                .subscribe(json ->
                        {
                            int code = json.get("code").getAsInt();
                            getView().showAddCartResult(code, invent_id, "");
                        },
                        throwable -> getView().showAddCartResult(1, "", throwable.getMessage()));

        // The lambda form of subscribe has no addDisposable hook, so the returned Disposable is
        // added to compositeDisposable by hand.
        compositeDisposable.add(disposable);
    }

    // 获取商品图片
    public String getCoverImage()
    {
        // Returns the first picture's cover, or null when no detail has loaded yet or its picture
        // list is empty.
        return null == detailInfo || detailInfo.getPic().isEmpty() ? null : detailInfo.getPic().get(0).getImg_cover();
    }
}
