// Stand-in for HMS's PushReceiver (old push API): the base of the app's receiver; no HMS Core sends it anything here.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN }

    @Override
    public void onReceive(Context context, Intent intent) { }

    public void onEvent(Context context, Event event, Bundle extras) { }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) { return false; }

    public void onToken(Context context, String token, Bundle extras) { }
}
