/*
 * Builds an AlertDialog from the constructor arguments and shows it at once, adding the title, the
 * message and each button only when its text is non-empty.
 */
package com.galdaria.xcx.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class ConfirmDialog extends AlertDialog {
    private AlertDialog.Builder builder;

    public ConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClickListener) {
        super(context);
        builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveClick);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeClickListener);
        }
        // The dialog shown is a separate one created by the builder, not this ConfirmDialog
        // instance, so constructing the object is enough to display it.
        builder.create().show();
    }
}
