// Stand-in for Xiaomi's MiPushClient: no MiPush service on this host, so registering only logs.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.d("MiPush", "registerPush " + appId + ": no MiPush service on this host");
    }
}
