/*
 * Works on the Activity list kept by AppContext: it tests whether a class is open, finishes
 * everything above it, or brings it back. openActivity calls finishToActivity, which first calls
 * isOpen. So a class present only as finishing activities counts as absent, and openActivity may
 * start it anew.
 */
package com.galdaria.xcx.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 AppContext 记录的 Activity 栈的操作
 */
public class ActivityStackUtils {

    /**
     * The match is on the exact class, not subclasses, and activities already finishing are passed
     * over.
     */
    public static boolean isOpen(Class<? extends Activity> clz) {
        for (Activity activity : AppContext.getActivityStack()) {
            if (activity.getClass() == clz && !activity.isFinishing()) return true;
        }
        return false;
    }

    /**
     * 关闭栈中 clz 之上的所有 Activity，isIncludeSelf 为 true 时 clz 本身也关闭；栈中没有 clz 时返回 false
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        if (!isOpen(clz)) return false;
        // The loop walks a copy, so it does not depend on AppContext's list staying unchanged
        // while activities finish.
        List<Activity> stack = new ArrayList<>(AppContext.getActivityStack());
        // Works from the top down. With stack A, B, C and clz B, C is finished, B is finished only
        // when isIncludeSelf is true, and A is left alone.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity.getClass() == clz) {
                if (isIncludeSelf) activity.finish();
                return true;
            }
            activity.finish();
        }
        return true;
    }

    /**
     * 回到 clz，栈中没有时 isStartIfAbsent 为 true 则新开启
     */
    public static void openActivity(Class<? extends Activity> clz, boolean isIncludeSelf, boolean isStartIfAbsent) {
        if (!finishToActivity(clz, isIncludeSelf) && isStartIfAbsent) {
            Intent intent = new Intent(AppContext.getApp(), clz);
            // Starting an Activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApp().startActivity(intent);
        }
    }
}
