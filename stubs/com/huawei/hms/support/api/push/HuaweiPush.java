// Stand-in for HMS's HuaweiPush (old push API): no HMS Core here, the calls change nothing.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {
    public static final Object PUSH_API = new Object();
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        public void getPushState(HuaweiApiClient client) { }

        public void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) { }

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) { }

        public PendingResult<TokenResult> getToken(HuaweiApiClient client) { return new PendingResult<>(); }
    }
}
