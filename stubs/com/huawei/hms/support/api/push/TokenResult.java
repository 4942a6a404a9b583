// Stand-in for HMS's TokenResult (old push API).
package com.huawei.hms.support.api.push;

public class TokenResult {
}
