/*
 * Binds MemberCouponFragment.mRecyclerView to the view with id recyclerView in the given root,
 * failing if that view is missing or is not a RecyclerView. unbind nulls the field, and calling it
 * a second time throws IllegalStateException.
 */
package com.galdaria.xcx.view.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class MemberCouponFragment_ViewBinding implements Unbinder {
  private MemberCouponFragment target;

  public MemberCouponFragment_ViewBinding(MemberCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
