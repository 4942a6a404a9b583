// Stand-in for com.allen.library SuperTextView 2.x: a row with a left icon, left/center/right texts (top, middle,
// bottom), a right icon and a bottom divider.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class SuperTextView extends SlotLayout {
    public SuperTextView(Context context) { this(context, null); }

    public SuperTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SuperTextView setLeftTopString(CharSequence s) { setText(LEFT, TOP, s); return this; }

    public SuperTextView setLeftString(CharSequence s) { setText(LEFT, MIDDLE, s); return this; }

    public SuperTextView setLeftBottomString(CharSequence s) { setText(LEFT, BOTTOM, s); return this; }

    public SuperTextView setCenterString(CharSequence s) { setText(CENTER, MIDDLE, s); return this; }

    public SuperTextView setRightTopString(CharSequence s) { setText(RIGHT, TOP, s); return this; }

    public SuperTextView setRightString(CharSequence s) { setText(RIGHT, MIDDLE, s); return this; }

    public SuperTextView setRightBottomString(CharSequence s) { setText(RIGHT, BOTTOM, s); return this; }

    public SuperTextView setRightTextColor(int color) { text(RIGHT, MIDDLE).setTextColor(color); return this; }

    public SuperTextView setLeftTopTextIsBold(boolean bold) { text(LEFT, TOP).getPaint().setFakeBoldText(bold); return this; }

    public SuperTextView setCenterTextIsBold(boolean bold) { text(CENTER, MIDDLE).getPaint().setFakeBoldText(bold); return this; }

    public SuperTextView setBottomDividerLineVisibility(int visibility) { showBottomLine(visibility == VISIBLE); return this; }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        rightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    public ImageView getLeftIconIV() {
        leftIcon.setVisibility(VISIBLE);
        return leftIcon;
    }

    public TextView getLeftTextView() {
        text(LEFT, MIDDLE).setVisibility(VISIBLE);
        return text(LEFT, MIDDLE);
    }

    public TextView getRightTextView() {
        text(RIGHT, MIDDLE).setVisibility(VISIBLE);
        return text(RIGHT, MIDDLE);
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClickListener(this));
        return this;
    }

    public SuperTextView setRightTvClickListener(OnRightTvClickListener listener) {
        text(RIGHT, MIDDLE).setOnClickListener(v -> listener.onClickListener());
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }
}
