/*
 * OkHttp interceptor that appends every entry of the supplied map as a query parameter to each
 * outgoing request URL. The map is kept by reference, so later changes to it affect later
 * requests.
 */
package com.galdaria.xcx.api.interceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl.Builder headerBuilder = request.url().newBuilder();
        // addQueryParameter appends rather than replaces, so a name already in the URL ends up
        // there twice.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.url(headerBuilder.build());
        return chain.proceed(builder.build());
    }
}
