/*
 * Binds PaymentFragment's three rows and its confirm button. Confirm clicks go to onConfirmPay
 * through a debouncing listener that drops rapid repeat clicks. unbind clears the fields and
 * detaches the listener, and a second unbind throws.
 */
package com.galdaria.xcx.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import dlzh.jinyu151582020.jy.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View confirmPayView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    target.orderNumSuper = Utils.findRequiredViewAsType(source, R.id.orderNumSuper, "field 'orderNumSuper'", SuperTextView.class);
    target.selectPayType = Utils.findRequiredViewAsType(source, R.id.selectPayType, "field 'selectPayType'", SuperTextView.class);
    target.totalPriceSuper = Utils.findRequiredViewAsType(source, R.id.totalPriceSuper, "field 'totalPriceSuper'", SuperTextView.class);
    // The lookup text names both the field and the click method, so a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.confirmPay, "field 'confirmPay' and method 'onConfirmPay'");
    target.confirmPay = Utils.castView(view, R.id.confirmPay, "field 'confirmPay'", TextView.class);
    // The raw view is kept so that unbind can still remove its click listener after target is
    // cleared.
    confirmPayView = view;
    // The listener calls the final target captured here, not this.target. Removing the listener in
    // unbind is what stops it from reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmPay();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumSuper = null;
    target.selectPayType = null;
    target.totalPriceSuper = null;
    target.confirmPay = null;

    // Runs after the field is nulled, which is why the separate confirmPayView reference is needed
    // here.
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
  }
}
