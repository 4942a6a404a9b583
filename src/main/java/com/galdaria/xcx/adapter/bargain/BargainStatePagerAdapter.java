/*
 * Builds seven bargain-order tabs, one BargainOrderFragment per title resource. Titles are read
 * through the context from AppContext rather than a Context passed in.
 */
package com.galdaria.xcx.adapter.bargain;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.view.bargain.BargainOrderFragment;

import dlzh.jinyu151582020.jy.R;

public class BargainStatePagerAdapter extends FragmentPagerAdapter {

    private int[] titleResIds = {R.string.all_string, R.string.waiting_for_payment, R.string.waiting_for_shipment, R.string.waiting_for_receiving
            , R.string.already_over, R.string.after_sale, R.string.refund};


    public BargainStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Each fragment gets its position minus one: tab 0 passes -1 and tab 6 passes 5.
        return BargainOrderFragment.newInstance(i - 1);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppContext.getContext().getString(titleResIds[position]);
    }
}
