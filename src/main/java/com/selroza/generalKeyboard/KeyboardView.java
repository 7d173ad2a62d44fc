/*
 * Base FrameLayout for keyboard parts that places a ready-made contentView into a container view.
 * attachTo removes the container's LinearLayout and FrameLayout children, gives the container full
 * width and content height, and adds contentView. After that it logs the content height once the
 * pending layout has run.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class KeyboardView extends FrameLayout {
    public View contentView;

    public KeyboardView(@NonNull Context context) {
        super(context);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until contentView is assigned. A null or non-ViewGroup target skips the
     * attaching step but still logs. The new params are LinearLayout params, so they only take
     * effect when the container sits in a LinearLayout.
     */
    public void attachTo(View view){
        if (contentView != null) {
            if (view != null && view instanceof ViewGroup) {
                // walk backwards so removing a child does not skip the next one
                for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                    if (((ViewGroup) view).getChildAt(i) instanceof LinearLayout
                            || ((ViewGroup) view).getChildAt(i) instanceof FrameLayout) {
                        ((ViewGroup) view).removeView(((ViewGroup) view).getChildAt(i));
                    }
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                ((ViewGroup) view).addView(contentView);
            }
            logContentHeight();
        }
    }

    private void logContentHeight() {
        if (contentView != null) {
            // Posted to the view's queue so the height is read after the pending layout and not
            // right away, when it could still be 0.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    int height = contentView.getHeight();
                    Log.d("KeyboardView_Height", "----->" + height);
                }
            });
        }
    }
}
