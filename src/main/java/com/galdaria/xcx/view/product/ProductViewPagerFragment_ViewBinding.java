/*
 * Binds ProductViewPagerFragment's tab layout and view pager to the views with ids tabLayout and
 * viewPager, and nulls both fields on unbind.
 */
package com.galdaria.xcx.view.product;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dlzh.jinyu151582020.jy.R;

public class ProductViewPagerFragment_ViewBinding implements Unbinder {
    private ProductViewPagerFragment target;

    public ProductViewPagerFragment_ViewBinding(ProductViewPagerFragment target, View source) {
        this.target = target;

        // Both views are required; a missing or wrongly typed view makes binding fail with a
        // message naming the field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProductViewPagerFragment target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
