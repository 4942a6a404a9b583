// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/distributor_appy_fragment.xml.
package kotlinx.android.synthetic.main.distributor_appy_fragment

import androidx.fragment.app.Fragment
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.allen.library.CommonTextView
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.classic.common.MultipleStatusView
import dlzh.jinyu151582020.jy.R

/**
 * Every read repeats findViewById and throws if the fragment has no view or the id is absent; the
 * plugin cached lookups and gave null.
 */
val Fragment.statusView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.statusView)!!
val Fragment.distributorName: CommonTextView get() = requireView().findViewById<CommonTextView>(R.id.distributorName)!!
val Fragment.superTxt: SuperTextView get() = requireView().findViewById<SuperTextView>(R.id.superTxt)!!
val Fragment.descriptionTextView: TextView get() = requireView().findViewById<TextView>(R.id.descriptionTextView)!!
val Fragment.parentTextView: TextView get() = requireView().findViewById<TextView>(R.id.parentTextView)!!
val Fragment.realNameEditText: EditText get() = requireView().findViewById<EditText>(R.id.realNameEditText)!!
val Fragment.memberPhone: EditText get() = requireView().findViewById<EditText>(R.id.memberPhone)!!
val Fragment.checkBox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.checkBox)!!
val Fragment.agreementTextView: TextView get() = requireView().findViewById<TextView>(R.id.agreementTextView)!!
val Fragment.applyBtn: SuperButton get() = requireView().findViewById<SuperButton>(R.id.applyBtn)!!
