// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/distributor_cash_fragment.xml.
package kotlinx.android.synthetic.main.distributor_cash_fragment

import androidx.fragment.app.Fragment
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.allen.library.CommonTextView
import com.allen.library.SuperButton
import com.classic.common.MultipleStatusView
import dlzh.jinyu151582020.jy.R

/**
 * Every read repeats findViewById and throws IllegalStateException if the fragment has no view, or
 * NullPointerException if the id is absent; the plugin cached lookups and returned null.
 */
val Fragment.statusView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.statusView)!!
val Fragment.payTypeGroupView: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.payTypeGroupView)!!
val Fragment.wxPayView: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.wxPayView)!!
val Fragment.antPayView: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.antPayView)!!
val Fragment.bankPaytView: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.bankPaytView)!!
val Fragment.moneyNumberView: EditText get() = requireView().findViewById<EditText>(R.id.moneyNumberView)!!
val Fragment.balanceView: TextView get() = requireView().findViewById<TextView>(R.id.balanceView)!!
val Fragment.limitPriceLayout: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.limitPriceLayout)!!
val Fragment.surplusMoneyView: TextView get() = requireView().findViewById<TextView>(R.id.surplusMoneyView)!!
val Fragment.surplusDetailView: TextView get() = requireView().findViewById<TextView>(R.id.surplusDetailView)!!
val Fragment.memberCashLimitView: TextView get() = requireView().findViewById<TextView>(R.id.memberCashLimitView)!!
val Fragment.applyBtn: SuperButton get() = requireView().findViewById<SuperButton>(R.id.applyBtn)!!
