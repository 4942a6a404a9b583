/*
 * Reads display metrics for the app context or a given context. From API 17 the screen height and
 * width use getRealSize, which includes system bar areas; older versions use the app-usable size.
 * It also derives fractions of the width, reads the system navigation bar height resource, and
 * decides whether a navigation bar is present.
 */
package com.galdaria.xcx.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public final class ScreenUtils {

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        int result;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //realSize 的值包括底部虚拟键盘的高度
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        // On API 17 and later, the height includes a bottom navigation bar when there is one.
        result = size.y;

        return result;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        int result;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //realSize 的值包括底部虚拟键盘的高度
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        result = size.x;

        return result;
    }

    public static double getWidthTenth(Context context) {
        // For example, a 1080-pixel-wide screen gives 108.0 here and 10.8 from getWidthHundredth.
        return getScreenWidth(context) / 10.0;
    }

    public static double getWidthHundredth(Context context) {
        return getScreenWidth(context) / 100.0;
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework's own dimension resource. When the resource is absent,
        // getIdentifier returns 0 and the method returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 判断有无虚拟菜单栏
     *
     * @return
     */
    @SuppressWarnings("all")
    public static boolean hasNavigationBar() {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = ((WindowManager) AppContext.getApp().getSystemService
                    (Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point p = new Point();
            Point rp = new Point();
            d.getSize(p);
            d.getRealSize(rp);
            // Compares the usable size with the real size. A difference on either axis counts as a
            // bar, which also covers a bar shown at the side in landscape.
            hasNavigationBar = rp.y != p.y || rp.x != p.x;
        } else {
            boolean menu = ViewConfiguration.get(AppContext.getApp()).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Below API 17, a bar is assumed only when the device has neither a permanent menu key
            // nor a back key.
            if (!menu && !back) {
                hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

}
