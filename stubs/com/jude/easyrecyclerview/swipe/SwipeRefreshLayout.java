// Stand-in for EasyRecyclerView's SwipeRefreshLayout (com.jude.easyrecyclerview), not served by Maven Central: the
// support library's swipe-to-refresh layout, whose OnRefreshListener its callers implement.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
