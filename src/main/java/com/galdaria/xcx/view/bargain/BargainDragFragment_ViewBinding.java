/*
 * Binds BargainDragFragment's recyclerView field to the view with id recyclerViewMM in the
 * inflated layout, throwing if that view is absent. unbind clears the field and throws if called a
 * second time.
 */
package com.galdaria.xcx.view.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class BargainDragFragment_ViewBinding implements Unbinder {
    private BargainDragFragment target;

    public BargainDragFragment_ViewBinding(BargainDragFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMM, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BargainDragFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
