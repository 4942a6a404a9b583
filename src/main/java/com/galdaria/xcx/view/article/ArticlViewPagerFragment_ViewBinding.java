/*
 * Binds the tab bar and view pager of ArticlViewPagerFragment from its layout and clears them on
 * unbind.
 */
package com.galdaria.xcx.view.article;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dlzh.jinyu151582020.jy.R;

public class ArticlViewPagerFragment_ViewBinding implements Unbinder {
  private ArticlViewPagerFragment target;

  public ArticlViewPagerFragment_ViewBinding(ArticlViewPagerFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The ids differ from the field names: tabLayout binds to mTabLayout and viewPager binds to
    // mViewPager. If either view is missing, the lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ArticlViewPagerFragment target = this.target;
    // Prevents a second unbind, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
