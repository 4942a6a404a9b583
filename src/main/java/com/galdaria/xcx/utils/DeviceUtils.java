/*
 * Exposes Build.BRAND; AppInitializer chooses a push channel from it.
 */
package com.galdaria.xcx.utils;

import android.os.Build;

public final class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

}
