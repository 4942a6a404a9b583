/*
 * Binds AlbumListFragment's listView to the view with id refreshRecyclerView. unbind nulls that
 * field again.
 */
package com.galdaria.xcx.view.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dlzh.jinyu151582020.jy.R;

public class AlbumListFragment_ViewBinding implements Unbinder {
    private AlbumListFragment target;

    public AlbumListFragment_ViewBinding(AlbumListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumListFragment target = this.target;
        // A null target shows the bindings are already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }

}
