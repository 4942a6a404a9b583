/*
 * RxCache provider: homeData stores the given JSON stream under the key home_data_cache, and
 * EvictProvider controls whether the cached data is evicted.
 */
package com.galdaria.xcx.api.cache;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.ProviderKey;

public interface CacheApi {
    @ProviderKey("home_data_cache")
    Observable<JsonObject> homeData(Observable<JsonObject> json, EvictProvider offlineCache);
}
