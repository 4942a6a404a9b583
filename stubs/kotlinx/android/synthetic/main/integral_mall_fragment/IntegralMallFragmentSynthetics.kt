// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/integral_mall_fragment.xml.
package kotlinx.android.synthetic.main.integral_mall_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.classic.common.MultipleStatusView
import dlzh.jinyu151582020.jy.R

/**
 * Throws without a view; the plugin gave null.
 */
val Fragment.statusView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.statusView)!!
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
