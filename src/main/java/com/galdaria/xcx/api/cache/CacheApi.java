package com.galdaria.xcx.api.cache;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.rx_cache2.f_2;
import io.rx_cache2.k;

/**
 * Caches the home data under the key "home_data_cache"; the second argument controls the offline
 * cache behaviour for this call.
 */
public interface CacheApi {
    @k(value = "home_data_cache")
    Observable<JsonObject> homeData(Observable<JsonObject> json, f_2 offlineCache);
}
