/*
 * A relative layout whose show and hide only switch it between VISIBLE and GONE, so while hidden
 * it takes no room in the layout. It keeps no state of its own, so the two calls may come in any
 * number and any order.
 */
package org.geometerplus.android.fanleui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The reader's chat panel, laid over the page; shown and hidden by its popup panel.
 */
public class ChatWindow extends RelativeLayout {

    public ChatWindow(Context context) {
        super(context);
    }

    public ChatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
