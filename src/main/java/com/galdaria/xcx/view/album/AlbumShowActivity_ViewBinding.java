/*
 * Binds AlbumShowActivity's viewPager to the view with id viewPager. unbind nulls that field
 * again.
 */
package com.galdaria.xcx.view.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdaria.xcx.widget.HackyViewPager;

import dlzh.jinyu151582020.jy.R;

public class AlbumShowActivity_ViewBinding implements Unbinder {
    private AlbumShowActivity target;

    public AlbumShowActivity_ViewBinding(AlbumShowActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        AlbumShowActivity target = this.target;
        // A null target means the binding was already released, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
