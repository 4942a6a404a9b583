/*
 * Receives JPush SDK callbacks through the SDK's message receiver base class. Tag, tag-check,
 * alias and mobile-number results go to the JPushManager singleton before the base implementation
 * runs. An opened notification's extras map goes to PushMessageRouter to start an activity, and
 * custom messages go to handleCustomMessage. Button clicks are matched against three fixed extra
 * values, and the remaining callbacks only log.
 */
package com.belteto.pushlibrary.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.belteto.pushlibrary.PushMessageRouter;

public class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {
    /**
     * 设置标签回调接口 可根据 errorCode 来判断是否操作成功
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // JPushManager handles the result first and the base class second; the other three
        // operation callbacks below keep the same order.
        JPushManager.getInstance().handleTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 校验标签回调接口 可根据 errorCode 来判断是否操作成功
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushManager.getInstance().handleCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 设置别名回调接口 可根据 errorCode 来判断是否操作成功
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushManager.getInstance().handleAliasResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 设置手机号码回调类 可根据 errorCode 来判断是否操作成功
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushManager.getInstance().handleMobileNumberResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("JIGUANG", "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("JIGUANG", "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("JIGUANG", "[onNotifyMessageOpened] " + notificationMessage);
        try{
            // The notification's extras map carries the routing keys: extras action=H5 and url=x
            // become {"action":"H5","url":"x"} and open the push activity with that url, while an
            // empty map opens nothing. Any Throwable, such as one from a null map, is caught, so
            // the callback returns normally.
            PushMessageRouter.sendMapAsJson(context, notificationMessage.notificationExtras);
        }catch(Throwable t){ }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("JIGUANG", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's extra is read under this exact key; if it is absent the value is null and
        // the method returns at the check below.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("JIGUANG", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only the exact values my_extra1, my_extra2 and my_extra3 get their own log line; the
        // comparison is case-sensitive and any other value falls to the last branch.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("JIGUANG", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("JIGUANG", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("JIGUANG", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("JIGUANG", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("JIGUANG", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration id is only logged; nothing here stores or forwards it.
        Log.e("JIGUANG", "[onRegister] " + registrationId);

    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("JIGUANG", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("JIGUANG", "[onCommandResult] " + cmdMessage);
    }
}
