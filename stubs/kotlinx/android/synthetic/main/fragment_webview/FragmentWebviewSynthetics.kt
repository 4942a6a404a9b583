// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/fragment_webview.xml.
package kotlinx.android.synthetic.main.fragment_webview

import androidx.fragment.app.Fragment
import com.galdaria.xcx.widget.browser.Browser
import dlzh.jinyu151582020.jy.R

val Fragment.webview: Browser? get() = view?.findViewById<Browser>(R.id.webview)
