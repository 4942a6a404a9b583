/*
 * Assigns MemberProtocolActivity's single text view from the inflated layout and throws at bind
 * time if the id is missing or is not a TextView. unbind clears the field and throws if called a
 * second time.
 */
package com.galdaria.xcx.view.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class MemberProtocolActivity_ViewBinding implements Unbinder {
  private MemberProtocolActivity target;

  public MemberProtocolActivity_ViewBinding(MemberProtocolActivity target, View source) {
    this.target = target;

    target.memberProtocolTxt = Utils.findRequiredViewAsType(source, R.id.memberProtocolTxt, "field 'memberProtocolTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberProtocolTxt = null;
  }
}
