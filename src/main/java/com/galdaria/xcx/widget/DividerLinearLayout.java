/*
 * A LinearLayout that draws divider lines before, between and after its children, optionally
 * dashed, configured from the DividerLinearLayout XML attributes. onMeasure reserves the space by
 * writing dividerSize into child margins before the normal measure. onDraw then strokes lines
 * centred in those margins, using the children's laid-out positions. The two methods apply
 * matching flag tests per orientation, so they have to change together or lines will overlap
 * children or sit in empty gaps. When the intercept attribute is set, the layout can also take
 * ACTION_DOWN away from its children.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import dlzh.jinyu151582020.jy.R;

/**
 * 分割线布局
 * 可设置虚线分割
 */
public class DividerLinearLayout extends LinearLayout {
    // 子控件之间是否添加分割线
    private boolean showBetween = true;

    // 虚线设置
    private boolean dashed;
    /**
     * The dash effect is created only when dashed is true; otherwise the paint draws solid lines.
     */
    private DashPathEffect dashEffect;

    private Paint dividerPaint;
    private int dividerColor;
    private Path linePath;

    // 表示类型
    private int beginFlag = 1;
    /**
     * beginFlag (1) and endFlag (2) are bit masks tested against showFlags, so a value of 3 turns
     * on both the start and end lines. endFlag is tested only in horizontal orientation.
     */
    private int endFlag = 2;

    // 分割线厚度
    private int dividerSize;
     // 起始/结束位置是否显示分割线的标志位
    private int showFlags;

    // 最后一个子控件之后是否显示分割线
    private boolean showEnd;
    /**
     * paddingStart insets both ends of the start line. paddingVertical shortens each vertical
     * separator at its top and bottom, in horizontal orientation only.
     */
    private int paddingStart;
    private int paddingVertical;

    // 是否拦截down事件，不让子view拦截
    private boolean intercept;


