/*
 * Binds the status view and the recycler view of AppointmentListFragment from its layout and
 * clears them on unbind.
 */
package com.galdaria.xcx.view.appointment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class AppointmentListFragment_ViewBinding implements Unbinder {
  private AppointmentListFragment target;

  public AppointmentListFragment_ViewBinding(AppointmentListFragment target, View source) {
    this.target = target;

    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultipleStatusView.class);
    // The field listView is bound to the view with id refreshRecyclerView. A missing or mistyped
    // view makes this call throw.
    target.listView = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppointmentListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.listView = null;
  }
}
