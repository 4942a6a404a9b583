// Stand-in for CouponView (yyydjk): a FrameLayout whose top and bottom edges are cut into semicircles.
package yyydjk.com.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CouponView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;

    public CouponView(Context context) { this(context, null); }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        // Fixed at 4dp; the library reads radius, gap and colour from XML attributes, which this
        // stub ignores.
        radius = 4 * getResources().getDisplayMetrics().density;
        gap = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = (int) ((getWidth() - gap) / (2 * radius + gap));
        float start = (getWidth() - n * (2 * radius + gap) + gap) / 2 + radius;
        for (int i = 0; i < n; i++) {
            float x = start + i * (2 * radius + gap);
            canvas.drawCircle(x, 0, radius, paint);
            canvas.drawCircle(x, getHeight(), radius, paint);
        }
    }
}
