// Stand-in for com.allen.library SuperButton: a Button whose background is a rounded, stroked shape built in code.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth, strokeColor;

    public SuperButton(Context context) { this(context, null); }

    /**
     * Unlike the library, shape attributes in XML are not read. The background shape exists only
     * after setUseShape.
     */
    public SuperButton(Context context, AttributeSet attrs) { super(context, attrs); }

    private int dp(float v) { return (int) (v * getResources().getDisplayMetrics().density + 0.5f); }

    public SuperButton setShapeCornersRadius(float radiusDp) { shape.setCornerRadius(dp(radiusDp)); return this; }

    public SuperButton setShapeSolidColor(int color) { shape.setColor(color); return this; }

    public SuperButton setShapeStrokeColor(int color) { strokeColor = color; return this; }

    public SuperButton setShapeStrokeWidth(int widthDp) { strokeWidth = dp(widthDp); return this; }

    public void setUseShape() {
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }
}
