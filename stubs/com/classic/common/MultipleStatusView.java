// Stand-in for com.classic.common MultipleStatusView: its XML children are the content; it builds its own loading and
// error views and shows exactly one state at a time.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only content, loading and error states exist here; the library also has empty and no-network
 * states, set from XML attributes.
 */
public class MultipleStatusView extends RelativeLayout {
    private View loadingView, errorView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) { this(context, null); }

    public MultipleStatusView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
        if (errorView != null) errorView.setOnClickListener(listener);
    }

    public final void showContent() { show(null); }

    public final void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams lp = new LayoutParams(-2, -2);
            lp.addRule(CENTER_IN_PARENT);
            addView(loadingView, lp);
        }
        show(loadingView);
    }

    public final void showError() {
        if (errorView != null) {
            show(errorView);
            return;
        }
        TextView text = new TextView(getContext());
        text.setText("加载失败，点击重试");
        text.setGravity(Gravity.CENTER);
        showError(text, new LayoutParams(-1, -1));
    }

    public final void showError(int layoutId, ViewGroup.LayoutParams layoutParams) {
        showError(errorView != null ? errorView : LayoutInflater.from(getContext()).inflate(layoutId, this, false), layoutParams);
    }

    public final void showError(View view, ViewGroup.LayoutParams layoutParams) {
        if (errorView == null) {
            errorView = view;
            // The retry listener goes on the whole error view here; the library sets it only on
            // the child whose id is error_retry_view.
            if (retryListener != null) view.setOnClickListener(retryListener);
            addView(view, 0, layoutParams);
        }
        show(errorView);
    }

    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean status = child == loadingView || child == errorView;
            child.setVisibility((status ? child == target : target == null) ? VISIBLE : GONE);
        }
    }
}
