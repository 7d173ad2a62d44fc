package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * @类描述：能够控制RecycleView是否滑动的 LinearLayoutManager
 */
public class ScrollEnableLinearLayoutManager extends LinearLayoutManager {

    /**
     * When false, canScrollVertically reports false and RecyclerView ignores vertical drags and
     * flings. Horizontal scrolling is not gated by this flag.
     */
    private boolean scrollEnabled = true;

    /**
     * Creates a vertical ScrollEnableLinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public ScrollEnableLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link
     *                      #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public ScrollEnableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager".
     */
    public ScrollEnableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean
    canScrollVertically() {
        // Both must hold, so enabling the flag never lets a horizontal manager scroll vertically.
        return scrollEnabled && super.canScrollVertically();
    }

}
