/*
 * Logs the result of each JPush tag, tag-check, alias and mobile-number operation under the
 * JIGUANG log tag. One instance forwards every public handler to handleResult with a label naming
 * the operation, and the Context argument is never read. A failure line also carries the error
 * code, and both lines end with the message's own string form.
 */
package com.belteto.pushlibrary.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Reports the results of JPush tag, alias and mobile number operations; errorCode 0 is success.
 */
public class JPushManager {
    /**
     * Built when the class loads; the private constructor leaves getInstance() as the only way to
     * reach it.
     */
    private static final JPushManager INSTANCE = new JPushManager();

    private JPushManager() {
    }

    public static JPushManager getInstance() {
        return INSTANCE;
    }

    public void handleTagResult(Context context, JPushMessage message) {
        handleResult("tag", message);
    }

    public void handleCheckTagResult(Context context, JPushMessage message) {
        handleResult("check tag", message);
    }

    public void handleAliasResult(Context context, JPushMessage message) {
        handleResult("alias", message);
    }

    public void handleMobileNumberResult(Context context, JPushMessage message) {
        handleResult("mobile number", message);
    }

    private void handleResult(String operation, JPushMessage message) {
        if (message.getErrorCode() == 0) {
            Log.i("JIGUANG", operation + " operation succeeded: " + message);
        } else {
            Log.e("JIGUANG", operation + " operation failed, errorCode " + message.getErrorCode() + ": " + message);
        }
    }
}
