// Stand-in for JPush's JPushInterface: no JPush service here, so init/stop only log.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean on) { debug = on; }

    public static void init(Context context) { if (debug) Log.d("JPush", "init: no JPush service on this host"); }

    public static void stopPush(Context context) { if (debug) Log.d("JPush", "stopPush"); }
}
