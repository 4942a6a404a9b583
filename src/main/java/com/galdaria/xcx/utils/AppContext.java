/*
 * Keeps the process-wide Application and follows activity lifecycles to answer which activity is
 * on top and whether the app is in the foreground; the remaining static helpers cover package and
 * manifest queries, APK install intents, asset reading, bitmap compression and the saved user
 * fields. init stores the Application and registers the single tracker, and getApp falls back to
 * reflection on ActivityThread when init was never called. getContext prefers the top tracked
 * activity while this process is in the foreground and otherwise returns the Application. User
 * state lives in SpUtils under keys such as "uid", which saveUserInfo writes and getUid and
 * isLoggedIn read.
 */
package com.galdaria.xcx.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.model.UserInfo;
import com.galdaria.xcx.model.UserInfoWrap;

import dlzh.jinyu151582020.jy.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppContext {

    /**
     * Static on purpose: the Application lives as long as the process, so lint's leak warning is
     * suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * One tracker for the whole process; init moves it between Applications instead of making a
     * new one, so its activity list and listener maps survive.
     */
    private static final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();

    /**
     * Stores the application and registers the lifecycle tracker on it;
     * falls back to the current application found via reflection when none is given.
     */
    public static void init(Application app) {
        // First call picks the given app, or the reflected one, and registers the tracker once. A
        // later call with an Application of a different class moves the tracker over. A later call
        // with null or the same class does nothing.
        if (application == null) {
            if (app == null) {
                // getApplicationByReflection throws NullPointerException when no Application
                // exists yet, so init(null) fails instead of leaving the field null.
                application = getApplicationByReflection();
            } else {
                application = app;
            }
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        } else if (app != null && app.getClass() != application.getClass()) {
            application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
            // Activities recorded under the old Application are dropped, so getTopActivity starts
            // over from the new registration.
            lifecycleTracker.activityStack.clear();
            application = app;
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    public static Application getApp() {
        if (application != null) return application;
        // Passing the found app to init also registers the tracker, so activity tracking starts
        // even when init was never called directly.
        Application app = getApplicationByReflection();
        init(app);
        return app;
    }

    /**
     * Calls the hidden ActivityThread.currentActivityThread().getApplication(). Every reflective
     * failure is printed and ends in the same NullPointerException, so callers only ever see one
     * failure type.
     */
    private static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * An Activity is preferred so that calls like startActivity run in the visible task. When the
     * tracker is empty and reflection finds no resumed activity, this falls back to the
     * Application.
     */
    public static Context getContext() {
        if (isAppInForeground()) {
            ContextWrapper contextWrapper = lifecycleTracker.getTopActivity();
            if (contextWrapper != null) return contextWrapper;
        }
        return getApp();
    }

    public static synchronized String getUid() {
        return SpUtils.getInstance().getString("uid");
    }

    /**
     * Only the first process with IMPORTANCE_FOREGROUND is checked. If that process belongs to
     * another package the result is false, and a null or empty process list is also treated as
     * background.
     */
    static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return appProcess.processName.equals(getApp().getPackageName());
            }
        }
        return false;
    }

    /**
     * Both null and "" count as logged out; saveUserInfo is what writes a real uid.
     */
    public static boolean isLoggedIn() {
        String uid = SpUtils.getInstance().getString("uid");
        return !TextUtils.isEmpty(uid);
    }

    /**
     * null becomes "", so the text can be put into a url as it is.
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * URLEncoder turns spaces into '+' and encodes reserved characters as %XX UTF-8 bytes. If
     * encoding throws, the input is returned unchanged.
     */
    public static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 安装apk
     */
    private static void installApkLegacy(Context context, File newApkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(newApkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    static LinkedList<Activity> getActivityStack() {
        return lifecycleTracker.activityStack;
    }

    /**
     * 获得版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package cannot be found, so 0 doubles as the "unknown" value.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取AndroidManifest中application节点的meta-intData数据
     */
    public static int getMetaDataInt(Context context, String name, Class cls) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // cls only switches the lookup on; its type is never checked, and a null cls returns
            // 0. A key that is absent yields Bundle.getInt's default of 0.
            if (cls != null) return appInfo.metaData.getInt(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 安装apk
     *
     * @param context
     */
    private static void installApkAboveN(Context context, File newApkFile) {
        // FileProvider builds a content Uri under the authority package name + ".fileprovider",
        // and the read grant lets the installer open it. setFlags replaces any earlier flags, and
        // NEW_TASK is added only from P upward.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", newApkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 安装apk
     *
     * @param context
     */
    public static void installApk(Context context, File newApkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installApkAboveN(context, newApkFile);
        } else {
            installApkLegacy(context, newApkFile);
        }
    }

    /**
     * 读取asset目录下文件。
     *
     * @return Base64字符串形式的返回值。
     */
    public static String readAssetAsBase64(Context context, String filename) {
        // The buffer is sized from available() and filled with one read call. Any IOException
        // prints and returns null instead of a Base64 string.
        InputStream in = null;
        String base64 = null;
        try {
            in = context.getAssets().open(filename);
            // 获取文件的字节数
            int lenght = in.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            in.read(buffer);
            in.close();
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * 用于给活动打标签
     */
    public static Map<String, Integer> getActivityStatus(long expireTime, long entryDeadline, float totalPeople, float entryPeople) {
        // Returns a single-entry map from message to status: 2 expired, 3 full while the entry
        // deadline is still ahead, 1 entry closed, 0 running. Times arrive in seconds and are
        // scaled by 1000, and a negative formatElapsedSince result is treated as already passed.
        // Example: totalPeople 10, entryPeople 10 and a positive deadline give remain 0, so status
        // 3. A deadline result of exactly 0 falls through to status 0, and a non-positive
        // entryDeadline makes the key "".
        String msgs = "";
        int status = 1;
        Map<String, Integer> map = new HashMap<>();
        if (DateUtils.formatElapsedSince(expireTime * 1000, 1) < 0) {
            msgs = "该活动已过期";
            status = 2;
        } else {
            long deadline = DateUtils.formatElapsedSince(entryDeadline * 1000, 1);
            float remain = totalPeople - entryPeople;
            if (deadline > 0 && remain <= 0) {
                msgs = "已完成,前去订购吧";
                status = 3;
            } else if (deadline < 0) {
                msgs = "活动已结束";
            } else {
                msgs = entryDeadline > 0 ? "活动进行中" : "";
                status = 0;
            }
        }
        map.put(msgs, status);
        return map;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException is the not-installed case; it is printed and leaves
            // packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 获取AndroidManifest中application节点的meta-data数据
     */
    public static String getMetaData(Context context, String name, Class cls) {
        // The branch is picked with isAssignableFrom, so Object.class or CharSequence.class also
        // read a String. Integer.class turns the int into text, for example 5 becomes "5", and any
        // other class or a null cls returns null.
        String data = null;
        try {
            ApplicationInfo appInfo = null;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (cls == null) return data;
            if (cls.isAssignableFrom(String.class)) {
                data = appInfo.metaData.getString(name);
            } else if (cls.isAssignableFrom(Integer.class)) {
                data = "" + appInfo.metaData.getInt(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String formatHostUrl(String path) {
        // The resource string is filled with three arguments in this order: app id, path, uid.
        String format = getApp().getString(R.string.eidt_form_host);
        return String.format(format, AppConfig.getInstance().getAppId(), path, getUid());
    }


    /**
     * Scans launcher activities sorted by display label and returns the first one in the given
     * package, with its label and icon. It returns null when nothing matches or when anything
     * throws.
     */
    public static MenuItem findLauncherApp(Context context, String packagedName) {
        try {
            PackageManager pManager = context.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> appList = pManager.queryIntentActivities(mainIntent, 0);
            // When a package has several launcher activities, sorting decides which label and icon
            // win: the one whose label sorts first.
            Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pManager));

            for (ResolveInfo resolveInfo : appList) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (packageName.equals(packagedName)) {
                    String appName = (String) resolveInfo.loadLabel(pManager);
                    Drawable icon = resolveInfo.loadIcon(pManager);
                    return new MenuItem(appName, icon, packageName, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes five SpUtils keys; "uid" is the one getUid and isLoggedIn read, so this call is what
     * marks the user as logged in.
     */
    public static void saveUserInfo(UserInfoWrap wrap) {
        final UserInfo userIfno = wrap.userInfo;
        SpUtils.getInstance().put("platform", wrap.platform.getPlatformCode());
        SpUtils.getInstance().put("uid", userIfno.getUid());
        SpUtils.getInstance().put("headimgurl", userIfno.getHeadUrl());
        SpUtils.getInstance().put("nikeName", userIfno.getNickName());
        SpUtils.getInstance().put("mobile", userIfno.getMobile());
    }


    /**
     * Quality starts at 100 and drops by 10 after each compress. The loop first recompresses at
     * 100, so the tries are 100, 100, 90, and so on down to 20. Example: with alsoSize 50000 and
     * every output larger, the loop ends at quality 20 and returns bytes still above 50000.
     */
    public static byte[] compressBitmapByQuality(Bitmap bitmap, int alsoSize, boolean recycled) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length > alsoSize && options != 10) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        if (recycled) {
            bitmap.recycle();
        }
        return baos.toByteArray();
    }


    /**
     * 图片压缩,通过质量压缩
     *
     * @param bitmap
     * @param desiredSize 目标大小
     * @param recycled    是否回收原始图片
     */
    public static byte[] compressBitmapToSize(Bitmap bitmap, long desiredSize, boolean recycled) {
        // Three outcomes: quality 100 already fits and is returned; quality 0 is still at or above
        // the target and its smallest output is returned; otherwise a binary search over qualities
        // 0 to 100 looks for output near desiredSize.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] result;
        if (baos.size() <= desiredSize) {
            result = baos.toByteArray();
        } else {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            // When even the lowest quality cannot get below the target, searching cannot help.
            if (baos.size() >= desiredSize) {
                result = baos.toByteArray();
            } else {
                int minValue = 0;
                int maxValue = 100;
                int currentValue = 0;

                // binary search for the quality whose output is closest to the desired size
                while (minValue < maxValue) {
                    currentValue = (minValue + maxValue) / 2;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, currentValue, baos);
                    long currentSize = baos.size();
                    // An exact byte match stops early, leaving that output in baos.
                    if (currentSize == desiredSize) {
                        break;
                    } else if (currentSize > desiredSize) {
                        maxValue = currentValue - 1;
                    } else {
                        minValue = currentValue + 1;
                    }
                }
                // The last probe lowered maxValue only when it came out too large, so baos would
                // hold oversized bytes. The output is then rebuilt at minValue. When the last
                // probe raised minValue instead, baos already holds output under the target.
                if (maxValue == currentValue - 1) {
                    currentValue = minValue;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, currentValue, baos);
                }
                result = baos.toByteArray();
            }
        }
        // The isRecycled check lets callers pass a bitmap that something else may already have
        // recycled.
        if (recycled && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Callback type held in the tracker's foregroundListeners and fired by
     * dispatchForegroundChange on each background and foreground switch.
     */
    public interface AppForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Held per activity in destroyListeners; each listener runs once, when that exact instance is
     * destroyed.
     */
    public interface OnActivityDestroyedListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Keeps activityStack ordered oldest to newest, so the last entry is the top activity. It
     * counts started activities to detect the app going to the background and fires the registered
     * listeners.
     */
    static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Platform lifecycle callbacks run on the main thread, which is where this list is
         * changed.
         */
        final LinkedList<Activity> activityStack = new LinkedList<>();
        /**
         * Keyed by Object so that any owner can register; ConcurrentHashMap rejects null keys and
         * values.
         */
        final Map<Object, AppForegroundListener> foregroundListeners = new ConcurrentHashMap<>();
        final Map<Activity, Set<OnActivityDestroyedListener>> destroyListeners = new ConcurrentHashMap<>();

        /**
         * Counts started activities that are not mid configuration change. When it reaches 0 the
         * app counts as backgrounded.
         */
        private int startedCount = 0;
        /**
         * Goes negative when an activity stops for a configuration change, and the next start
         * consumes it instead of raising startedCount. Rotation example: a stop moves this to -1,
         * the recreated start brings it back to 0, startedCount is unchanged and no background
         * event fires.
         */
        private int configChangeCount = 0;
        private boolean inBackground = false;

        /**
         * Matches by equals; an activity already on top is left in place, so repeated resumes do
         * not reorder the list.
         */
        private void bringToTop(Activity activity) {
            if (activityStack.contains(activity)) {
                if (!activityStack.getLast().equals(activity)) {
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            } else {
                activityStack.addLast(activity);
            }
        }

        /**
         * Falls back to reflection only when the list is empty, and stores any activity found so
         * that later calls skip reflection.
         */
        Activity getTopActivity() {
            if (!activityStack.isEmpty()) {
                Activity topActivity = activityStack.getLast();
                if (topActivity != null) return topActivity;
            }

            Activity resumedActivity = findResumedActivity();
            if (resumedActivity != null) {
                bringToTop(resumedActivity);
            }

            return resumedActivity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            bringToTop(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removed before notifying, so listeners that ask for the top activity no longer see
            // the destroyed one.
            AppContext.ActivityLifecycleTracker.this.activityStack.remove(activity);
            notifyActivityDestroyed(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            bringToTop(activity);
            if (inBackground) {
                inBackground = false;
                dispatchForegroundChange(true);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While backgrounded, a started activity is not moved to the top until
            // onActivityResumed.
            if (!inBackground) {
                bringToTop(activity);
            }

            if (configChangeCount < 0) {
                configChangeCount++;
            } else {
                startedCount++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                configChangeCount--;
            } else {
                startedCount--;
                if (startedCount <= 0) {
                    inBackground = true;
                    dispatchForegroundChange(false);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        private void dispatchForegroundChange(boolean foreground) {
            // Each listener gets the same callback, but the loop returns at the first null value.
            if (foregroundListeners.isEmpty()) return;
            for (AppForegroundListener listener : foregroundListeners.values()) {
                if (listener == null) return;
                if (foreground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            }
        }

        /**
         * Reads the hidden ActivityThread field mActivityList and returns the activity of the
         * first record whose paused flag is false. Any reflective failure is printed and gives
         * null.
         */
        private Activity findResumedActivity() {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
                Field activities = activityThread.getDeclaredField("mActivityList");
                activities.setAccessible(true);

                Map<?, ?> activityRecords = (Map<?, ?>) activities.get(thread);
                if (activityRecords == null) return null;

                for (Object activityRecord : activityRecords.values()) {
                    Class activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        return (Activity) activityField.get(activityRecord);
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Matches by identity rather than equals, runs every listener for that instance, then
         * removes the entry so the listeners fire only once.
         */
        private void notifyActivityDestroyed(Activity activity) {
            Iterator<Map.Entry<Activity, Set<OnActivityDestroyedListener>>> iterator = destroyListeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, Set<OnActivityDestroyedListener>> entry = iterator.next();
                if (entry.getKey() == activity) {
                    Set<OnActivityDestroyedListener> listeners = entry.getValue();
                    for (OnActivityDestroyedListener listener : listeners) {
                        listener.onActivityDestroyed(activity);
                    }
                    iterator.remove();
                }
            }
        }
    }
}
