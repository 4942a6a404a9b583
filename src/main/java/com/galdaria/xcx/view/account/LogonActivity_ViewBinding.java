/*
 * Connects LogonActivity's view fields and click handling to an inflated layout. The constructor
 * looks up each id in the source view, casts the view to the field's type and assigns it. Each
 * clickable view gets a debouncing listener that forwards to target.onClick, which then picks the
 * action by view id. Views that take clicks are kept in private fields so unbind can remove their
 * listeners; unbind also nulls every target field and may run only once.
 */
package com.galdaria.xcx.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.ClearEditText;

import dlzh.jinyu151582020.jy.R;

public class LogonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private LogonActivity target;

  /**
   * Kept only so unbind can detach its listener. Each of these click-view fields pairs with one
   * listener set in the constructor.
   */
  private View passwordIsShowView;

  private View logonBtView;

  private View imageCodeViewView;

  private View backView;

  private View forgetView;

  private View registerView;

  private View memberProtoclView;

  public LogonActivity_ViewBinding(LogonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. A
    // layout change that drops or retypes this view therefore fails at bind time, and the quoted
    // field name appears in the message.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", ClearEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.passwordIsShow, "field 'passwordIsShow' and method 'onClick'");
    target.passwordIsShow = Utils.castView(view, R.id.passwordIsShow, "field 'passwordIsShow'", ImageView.class);
    passwordIsShowView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logonBt, "field 'logonBt' and method 'onClick'");
    target.logonBt = Utils.castView(view, R.id.logonBt, "field 'logonBt'", TextView.class);
    logonBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageCodeView, "field 'imageCodeView' and method 'onClick'");
    target.imageCodeView = Utils.castView(view, R.id.imageCodeView, "field 'imageCodeView'", ImageView.class);
    imageCodeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", EditText.class);
    target.protoclLayout = Utils.findRequiredViewAsType(source, R.id.protoclLayout, "field 'protoclLayout'", LinearLayout.class);
    // back, forget, register and memberProtocl have no field in the activity; they are looked up
    // only so they can receive the shared onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberProtocl, "method 'onClick'");
    memberProtoclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogonActivity target = this.target;
    // Because this.target is cleared right after this check, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.passwordEdit = null;
    target.passwordIsShow = null;
    target.logonBt = null;
    target.imageCodeView = null;
    target.codeView = null;
    target.protoclLayout = null;

    // Removing the listeners means the views no longer reach the anonymous listener classes, which
    // hold a reference to the target.
    passwordIsShowView.setOnClickListener(null);
    passwordIsShowView = null;
    logonBtView.setOnClickListener(null);
    logonBtView = null;
    imageCodeViewView.setOnClickListener(null);
    imageCodeViewView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    memberProtoclView.setOnClickListener(null);
    memberProtoclView = null;
  }
}
