/*
 * Binds the activity's Browser field to the R.id.webview view found in the source view. unbind
 * clears both that field and the target reference. Because target is already null after that, a
 * second unbind throws IllegalStateException.
 */
package com.galdaria.xcx.view.push;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.browser.Browser;

import dlzh.jinyu151582020.jy.R;

public class PushH5Activity_ViewBinding implements Unbinder {

    private PushH5Activity target;

    public PushH5Activity_ViewBinding(PushH5Activity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", Browser.class);
    }

    @Override
    public void unbind() {
        PushH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
