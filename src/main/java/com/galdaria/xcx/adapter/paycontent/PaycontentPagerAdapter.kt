/*
 * Feeds a pager with one PaycontentListFragment per paid-content class. Each fragment is built
 * from its class's id, and the tab title comes from the class's name. A null list gives zero
 * pages.
 */
package com.galdaria.xcx.adapter.paycontent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.view.paycontent.PaycontentListFragment

class PaycontentPagerAdapter(fragmentManager: FragmentManager,
                             private var paycontentClass: List<PaycontentModel>?)
    : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // A null list makes getCount return 0, so the pager never asks for an item in that case.
        return PaycontentListFragment.newInstance(paycontentClass!!.get(position).id)
    }

    override fun getCount(): Int {
        return paycontentClass?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return paycontentClass?.get(position)?.name
    }
}
