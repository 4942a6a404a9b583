/*
 * Reads a QR code, either live from the camera or from an image picked in the gallery, and returns
 * the decoded text to the caller. The "platform_type" extra received at launch is echoed back with
 * the "code" in the result, using result code 1000. The camera runs from onStart to onStop. A
 * picked image comes back through onActivityResult, which resolves its file path and hands it to
 * the scanner view's decoder. A successful decode then arrives at onScanQRCodeSuccess, the same as
 * a camera scan.
 */
package com.galdaria.xcx.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import cn.bingoogolapple.qrcode.core.QRCodeView
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.qrcode_scanner_activity.*

class QRCodeScannerActivity : Activity(), QRCodeView.Delegate {

    // May be null if the launcher omitted the extra; it is passed back unchanged.
    private var platformType: String? = null

    // A camera open failure does nothing here, so the screen stays open with no preview.
    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrcode_scanner_activity)
        platformType = intent.getStringExtra("platform_type")
        zbarView.setDelegate(this)
        backView.setOnClickListener {
            zbarView.stopCamera()
            finish()
        }
        albumView.setOnClickListener {
            pickImage()
        }
    }

    override fun onDestroy() {
        zbarView.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        zbarView.startCamera()
        zbarView.startSpotAndShowRect()
    }

    override fun onStop() {
        zbarView.stopCamera()
        super.onStop()
    }

    override fun onScanQRCodeSuccess(s: String?) {
        zbarView.stopCamera()
        val intent = Intent()
        intent.putExtra("code", s)
        intent.putExtra("platform_type", platformType)
        // The result code is 1000, not RESULT_OK, so callers must compare against 1000; s may be
        // null.
        setResult(1000, intent)
        finish()
    }

    // Adds the low-light hint once when dark, and when light returns removes it along with
    // everything after it, e.g. "Scan" becomes "Scan\n环境过暗，请打开闪光灯" and then "Scan" again.
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = zbarView.scanBoxView.tipText
        val tip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            // The contains check keeps repeated dark callbacks from stacking the hint.
            if (!tipText.contains(tip)) {
                zbarView.scanBoxView.tipText = tipText + tip
            }
        } else {
            if (tipText.contains(tip)) {
                zbarView.scanBoxView.tipText = tipText.substring(0, tipText.indexOf(tip))
            }
        }
    }

    private fun pickImage() {
        val intent = Intent()
        // Below KitKat a generic image content request is used; otherwise the intent picks
        // directly from the external images store.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.action = Intent.ACTION_GET_CONTENT
            intent.type = "image/*"
        } else {
            intent.action = Intent.ACTION_PICK
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan rectangle is shown again whether or not an image was chosen.
        zbarView.showScanRect()
        if (resultCode == RESULT_OK && data != null) {
            val uri = data.data
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // Asks for the DATA column to get a file path, because decodeQRCode here takes a path,
            // not a Uri.
            val cursor = contentResolver.query(uri!!, proj, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val picturePath = cursor.getString(cursor.getColumnIndex(proj[0]))
                zbarView.decodeQRCode(picturePath)
            }
        }
    }

    companion object {
        private val REQUEST_CODE_PICK_IMAGE = 1001
    }
}
