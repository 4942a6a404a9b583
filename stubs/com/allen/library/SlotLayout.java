// Part of the com.allen.library stand-in: the shared row of SuperTextView/CommonTextView (left icon, left/center/right
// columns of top/center/bottom texts, right icon, bottom divider line).
package com.allen.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class SlotLayout extends LinearLayout {
    static final int LEFT = 0, CENTER = 1, RIGHT = 2, TOP = 0, MIDDLE = 1, BOTTOM = 2;
    final ImageView leftIcon, rightIcon;
    private final TextView[][] texts = new TextView[3][3];
    private final Paint linePaint = new Paint();
    private boolean bottomLine = true;

    SlotLayout(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout. The library's own row attributes for texts,
        // icons, colors and divider are not read, so they take effect only when set in code.
        super(context, attrs);
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        if (getMinimumHeight() == 0) setMinimumHeight((int) (48 * dp));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
        linePaint.setColor(0xFFE5E5E5);
        leftIcon = icon((int) (80 * dp));
        addView(leftIcon);
        for (int col = 0; col < 3; col++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity((col == LEFT ? Gravity.START : col == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END) | Gravity.CENTER_VERTICAL);
            for (int row = 0; row < 3; row++) {
                TextView t = new TextView(context);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, row == MIDDLE ? 15 : 13);
                t.setTextColor(row == MIDDLE ? 0xFF373737 : 0xFF999999);
                t.setVisibility(GONE);
                column.addView(t);
                texts[col][row] = t;
            }
            LayoutParams lp = col == LEFT ? new LayoutParams(0, -2, 1) : new LayoutParams(-2, -2);
            lp.leftMargin = (int) (10 * dp);
            addView(column, lp);
        }
        rightIcon = icon((int) (24 * dp));
        addView(rightIcon);
    }

    private ImageView icon(int max) {
        ImageView v = new ImageView(getContext());
        v.setAdjustViewBounds(true);
        v.setMaxWidth(max);
        v.setMaxHeight(max);
        v.setVisibility(GONE);
        return v;
    }

    TextView text(int col, int row) { return texts[col][row]; }

    void setText(int col, int row, CharSequence s) {
        texts[col][row].setText(s);
        texts[col][row].setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
    }

    void showBottomLine(boolean show) {
        bottomLine = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bottomLine) canvas.drawRect(getPaddingLeft(), getHeight() - Math.max(1, getResources().getDisplayMetrics().density / 2), getWidth(), getHeight(), linePaint);
    }
}
