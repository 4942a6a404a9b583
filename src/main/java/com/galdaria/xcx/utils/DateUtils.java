package com.galdaria.xcx.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * SimpleDateFormat isn't thread-safe, so each thread caches its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    private static SimpleDateFormat getDefaultFormat() {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            // The default locale is captured the first time a thread formats; later locale changes
            // don't affect that thread.
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            formatCache.set(format);
        }
        return format;
    }

    /**
     * 计算两个时间差
     *
     * @param date1    时间1（较大时间）
     * @param date2    时间2
     * @param division 除数（毫秒差除以该值）
     * @return 时间差
     */
    public static long timeDifference(long date1, long date2, int division) {
        // Integer division truncates toward zero: 5999 ms over 1000 gives 5, -5999 gives -5. A
        // division of 0 throws ArithmeticException.
        long diff = date1 - date2;
        return divideTime(diff, division);
    }

    private static long divideTime(long time, int division) {
        return time / division;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 计算时间差 用于显示 简单变形可用于倒计时
     *
     * @param time 时间差
     * @param day  显示的单位个数，从天开始，最多 5 个（天 小时 分钟 秒 毫秒）
     * @return 字符串" day 天 hh 小时 mm 分钟 ss 秒 SSS 毫秒"
     */
    private static String formatDuration(long time, int day) {
        // A non-positive unit count returns null.
        if (day <= 0) {
            return null;
        }
        // 单位个数最多为 5
        day = Math.min(day, 5);
        // Zero shows in the smallest requested unit: day 3 gives "0分钟".
        String[] formatStr = {"天", "小时", "分钟", "秒", "毫秒"};
        if (time == 0) {
            return 0 + formatStr[day - 1];
        }
        StringBuilder sb = new StringBuilder();
        if (time < 0) {
            sb.append("-");
            time = -time;
        }
        // Units with a zero count are skipped and the remainder below the last unit is dropped.
        // 90061001 ms with day 5 gives "1天1小时1分钟1秒1毫秒"; 500 ms with day 4 gives "".
        int[] formatArray = {1000 * 24 * 60 * 60, 1000 * 60 * 60, 1000 * 60, 1000, 1};
        for (int i = 0; i < day; i++) {
            if (time >= formatArray[i]) {
                long c = time / formatArray[i];
                time -= c * formatArray[i];
                sb.append(c);
                sb.append(formatStr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 格式化为时间字符串
     * <p>
     * 默认使用 "yyyy-MM-dd HH:mm:ss"
     *
     * @param timestamp 时间戳
     * @return 时间字符串
     */
    public static String formatTimestamp(long timestamp) {
        return formatTimestamp(timestamp, getDefaultFormat());
    }

    /**
     * 格式化为时间字符串
     *
     * @param timestamp 时间戳
     * @param format    时间格式
     * @return 时间字符串
     */
    public static String formatTimestamp(long timestamp, DateFormat format) {
        // timestamp is epoch milliseconds.
        return format.format(new Date(timestamp));
    }

    /**
     * 解析为时间戳,未能解析时返回 -1
     * <p>
     * 默认使用 "yyyy-MM-dd HH:mm:ss"
     *
     * @param str 时间字符串
     * @return 时间戳
     */
    public static long parseTimestamp(String str) {
        return parseTimestamp(str, getDefaultFormat());
    }

    /**
     * 解析为时间戳,未能解析时返回 -1
     *
     * @param str    时间字符串
     * @param format 时间格式
     * @return 时间戳
     */
    public static long parseTimestamp(String str, DateFormat format) {
        try {
            // Only ParseException is caught, so null text throws. Default parsing is lenient, so
            // out-of-range fields roll over instead of failing.
            return format.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Positive when timestamp is in the future: 90000 ms ahead with divisor 60000 gives 1.
     */
    public static long formatElapsedSince(long timestamp, int divisor) {
        return timeDifference(timestamp, System.currentTimeMillis(), divisor);
    }

    /**
     * dayLimit is clamped to 5, and a value of 0 or less returns null.
     */
    public static String formatDuration(long date1, long date2, int dayLimit) {
        long diff = date1 - date2;
        return formatDuration(diff, dayLimit);
    }
}
