// Stand-in for the com.belteto FlycoTabLayout fork's OnTabSelectListener (adds onTabTouch, whose true blocks the tap).
package com.belteto.tablayout.listener;

import android.view.MotionEvent;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    boolean onTabTouch(int position, MotionEvent event);
}
