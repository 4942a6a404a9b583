/*
 * Handles HMS push receiver callbacks: a notification open or button click cancels that
 * notification and sends an app-wide "action.updateUI" broadcast, and any event's pushMsg payload
 * goes to PushMessageRouter. New tokens go to HuaweiPushManager to be broadcast locally.
 */
package com.belteto.pushlibrary.hw;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belteto.pushlibrary.PushMessageRouter;
import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushRevicer extends PushReceiver {

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing id reads as 0, which the check below treats as nothing to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "收到通知栏消息点击事件,notifyId:" + notifyId);
            // This is an ordinary context broadcast, not the local one used for tokens.
            context.sendBroadcast(intent);

            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

        }
        // Runs for every event, not only clicks, and routes the pushMsg payload through the JSON
        // router when the payload is present.
        String pushMsg = extras.getString("pushMsg");
        if (pushMsg != null) {
            PushMessageRouter.startActivityFromJson(context,pushMsg);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The token reaches listeners only through the local broadcast sent by the manager.
        HuaweiPushManager.getInstance().broadcastToken(context,token);
    }
}
