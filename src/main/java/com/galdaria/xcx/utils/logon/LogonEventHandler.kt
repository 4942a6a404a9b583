/*
 * Reacts to a "logon_flag" FlagEvent that carries a LogonShareInfo, and forwards the login result
 * to web-side listeners as a "web_logon_handle_flag" event on the default EventBus, but only when
 * the login came from the WEB channel. On the WX path the WeChat token is exchanged through
 * ApiRepository.wxLogin, and the response is posted later from the observer callback. On the QQ,
 * WB and TB paths the "logon_data" extra already on the event is posted right away. Events with
 * other tags, and other platforms, have no effect.
 */
@file:JvmName("LogonEventHandler")

package com.galdaria.xcx.utils.logon

import android.content.Context
import com.google.gson.JsonObject
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.rx.BaseObserver
import com.galdaria.xcx.utils.QrScanHelper.PlatformType
import com.galdaria.xcx.utils.event.FlagEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

fun handleLogonEvent(context: Context?, event: FlagEvent) {
    if (event.tag == "logon_flag") {
        // The cast throws ClassCastException unless data is a LogonShareInfo, so senders of
        // "logon_flag" must always attach one.
        val info = event.data as LogonShareInfo
        // channelType is lateinit, so reading it before the sender sets it throws
        // UninitializedPropertyAccessException; the local copy is also what the WX observer later
        // captures.
        val channelType = info.channelType

        // PHONE, WX_TIMELINE and QZONE reach the empty else branch and are ignored.
        when (info.platform) {
            LogonShareInfo.SharePlatform.WX -> {
                // Only errCode 0 triggers the server call; any other code drops the event without
                // posting anything.
                if (info.errCode == 0) {
                    ApiRepository.getInstance()
                            .wxLogin(context, info.wxToken)
                            .subscribe(object : BaseObserver<JsonObject>() {
                                // The Disposable is not kept here.
                                override fun addDisposable(d: Disposable?) {
                                }

                                override fun onData(data: JsonObject?) {
                                    // Kotlin's toString on a null JsonObject yields the text
                                    // "null", so a null response is still posted as "null" rather
                                    // than as a null payload.
                                    if (channelType == PlatformType.WEB) {
                                        val webEvent = FlagEvent("web_logon_handle_flag")
                                        webEvent.data = data.toString()
                                        EventBus.getDefault().post(webEvent)
                                    }
                                }
                            })
                }
            }
            LogonShareInfo.SharePlatform.QQ -> {
                if (channelType == PlatformType.WEB) {
                    // If the event has no "logon_data" extra, the posted event's data is whatever
                    // getString returns for a missing key.
                    val logonData = event.extras.getString("logon_data")
                    val webEvent = FlagEvent("web_logon_handle_flag")
                    webEvent.data = logonData
                    EventBus.getDefault().post(webEvent)
                }
            }
            LogonShareInfo.SharePlatform.WB -> {
                if (channelType == PlatformType.WEB) {
                    val logonData = event.extras.getString("logon_data")
                    val webEvent = FlagEvent("web_logon_handle_flag")
                    webEvent.data = logonData
                    EventBus.getDefault().post(webEvent)
                }
            }
            LogonShareInfo.SharePlatform.TB -> {
                if (channelType == PlatformType.WEB) {
                    val logonData = event.extras.getString("logon_data")
                    val webEvent = FlagEvent("web_logon_handle_flag")
                    webEvent.data = logonData
                    EventBus.getDefault().post(webEvent)
                }
            }
            else -> {}
        }
    }
}
