// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/qrcode_scanner_activity.xml.
package kotlinx.android.synthetic.main.qrcode_scanner_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.qrcode.zbar.ZBarView
import dlzh.jinyu151582020.jy.R

/**
 * A missing view throws here; the plugin gave null.
 */
val Activity.zbarView: ZBarView get() = findViewById<ZBarView>(R.id.zbarView)!!
val Activity.backView: ImageView get() = findViewById<ImageView>(R.id.backView)!!
val Activity.albumView: TextView get() = findViewById<TextView>(R.id.albumView)!!
