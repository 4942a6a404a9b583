// Stand-in for EasyPopup 1.1's BasePopup: a PopupWindow built from a layout, with background dim and anchor placement.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId, width = -2, height = -2;
    private boolean focusAndOutside = true, dimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimParent, dimView;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    public T setContext(Context context) { this.context = context; return self(); }

    public T setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean enable) { focusAndOutside = enable; return self(); }

    public T setBackgroundDimEnable(boolean enable) { dimEnable = enable; return self(); }

    public T setDimValue(float value) { dimValue = value; return self(); }

    public T setDimView(ViewGroup dimView) { this.dimView = dimView; return self(); }

    public T apply() {
        if (popupWindow == null) popupWindow = new PopupWindow(context);
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        initViews(contentView, self());
        return self();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) apply();
        showDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /** yGravity: 0 center, 1 above, 2 below, 3 align top, 4 align bottom; xGravity: 0 center, 1 left, 2 right, 3 align left, 4 align right. */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : contentView.getMeasuredWidth(), h = height > 0 ? height : contentView.getMeasuredHeight();
        int[] dx = {anchor.getWidth() / 2 - w / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        int[] dy = {-anchor.getHeight() / 2 - h / 2, -h - anchor.getHeight(), 0, -anchor.getHeight(), -h};
        showDim();
        popupWindow.showAsDropDown(anchor, x + dx[xGravity], y + dy[yGravity], Gravity.NO_GRAVITY);
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow == null) apply();
        showDim();
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() { return popupWindow != null && popupWindow.isShowing(); }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (dimParent != null) dimParent.getOverlay().clear();
        dimParent = null;
    }

    private void showDim() {
        if (!dimEnable || (dimView == null && !(context instanceof Activity))) return;
        dimParent = dimView != null ? dimView : (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, dimParent.getWidth(), dimParent.getHeight());
        dim.setAlpha((int) (255 * dimValue));
        dimParent.getOverlay().add(dim);
    }
}
