/*
 * Handles a click in the cancel-order confirmation dialog by asking the presenter to cancel the
 * order held by the reason picker's listener, giving the reason at the stored index.
 */
package com.galdaria.xcx.view.order;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    private final CancelReasonSelectListener selectListener;
    private final int index;

    CancelConfirmListener(CancelReasonSelectListener selectListener, int index) {
        this.selectListener = selectListener;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selectListener.fragment.getPresenter().cancelOrder(selectListener.position, selectListener.orderId, (String) selectListener.reasons.get(index));
    }
}
