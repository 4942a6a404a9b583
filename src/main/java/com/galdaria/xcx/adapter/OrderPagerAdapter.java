/*
 * Builds the order-list tabs: one OrderListFragment per title resource, each given a state
 * argument. Titles are read through the Context passed to the constructor.
 */
package com.galdaria.xcx.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdaria.xcx.view.order.OrderListFragment;

import dlzh.jinyu151582020.jy.R;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private int[] titleResIds = {R.string.all_string, R.string.waiting_for_payment, R.string.waiting_for_shipment, R.string.waiting_for_receiving
    , R.string.already_over, R.string.after_sale};

    private Context context;

    public OrderPagerAdapter(Context context,FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        OrderListFragment fragment=new OrderListFragment();
        Bundle bundle=new Bundle();
        // The state is the tab position minus one, so tab 0 passes -1 and tab 5 passes 4; the
        // fragment reads it under the key state.
        bundle.putInt("state",position-1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleResIds[position]);
    }
}
