/*
 * Supplies three bargain activity pages, one BargainDragFragment each. Titles come from a list
 * built in the instance initializer, which runs before the constructor body.
 */
package com.galdaria.xcx.adapter.bargain;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdaria.xcx.view.bargain.BargainDragFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three fixed activity tabs; the pages are tagged "android:switcher:<pager id>:<position>", the tag
 * BargainFragment.getCurrentFragment looks them up by.
 */
public class BargainTabPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    {
        titles=new ArrayList<>();
        titles.add("正在进行");
        titles.add("即将开始");
        titles.add("全部活动");
    }

    public BargainTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages get one-based numbers: positions 0, 1 and 2 pass 1, 2 and 3.
        return BargainDragFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
