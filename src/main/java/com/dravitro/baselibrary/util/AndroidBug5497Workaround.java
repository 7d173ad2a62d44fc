/*
 * assistActivity attaches a global layout listener to the content view and keeps no reference of
 * its own; the listener holds the instance for as long as the view tree does. On each layout pass
 * the visible display frame is read. Only when its bottom edge has moved is the child's layout
 * height set, either to the visible height or back to MATCH_PARENT.
 */
package com.dravitro.baselibrary.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * With a translucent status bar, adjustResize does not shrink the window when the soft keyboard
 * opens. This resizes the content's child to the visible height, so inputs at the bottom stay above
 * the keyboard.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private final View child;
    private int usableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    private AndroidBug5497Workaround(View content) {
        this.content = content;
        // Resizes the first child when the content is a non-empty ViewGroup, else the content
        // itself.
        this.child = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // The status bar is drawn over the content, so the bottom edge is the usable height.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = content.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeightNow;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params != null) {
                // A keyboard is assumed only when more than a quarter of the root is hidden: root
                // 2000 and bottom 1200 give 800 > 500, so height 1200; bottom 1900 gives 100, so
                // MATCH_PARENT.
                if (keyboardHeight > fullHeight / 4) {
                    params.height = fullHeight - keyboardHeight;
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                child.requestLayout();
            }
            // Remembered so the layout pass that requestLayout causes doesn't resize again; it
            // starts at 0, so the first pass always runs.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
