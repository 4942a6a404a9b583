// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/activity_privacy_protocol.xml.
package kotlinx.android.synthetic.main.activity_privacy_protocol

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import dlzh.jinyu151582020.jy.R

/**
 * A missing view throws here; the plugin's accessor gave null.
 */
val Activity.backImageView: ImageView get() = findViewById<ImageView>(R.id.backImageView)!!
val Activity.closeView: TextView get() = findViewById<TextView>(R.id.closeView)!!
val Activity.titleView: TextView get() = findViewById<TextView>(R.id.titleView)!!
val Activity.webview: WebView get() = findViewById<WebView>(R.id.webview)!!
