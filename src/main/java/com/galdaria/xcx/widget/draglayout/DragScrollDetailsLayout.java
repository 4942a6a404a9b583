/*
 * Measures every child to exactly this layout's size and stacks the children vertically. It shows
 * one page at a time by scrolling the layout itself by whole heights. Interception uses the
 * vertical movement since ACTION_DOWN to decide whether a gesture is a page drag, and onTouchEvent
 * switches pages when that gesture ends. Layout, interception and release all read showingSecond.
 */
package com.galdaria.xcx.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Two pages stacked, each as tall as this layout: dragging up at the end of the first page shows
 * the second (details), dragging down at the top of the second goes back to the first.
 */
public class DragScrollDetailsLayout extends ViewGroup {
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean showingSecond;
    private ScrollUpChecker scrollUpChecker;

    /**
     * Tells whether the second page can still scroll up, for pages the layout cannot look into.
     */
    public interface ScrollUpChecker {
        boolean canScrollUp();
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisallowInterceptTouchEvent(ScrollUpChecker checker) {
        scrollUpChecker = checker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*h to (i+1)*h. With h = 800, the second page runs from 800 to 1600.
            getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
        }
        // Each layout pass re-applies the scroll offset, so a size change keeps the current page
        // in view.
        scrollTo(0, showingSecond ? b - t : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Movement within the touch slop leaves dragging as it was. On the first page, an
                // upward drag counts only when nothing in that page can scroll further down. On
                // the second page, a downward drag counts only when its content cannot scroll up,
                // and a ScrollUpChecker, if one is set, answers in place of the layout. Once this
                // returns true, the rest of the gesture goes to onTouchEvent.
                if (Math.abs(dy) > touchSlop) {
                    dragging = showingSecond ? dy > 0 && !(scrollUpChecker != null
                            ? scrollUpChecker.canScrollUp() : canScroll(target(getChildAt(1)), -1))
                            : dy < 0 && !canScroll(getChildAt(0), 1);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pages change only on release, with no movement while the finger drags, and scrollTo
        // jumps without animation.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            showingSecond = !showingSecond;
            scrollTo(0, showingSecond ? getHeight() : 0);
        }
        return true;
    }

    /**
     * For a page holding a ViewPager, the view that scrolls is the pager's current page.
     */
    private View target(View page) {
        // A PrimaryItemPagerAdapter is asked for its primary view, and the pager itself is used
        // while it has none. Only direct children are searched for a nested ViewPager.
        if (page instanceof ViewPager && ((ViewPager) page).getAdapter() instanceof PrimaryItemPagerAdapter) {
            View primary = ((PrimaryItemPagerAdapter) ((ViewPager) page).getAdapter()).getPrimaryView();
            return primary != null ? primary : page;
        }
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                View child = ((ViewGroup) page).getChildAt(i);
                if (child instanceof ViewPager) return target(child);
            }
        }
        return page;
    }

    private boolean canScroll(View view, int direction) {
        // Direction 1 asks about scrolling toward later content, and -1 toward the top. Any
        // scrollable descendant counts, so a nested list blocks the page switch until it reaches
        // its end.
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
