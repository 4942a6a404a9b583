// Stand-in for HMS's PendingResult (old push API): without HMS Core no result ever arrives.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    public void setResultCallback(ResultCallback<R> callback) { }
}
