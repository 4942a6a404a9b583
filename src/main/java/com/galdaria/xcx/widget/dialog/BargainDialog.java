/*
 * Shows one red, centered, padded line of text in a plain dialog. Callers set the amount with
 * setMoney, and a tap anywhere on the text closes the dialog.
 */
package com.galdaria.xcx.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.galdaria.xcx.utils.DensityUtils;

/**
 * 砍价结果框：显示本次砍掉的金额，点击关闭
 */
public class BargainDialog extends Dialog {
    private final TextView moneyView;

    public BargainDialog(Context context) {
        super(context);
        // The 24 dp padding is converted to pixels, so the box keeps the same physical size on
        // screens of any density.
        int padding = DensityUtils.dp2px(24f);
        moneyView = new TextView(context);
        moneyView.setTextSize(20f);
        moneyView.setTextColor(Color.RED);
        moneyView.setBackgroundColor(Color.WHITE);
        moneyView.setGravity(Gravity.CENTER);
        moneyView.setPadding(padding, padding, padding, padding);
        moneyView.setOnClickListener(v -> dismiss());
        setContentView(moneyView);
    }

    public void setMoney(String money) {
        moneyView.setText(money);
    }
}
