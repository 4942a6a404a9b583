/*
 * Binds MemberFavoriteFragment.recyclerView to the view with id recyclerView in the given root,
 * failing if that view is missing or is not a RecyclerView. unbind nulls the field, and a second
 * call throws IllegalStateException.
 */
package com.galdaria.xcx.view.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class MemberFavoriteFragment_ViewBinding implements Unbinder {
  private MemberFavoriteFragment target;

  public MemberFavoriteFragment_ViewBinding(MemberFavoriteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
