/*
 * Binds OrderInfoActivity's eleven view fields to the views with matching ids under the given
 * root, and clears them again on unbind. Every lookup is required, so the constructor fails at
 * once if an id is missing or has the wrong type.
 */
package com.galdaria.xcx.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.galdaria.xcx.widget.DividerLinearLayout;

import dlzh.jinyu151582020.jy.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. The quoted
    // text names the field in that error.
    target.orderStateView = Utils.findRequiredViewAsType(source, R.id.orderStateView, "field 'orderStateView'", SuperTextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    target.goodsPriceSuper = Utils.findRequiredViewAsType(source, R.id.goodsPriceSuper, "field 'goodsPriceSuper'", SuperTextView.class);
    target.freightSuper = Utils.findRequiredViewAsType(source, R.id.freightSuper, "field 'freightSuper'", SuperTextView.class);
    target.couponSuper = Utils.findRequiredViewAsType(source, R.id.couponSuper, "field 'couponSuper'", SuperTextView.class);
    target.totalPriceSuper = Utils.findRequiredViewAsType(source, R.id.totalPriceSuper, "field 'totalPriceSuper'", SuperTextView.class);
    target.leaveMessage = Utils.findRequiredViewAsType(source, R.id.leaveMessage, "field 'leaveMessage'", TextView.class);
    target.goodsInfos = Utils.findRequiredViewAsType(source, R.id.goodsInfos, "field 'goodsInfos'", DividerLinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // Throwing here means unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds it null and fails instead of
    // repeating the work.
    this.target = null;

    // Nulling each view reference stops the activity from holding on to the views after unbinding.
    target.orderStateView = null;
    target.orderNum = null;
    target.createTime = null;
    target.address1 = null;
    target.address2 = null;
    target.goodsPriceSuper = null;
    target.freightSuper = null;
    target.couponSuper = null;
    target.totalPriceSuper = null;
    target.leaveMessage = null;
    target.goodsInfos = null;
  }
}
