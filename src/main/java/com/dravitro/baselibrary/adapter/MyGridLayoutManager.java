/*
 * Lets a grid's own scrolling be switched off. Both scroll checks consult the flag first and only
 * then the grid's orientation, so a disabled grid scrolls in neither direction.
 */
package com.dravitro.baselibrary.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose own scrolling can be switched off, e.g. inside a scrolling parent.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Read on every scroll check, so changing it needs no relayout.
     */
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
