/*
 * Binds MemberBargainFragment's statusView and mBargainList to the views with ids stateView and
 * recyclerView, throwing if either is missing or of another type; unbind sets both fields to null
 * and throws IllegalStateException if called a second time.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class MemberBargainFragment_ViewBinding implements Unbinder {
  private MemberBargainFragment target;

  public MemberBargainFragment_ViewBinding(MemberBargainFragment target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a view is missing.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
    target.mBargainList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mBargainList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.mBargainList = null;
  }
}
