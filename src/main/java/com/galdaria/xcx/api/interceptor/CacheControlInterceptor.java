package com.galdaria.xcx.api.interceptor;

import com.galdaria.xcx.api.ApiRouter;
import com.galdaria.xcx.utils.NetworkUtils;

import f.a0;
import f.c0;
import f.d_2;
import f.q_2;
import f.u;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Picks a cache policy from the "do" action and from network state: login actions bypass caching,
 * an offline request is forced onto the cache, and response headers are rewritten.
 */
public class CacheControlInterceptor implements u {
    @Override
    public c0 a(u.a_2 chain) throws IOException {
        d_2.a_2 builder = new d_2.a_2();
        // These values apply only when the network is down: a max-age of 0 and a max-stale of 7
        // days.
        builder.a(0, TimeUnit.SECONDS);
        builder.b(7, TimeUnit.DAYS);
        d_2 cacheControl = builder.a();

        a0 request = chain.request();

        //获取到do参数
        String action = request.g().b("do");
        // For a POST form, the "do" field in the body overrides the one in the query string, and
        // the first match wins. If neither has it, the action stays null.
        if (request.e().equalsIgnoreCase("post")) {
            if (request.a() instanceof q_2) {
                q_2 formBody = (q_2) request.a();
                for (int i = 0; i < formBody.a(); i++) {
                    if (formBody.a(i).equalsIgnoreCase("do")) {
                        action = formBody.b(i);
                        break;
                    }
                }
            }
        }
        //如果当前需要登录操作，direct走网络请求
        if(ApiRouter.getInstance().requiresLogin(action)){
            // Returned unmodified, with no cache headers rewritten, so these responses keep the
            // server's caching.
            return chain.a(request);
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            //无网络时使用缓存
            request = request.f().a(cacheControl).a();
        }

        c0 response = chain.a(request);
        // Network state is checked again after the call, so it may differ from the check made
        // before the request.
        if (NetworkUtils.isNetworkAvailable()) {
            //有网络时 max-age 为1秒
            int maxAge = 1;
            c0.a_2 builder2 = response.s();
            builder2.b("Pragma");
            builder2.b("Cache-Control", "public ,max-age=" + maxAge);
            return builder2.a();
        } else {
            // 2419200 seconds is 28 days (28 × 86400).
            int maxStale = 2419200;
            c0.a_2 builder2 = response.s();
            builder2.b("Pragma");
            builder2.b("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            return builder2.a();
        }
    }
}
