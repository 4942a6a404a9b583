package com.galdaria.xcx.widget.tag.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout and styles them as they are selected or unselected.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    /**
     * -1 means no selection. The value is kept so setAdapter can apply it once the views exist.
     */
    int preselected = -1;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // Null data counts as zero tags.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    /**
     * Marks the tag at the given position selected, now if the adapter is attached, or when it is.
     */
    public void setSelectedList(int position) {
        // select ignores a position at or past the tag count.
        preselected = position;
        if (layout != null) layout.select(position);
    }
}
