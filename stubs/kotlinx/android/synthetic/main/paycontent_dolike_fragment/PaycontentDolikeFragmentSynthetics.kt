// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/paycontent_dolike_fragment.xml.
package kotlinx.android.synthetic.main.paycontent_dolike_fragment

import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.CommonTextView
import dlzh.jinyu151582020.jy.R

/**
 * Reads repeat the lookup and throw without a view; the plugin cached and gave null.
 */
val Fragment.memberHeaderImg: ImageView get() = requireView().findViewById<ImageView>(R.id.memberHeaderImg)!!
val Fragment.memberName: TextView get() = requireView().findViewById<TextView>(R.id.memberName)!!
val Fragment.stateVIPView: TextView get() = requireView().findViewById<TextView>(R.id.stateVIPView)!!
val Fragment.vipView: TextView get() = requireView().findViewById<TextView>(R.id.vipView)!!
val Fragment.payRecord: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.payRecord)!!
val Fragment.memberLikes: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.memberLikes)!!
