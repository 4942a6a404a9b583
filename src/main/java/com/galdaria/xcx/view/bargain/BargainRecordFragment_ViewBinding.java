/*
 * Binds the record fragment's recyclerView field to the view with id recyclerViewMM, throwing if
 * that view is missing or is not a RecyclerView, and clears the field on unbind.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class BargainRecordFragment_ViewBinding implements Unbinder {
  private BargainRecordFragment target;

  public BargainRecordFragment_ViewBinding(BargainRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMM, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BargainRecordFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
