/*
 * Wraps a widget as one row of a sectioned, multi-type list, either as a header row carrying a
 * title or as a content row with an item type.
 */
package com.galdaria.xcx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class RecyclerMultiData extends SectionMultiEntity<WidgetInfo> implements MultiItemEntity {
    private int itemType;
    private WidgetInfo model;

    /**
     * Header rows keep itemType at 0 and model null.
     */
    public RecyclerMultiData(boolean isHeader, String header) {
        super(isHeader, header);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public WidgetInfo getModel() {
        return model;
    }

    /**
     * The widget goes to the superclass and is also kept in model, so getModel returns it as a
     * WidgetInfo without a cast.
     */
    public RecyclerMultiData(int itemType, WidgetInfo widgetinfo) {
        super(widgetinfo);
        this.itemType = itemType;
        this.model = widgetinfo;
    }
}
