/*
 * Horizontal quantity stepper built in code from three TextViews. setQuantity is the one place the
 * value is clamped and shown, and both buttons check the bounds before acting.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaria.xcx.utils.DensityUtils;

/**
 * "-" quantity "+" control. With an OnAddRemoveClickListener the buttons only report the current
 * quantity and the owner sets the new one; without it the view changes its own quantity between
 * min and max.
 */
public class QuantityView extends LinearLayout {
    private final TextView removeButton, quantityText, addButton;
    private int quantity = 1;
    private int minQuantity = 1;
    private int maxQuantity = Integer.MAX_VALUE;
    private OnAddRemoveClickListener listener;

    public interface OnAddRemoveClickListener {
        void onAddClick(int quantity);

        void onRemoveClick(int quantity);
    }

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        removeButton = addText("-");
        quantityText = addText("");
        addButton = addText("+");
        removeButton.setOnClickListener(v -> {
            // Bounds are checked before either mode, so the listener is never asked to go below
            // min or above max.
            if (quantity <= minQuantity) return;
            if (listener != null) listener.onRemoveClick(quantity);
            else setQuantity(quantity - 1);
        });
        addButton.setOnClickListener(v -> {
            if (quantity >= maxQuantity) return;
            if (listener != null) listener.onAddClick(quantity);
            else setQuantity(quantity + 1);
        });
        // Shows the starting value of 1 in the middle text.
        setQuantity(quantity);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(DensityUtils.dp2px(30));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        // Max is applied before min, so min wins when the two cross. With min 1 and max 5, 8
        // becomes 5 and 0 becomes 1. With min 3 and max 2, 1 becomes 3.
        this.quantity = Math.max(minQuantity, Math.min(maxQuantity, quantity));
        quantityText.setText(String.valueOf(this.quantity));
    }

    public void setMinQuantity(int minQuantity) {
        // The current quantity is not re-clamped; it changes only on the next setQuantity.
        this.minQuantity = minQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        // Lowers the current quantity to a smaller new max, but only when that max is not below
        // min.
        if (quantity > maxQuantity && maxQuantity >= minQuantity) setQuantity(maxQuantity);
    }

    public void setAddButtonBackground(Drawable drawable) {
        addButton.setBackground(drawable);
    }

    public void setRemoveButtonBackground(Drawable drawable) {
        removeButton.setBackground(drawable);
    }

    public void setQuantityBackground(Drawable drawable) {
        quantityText.setBackground(drawable);
    }

    public void setOnAddRemoveClickListener(OnAddRemoveClickListener listener) {
        this.listener = listener;
    }
}
