/*
 * Binds BargainFragment's eight view fields to their layout ids when constructed with the fragment
 * and its inflated root, throwing if any id is missing or holds a view of the wrong type. The
 * fragment has no click handlers here, so unbind only nulls the fields, and it throws if called
 * twice.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.galdaria.xcx.widget.draglayout.DragScrollDetailsLayout;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

public class BargainFragment_ViewBinding implements Unbinder {
    private BargainFragment target;

    public BargainFragment_ViewBinding(BargainFragment target, View source) {
        this.target = target;
        target.statusView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'statusView'", MultipleStatusView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The category grid is found under the generic id recyclerView, not under an id matching
        // the field name.
        target.cateListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'cateListView'", RecyclerView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.bargainViewPage = Utils.findRequiredViewAsType(source, R.id.bargainViewPage, "field 'bargainViewPage'", ViewPager.class);
        target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", LinearLayout.class);
        target.dragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.dragScrollDetailsLayout, "field 'dragScrollDetailsLayout'", DragScrollDetailsLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has been nulled.
        BargainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any second unbind throw instead of touching the
        // fragment again.
        this.target = null;
        target.statusView = null;
        target.banner = null;
        target.cateListView = null;
        target.topLayout = null;
        target.tablayout = null;
        target.bargainViewPage = null;
        target.dragLayout = null;
        target.dragScrollDetailsLayout = null;
    }
}
