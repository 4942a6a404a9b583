// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/integray_goods_detail_fragment.xml.
package kotlinx.android.synthetic.main.integray_goods_detail_fragment

import androidx.fragment.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.classic.common.MultipleStatusView
import dlzh.jinyu151582020.jy.R

/**
 * Each read repeats findViewById and throws when the fragment has no view; the plugin cached
 * lookups and returned null.
 */
val Fragment.statusView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.statusView)!!
val Fragment.goodsImg: ImageView get() = requireView().findViewById<ImageView>(R.id.goodsImg)!!
val Fragment.integralCountView: SuperTextView get() = requireView().findViewById<SuperTextView>(R.id.integralCountView)!!
val Fragment.goodsNameView: TextView get() = requireView().findViewById<TextView>(R.id.goodsNameView)!!
val Fragment.contentView: TextView get() = requireView().findViewById<TextView>(R.id.contentView)!!
val Fragment.rulesView: TextView get() = requireView().findViewById<TextView>(R.id.rulesView)!!
val Fragment.notesView: TextView get() = requireView().findViewById<TextView>(R.id.notesView)!!
val Fragment.applyBtn: SuperButton get() = requireView().findViewById<SuperButton>(R.id.applyBtn)!!
