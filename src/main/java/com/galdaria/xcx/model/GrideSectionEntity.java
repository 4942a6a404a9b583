package com.galdaria.xcx.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section entity wrapping a {@link ListItemModel} for grid sections.
 */
public class GrideSectionEntity extends SectionEntity<ListItemModel> {

    /**
     * Builds a section header row; no ListItemModel is attached.
     */
    public GrideSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a content row carrying one ListItemModel.
     */
    public GrideSectionEntity(ListItemModel t) {
        super(t);
    }
}
