// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/common_recycler_layout.xml.
package kotlinx.android.synthetic.main.common_recycler_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dlzh.jinyu151582020.jy.R

/**
 * Throws without a view; the plugin gave null.
 */
val Fragment.recyclerViewMM: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerViewMM)!!
