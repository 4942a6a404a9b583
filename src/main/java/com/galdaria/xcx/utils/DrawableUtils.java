/*
 * Tints a drawable without changing other drawables that share its state. It makes a fresh
 * instance from the constant state when there is one, wraps it for DrawableCompat, mutates it, and
 * then applies the tint to that copy.
 */
package com.galdaria.xcx.utils;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * 改变 drawable 颜色
     * @param drawable
     * @param desColor
     */
    public static Drawable tint(Drawable drawable, int desColor) {
        Drawable wrapDrawable = mutateCopy(drawable);
        DrawableCompat.setTint(wrapDrawable, desColor);
        return wrapDrawable;
    }

    private static Drawable mutateCopy(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state != null) {
            // When there is no constant state, the caller's own drawable is wrapped and mutated
            // instead.
            drawable = state.newDrawable();
        }
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        return wrappedDrawable.mutate();
    }
}
