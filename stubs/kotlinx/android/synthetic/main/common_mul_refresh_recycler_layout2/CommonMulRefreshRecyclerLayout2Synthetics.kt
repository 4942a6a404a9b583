// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/common_mul_refresh_recycler_layout2.xml.
package kotlinx.android.synthetic.main.common_mul_refresh_recycler_layout2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.classic.common.MultipleStatusView
import dlzh.jinyu151582020.jy.R

/**
 * Throws without a view; the plugin gave null.
 */
val Fragment.stateView: MultipleStatusView get() = requireView().findViewById<MultipleStatusView>(R.id.stateView)!!
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
