/*
 * Connects BargainConfirmActivity's view fields to views in its layout, and sends clicks on the ok
 * view through a debouncing listener to onViewClicked. The constructor looks up each of the nine
 * fields by id. unbind nulls those fields, detaches the click listener and drops the target. A
 * second unbind throws.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;

import dlzh.jinyu151582020.jy.R;

public class BargainConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, and its null value is how a repeated unbind is detected.
   */
  private BargainConfirmActivity target;

  /**
   * Kept so unbind can still remove the click listener after target.ok has been nulled.
   */
  private View okView;

  public BargainConfirmActivity_ViewBinding(final BargainConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", SuperTextView.class);
    target.goodsInfoView = Utils.findRequiredViewAsType(source, R.id.goodsInfoView, "field 'goodsInfoView'", SuperTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", CommonTextView.class);
    target.confrimContenLayout = Utils.findRequiredViewAsType(source, R.id.confrimContenLayout, "field 'confrimContenLayout'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    BargainConfirmActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.total = null;
    target.bottomLayout = null;
    target.addressView = null;
    target.goodsInfoView = null;
    target.comments = null;
    target.subtotal = null;
    target.confrimContenLayout = null;
    target.stateView = null;

    // The saved okView is used because target.ok was already set to null above.
    okView.setOnClickListener(null);
    okView = null;
  }
}
