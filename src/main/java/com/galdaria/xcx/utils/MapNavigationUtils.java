/*
 * Lists which of three known map apps are installed as menu items, and opens a map view in the
 * chosen app. Before the intent is built, the first app's branch runs the coordinates through
 * convertCoordinate; the other two apps get the latitude and longitude strings as given.
 */
package com.galdaria.xcx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationUtils {

    /**
     * 获取可用的App应用
     */
    public static List<MenuItem> getAvailableMapApps() {

        // The list keeps this order for whichever apps are installed.
        String[] packageNames = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
        List<MenuItem> stringList = new ArrayList<>();
        for (String str : packageNames) {
            if (AppContext.isPackageInstalled(AppContext.getApp(), str)) {
                stringList.add(AppContext.findLauncherApp(AppContext.getApp(), str));
            }
        }
        return stringList;
    }

    /**
     * 按包名打开对应的地图应用
     */
    public static void navigateToMap(Context context, String packageName, String lat, String lot) {
        Intent i1 = null;
        switch (packageName) {
            case "com.baidu.BaiduMap": {//百度坐标系转换
                // Unparseable strings become 0 through DensityUtils.parseDouble rather than
                // throwing.
                double[] points = convertCoordinate(DensityUtils.parseDouble(lat), DensityUtils
                        .parseDouble(lot));
                // convertCoordinate returns {y, x}, so points[1] goes first in the location and
                // points[0] second.
                i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="+points[1]+"," + points[0]
                        + "&type=TIME"));
                break;
            }
            case "com.tencent.map": {
                // The raw strings go straight into the URI, with no parsing or conversion.
                i1 = new Intent(Intent
                        .ACTION_VIEW, Uri.parse("qqmap://map/geocoder?coord=" + lat + "," + lot));
                break;
            }
            case "com.autonavi.minimap": {
                i1 = new Intent(Intent.ACTION_VIEW, Uri
                        .parse
                                ("androidamap://viewMap?sourceApplication=appname&poiname=abc&lat=" + lat + "&lon=" + lot + "&dev=0"));
                break;
            }
        }
        context.startActivity(i1);
    }


    /**
     * 百度坐标转换工具类
     *
     * @param xx 纬度
     * @param yy 经度
     * @return 转换后的坐标
     */
    public static double[] convertCoordinate(double xx, double yy) {

        double x = 0.0;
        double y = 0.0;

        //转换公式如下：
        double x_pi = Math.PI * 3000.0 / 180.0;
        // Worked example with input 0, 0: z is 0 and theta is 0.000003, so x is 0.0065 and y is
        // 0.006. The method returns {0.006, 0.0065}.
        double z = Math.sqrt(xx * xx + yy * yy) + 0.00002 * Math.sin(yy * x_pi);
        double theta = Math.atan2(yy, xx) + 0.000003 * Math.cos(xx * x_pi);
        x = z * Math.cos(theta) + 0.0065;
        y = z * Math.sin(theta) + 0.006;

        //返回
        return new double[]{y, x};
    }
}
