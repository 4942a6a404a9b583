/*
 * Keeps every child after the first in step with one expanded flag. Children added later take the
 * flag's current state, and setExpanded walks the children that already exist. expand() also posts
 * its scroll work to the view's queue, so it runs after the visibility change has been handled. It
 * then asks ScrollHelper for a scroll parent and animates that parent just far enough to bring
 * this layout into view.
 */
package com.galdaria.expand;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is always shown and whose other children show only while
 * expanded; expanding scrolls the nearest scrollable parent so the opened part is in view.
 */
public class ExpandableLayout extends LinearLayout {
    private boolean expanded;
    /**
     * Only its maxScrollDuration is read here, passed to the scroll animator as the duration.
     */
    private final ScrollState scrollState = new ScrollState();

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Index 0 keeps its own visibility; a child added while expanded is shown at once.
        if (indexOfChild(child) > 0) child.setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
        post(() -> {
            ScrollParentInfo info = ScrollHelper.findScrollParent(this);
            if (info == null) return;
            Rect visible = new Rect();
            info.scrollParent.getDrawingRect(visible);
            Rect mine = new Rect();
            getDrawingRect(mine);
            info.scrollParent.offsetDescendantRectToMyCoords(this, mine);
            // Takes the smaller of the bottom overrun and the top offset. Example: a top 50 px
            // below the visible top and a bottom 300 px past the visible bottom give min(300, 50)
            // = 50, so the scroll stops with the layout's top at the edge. If the bottom already
            // fits, or the top is above the edge, the value is not positive and nothing scrolls.
            int distance = Math.min(mine.bottom - visible.bottom, mine.top - visible.top);
            if (distance > 0) {
                ScrollHelper.createScrollAnimator(info.scrollParent, distance, scrollState.maxScrollDuration).start();
            }
        });
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Starts at 1, so the first child is never hidden.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
