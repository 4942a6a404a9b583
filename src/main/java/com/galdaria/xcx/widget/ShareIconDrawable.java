/*
 * Draws, in order, a white fill, a triangle in the theme colour in the lower right corner, a
 * border in the theme colour and a white tick. The colour is read from AppConfig at construction,
 * and all sizes scale with screen density.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdaria.xcx.AppConfig;

/**
 * 选中状态背景：白底主题色描边，右下角主题色三角内一个白色对勾
 */
public class ShareIconDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final int color;

    public ShareIconDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        color = AppConfig.getInstance().count;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // Sizes are in dp: a 1 dp border and a 16 dp corner, so density 2 gives a 2 px stroke and
        // a 32 px triangle leg.
        float stroke = density, corner = 16 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(b, paint);
        paint.setColor(color);
        path.reset();
        path.moveTo(b.right, b.bottom - corner);
        path.lineTo(b.right, b.bottom);
        path.lineTo(b.right - corner, b.bottom);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The border is inset by half the stroke so the whole line falls inside the bounds.
        canvas.drawRect(b.left + stroke / 2, b.top + stroke / 2, b.right - stroke / 2, b.bottom - stroke / 2, paint);
        // The tick sits in the lower right half of the corner triangle.
        paint.setColor(Color.WHITE);
        path.reset();
        // With a 32 px corner the tick starts 14.4 px left of and 9.6 px above the corner. It dips
        // to 9.6 px and 4.8 px, then rises to 2.56 px and 14.4 px.
        path.moveTo(b.right - corner * 0.45f, b.bottom - corner * 0.3f);
        path.lineTo(b.right - corner * 0.3f, b.bottom - corner * 0.15f);
        path.lineTo(b.right - corner * 0.08f, b.bottom - corner * 0.45f);
        // Paint is still STROKE from the border, so the tick is drawn as a line of the border's
        // width.
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
