/*
 * Router interceptor that holds back navigation to a fixed set of paths until a user id is stored.
 * Every route passes through process: paths outside the list, or any path when a uid exists,
 * continue unchanged. Otherwise the route is interrupted and the logon page is opened in its
 * place.
 */
package com.galdaria.xcx.utils.router.intercept;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@Interceptor(name = "logon", priority = 8)
public class LogonIInterceptor implements IInterceptor {
    /**
     * Paths are matched by exact string equality against Postcard.getPath.
     */
    private List<String> interceptPaths;

    public LogonIInterceptor() {
        interceptPaths = new ArrayList<>();
        interceptPaths.add("/activity/AddressActivity");
        interceptPaths.add("/activity/AddressAddActivity");
        interceptPaths.add("/fragment/OrderViewPagerFragment");
        interceptPaths.add("/activity/OrderInfoActivity");
        interceptPaths.add("/activity/OkOrderActivity");
        interceptPaths.add("/fragment/CouponFragment");
        interceptPaths.add("/fragment/BargainStartFragment");
        interceptPaths.add("/activity/BargainConfirmActivity");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        if (interceptPaths.contains(path)) {
            // An empty or missing uid in SpUtils is treated as logged out.
            String uid = SpUtils.getInstance().getString("uid");
            if (TextUtils.isEmpty(uid)) {
                // The interrupt ends this navigation; the logon page is then opened as a separate
                // route.
                callback.onInterrupt(new Throwable("登陆拦截了......"));
                RouteNavigator.openLogon();
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * Nothing to prepare, since the path list is filled in the constructor.
     */
    @Override
    public void init(Context context) {

    }
}
