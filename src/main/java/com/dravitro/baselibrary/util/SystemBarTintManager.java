/*
 * On the first enable, adds one view to the top of the window's decor view, as tall as the status
 * bar and filled with a partly transparent black. After that it only shows or hides that same
 * view.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view laid under a translucent status bar to tint it.
 */
public class SystemBarTintManager {
    private final ViewGroup decorView;
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        decorView = (ViewGroup) activity.getWindow().getDecorView();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // The view is made once and reused by later calls with true. A call with false before any
        // view exists does nothing.
        if (enabled && statusBarTintView == null) {
            statusBarTintView = new View(decorView.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    TransparentBarUtil.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setBackgroundColor(Color.parseColor("#99000000"));
            decorView.addView(statusBarTintView, params);
        }
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
