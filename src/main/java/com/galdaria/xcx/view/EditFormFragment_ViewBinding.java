/*
 * Binds EditFormFragment's Browser view from the inflated layout and clears the reference on
 * unbind.
 */
package com.galdaria.xcx.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

public class EditFormFragment_ViewBinding implements Unbinder {
  private EditFormFragment target;

  public EditFormFragment_ViewBinding(EditFormFragment target, View source) {
    this.target = target;

    // Throws if R.id.webview is missing or is not a Browser.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Browser.class);
  }

  @Override
  public void unbind() {
    EditFormFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
