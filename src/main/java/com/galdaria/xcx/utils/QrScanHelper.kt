/*
 * Opens the QR scanner screen once camera and storage access are granted, and turns its result
 * into an EventBus event for web pages. The flow starts in startQrScan. ScanPermissionConsumer
 * then opens QRCodeScannerActivity with request code 1000 and the platform type. Finally the host
 * activity passes its onActivityResult call on to this class. The callback method name is kept in
 * static companion state, so setCallbackMethod must run before the result comes back for the event
 * to carry it.
 */
package com.galdaria.xcx.utils

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.view.QRCodeScannerActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 二维码扫描辅助类
 */
class QrScanHelper {
    enum class PlatformType {
        NATVIE,
        WEB
    }

    companion object {
        /**
         * This value is shared by all callers and stays until it is replaced, so a result event
         * carries whatever name was set last, or null.
         */
        private var callbackMethod: String? = null


        fun getCallbackMethod(): String? {
            return callbackMethod
        }

        fun setCallbackMethod(callback: String?) {
            callbackMethod = callback
        }


        fun startQrScan(activity: AppCompatActivity, platformEventType: PlatformType) {
            val rxPermissions =
                RxPermissions(activity)
            rxPermissions.requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(
                ScanPermissionConsumer(
                    activity,
                    platformEventType
                )
            )
        }


        /**
         * 处理二维码扫描结果
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Only the request code that ScanPermissionConsumer starts the scanner with is
            // handled, and a result with no Intent stops here. Only a WEB platform_type posts an
            // event.
            if (requestCode != 1000 || data == null) {
                return
            }
            if (data.getStringExtra("platform_type") == PlatformType.WEB.name) {
                val flagEvent =
                    FlagEvent("WEB_QR_EVENT_FLAG")
                val bundle = Bundle()
                bundle.putString("qrCallbackMethod", getCallbackMethod())
                bundle.putString("qr_result", data.getStringExtra("code"))
                flagEvent.extras = bundle
                EventBus.getDefault().post(flagEvent)
            }
        }


        /**
         * 处理权限的回调
         */
        private class ScanPermissionConsumer(private val activity: AppCompatActivity, private val platformEventType: PlatformType) : Consumer<Permission> {
            override fun accept(permission: Permission) { // 用户已经同意该权限
                // With requestEachCombined, one combined Permission arrives, and it is granted
                // only when both camera and storage are granted. Otherwise no scanner opens.
                if (permission.granted) {
                    // 跳转扫码界面
                    val intent = Intent(activity, QRCodeScannerActivity::class.java)
                    intent.putExtra("platform_type", platformEventType.name)
                    activity.startActivityForResult(intent, 1000)
                }
            }
        }
    }


}
