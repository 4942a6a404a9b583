// Stands in for the accessors the retired Kotlin Android Extensions plugin generated for layout/fragment_article_list.xml.
package kotlinx.android.synthetic.main.fragment_article_list

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dlzh.jinyu151582020.jy.R

/**
 * Throws without a view; the plugin gave null.
 */
val Fragment.tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.viewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)!!
