/*
 * Fetches album data and passes the resulting AlbumModel lists to the AlbumView's showAlbums.
 * loadAlbumImages uses a typed API call. loadAlbum parses a nested JSON response by hand. Neither
 * method adds its subscription to compositeDisposable.
 */
package com.galdaria.xcx.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.api.error.ErrorResumeFunction;
import com.galdaria.xcx.rx.BaseObserver;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.contract.AlbumView;
import com.galdaria.xcx.model.AlbumModel;
import com.galdaria.xcx.model.BaseModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专辑
 */
public class AlbumPresenter extends BasePrestener<AlbumView> {
    /**
     * Requests "Album_AlbumImages" and shows the response's info list.
     */
    public void loadAlbumImages() {
        Map<String, String> params = ApiRouter.getInstance().buildParams("Album_AlbumImages");
        ApiRepository.getApi().getAlbumList(params)
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<BaseModel<List<AlbumModel>>>() {
                    @Override
                    public void onData(BaseModel<List<AlbumModel>> response) {
                        getView().showAlbums(response.getInfo());
                    }

                    @Override
                    public void addDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Requests one album page, passing the page as a decimal string (for example, 2 becomes "2").
     */
    public void loadAlbum(String albumId, int page) {
        Map<String, String> params = ApiRouter.getInstance().buildParams("Album_Album", albumId, "" + page);
        ApiRepository.getApi().requestJson(params)
                .map(data -> {
                    List<AlbumModel> info = new ArrayList<>();
                    JsonObject infoObject = data.getAsJsonObject("info");
                    if (null != infoObject) {
                        JsonElement module = infoObject.get("info");
                        if (null != module) {
                            // Re-serializes the element to a string and parses it with the
                            // AlbumListTypeToken type.
                            info = new Gson().fromJson(
                                    module.toString(),
                                    new AlbumListTypeToken(this).getType());
                        }
                    }
                    return info;
                })
                .compose(RxSchedulers.applySchedulers())
                .onErrorResumeNext(new ErrorResumeFunction())
                .subscribe(new BaseObserver<List<AlbumModel>>() {
                    @Override
                    public void onData(List<AlbumModel> response) {
                        getView().showAlbums(response);
                    }

                    @Override
                    public void addDisposable(Disposable d) {

                    }
                });
    }
}
