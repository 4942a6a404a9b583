/*
 * Holds a single Gson created in the static initializer and uses it to deserialize JSON into a
 * requested class. The null branch in fromJson could only run if that initializer had not set the
 * field.
 */
package com.galdaria.xcx.utils;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {

        if (gson != null) {

            return gson.fromJson(json, classOfT);
        }
        return null;
    }
}
