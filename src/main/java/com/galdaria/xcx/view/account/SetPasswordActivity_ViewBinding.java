/*
 * Finds the five views of the set-password screen in the given source view and stores them in the
 * activity's fields. Clicks on logonBt and back are sent to the activity's onClick. unbind
 * reverses this exactly once: it nulls those fields and removes both listeners.
 */
package com.galdaria.xcx.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;
    /**
     * These views are kept only so unbind can detach their listeners; back has no field on the
     * activity.
     */
    private View logonBtView;
    private View backView;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", TextView.class);
        View view;
        // logonBt is found once and then cast because it is both a field and a click source.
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
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.password = null;
        target.reminder = null;
        target.logonBt = null;
        target.titleTxt = null;

        // Each listener captures the activity, so removing both lets the activity be released.
        logonBtView.setOnClickListener(null);
        logonBtView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
