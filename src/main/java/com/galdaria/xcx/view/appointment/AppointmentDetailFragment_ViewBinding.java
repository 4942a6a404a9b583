/*
 * Binds the two views that AppointmentDetailFragment reads, the form web view and the rich-text
 * name field, from its inflated layout, and clears them on unbind.
 */
package com.galdaria.xcx.view.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.browser.NestedScrollWebView;

import dlzh.jinyu151582020.jy.R;

public class AppointmentDetailFragment_ViewBinding implements Unbinder {
  private AppointmentDetailFragment target;

  public AppointmentDetailFragment_ViewBinding(AppointmentDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds a view of a different type, so
    // the layout must contain both views.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentDetailFragment target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.name = null;
  }
}
