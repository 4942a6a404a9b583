/*
 * Turns color and display strings from data into Android values, giving defaults instead of
 * exceptions.
 */
package com.galdaria.xcx.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {


    /**
     * Empty text or anything Color.parseColor rejects becomes white. It accepts forms such as
     * #RRGGBB, #AARRGGBB and some color names.
     */
    public static int parseColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) return Color.WHITE;
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
            return Color.WHITE;
        }
    }

    /**
     * Only the exact, case-sensitive value "block" returns true; "none", empty text and every
     * other value return false.
     */
    public static boolean isBlockDisplay(String display) {
        if (TextUtils.isEmpty(display)) return false;
        else if ("none".equals(display)) return false;
        else if ("block".equals(display)) return true;
        return false;
    }
}
