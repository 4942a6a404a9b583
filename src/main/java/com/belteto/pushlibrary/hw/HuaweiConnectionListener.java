/*
 * Handles connection callbacks for the HMS API client built in HuaweiPushManager: a successful
 * connection triggers a push-token request through the manager singleton, while suspension and
 * failure only log their codes.
 */
package com.belteto.pushlibrary.hw;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiConnectionListener implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener{
    public HuaweiConnectionListener(Context context) {
    }

    @Override
    public void onConnected() {
        Log.e("hw","消息推送已开启");
        // Requesting here means getToken runs only once the client has connected.
        HuaweiPushManager.getInstance().requestPushToken();
    }

    @Override
    public void onConnectionSuspended(final int code) {
        Log.e("hw","消息推送挂起:code="+code);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        Log.e("hw","连接失败:code="+result.getErrorCode());
    }

}
