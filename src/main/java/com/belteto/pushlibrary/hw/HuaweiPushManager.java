/*
 * Holds one HMS API client for push and wires up the token flow: connectPushClient builds and
 * connects the client, the connection listener calls requestPushToken once connected, and the
 * receiver's onToken hands the token to broadcastToken, which republishes it inside the process.
 * All these steps share the apiClient field, so requestPushToken does nothing until
 * connectPushClient has run.
 */
package com.belteto.pushlibrary.hw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public class HuaweiPushManager {
    private HuaweiApiClient apiClient;

    /**
     * The holder class delays creating the instance until getInstance first touches it, and class
     * initialisation creates it only once, even across threads.
     */
    private static class InstanceHolder {
        private static HuaweiPushManager instance = new HuaweiPushManager();
    }

    public static HuaweiPushManager getInstance() {
        return InstanceHolder.instance;
    }

    private HuaweiPushManager() {
    }

    /**
     * Only the first call builds a client; later calls keep the existing one, even if they pass a
     * different activity.
     */
    public void connectPushClient(final Activity activity, String appId) {
        // 创建华为推送服务客户端
        if (apiClient == null) {
            HuaweiConnectionListener connectionListener = new HuaweiConnectionListener(activity);
            apiClient = new HuaweiApiClient.Builder(activity)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(connectionListener)
                    .addOnConnectionFailedListener(connectionListener)
                    .build();
            // Connecting and enabling notification and normal messages run off the calling thread;
            // the field is assigned before the thread starts, so the thread sees the built client.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HuaweiPush.HuaweiPushApi.getPushState(apiClient);
                    apiClient.connect(activity);
                    HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(apiClient, true);
                    HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient, true);
                }
            }).start();
        }
    }

    public void requestPushToken() {
        if (apiClient != null) {
            HuaweiPush.HuaweiPushApi.getToken(apiClient).setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
            });
        }
    }

    /**
     * Sends a LocalBroadcastManager broadcast with action "hw_updata_token" and the token under
     * "token", so only receivers registered in this process get it.
     */
    public void broadcastToken(Context context, String s) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("token",s);
        intent.putExtras(bundle);
        intent.setAction("hw_updata_token");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
