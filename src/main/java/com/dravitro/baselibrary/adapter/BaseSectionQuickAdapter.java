/*
 * Splits the base adapter's data into two view types using each item's isHeader flag. The type
 * chosen for a position decides which layout is inflated when a holder is created and which bind
 * method fills it. Header holders never reach convert, and rows never reach convertHead.
 */
package com.dravitro.baselibrary.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dravitro.baselibrary.adapter.entity.SectionEntity;

import java.util.List;

/**
 * A list in sections: header items use sectionHeadResId and are bound by convertHead, the others
 * use layoutResId and convert. Headers span the full width in grids.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * This differs from 0, the type every row gets, so that creation and binding can tell headers
     * apart from rows.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // A row yields 0 here, so every non-header item shares one default type and one layout.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, mSectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The position passed here counts the adapter's header views, so they are subtracted
            // to get the data index. With one header view, position 3 binds item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
