/*
 * OkHttp interceptor that sets cache rules per request. It takes the do action from the URL query
 * or, for POST form bodies, from a form field, and lets actions that need login pass straight
 * through. For other requests made while offline, it allows stored responses up to seven days
 * stale. It then rewrites each response's Cache-Control according to whether the network is
 * available after the call.
 */
package com.galdaria.xcx.api.interceptor;

import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.utils.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        CacheControl.Builder builder = new CacheControl.Builder();
        builder.maxAge(0, TimeUnit.SECONDS);
        builder.maxStale(7, TimeUnit.DAYS);
        CacheControl cacheControl = builder.build();

        Request request = chain.request();

        //获取到do参数
        String action = request.url().queryParameter("do");
        // A form field named do, matched case-insensitively, overrides the query value, and the
        // first match wins; a body that is not a form keeps the query value.
        if (request.method().equalsIgnoreCase("post")) {
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    if (formBody.name(i).equalsIgnoreCase("do")) {
                        action = formBody.value(i);
                        break;
                    }
                }
            }
        }
        //如果当前需要登录操作，direct走网络请求
        if(ApiRouter.getInstance().requiresLogin(action)){
            // Returned unchanged, so neither the request nor the response cache headers are
            // touched for these actions.
            return chain.proceed(request);
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            //无网络时使用缓存
            request = request.newBuilder().cacheControl(cacheControl).build();
        }

        Response response = chain.proceed(request);
        if (NetworkUtils.isNetworkAvailable()) {
            //有网络时 max-age 为1秒
            int maxAge = 1;
            Response.Builder builder2 = response.newBuilder();
            builder2.removeHeader("Pragma");
            builder2.header("Cache-Control", "public ,max-age=" + maxAge);
            return builder2.build();
        } else {
            int maxStale = 2419200;
            Response.Builder builder2 = response.newBuilder();
            builder2.removeHeader("Pragma");
            builder2.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            return builder2.build();
        }
    }
}
