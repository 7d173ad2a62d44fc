// Stand-in for EasyRecyclerView's SwipeRefreshLayout (com.jude.easyrecyclerview), not served by Maven Central: the
// support library's swipe-to-refresh layout, whose OnRefreshListener its callers implement.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A list laid out with wrap_content (a header's list) takes the height of its rows. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View list = null;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof RecyclerView) list = getChildAt(i);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || list == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(list, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(list.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }
}
