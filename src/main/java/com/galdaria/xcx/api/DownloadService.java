/*
 * Retrofit call that fetches any URL with @Streaming, so the body is read as a stream rather than
 * buffered whole.
 */
package com.galdaria.xcx.api;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
}
