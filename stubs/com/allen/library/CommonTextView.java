// Stand-in for com.allen.library CommonTextView: a row of left/center/right texts (with top and bottom lines) that
// reports clicks through OnCommonTextViewClickListener.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CommonTextView extends SlotLayout {
    public CommonTextView(Context context) { this(context, null); }

    public CommonTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public CommonTextView setLeftTopTextString(CharSequence s) { setText(LEFT, TOP, s); return this; }

    public CommonTextView setLeftTextString(CharSequence s) { setText(LEFT, MIDDLE, s); return this; }

    public CommonTextView setLeftBottomTextString(CharSequence s) { setText(LEFT, BOTTOM, s); return this; }

    public CommonTextView setCenterTopTextString(CharSequence s) { setText(CENTER, TOP, s); return this; }

    public CommonTextView setCenterTextString(CharSequence s) { setText(CENTER, MIDDLE, s); return this; }

    public CommonTextView setRightTextString(CharSequence s) { setText(RIGHT, MIDDLE, s); return this; }

    public CharSequence getLeftTextString() { return text(LEFT, MIDDLE).getText(); }

    public CommonTextView setRightDrawableRight(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        rightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public CommonTextView setOnCommonTextViewClickListener(OnCommonTextViewClickListener listener) {
        // Only the whole-row click is forwarded. The library's listener also receives left, center
        // and right view clicks, which this stub never calls.
        setOnClickListener(v -> listener.onCommonTextViewClick());
        return this;
    }

    public static class OnCommonTextViewClickListener {
        public void onCommonTextViewClick() { }
    }
}
