// Stand-in for TwoWayView (org.lucasr.twowayview), not served by Maven Central: a RecyclerView that lays out its rows
// as a vertical list unless given another layout manager.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {
    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike TwoWayView, the twowayview_layout XML attribute is ignored, so no layout manager
        // is built from it.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
