/*
 * Starts a third-party logon through whichever platform integrations are present.
 * getAvailablePlatforms probes for each one by loading a class or checking a string resource, and
 * returns one LogonShareInfo per platform found. login then switches on that entry's platform and
 * calls the matching helper. Each helper reaches its integration only through reflection or
 * LogonShareUtils, so this class has no compile-time reference to those classes. A missing class
 * or method is caught and printed rather than propagated. The single instance holds no state.
 */
package com.galdaria.xcx.utils.logon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galdaria.xcx.component.LogonShareUtils;
import com.galdaria.xcx.utils.QrScanHelper;

import dlzh.jinyu151582020.jy.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getInstance call; JVM
     * class initialisation makes that one-time creation thread-safe without locking.
     */
    private static class LoginManagerHolder {
        private final static LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {

    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.INSTANCE;
    }

    /**
     * Builds a new Wechat object from the given Context on every call, then invokes its
     * no-argument wxLogon; any reflection failure only prints a stack trace.
     */
    public void wxLogon(Context context) {
        try {
           Class<?> clazz = Class.forName("com.galdaria.xcx.component.Wechat");
            Method method = clazz.getMethod("wxLogon");
            Object object = clazz.getConstructor(Context.class).newInstance(context);
            method.invoke(object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in the order WX, QQ, WB, TB, so the list keeps that order; for example, with no
     * WXEntryActivity but a non-empty tencent string it starts with QQ, and it can be empty.
     */
    public List<LogonShareInfo> getAvailablePlatforms(Context context) {
        ArrayList<LogonShareInfo> shareInfos = new ArrayList<>();
        //微信
        try {
            // The class is looked up under the app's own package name, so the check depends on the
            // running package, not on this library's package.
            Class.forName(context.getPackageName() + ".wxapi.WXEntryActivity");
            LogonShareInfo logonShareInfo = new LogonShareInfo(LogonShareInfo.SharePlatform.WX);
            shareInfos.add(logonShareInfo);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // qq
        if (!TextUtils.isEmpty(context.getString(R.string.tencent))) {
            LogonShareInfo logonShareInfo = new LogonShareInfo(LogonShareInfo.SharePlatform.QQ);
            shareInfos.add(logonShareInfo);
        }

        // 微博
        if (!TextUtils.isEmpty(context.getString(R.string.wb_app_key))) {
            LogonShareInfo logonShareInfo = new LogonShareInfo(LogonShareInfo.SharePlatform.WB);
            shareInfos.add(logonShareInfo);
        }

        // TB is listed only if the Alibc class can be loaded; a missing class just prints its
        // stack trace and leaves TB out.
        try {
            Class.forName("com.galdaria.xcx.component.Alibc");
            LogonShareInfo logonShareInfo = new LogonShareInfo(LogonShareInfo.SharePlatform.TB);
            shareInfos.add(logonShareInfo);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return shareInfos;
    }

    /**
     * A null platform makes the enum switch throw NullPointerException; a constant with no case
     * does nothing.
     */
    public void login(Activity activity, LogonShareInfo logonShareInfo) {
        LogonShareInfo.SharePlatform platform = logonShareInfo.getPlatform();
        QrScanHelper.PlatformType platformType = logonShareInfo.channelType;
        switch (platform) {
            case QQ:
                qqLogon(activity, platformType, activity.getString(R.string.qq_app_id));
                break;
            case WX:
                wxLogon(activity);
                break;
            case WB:
                weiboLogon(activity, platformType);
                break;
            case TB:
                // TB is the only branch given the Application rather than the Activity.
                taobaoLogon(activity.getApplication(), platformType);
                break;
        }
    }

    /**
     * Returns without any callback when LogonShareUtils has no Tencent object, so the caller gets
     * no sign the logon was skipped.
     */
    private void qqLogon(Activity activity, QrScanHelper.PlatformType platformType, String appId) {
        if (LogonShareUtils.INSTANCE.getTencent() == null)  {
            return;
        }

        try {
            Class<?> clazz = LogonShareUtils.INSTANCE.loadTencentClass();
            Method method = clazz.getMethod("logon", Activity.class, String.class, QrScanHelper.PlatformType.class);
            // The receiver is the object from getTencent, while the method is looked up on the
            // class returned by loadTencentClass, so that object must be an instance of that
            // class.
            method.invoke(LogonShareUtils.INSTANCE.getTencent(), activity, appId, platformType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls wbLogon on getWbObject only when loadWeiBoClass returns a class; any exception,
     * including one thrown inside wbLogon, is caught and printed.
     */
    public void weiboLogon(Activity activity, QrScanHelper.PlatformType platformType) {
        try {
            Class<?> clazz = LogonShareUtils.INSTANCE.loadWeiBoClass();
            if (LogonShareUtils.INSTANCE.loadWeiBoClass() != null) {
                Method method = clazz.getMethod("wbLogon", Activity.class, QrScanHelper.PlatformType.class);
                method.invoke(LogonShareUtils.INSTANCE.getWbObject(), activity, platformType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void taobaoLogon(Application application, QrScanHelper.PlatformType platformType) {
        try {
            Class<?> clazz = Class.forName("com.galdaria.xcx.component.Alibc");
            Method method = clazz.getMethod("logon", Application.class, QrScanHelper.PlatformType.class);
            // A null receiver means logon must be a static method of Alibc.
            method.invoke(null, application, platformType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
