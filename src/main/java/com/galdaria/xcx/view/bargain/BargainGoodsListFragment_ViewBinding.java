/*
 * Binds the list fragment's four view fields to views in the inflated layout by id and clears them
 * on unbind. Each lookup is required, so a missing or wrongly typed view makes the constructor
 * throw an exception that names the quoted field.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class BargainGoodsListFragment_ViewBinding implements Unbinder {
  private BargainGoodsListFragment target;

  public BargainGoodsListFragment_ViewBinding(BargainGoodsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.orderStatePicker = Utils.findRequiredViewAsType(source, R.id.orderStatePicker, "field 'orderStatePicker'", CommonTextView.class);
    target.orderCatePicker = Utils.findRequiredViewAsType(source, R.id.orderCatePicker, "field 'orderCatePicker'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    BargainGoodsListFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusView = null;
    target.orderStatePicker = null;
    target.orderCatePicker = null;
  }
}
