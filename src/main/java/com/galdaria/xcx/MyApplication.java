package com.galdaria.xcx;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import b.e.a.a_2;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdaria.xcx.api.ApiRepository;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.widget.dialog.DialogManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.b_2;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import dlzh.jinyu151582020.jy.R;

public class MyApplication extends Application {

    static {
        /**
         * 设置全局默认刷新头
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new b_2() {
            @Override
            @SuppressLint("ResourceAsColor")
            public com.scwang.smartrefresh.layout.a.g_2 a(Context context, j refreshLayout) {
                //设置样式
                refreshLayout.a(new int[]{android.R.color.white});
                return new ClassicsHeader(context).a(R.color.gray);
            }
        });
    }

    private void initBugly() {
        // 获取当前包名
        String packageName = getPackageName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 初始化Bugly
        strategy.setAppVersion(getResources().getString(R.string.inside_version_code));
        strategy.setAppPackageName(packageName);
        // The package name and internal version code from resources are attached to crash reports.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initLogger() {
        b.e.a.h_2.b_2 bBuilder = b.e.a.h_2.a();
        bBuilder.a("log");
        b.e.a.h_2 formatStrategy = bBuilder.a();
        b.e.a.f_2.a(new a_2(formatStrategy));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBugly();
        // Sets the Jzvd player flag Q to false once, for the whole process.
        Jzvd.Q = false;
        // Retrofit must be initialised from the main url before any repository call.
        ApiRepository.getInstance().initRetrofit(getResources().getString(R.string.main_url));
        AppContext.init(this);
        DialogManager.getInstance().init(this);

        // ARouter's debug and log modes must be turned on before ARouter.init to take effect.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(this);
        initLogger();
        com.zzhoujay.richtext.e_2.a(this);
    }
}
