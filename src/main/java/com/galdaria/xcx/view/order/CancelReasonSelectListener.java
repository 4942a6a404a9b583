/*
 * Receives the reason picked in the options picker and opens a confirmation dialog; the order is
 * cancelled only when that dialog is confirmed, through a CancelConfirmListener.
 */
package com.galdaria.xcx.view.order;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.galdaria.xcx.widget.ConfirmDialog;

import java.util.List;

class CancelReasonSelectListener implements OnOptionsSelectListener {
    final OrderListFragment fragment;
    final int position;
    final String orderId;
    final List reasons;

    CancelReasonSelectListener(OrderListFragment fragment, int position, String orderId, List reasons) {
        this.fragment = fragment;
        this.position = position;
        this.orderId = orderId;
        this.reasons = reasons;
    }

    @Override
    public void onOptionsSelect(final int options1, int option2, int options3, View v) {
        // Only options1 matters because the picker is given the reasons as a single column; it is
        // the index into reasons.
        new ConfirmDialog(fragment.getContext(), null, "确认取消订单吗？", "确认", "取消", new CancelConfirmListener(this, options1), null);
    }
}
