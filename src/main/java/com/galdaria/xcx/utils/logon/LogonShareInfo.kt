/*
 * Describes one login/share target platform together with the per-attempt state that
 * handleLogonEvent reads: channel, error code and WeChat token. Equality and hashing depend only
 * on platform, so two instances for the same platform are equal even when their tokens or error
 * codes differ.
 */
package com.galdaria.xcx.utils.logon

import com.galdaria.xcx.utils.QrScanHelper.PlatformType
import dlzh.jinyu151582020.jy.R

class LogonShareInfo(val platform: SharePlatform) {
    /**
     * Must be assigned before handleLogonEvent reads it, or the read throws.
     */
    lateinit var channelType: PlatformType
    /**
     * 0 is the only value that lets the WX branch call the login API.
     */
    var errCode: Int = 0
    /**
     * Read only on the WX path with errCode 0, and it must be set by then.
     */
    lateinit var wxToken: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogonShareInfo) return false

        return platform == other.platform
    }

    override fun hashCode(): Int {
        return platform.hashCode()
    }

    override fun toString(): String {
        return "LogonShareInfo(platform=$platform)"
    }

    /**
     * For every entry but PHONE, iconRes holds a drawable resource id; PHONE uses 0.
     */
    enum class SharePlatform(val iconRes: Int, val title: String, val platformCode: String) {
        PHONE(0, "手机", "PHONE"),
        WX(R.drawable.wx, "微信", "WEIXIN"),
        WX_TIMELINE(R.drawable.wx_timline, "朋友圈", "TIMELINE"),
        QQ(R.drawable.qq, "QQ", "QQ"),
        QZONE(R.drawable.qzone, "QQ空间", "QZONE"),
        WB(R.drawable.wb, "微博", "SINA"),
        TB(R.drawable.tb, "淘宝", "TAOBAO")
    }
}
