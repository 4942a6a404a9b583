package com.galdaria.xcx.api;

import f.d0;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @GET
    @Streaming
    Observable<d0> downloadFile(@Url String url);
}
