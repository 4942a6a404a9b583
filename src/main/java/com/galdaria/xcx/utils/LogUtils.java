/*
 * Forwards debug and error text to Logger's d and e methods.
 */
package com.galdaria.xcx.utils;

public class LogUtils {

    public static void log(String text) {
        com.orhanobut.logger.Logger.d(text);
    }

    public static void logError(String text) {
        com.orhanobut.logger.Logger.e(text);
    }
}
