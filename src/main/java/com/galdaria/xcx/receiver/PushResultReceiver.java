/*
 * Forwards a push token received by broadcast to the server. The token is handed to
 * ApiRepository.pushHuaweiToken only when the action is hw_updata_token and the "token" extra is
 * non-empty; any other broadcast is ignored.
 */
package com.galdaria.xcx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galdaria.xcx.api.ApiRepository;

/**
 * 接收华为推送token的本地广播(hw_updata_token)，并上报给服务器
 */
public class PushResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("token");
        if (TextUtils.equals("hw_updata_token", intent.getAction()) && !TextUtils.isEmpty(token)) {
            ApiRepository.getInstance().pushHuaweiToken(token);
        }
    }
}
