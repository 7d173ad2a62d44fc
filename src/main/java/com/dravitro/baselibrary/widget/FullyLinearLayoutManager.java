/*
 * A LinearLayoutManager with auto-measure turned on and vertical scrolling always refused.
 * canScrollHorizontally is not overridden, so a horizontal list keeps scrolling on its own.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在ScrollView等可滚动容器里的列表：纵向不自己滚动，高度随内容展开；横向照常滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
