/*
 * Loads the home page for a given route. It builds an Info from the JSON response, turns each
 * entry of its "all_data" array into a typed widget, and lets ApiRepository.getHomeWidgets convert
 * the result into list rows and fragment data for the HomeRefreshView. Requests go through a cache
 * unless their params contain "index_power". The refresh flag decides whether that cache is
 * evicted.
 */
package com.galdaria.xcx.presenter;

import android.content.Context;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.xcx.base.BasePrestener;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.contract.HomeRefreshView;
import com.galdaria.xcx.model.Info;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.model.WidgetType;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页Presenter
 */
public class IndexPresenter extends BasePrestener<HomeRefreshView> {

    /**
     * urlRoot and urlPath become the request params. On success the view gets the "m" rows and the
     * "fragmentData" list. Any error ends the pull-to-refresh through stopHomeRefresh.
     */
    public void loadIndex(Context context, MultipleStatusView statusView, final String urlRoot, final String urlPath, boolean refresh) {
        Map<String, String> params = ApiRouter.getInstance().buildParams(urlRoot, urlPath);
        Observable<Info> homeInfo = buildIndexObservable(params, refresh);
        Observable<Map<String, List>> observable = ApiRepository.getInstance().getHomeWidgets(homeInfo);
        observable.subscribe(map -> {
            // The map holds raw Lists, so these unchecked casts rely on getHomeWidgets storing
            // these element types under these keys.
            List<RecyclerMultiData> m = (List<RecyclerMultiData>) map.get("m");
            List<WidgetInfo> fragmentData = (List<WidgetInfo>) map.get("fragmentData");
            getView().showHomeRefreshWidgets(m, fragmentData);
        }, throwable -> getView().stopHomeRefresh());
    }

    /**
     * Requests whose params contain the value "index_power" always go straight to the network.
     * Every other request goes through the index cache, and refresh is passed to EvictProvider so the caller
     * controls that cache.
     */
    private Observable<Info> buildIndexObservable(Map<String, String> params, boolean refresh) {
        Observable<JsonObject> cached;
        if (params.containsValue("index_power")) {
            cached = ApiRepository.getApi().requestJson(params);
        } else {
            Observable<JsonObject> api = ApiRepository.getApi().requestJson(params);
            cached = ApiRepository.getInstance().getCacheProvider()
                    .homeData(api, new EvictProvider(refresh));
        }
        // Parses the response's "info" object into Info. Each "all_data" element is then turned,
        // by its "type" string, into a WidgetInfo with layout parameters. A missing "info" or
        // "all_data" throws inside map and reaches the error handler.
        return cached.map(response -> {
                    JsonObject infoObject = response.getAsJsonObject("info");
                    Info info = new Gson().fromJson(infoObject.toString(), Info.class);
                    List<WidgetInfo> widgets = new ArrayList<>();
                    JsonArray array = infoObject.getAsJsonArray("all_data");
                    for (JsonElement element : array) {
                        JsonObject dataObj = element.getAsJsonObject();
                        String type = dataObj.get("type").getAsString();
                        WidgetInfo widget = WidgetType.newInstance()
                                .calculateLayoutParams(WidgetType.newInstance().widgetInfo(type, element.toString()));
                        // Entries that WidgetType maps to null are dropped, so the widget list can
                        // be shorter than "all_data".
                        if (widget != null) {
                            widgets.add(widget);
                        }
                    }
                    // Replaces whatever allData Gson parsed with the typed widget list.
                    info.setAllData(widgets);
                    return info;
                }
        );
    }
}
