package com.galdaria.xcx.utils;

import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class DensityUtils {

    /**
     * dp转成px
     *
     * @param dpVal
     * @return
     */
    public static int dp2px(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        float scale = AppContext.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * @param str 根据文本 查出相关的double
     * @return
     */
    public static double parseDouble(String str) {
        // Any failure, including null or non-numeric text, returns 0, so failure can't be told
        // apart from a parsed "0".
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int parseInt(String str) {
        try {
            // Null or non-integer text such as "1.5" returns 0.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int parseColor(String str) {
        try {
            // Unparseable colour text returns 0, which is fully transparent black.
            return Color.parseColor(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 解析 name 和 url
     *
     * @param str
     * @return
     */
    public static Map<String, String> parseUrlParams(String str) {
        try {
            str = URLDecoder.decode(str, "utf-8");

            // Expects decoded text with "&name=" before "&url="; offsets 6 and 5 skip those
            // markers. "a&name=Home&url=page.html" gives name "Home" and url "page.html", and
            // everything after "&url=" is kept. A missing marker leaves its value null.
            int nameIndex = str.indexOf("&name");
            int urlIndex = str.indexOf("&url=");

            String name = nameIndex < 0 || urlIndex < nameIndex + 6 ? null : str.substring(nameIndex + 6, urlIndex);
            String url = urlIndex < 0 ? null : str.substring(urlIndex + 5);

            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("url", url);

            return map;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
