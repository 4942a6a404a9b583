/*
 * Draws a horizontal price bar: a gray track, a red progress line up to the current price's share
 * of the original price, and a price label above the end of the progress line. The price setters
 * store their value and invalidate. setTextStr only remeasures the label width that is used to
 * keep the label inside the view. onDraw centres the label and bar block vertically using
 * contentHeight, which initPaints computes once.
 */
package com.galdaria.xcx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

public class BargainProgerssView extends View {

    /**
     * 进度条画笔
     */
    private Paint progressPaint;

    private String priceText = "$100";

    private Paint textPaint;
    /**
     * 轨道笔画宽度
     */
    private float strokeWidth = 20;

    /**
     * 当前价格
     */
    private float currentPrice;
    /**
     * 原价
     */
    private float originalPrice;

    /**
     * 文字所占的宽度
     */
    private float textWidth;
    /**
     * 文字与进度条所占的高度
     */
    private float contentHeight;

     private Paint trackPaint;
    private float lineWidth;

    public BargainProgerssView(Context context) {
        super(context);
        initPaints(context);
    }

    public BargainProgerssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets up the paints, so a view built through any of them has
        // its paints ready for onDraw.
        initPaints(context);
    }

    public BargainProgerssView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public BargainProgerssView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);       //抗锯齿

        progressPaint.setStyle(Paint.Style.STROKE);     //设置空心
        progressPaint.setStrokeCap(Paint.Cap.ROUND);    //圆角
        progressPaint.setColor(Color.GRAY);   //灰色
        progressPaint.setStrokeWidth(strokeWidth);


        progressPaint.setColor(ContextCompat.getColor(context, R.color.red_ee));

        //轨道画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray));
        trackPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ContextCompat.getColor(context, R.color.red_ee));
        textPaint.setTextSize(35);
        lineWidth= DensityUtils.dp2px(0.5f);
        // The block height is the absolute sum of descent and ascent, plus lineWidth and
        // strokeWidth. onDraw puts the text baseline at half the view height minus half of this
        // value.
        contentHeight=Math.abs(textPaint.descent() + textPaint.ascent())+lineWidth+strokeWidth;
    }


    /**
     * 设置当前价格
     */
    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
        invalidate();
    }


    /**
     * 设置原价
     */
    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
        invalidate();
    }

    /**
     * 设置文字
     */
    public void setTextStr(String str) {
        priceText=str;
        // The width is measured here so clampTextX can keep the label in bounds. No invalidate
        // follows, so the new text appears on the next redraw, such as one caused by a price
        // setter.
        textWidth = textPaint.measureText(str);
    }

    /***
     * 把价格转为X轴的坐标
     */
    private float priceToX(float price) {
       // Maps a price to a proportional x. For example, price 30 of original 100 on a 400px view
       // gives 120. With originalPrice 0 the float division yields Infinity or NaN.
       return (price / originalPrice) * getWidth();
    }


    /**
     * 根据X坐标计算文字起点，使文字不超出控件边界
     */
    private float clampTextX(float touchX) {
        // Example with textWidth 60 on a 400px view: x 20 gives 0, x 380 gives 340, and x 200
        // gives 170, which centres the label on 200.
        if (touchX <= textWidth / 2) {
            return 0;
        } else if (touchX >= getWidth() - textWidth / 2) {
            return getWidth() - textWidth;
        } else {
            return touchX - textWidth / 2;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //文字基础Y坐标
        float textStartY =getHeight()/2-contentHeight/2;
        // The mapped x is pulled back by strokeWidth, so 120 becomes 100 with the default stroke
        // of 20. That shifted x both positions the label and ends the red progress line.
        float firstX =priceToX(currentPrice);

        //当前X坐标
        firstX =firstX-strokeWidth;
        //底部的Y坐标
        float bottomY =textStartY+contentHeight;
        //画字
        canvas.drawText(priceText, clampTextX(firstX), textStartY, textPaint);
        //画轨道
        canvas.drawLine(strokeWidth,bottomY,getWidth()-strokeWidth,bottomY,trackPaint);

        //画进度条(画到这个点再减去宽度高度)
        canvas.drawLine(strokeWidth,bottomY,firstX,bottomY,progressPaint);


    }
}
