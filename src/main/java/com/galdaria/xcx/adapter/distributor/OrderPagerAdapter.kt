package com.galdaria.xcx.adapter.distributor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galdaria.xcx.view.distribute.order.OrderStatusFragment

/**
 * The three share_order_tab_title tabs; tab 0 ("all") asks for status -1, the others for 0 (to
 * settle) and 1 (settled).
 */
class OrderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * position - 1: tab 0 gives -1, tab 1 gives 0 and tab 2 gives 1.
     */
    override fun getItem(position: Int): Fragment = OrderStatusFragment.newInstance(position - 1)

    /**
     * Three tabs. A fourth would ask OrderStatusFragment for status 2.
     */
    override fun getCount() = 3
}
