package com.galdaria.xcx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * sp工具类
 *
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * One instance per file name for the whole process; the mode given on the first request for a
     * name is kept and later modes are ignored.
     */
    private static final Map<String, SpUtils> instances = new ConcurrentHashMap<>();

    private SharedPreferences preferences;

    private SpUtils(String name, int mode) {
        preferences = AppContext.getApp().getSharedPreferences(name, mode);
    }

    /**
     * 获取 {@link SpUtils} 实例
     *
     * @return {@link SpUtils}
     */
    public static SpUtils getInstance() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * 获取 {@link SpUtils} 实例
     *
     * @param name  name
     * @param mode  mode
     * @return {@link SpUtils}
     */
    public static SpUtils getInstance(String name, int mode) {
        // A blank name maps to the "xcx" file, so getInstance() and getInstance(null, ...) share
        // one instance.
        if (isBlank(name)) {
            name = "xcx";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name, mode);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * Null, empty and whitespace-only names all count as blank.
     */
    private static boolean isBlank(final String str) {
        if (str == null) {
            return true;
        }
        final int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 存放字符串
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, String value) {
        putString(key, value, false);
    }

    /**
     * 删除value
     *
     * @param key 键
     */
    public void remove(String key) {
        remove(key, false);
    }

    /**
     * 存放字符串
     *
     * @param key    键
     * @param value  值
     *
     */
    public void putString(String key, String value, boolean isSync) {
        // commit() writes to disk before returning; apply() returns at once and writes in the
        // background.
        if (isSync) {
            preferences.edit().putString(key, value).commit();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * 存放Integer
     *
     * @param key   键
     * @param value 值
     */
    public void putInt(String key, int value) {
        putInt(key, value, false);
    }

    /**
     * 获取Integer 默认值: -1 取不到也是予-1
     *
     * @param key 键
     * @return Integer 默认-1
     */
    public int getInt(String key) {
        // Returns -1 both for a missing key and for a stored -1.
        return getInt(key, -1);
    }

    /**
     * 获取字符串
     *
     * @param key 键
     * @return 存放字符串
     */
    public String getString(String key, String defaultValue) {
        // A key stored with another type makes this throw ClassCastException; the same holds for
        // getInt and getBoolean.
        return preferences.getString(key, defaultValue);
    }

    /**
     * 存放bool
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * 存放Integer
     *
     * @param key   键
     * @param value 值
     *
     */
    public void putInt(String key, int value, boolean isSync) {
        if (isSync) {
            preferences.edit().putInt(key, value).commit();
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }
    /**
     * 获取字符串 默认 ""
     *
     * @param key 键
     * @return 存放字符串
     */
    public String getString(String key) {
        // A missing key returns "", the same as a stored empty string.
        return getString(key, "");
    }

    /**
     * 删除value
     *
     * @param key 键
     *
     */
    public void remove(String key, boolean isSync) {
        if (isSync) {
            preferences.edit().remove(key).commit();
        } else {
            preferences.edit().remove(key).apply();
        }
    }

    /**
     * 获取Integer
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return Integer
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }



    /**
     * 存放bool
     *
     * @param key   键
     * @param value 值
     *
     */
    public void putBoolean(String key, boolean value, boolean isSync) {
        if (isSync) {
            preferences.edit().putBoolean(key, value).commit();
        } else {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 获取bool
     *
     * @param key 键
     * @return Bool
     */
    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    /**
     * 获取bool
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return Bool
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
