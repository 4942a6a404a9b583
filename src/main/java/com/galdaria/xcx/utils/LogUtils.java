package com.galdaria.xcx.utils;

public class LogUtils {

    /**
     * Passes the text unchanged to a single logging call.
     */
    public static void log(String text) {
        b.e.a.f_2.a(text);
    }
}
