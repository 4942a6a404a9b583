/*
 * Binds OrderViewPagerFragment's tab strip and pager to the views with ids tabLayout and
 * viewPager, and clears both on unbind.
 */
package com.galdaria.xcx.view.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dlzh.jinyu151582020.jy.R;

public class OrderViewPagerFragment_ViewBinding implements Unbinder {
  private OrderViewPagerFragment target;

  public OrderViewPagerFragment_ViewBinding(OrderViewPagerFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of running again.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
