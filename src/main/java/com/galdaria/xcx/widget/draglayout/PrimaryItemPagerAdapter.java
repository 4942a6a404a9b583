/*
 * Fragment pager adapter that records the root view of the page the pager marks as primary,
 * exposed through getPrimaryView.
 */
package com.galdaria.xcx.widget.draglayout;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class PrimaryItemPagerAdapter extends FragmentPagerAdapter {
    private View primaryView;

    public PrimaryItemPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public View getPrimaryView() {
        return primaryView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // View pages are stored without calling super, fragment pages pass through super first,
        // and other objects keep the previous value.
        if (object instanceof View) {
            primaryView = (View) object;
        } else if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
            primaryView = ((Fragment) object).getView();
        }

    }
}
