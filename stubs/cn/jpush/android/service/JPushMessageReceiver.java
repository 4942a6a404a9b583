// Stand-in for JPush's JPushMessageReceiver: the base of the app's receiver; turns the JPush service's broadcasts (a notification opened) into its callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.Iterator;

import org.json.JSONObject;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the notification-opened broadcast reaches a callback in this stub. The library's
        // receiver also dispatches arrivals, custom messages, registration, connection and tag or
        // alias results, so the other methods below are never called here.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            try {
                JSONObject extras = new JSONObject(intent.getStringExtra("cn.jpush.android.EXTRA"));
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    message.notificationExtras.put(key, extras.getString(key));
                }
            } catch (Exception ignored) {
            }
            onNotifyMessageOpened(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) { }

    public void onAliasOperatorResult(Context context, JPushMessage message) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) { }

    public void onMessage(Context context, CustomMessage message) { }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    public void onMultiActionClicked(Context context, Intent intent) { }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }

    public void onRegister(Context context, String registrationId) { }

    public void onConnected(Context context, boolean isConnected) { }

    public void onCommandResult(Context context, CmdMessage message) { }
}
