// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/distributor_member_center_fragment.xml.
package kotlinx.android.synthetic.main.distributor_member_center_fragment

import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperTextView
import com.classic.common.MultipleStatusView
import com.galdaria.xcx.widget.ImageTextView
import dlzh.jinyu151582020.jy.R

/**
 * Every read repeats findViewById and throws IllegalStateException when the fragment has no view,
 * such as after onDestroyView, or NullPointerException when the id is absent; the plugin cached
 * lookups and returned null.
 */
val Fragment.statusView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.statusView)!!
val Fragment.headImage: ImageView get() = requireView().findViewById<ImageView>(R.id.headImage)!!
val Fragment.nickName: TextView get() = requireView().findViewById<TextView>(R.id.nickName)!!
val Fragment.recommender: TextView get() = requireView().findViewById<TextView>(R.id.recommender)!!
val Fragment.commissionTextView: TextView get() = requireView().findViewById<TextView>(R.id.commissionTextView)!!
val Fragment.cashBtn: TextView get() = requireView().findViewById<TextView>(R.id.cashBtn)!!
val Fragment.getPriceView: SuperTextView get() = requireView().findViewById<SuperTextView>(R.id.getPriceView)!!
val Fragment.orderMoneyUnView: SuperTextView get() = requireView().findViewById<SuperTextView>(R.id.orderMoneyUnView)!!
val Fragment.orderMoneyEstimateview: SuperTextView get() = requireView().findViewById<SuperTextView>(R.id.orderMoneyEstimateview)!!
val Fragment.totalPriceView: ImageTextView get() = requireView().findViewById<ImageTextView>(R.id.totalPriceView)!!
val Fragment.orderShareMoneyView: ImageTextView get() = requireView().findViewById<ImageTextView>(R.id.orderShareMoneyView)!!
val Fragment.teamCountView: ImageTextView get() = requireView().findViewById<ImageTextView>(R.id.teamCountView)!!
val Fragment.moneyDetailedView: ImageTextView get() = requireView().findViewById<ImageTextView>(R.id.moneyDetailedView)!!
val Fragment.qrcodeView: ImageTextView get() = requireView().findViewById<ImageTextView>(R.id.qrcodeView)!!
val Fragment.noticeView: TextView get() = requireView().findViewById<TextView>(R.id.noticeView)!!
