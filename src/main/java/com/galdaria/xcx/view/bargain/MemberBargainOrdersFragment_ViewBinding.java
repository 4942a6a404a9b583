/*
 * Binds MemberBargainOrdersFragment's mTabLayout and mViewPager to the views with ids tabLayout
 * and viewPager, throwing if either is missing or of another type; unbind sets both fields to null
 * and throws IllegalStateException if called a second time.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dlzh.jinyu151582020.jy.R;

public class MemberBargainOrdersFragment_ViewBinding implements Unbinder {
  private MemberBargainOrdersFragment target;

  public MemberBargainOrdersFragment_ViewBinding(MemberBargainOrdersFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a view is missing.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MemberBargainOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
