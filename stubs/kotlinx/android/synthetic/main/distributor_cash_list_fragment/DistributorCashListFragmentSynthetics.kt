// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/distributor_cash_list_fragment.xml.
package kotlinx.android.synthetic.main.distributor_cash_list_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.belteto.tablayout.CommonTabLayout
import dlzh.jinyu151582020.jy.R

/**
 * Throws without a view; the plugin gave null.
 */
val Fragment.tabLayout: CommonTabLayout get() = requireView().findViewById<CommonTabLayout>(R.id.tabLayout)!!
val Fragment.viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)!!
