package com.galdaria.xcx.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler, for work posted from other threads such as JS bridge calls.
 */
public final class MainThread {

    private MainThread() {
    }

    /**
     * Each call returns a new Handler bound to the main looper. Posted work runs on the UI thread.
     */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
