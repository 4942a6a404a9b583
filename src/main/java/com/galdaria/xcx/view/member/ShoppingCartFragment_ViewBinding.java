/*
 * Binds ShoppingCartFragment's view fields by id from a root view and wires two click handlers.
 * The select-all CheckBox calls allCheckClicked with the view cast to CheckBox, and the pay view
 * calls pay(); both go through ButterKnife's debouncing listener, which drops repeated clicks in
 * quick succession. unbind reverses everything and can run only once.
 */
package com.galdaria.xcx.view.member;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View allSelectView;

  private View payView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultipleStatusView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.allSelectRadio, "field 'allSelected' and method 'allCheckClicked'");
    target.allSelected = Utils.castView(view, R.id.allSelectRadio, "field 'allSelected'", CheckBox.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allCheckClicked(Utils.castParam(v, "doClick", 0, "allCheckClicked", 0, CheckBox.class));
      }
    });
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalView'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.payTv, "field 'mPayTv' and method 'pay'");
    target.mPayTv = Utils.castView(view2, R.id.payTv, "field 'mPayTv'", TextView.class);
    payView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateView = null;
    target.bottomLayout = null;
    target.allSelected = null;
    target.mTotalView = null;
    target.mPayTv = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // click callbacks.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
