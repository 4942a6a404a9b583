/*
 * Starts a service with the app context and a bundle of extras, and checks whether a service is
 * running. The check looks for an exact match between a fully qualified class name and the class
 * names of services reported by ActivityManager.
 */
package com.galdaria.xcx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public final class ServiceUtils {


    public static void startServiceWithExtras(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(AppContext.getApp(), cls);
        intent.putExtras(bundle);
        AppContext.getApp().startService(intent);
    }

    public static boolean isServiceRunning(Class<?> cls) {
        // Passes cls.getName(), the same fully qualified form that the comparison below expects.
        return isServiceRunning(cls.getName());
    }

    public static boolean isServiceRunning(String fullClassName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) AppContext.getApp()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            // A null or empty list returns false without scanning.
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // The match is exact and case-sensitive on the full class name, and the scan stops at
            // the first hit.
            if (fullClassName.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
