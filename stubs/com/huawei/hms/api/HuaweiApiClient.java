// Stand-in for HMS's HuaweiApiClient (old push API): there is no HMS Core here, so connect() reports SERVICE_MISSING.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HuaweiApiClient {
    private final List<OnConnectionFailedListener> failedListeners;

    HuaweiApiClient(List<OnConnectionFailedListener> failedListeners) { this.failedListeners = failedListeners; }

    public void connect(Activity activity) {
        for (OnConnectionFailedListener l : failedListeners) l.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) { }

        public Builder addApi(Object api) { return this; }

        /**
         * The callbacks are dropped, so onConnected is never called. HMS calls it once a
         * connection succeeds.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) { return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { failedListeners.add(l); return this; }

        public HuaweiApiClient build() { return new HuaweiApiClient(failedListeners); }
    }
}
