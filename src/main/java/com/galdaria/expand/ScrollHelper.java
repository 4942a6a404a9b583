/*
 * Finds the nearest scrolling container above a view and builds an animator that scrolls a view by
 * a fixed distance. findScrollParent walks up the parent chain and stops at the first
 * RecyclerView, AbsListView or ScrollView. It wraps that container in a ScrollParentInfo together
 * with how many levels above the view's direct parent it sits. createScrollAnimator drives
 * view.scrollBy from per-frame changes in an integer animation.
 */
package com.galdaria.expand;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

class ScrollHelper {

    /**
     * Returns null when no ancestor up to the root matches. The cast to ViewGroup below holds
     * because all three matched types extend ViewGroup.
     */
    static ScrollParentInfo findScrollParent(ViewGroup view) {

        int depth = 0;

        //Find the closest parent that is a RecyclerView, AbsListView or ScrollView
        ViewParent viewParent = view.getParent();
        while (viewParent != null) {
            if (viewParent instanceof RecyclerView) {
                break;
            } else if (viewParent instanceof AbsListView) {
                break;
            } else if (viewParent instanceof ScrollView) {
                break;
            }

            //Else, repeat the process (up to the root ViewParent)
            viewParent = viewParent.getParent();
            // depth counts steps above the direct parent. If the direct parent is a ScrollView,
            // depth is 0; if it is a LinearLayout inside a ScrollView, depth is 1.
            depth++;
        }
        if (viewParent != null) {
            ScrollParentInfo scrollParentInfo = new ScrollParentInfo();
            scrollParentInfo.scrollParent = (ViewGroup) viewParent;
            scrollParentInfo.parentDepth = depth;
            return scrollParentInfo;
        }

        return null;
    }

    /**
     * The listener remembers the last animated value, so each frame scrolls only by the change.
     * For a distance of 100 with frames at 0, 30, 70 and 100, it scrolls 30, 40 and 30. A negative
     * distance scrolls the other way.
     */
    static ValueAnimator createScrollAnimator(final View view, int scrollDistance, long scrollTime) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, scrollDistance);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int lastValue;
            int delta;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                delta = (int) animation.getAnimatedValue() - lastValue;
                lastValue = (int) animation.getAnimatedValue();
                view.scrollBy(0, delta);
            }
        });
        valueAnimator.setDuration(scrollTime);
        return valueAnimator;
    }
}
