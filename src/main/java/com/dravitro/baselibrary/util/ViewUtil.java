/*
 * Gives a detached view a real size and position taken from the screen dimensions, so a later draw
 * pass has bounds to work with.
 */
package com.dravitro.baselibrary.util;

import android.view.View;

public class ViewUtil {

    /**
     * Measures and lays out a view that is not attached, at the screen width, so it can be drawn
     * into a bitmap.
     *
     * @param heightMode View.MeasureSpec.EXACTLY for the full screen height, AT_MOST to wrap up to
     *                   it
     */
    public static void measure(View view, int heightMode) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), heightMode);
        view.measure(widthSpec, heightSpec);
        // Layout must follow measure because it reads the measured size; without it a view that
        // was never laid out keeps zero bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
