/*
 * Provides two fixed pages for a goods detail screen: a web fragment built from the content string
 * and a fragment listing the goods attributes. Titles come from a two-entry list built in the
 * instance initializer. setPrimaryItem records the current page's view so that getPrimaryView can
 * return it.
 */
package com.galdaria.xcx.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.view.goods.GoodsAttrFragment;
import com.galdaria.xcx.view.goods.GoodsDetailWebFragment;
import com.galdaria.xcx.widget.draglayout.PrimaryItemPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPagerAdapter extends PrimaryItemPagerAdapter {

    private List<String> titles;
    {
        titles = new ArrayList<>();
        titles.add("商品详情");
        titles.add("商品属性");
    }

    private String content;
    private List<GoodsAttrModel> goodsAttrs;
    private View currentView;

    public GoodsDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public GoodsDetailPagerAdapter(FragmentManager fm, String content, List<GoodsAttrModel> goodsAttrs) {
        this(fm);
        this.content = content;
        this.goodsAttrs = goodsAttrs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Even positions build the web page and odd ones the attribute page; with getCount fixed
        // at 2, that means position 0 and position 1.
        if (position % 2 == 0) {
            fragment = GoodsDetailWebFragment.newInstance(content);
        } else {
            // The cast needs goodsAttrs to be an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            fragment = GoodsAttrFragment.newInstance((ArrayList<GoodsAttrModel>) goodsAttrs);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager may pass either a View or a Fragment. For a fragment its root view is taken,
        // which is null until the fragment has created its view.
        if (object instanceof View) {
            currentView=(View) object;
        } else if (object instanceof Fragment) {
            currentView=((Fragment)object).getView();
        }
    }

    @Override
    public View getPrimaryView() {
        return currentView;
    }
}
