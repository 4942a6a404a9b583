// Stand-in for HMS's PushReceiver (old push API): the base of the app's receiver; turns HMS Core's broadcasts (token, notification click) into its callbacks.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // Only token and click broadcasts are handled here, so onPushMsg is never called. The HMS
        // receiver passes pass-through push messages to onPushMsg.
        switch (String.valueOf(intent.getAction())) {
            case "com.huawei.android.push.intent.REGISTRATION":
                onToken(context, new String(intent.getByteArrayExtra("device_token"), StandardCharsets.UTF_8), extras);
                break;
            case "com.huawei.android.push.intent.CLICK":
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) { }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) { return false; }

    public void onToken(Context context, String token, Bundle extras) { }
}
