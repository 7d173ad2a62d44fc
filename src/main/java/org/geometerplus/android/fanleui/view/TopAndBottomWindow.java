/*
 * A relative layout that holds the reader's menu over the page; show makes it VISIBLE and hide
 * makes it GONE, so while hidden it takes no room. It keeps no state, so the calls may come in any
 * order.
 */
package org.geometerplus.android.fanleui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The reader's menu (top bar, bottom bar and quick buttons), laid over the page; shown and hidden by its popup panel.
 */
public class TopAndBottomWindow extends RelativeLayout {

    public TopAndBottomWindow(Context context) {
        super(context);
    }

    public TopAndBottomWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopAndBottomWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
