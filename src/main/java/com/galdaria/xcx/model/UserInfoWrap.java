/*
 * Bundles the login platform, its result code and message with the user profile obtained. All four
 * are public fields that the constructor sets and callers may still overwrite.
 */
package com.galdaria.xcx.model;

import com.galdaria.xcx.utils.logon.LogonShareInfo;

public class UserInfoWrap {
    public LogonShareInfo.SharePlatform platform;
    public int platformCode;
    public String platformMsg;
    public UserInfo userInfo;

    public UserInfoWrap(LogonShareInfo.SharePlatform platform, int platformCode, String platformMsg, UserInfo userInfo) {
        this.platform = platform;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
        this.userInfo = userInfo;
    }
}
