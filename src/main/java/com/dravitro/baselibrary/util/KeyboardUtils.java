/*
 * Helpers around the input method manager. Keyboard visibility is not read from the keyboard
 * itself: getSoftInputHeight infers it from how far the window's visible frame falls short of the
 * decor view's bottom. registerSoftInputChangedListener attaches a global layout listener to the
 * content view and remembers it per activity. unregisterSoftInputChangedListener finds and removes
 * that same listener, so the two calls should be paired.
 */
package com.dravitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and hides the soft keyboard and reports its height changes.
 */
public class KeyboardUtils {
    /**
     * A height difference below this counts as the navigation bar, not the keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;
    /**
     * Weak keys let an activity's entry be dropped once nothing else references the activity.
     */
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Focus is requested first because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view still carries the window token that hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * Calls the listener with the keyboard height (0 when hidden) each time it changes.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts from the current height, so a layout pass reports nothing unless the keyboard
            // height actually changed.
            private int lastHeight = getSoftInputHeight(activity);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener listener = LISTENERS.remove(activity);
        if (listener != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private static int getSoftInputHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Height hidden below the visible frame; for example, a decor bottom of 2340 and a visible
        // bottom of 1440 give 900 px.
        int height = decorView.getBottom() - rect.bottom;
        int threshold = (int) (KEYBOARD_MIN_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        // At density 3 the threshold is 300 px, so a 144 px navigation bar reads as 0 while a 900
        // px keyboard is reported.
        return height > threshold ? height : 0;
    }
}
