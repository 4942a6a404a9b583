/*
 * Shows an indeterminate spinner above a line of tip text, which defaults to the loading message.
 * A touch outside does not close the dialog. setTips returns the dialog so it can be chained after
 * create.
 */
package com.galdaria.xcx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {
    private final TextView tipsView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        tipsView = new TextView(context);
        tipsView.setText("加载中...");
        root.addView(tipsView);
        setContentView(root);
        // Only touches outside are blocked. Cancelable keeps its default, so the back key can
        // still close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setTips(String tips) {
        tipsView.setText(tips);
        return this;
    }
}
