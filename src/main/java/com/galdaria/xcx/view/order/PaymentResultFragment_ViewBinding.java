/*
 * Binds PaymentResultFragment's view fields from the inflated layout and sends clicks on the
 * order-detail and home buttons to onViewClicked through debouncing listeners. unbind undoes all
 * of it and can run only once.
 */
package com.galdaria.xcx.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class PaymentResultFragment_ViewBinding implements Unbinder {
  private PaymentResultFragment target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewOrderDetail;

  private View viewGoHome;

  public PaymentResultFragment_ViewBinding(final PaymentResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", CommonTextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.paymentType, "field 'paymentType'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.orderDetail, "field 'orderDetail' and method 'onViewClicked'");
    target.orderDetail = Utils.castView(view, R.id.orderDetail, "field 'orderDetail'", TextView.class);
    viewOrderDetail = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.goHome, "field 'goHome' and method 'onViewClicked'");
    target.goHome = Utils.castView(view, R.id.goHome, "field 'goHome'", TextView.class);
    viewGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.statusView = null;
    target.address = null;
    target.paymentType = null;
    target.orderDetail = null;
    target.goHome = null;

    // Removing the listeners also releases the anonymous click handlers, which refer to the
    // fragment.
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
  }
}
