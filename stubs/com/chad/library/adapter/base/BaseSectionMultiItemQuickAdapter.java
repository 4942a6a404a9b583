// Stand-in for BRVAH 2.x BaseSectionMultiItemQuickAdapter: section headers plus one layout per item type.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

/**
 * A null item throws here, while the library gives it a default type; section headers also do not
 * span a staggered grid's full width.
 */
public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x444;
    private final int mSectionHeadResId;

    public BaseSectionMultiItemQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) { return mData.get(position).isHeader ? SECTION_HEADER_VIEW : super.getDefItemViewType(position); }

    @Override
    protected int getLayoutId(int viewType) { return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutId(viewType); }

    @Override
    protected boolean isFixedViewType(int type) { return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW; }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) convertHead(holder, getItem(position - getHeaderLayoutCount()));
        else super.onBindViewHolder(holder, position);
    }
}
