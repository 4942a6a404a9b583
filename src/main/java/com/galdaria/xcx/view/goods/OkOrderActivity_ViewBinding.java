/*
 * Binds the order confirmation layout's views into fields of `OkOrderActivity` and routes the ok
 * button to its no-argument `onViewClicked`. The button is kept here so `unbind` can detach its
 * listener. `unbind` works once; a second call throws.
 */
package com.galdaria.xcx.view.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class OkOrderActivity_ViewBinding implements Unbinder {
  private OkOrderActivity target;

  private View okButton;

  public OkOrderActivity_ViewBinding(OkOrderActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail, with the quoted field
    // named in the error.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", SuperTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.bttomTotalView = Utils.findRequiredViewAsType(source, R.id.total, "field 'bttomTotalView'", TextView.class);
    target.goodsListLayout = Utils.findRequiredViewAsType(source, R.id.goodsListLayout, "field 'goodsListLayout'", LinearLayout.class);
    target.subtotalView = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotalView'", CommonTextView.class);
    target.freightView = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freightView'", CommonTextView.class);
    target.confrimContenLayout = Utils.findRequiredViewAsType(source, R.id.confrimContenLayout, "field 'confrimContenLayout'", LinearLayout.class);
    target.memberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'memberView'", CommonTextView.class);
    target.jmView = Utils.findRequiredViewAsType(source, R.id.jmView, "field 'jmView'", CommonTextView.class);
    View view;
    // The ok button has no field on the activity, so `okButton` is the only reference used to
    // detach it later.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    okButton = view;
    // Debouncing drops rapid repeated taps, which keeps a double tap from submitting the order
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls `this.target` first, so a repeated call throws. It then clears every view field and
   * removes the button listener, which holds the activity.
   */
  @Override
  public void unbind() {
    OkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.addressView = null;
    target.comments = null;
    target.bttomTotalView = null;
    target.goodsListLayout = null;
    target.subtotalView = null;
    target.freightView = null;
    target.confrimContenLayout = null;
    target.memberView = null;
    target.jmView = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
