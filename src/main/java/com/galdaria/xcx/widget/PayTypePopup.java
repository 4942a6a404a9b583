/*
 * Popup with a WeChat row and an Alipay row. showPopup marks the current pay type, and a tap
 * reports the new type and dismisses the popup.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.view.View;

import com.zyyoona7.popup.BasePopup;

import dlzh.jinyu151582020.jy.R;

/**
 * Lets the user pick WeChat (0) or Alipay (1) as the pay type; the current one is shown selected.
 */
public class PayTypePopup extends BasePopup<PayTypePopup> {
    private final OnPayTypeSelectListener listener;
    private View wxPayView, aliPayView;

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(int type);
    }

    public PayTypePopup(Context context, OnPayTypeSelectListener listener) {
        setContext(context);
        this.listener = listener;
    }

    @Override
    protected void initAttributes() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setContentView(R.layout.popup_pay_type, -1, -2);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, PayTypePopup popup) {
        wxPayView = view.findViewById(R.id.wxPayView);
        aliPayView = view.findViewById(R.id.aliPayView);
        wxPayView.setOnClickListener(v -> select(0));
        aliPayView.setOnClickListener(v -> select(1));
    }

    private void select(int type) {
        if (listener != null) listener.onPayTypeSelected(type);
        // The listener is told before the popup closes.
        dismiss();
    }

    public void showPopup(View anchor, boolean aliPaySelected) {
        // apply builds the views on first use so the selected state can be set before showing. For
        // example, aliPaySelected false marks only the WeChat row.
        if (wxPayView == null) apply();
        wxPayView.setSelected(!aliPaySelected);
        aliPayView.setSelected(aliPaySelected);
        showAtAnchorView(anchor, 2, 0, 0, 0);
    }
}
