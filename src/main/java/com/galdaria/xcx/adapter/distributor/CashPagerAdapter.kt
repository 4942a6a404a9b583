package com.galdaria.xcx.adapter.distributor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galdaria.xcx.view.distribute.order.CashStatusFragment

/**
 * The four cash_list_state tabs; tab 0 ("all") asks for status -1, the others for status 0 to 2.
 */
class CashPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * position - 1: tab 0 asks for -1 (all) and tab 3 for status 2.
     */
    override fun getItem(position: Int): Fragment = CashStatusFragment.newInstance(position - 1)

    /**
     * Four tabs give statuses -1 to 2. A fifth tab would ask for status 3.
     */
    override fun getCount() = 4
}
