// Stand-in for HMS's ResultCallback (old push API).
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
