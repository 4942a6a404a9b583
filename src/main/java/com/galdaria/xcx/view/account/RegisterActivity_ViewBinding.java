/*
 * Connects the register screen's views to a RegisterActivity's fields and sends clicks on six
 * views to that activity's single onClick method, which tells them apart by view id. The
 * constructor finds each view in the given source view and fails if a required id is missing or
 * has the wrong type. It keeps the clickable views in its own fields. unbind reverses this: it
 * nulls the activity's view fields, removes every click listener and drops the kept views, and it
 * may run only once.
 */
package com.galdaria.xcx.view.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.ClearEditText;

import dlzh.jinyu151582020.jy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; back and cameraImg have no
     * field on the activity, so this is the only place they are held.
     */
    private View sendCodeView;
    private View logonBtView;
    private View haveAccountView;
    private View agreementView;
    private View backView;
    private View cameraImgView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
        target.vCode = Utils.findRequiredViewAsType(source, R.id.vCode, "field 'vCode'", ClearEditText.class);
        View view;
        // sendCode is both a field and a click source, so it is found once as a plain View and
        // then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
        target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
        sendCodeView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // re-enables clicks after the first, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logonBt, "field 'logonBt' and method 'onClick'");
        target.logonBt = Utils.castView(view, R.id.logonBt, "field 'logonBt'", TextView.class);
        logonBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
        target.agreementLinear = Utils.findRequiredViewAsType(source, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.haveAccount, "field 'haveAccount' and method 'onClick'");
        target.haveAccount = Utils.castView(view, R.id.haveAccount, "field 'haveAccount'", TextView.class);
        haveAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", ClearEditText.class);
        // back is bound only for clicks, so there is no cast and no activity field to fill.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cameraImg is handled the same way as back: only a listener is attached, and it calls the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.cameraImg, "method 'onClick'");
        cameraImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The target field is the bound flag: null means unbind already ran, so a second call
        // throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.vCode = null;
        target.sendCode = null;
        target.logonBt = null;
        target.titleTxt = null;
        target.agreementLinear = null;
        target.haveAccount = null;
        target.reminder = null;
        target.agreement = null;
        target.codeView = null;

        // Each anonymous listener holds the activity through the captured target, so each listener
        // must be removed for the activity to be released.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        logonBtView.setOnClickListener(null);
        logonBtView = null;
        haveAccountView.setOnClickListener(null);
        haveAccountView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        backView.setOnClickListener(null);
        backView = null;
        cameraImgView.setOnClickListener(null);
        cameraImgView = null;
    }
}
