package com.galdaria.xcx.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import backend.ShopServer;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.api.cache.CacheApi;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.SpUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import dlzh.jinyu151582020.jy.R;
import dlzh.jinyu151582020.jy.wxapi.WXPayEntryActivity;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in on the port of the app's main_url, with a fresh store for every test,
 * and waits for the app's answers by running the main looper.
 */
public final class Backend {
    /**
     * One server for the whole run; each start stops the one before.
     */
    private static ShopServer server;

    private Backend() {
    }

    /**
     * Statics are reset before the old server is stopped. main_url needs an explicit port:
     * Uri.getPort gives -1 without one.
     */
    public static synchronized ShopServer start() throws Exception {
        resetAppStatics();
        if (server != null) server.stop();
        server = new ShopServer();
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.main_url)).getPort());
        return server;
    }

    /**
     * On a device the process has one Application; Robolectric makes a new one for every test while
     * the app's statics (AppContext, SpUtils, ARouter's context) keep the first: point them at this
     * test's, so that no saved user, cached home page or activity leaks from one test into the next.
     */
    private static void resetAppStatics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        set(AppContext.class, "application", null);
        Method stack = AppContext.class.getDeclaredMethod("getActivityStack");
        stack.setAccessible(true);
        ((List<?>) stack.invoke(null)).clear();
        AppContext.init(app);
        Field instances = SpUtils.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        set(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext", app);
        // ButterKnife's debounced clicks are off until a posted task runs; a test that ends first leaves them off.
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        Field cache = ApiRepository.class.getDeclaredField("cacheProvider");
        cache.setAccessible(true);
        // The response cache is rebuilt over this app's cache dir, so cached pages come only from
        // this test.
        cache.set(ApiRepository.getInstance(), new RxCache.Builder().persistence(app.getCacheDir(), new GsonSpeaker()).using(CacheApi.class));
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // Static fields only: set with a null target throws for an instance field.
        field.set(null, value);
    }

    /**
     * The WeChat app answering a request in the order of a device: while WeChat is in front the screen
     * that asked is paused, stopped and its state saved; WeChat starts the entry activity with its answer
     * (the message fields and checksum that the WeChat SDK checks); that activity finishes, the screen that
     * asked resumes, and only then is the entry activity destroyed.
     */
    public static void weChatAnswer(Activity asking, Class<? extends Activity> entry, BaseResp resp) {
        // The controller exists only for activities built through Robolectric.buildActivity.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(asking), "controller");
        screen.pause().stop().saveInstanceState(new Bundle());
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum is computed from the same content, version and package as the extras carry;
        // change them together.
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Only created, so it is destroyed after the asking screen resumes, as the doc above
        // describes.
        ActivityController<? extends Activity> answer = Robolectric.buildActivity(entry, intent).create();
        screen.restart().resume();
        answer.destroy();
        // Runs what the answer posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat's answer to a payment, through WXPayEntryActivity. */
    public static void weChatPayAnswer(Activity asking, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        weChatAnswer(asking, WXPayEntryActivity.class, resp);
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked after each idle and before the deadline, so a condition that
        // already holds returns without sleeping. The 20 ms sleep lets server threads answer.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
