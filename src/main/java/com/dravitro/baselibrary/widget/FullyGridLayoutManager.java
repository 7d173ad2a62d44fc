/*
 * A GridLayoutManager with auto-measure turned on in both constructors and vertical scrolling
 * always refused. The RecyclerView therefore sizes to its rows, and the enclosing container does
 * the scrolling.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在ScrollView等可滚动容器里的网格列表：不自己滚动，高度随内容展开
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
