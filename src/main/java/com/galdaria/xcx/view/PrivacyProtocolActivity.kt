/*
 * Shows a titled web page in a WebView, launched through start(), which supplies the "title" and
 * "url" extras that onCreate requires. The back arrow and the hardware Back key first step back
 * through the page's web history and close the screen only when no history is left. The close view
 * always finishes at once.
 */
package com.galdaria.xcx.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jaeger.library.StatusBarUtil
import dlzh.jinyu151582020.jy.R
import kotlinx.android.synthetic.main.activity_privacy_protocol.*

/**
 * 隐私权政策/用户协议
 */
class PrivacyProtocolActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_protocol)

        // Sets a white status bar with light mode to match the white page header.
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        StatusBarUtil.setLightMode(this)

        val intent = intent
        // Both extras must be present; an Intent built without start() that lacks either one
        // throws NullPointerException here.
        val title: String = intent.getStringExtra("title")!!
        val url: String = intent.getStringExtra("url")!!
        backImageView.setOnClickListener(this)
        closeView.setOnClickListener(this)
        titleView.text = title
        webview.loadUrl(url)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This is the same rule as onKeyDown, so the on-screen arrow and the hardware Back key
            // behave alike.
            R.id.backImageView -> if (webview.canGoBack()) {
                webview.goBack()
            } else {
                finish()
            }
            R.id.closeView -> finish()
        }
    }

    // The Back key is consumed for web history navigation while the page can go back.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack()
            return true
        }
        // With no web history, Back falls through to the default handling, which closes the
        // activity.
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        /**
         * The only builder of the launch Intent shown, and it guarantees both extras are set.
         */
        fun start(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, PrivacyProtocolActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }
}
