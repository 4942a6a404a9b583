/*
 * Process-wide setup. A static block installs the default SmartRefreshLayout header before any
 * layout is created. onCreate then sets up crash reporting, the video player flag, AppContext, the
 * Retrofit base URL, the dialog manager, ARouter, the logger and the RichText cache, in that
 * order.
 */
package com.galdaria.xcx;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.widget.dialog.DialogManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import dlzh.jinyu151582020.jy.R;

public class MyApplication extends Application {

    static {
        /**
         * 设置全局默认刷新头
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @SuppressLint("ResourceAsColor")
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                //设置样式
                refreshLayout.setPrimaryColorsId(new int[]{android.R.color.white});
                // White primary colour with a gray accent for every default refresh header.
                return new ClassicsHeader(context).setAccentColorId(R.color.gray);
            }
        });
    }

    /**
     * Crash reporting is set up with the inside_version_code string as app version and the package
     * name. false turns off the library's debug mode.
     */
    private void initBugly() {
        // 获取当前包名
        String packageName = getPackageName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 初始化Bugly
        strategy.setAppVersion(getResources().getString(R.string.inside_version_code));
        strategy.setAppPackageName(packageName);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Logs go through Logger with the tag "log".
     */
    private void initLogger() {
        PrettyFormatStrategy.Builder bBuilder = PrettyFormatStrategy.newBuilder();
        bBuilder.tag("log");
        PrettyFormatStrategy formatStrategy = bBuilder.build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBugly();
        // Sets the Jzvd player flag SAVE_PROGRESS to false once, for the whole process.
        Jzvd.SAVE_PROGRESS = false;
        AppContext.init(this);
        // The API base URL comes from the main_url string resource.
        ApiRepository.getInstance().initRetrofit(getResources().getString(R.string.main_url));
        DialogManager.getInstance().init(this);

        // openDebug and openLog come before ARouter.init, which the library needs for them to take
        // effect.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        initLogger();
        com.zzhoujay.richtext.RichText.initCacheDir(this);
    }
}
