/*
 * Drawable that strokes a single straight line across its bounds, horizontal when the bounds are
 * wider than tall and vertical otherwise, solid or dashed. The constructor fixes the paint and,
 * when dashed, the dash pattern. draw rebuilds the path from the current bounds on each call, and
 * alpha and colour filter go straight to the shared paint.
 */
package com.galdaria.xcx.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 水平或垂直的线条Drawable
 */
public class DashedLineDrawable extends Drawable {
    private Paint paint;
    private Path path;
    private DashPathEffect dashEffect;

    /**
     * @param isDashed    是否虚线
     * @param borderWidth 线条宽度 虚线段长度为 borderWidth * 4
     * @param color       线条颜色
     */
    public DashedLineDrawable(boolean isDashed, float borderWidth, int color) {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(borderWidth);
        this.paint.setColor(color);
        this.path = new Path();
        if (isDashed) {
            // Dash and gap both equal four stroke widths, so a width of 2 gives 8px dashes with
            // 8px gaps; the phase of 10 offsets where the pattern starts.
            float dashWidth = borderWidth * 4f;
            float[] intervals = new float[]{dashWidth, dashWidth};
            this.dashEffect = new DashPathEffect(intervals, 10);
            this.paint.setPathEffect(dashEffect);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The path is reset first so that lines from earlier draws with other bounds do not
        // accumulate.
        path.reset();
        // Square bounds take the vertical branch, because only width strictly greater than height
        // draws a horizontal line.
        if (width > height) {
            path.moveTo(bounds.left, height / 2.0f);
            path.lineTo(width, height / 2.0f);
        } else {
            path.moveTo(width / 2.0f, bounds.top);
            path.lineTo(width / 2.0f, height);
        }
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
        // Reported as translucent because the line covers only part of the bounds and the rest
        // stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
