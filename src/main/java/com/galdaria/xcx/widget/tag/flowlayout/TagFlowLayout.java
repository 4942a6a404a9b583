/*
 * Rebuilds its child views from the adapter each time one is set, and links the adapter back so
 * TagAdapter.setSelectedList can call select. Only one tag is selected at a time, tracked by its
 * index. select clears the old tag's selected state and styling before applying them to the new
 * tag.
 */
package com.galdaria.xcx.widget.tag.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of single-choice tags: tapping a tag selects it, unselects the others and then
 * reports the tap.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int selected = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        // Every view starts unselected and receives onUnselected. After that, any position stored
        // by setSelectedList before the adapter was attached is applied.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            view.setOnClickListener(v -> {
                // Selection happens first, so the listener already sees the tapped tag selected.
                // Tapping the tag that is already selected still reaches the listener, but with no
                // restyling.
                select(position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(view);
            adapter.onUnselected(i, view);
        }
        if (adapter.preselected >= 0) select(adapter.preselected);
    }

    void select(int position) {
        // Positions past the last child are ignored, so a preselection larger than the data does
        // nothing.
        if (position == selected || position >= getChildCount()) return;
        if (selected >= 0) {
            getChildAt(selected).setSelected(false);
            adapter.onUnselected(selected, getChildAt(selected));
        }
        selected = position;
        getChildAt(position).setSelected(true);
        adapter.onSelected(position, getChildAt(position));
    }
}
