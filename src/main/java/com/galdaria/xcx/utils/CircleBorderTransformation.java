/*
 * Glide bitmap transformation that crops the centre square of the source and paints it inset by
 * the border width. It then strokes a rectangle of the border colour over it. The requested output
 * size is not used: the result is always as large as the source's shorter side. Bitmaps come from
 * Glide's pool when one is available.
 */
package com.galdaria.xcx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class CircleBorderTransformation extends BitmapTransformation {
    /**
     * Used both as the inset for the image and as the stroke width of the border.
     */
    private float borderWidth; // 边框宽度

    private Paint borderPaint; // 用来画边框
    /**
     * The class name is used as the hash code and as the disk cache key bytes.
     */
    private final String cacheKey;

    public CircleBorderTransformation(float borderWidth, int borderColor) {
        super();
        cacheKey = CircleBorderTransformation.class.getName();
        this.borderWidth = borderWidth;

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true); // 防抖动

    }

    /**
     * 裁切图片
     *
     * @param pool    pool
     * @param bitmap  bitmap
     * @param outWidth    outWidth
     * @param outHeight    outHeight
     * @return Bitmap
     */
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return cropCircleWithBorder(pool, bitmap);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransformation;
    }

    @Override
    public int hashCode() {
        return cacheKey.hashCode();
    }

    /**
     * 裁切出正方形图片以及画边框
     *
     * @param pool   pool
     * @param source source
     * @return Bitmap
     */
    private Bitmap cropCircleWithBorder(BitmapPool pool, Bitmap source) {
        // 尺寸取宽高中较小值
        int size = Math.min(source.getWidth(), source.getHeight());
        // 裁切成正方形
        int x = (source.getWidth() - size) / 2;
        // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 region is
        // kept.
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the exact size and config when the pool has one; otherwise a
        // new one is allocated below.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // 画图
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // 关联一个Paint对象到Bitmap上，在draw调用的时候执行
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader is anchored at the origin, so the rectangle below shows the square's own
        // pixels at the same coordinates. With a border width of 4 and a size of 200, it shows
        // pixels 4 to 196 and leaves the outer 4-pixel strip unpainted by the image.
        paint.setAntiAlias(true); // 设置抗锯齿防止边缘锯齿
        // 画出图片
        canvas.drawRect(new Rect((int) borderWidth, (int) borderWidth, (int) (size - borderWidth),
                (int) (size - borderWidth)), paint);
        // 画边框
        canvas.drawRect(borderWidth, borderWidth, size - borderWidth, size - borderWidth, borderPaint);
        // The stroke is centred on the rectangle's edge, so a width of 4 covers from 2 to 6 pixels
        // in from each side, overlapping the image's edge.
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(cacheKey.getBytes(Key.CHARSET));
    }
}