    public DividerLinearLayout(Context context) {
        super(context);
        readAttributes(context, null);

    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs, so every value below falls back to its
        // default.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DividerLinearLayout);
        showBetween = obtainStyledAttributes.getBoolean(R.styleable.DividerLinearLayout_dll_showBetween, true);
        dashed = obtainStyledAttributes.getBoolean(R.styleable.DividerLinearLayout_dll_dashed, false);
        dividerSize = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.DividerLinearLayout_dll_dividerSize, 0);
        dividerColor = obtainStyledAttributes.getColor(R.styleable.DividerLinearLayout_dll_dividerColor, Color.WHITE);
        showFlags  = obtainStyledAttributes.getInt(R.styleable.DividerLinearLayout_dll_showFlags,0);
        showEnd = obtainStyledAttributes.getBoolean(R.styleable.DividerLinearLayout_dll_showEnd,false);
        paddingStart = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.DividerLinearLayout_dll_paddingStart,0);
        paddingVertical = obtainStyledAttributes.getDimensionPixelOffset(R.styleable.DividerLinearLayout_dll_paddingVertical,0);
        intercept = obtainStyledAttributes.getBoolean(R.styleable.DividerLinearLayout_dll_intercept,false);

        obtainStyledAttributes.recycle();

        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);

        // In Android a stroke width of 0 draws a one-pixel hairline, so lines still appear when
        // dividerSize is left at 0, even though no margin space is reserved for them.
        dividerPaint.setStrokeWidth(dividerSize);
        dividerPaint.setColor(dividerColor);
        linePath = new Path();

        if (dashed){
            float l = 4 * dividerSize;
            // The dash and the gap are each four times the thickness, so dividerSize 2 gives 8px
            // dashes and 8px gaps. The phase of 10 shifts where the pattern starts.
            dashEffect = new DashPathEffect(new float[]{l, l}, 10f);
            dividerPaint.setPathEffect(dashEffect);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        int childCount = getChildCount();
        // 垂直
        if (getOrientation() == LinearLayout.VERTICAL){

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int bottom = child.getBottom();
                // The child's width is used, so vertical-mode lines run from x 0 across the child
                // rather than across the whole layout.
                int measuredWidth = child.getWidth();

                // 起始位置的分割线
                if ((showFlags & beginFlag) == beginFlag && i == 0){
                    // The start line is centred in the top margin that onMeasure gives the first
                    // child; dividerSize 4 puts it at y 2. It is inset by paddingStart at both
                    // ends.
                    int margin = dividerSize / 2;
                    drawSegment(paddingStart,margin,measuredWidth - paddingStart,margin,canvas);
                }

                // Adding half the thickness centres the line in the child's bottomMargin. A child
                // bottom of 100 with dividerSize 4 draws at y 102, which covers 100 to 104.
                int position = bottom + dividerSize / 2;
                // The last child gets a line only with showEnd; every earlier child gets one only
                // with showBetween.
                if (i == childCount - 1 && showEnd){
                    drawSegment(0,position,measuredWidth,position,canvas);
                }else if (i < childCount - 1 && showBetween){
                    drawSegment(0,position,measuredWidth,position,canvas);
                }
            }


        }else if (getOrientation() == LinearLayout.HORIZONTAL){
            // 水平
            if ((showFlags & beginFlag) == beginFlag){
                // In horizontal mode the start line spans the whole layout width, minus
                // paddingStart on each side, at half the thickness from the top.
                int margin = dividerSize / 2;
                drawSegment(paddingStart,margin,getWidth() - paddingStart,margin,canvas);
            }

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int right = child.getRight();
                int bottom = child.getBottom();
                // Adding half the thickness to the child's right edge centres the separator in the
                // rightMargin that onMeasure reserved.
                int start = right + dividerSize / 2;
                // 起始位置有分割线时竖线从其下方开始
                int top = dividerSize;
                if ((showFlags & beginFlag) != beginFlag){
                    top = 0;
                }

                if (showBetween){
                    // showEnd is checked only inside showBetween, so a trailing separator needs
                    // both flags.
                    if (i == childCount - 1 && showEnd){
                        drawSegment(start,top + paddingVertical,start,bottom - paddingVertical,canvas);
                    }else if(i < childCount - 1){
                        drawSegment(start,top + paddingVertical,start,bottom - paddingVertical,canvas);
                    }
                }

            }
            if ((showFlags & endFlag) == endFlag){
                // The end line sits half the thickness above the bottom edge, inside the
                // bottomMargin that every child received.
                int position = getHeight() - dividerSize / 2;
                drawSegment(0,position,getWidth(),position,canvas);
            }
        }

        // The base drawing runs after the dividers, so anything LinearLayout draws lands on top of
        // them.
        super.onDraw(canvas);
    }

    private void drawSegment(int x, int y, int x1, int y2, Canvas canvas) {
        // linePath is reset on each call, so only this segment is drawn.
        linePath.reset();
        linePath.moveTo(x,y);
        linePath.lineTo(x1,y2);
        canvas.drawPath(linePath,dividerPaint);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With intercept on, this layout claims each ACTION_DOWN, so children receive none of that
        // gesture and this layout's onTouchEvent handles it.
        if (intercept){
            if (ev.getAction() == MotionEvent.ACTION_DOWN){
                return  true;
            }else {
                return super.onInterceptTouchEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        // 垂直方向
        if (getOrientation() == LinearLayout.VERTICAL){
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                // The margins are overwritten on every measure pass, which replaces any XML margin
                // on those sides for children that get a divider.
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                if (i == 0 && (showFlags & beginFlag) == beginFlag){
                    // In vertical mode only the first child receives the top margin that holds the
                    // start line.
                    layoutParams.topMargin = dividerSize;
                }

                // 在子view底部添加分割线
                if (i == childCount - 1 && showEnd){
                    layoutParams.bottomMargin = dividerSize;
                }else if (i < childCount - 1 && showBetween){
                    layoutParams.bottomMargin = dividerSize;
                }
            }

        }else if (getOrientation() == LinearLayout.HORIZONTAL){
            // 水平方向
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                // In horizontal mode every child receives the top and bottom margins, so the
                // full-width start and end lines pass over all of them.
                if ((showFlags & beginFlag) == beginFlag){
                    layoutParams.topMargin = dividerSize;
                }
                if ((showFlags & endFlag) == endFlag){
                    layoutParams.bottomMargin = dividerSize;
                }

                // 在子view右侧添加分割线
                if (showBetween){
                    if (i ==  childCount - 1 && showEnd){
                        layoutParams.rightMargin = dividerSize;
                    }else if (i < childCount - 1){
                        layoutParams.rightMargin = dividerSize;
                    }
                }

            }

        }

        // The base measure runs after the margins are written, so the reserved divider space is
        // included in the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
