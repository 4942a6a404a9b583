/*
 * Binds ProductListFragment's listView to the RecyclerView with id recyclerViewMM in the inflated
 * layout and sets it back to null on unbind.
 */
package com.galdaria.xcx.view.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class ProductListFragment_ViewBinding implements Unbinder {
    private ProductListFragment target;

    public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMM, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductListFragment target = this.target;
        // Clearing target first makes any later unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
