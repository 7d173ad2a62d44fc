/*
 * Views go into a LinkedHashSet, so duplicates are ignored and views are checked in registration
 * order. Reported tags go into a HashSet that only clearRealVisibleTag or release empties, so each
 * run of calculateRealVisible hands the listener only tags not reported before. The set keeps
 * every registered view until release.
 */
package com.dravitro.baselibrary.util;

import android.graphics.Rect;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks registered views whose String tag describes what they show. calculateRealVisible reports
 * each tag once when its view is at least half on screen below the top bar; clearRealVisibleTag
 * lets every tag be reported again.
 */
public class BaseRealVisibleUtil {
    private final Set<View> views = new LinkedHashSet<>();
    private final Set<String> reportedTags = new HashSet<>();
    private RealVisibleInterface.OnRealVisibleListener listener;

    public void setOnRealVisibleListener(RealVisibleInterface.OnRealVisibleListener listener) {
        this.listener = listener;
    }

    /**
     * A view is registered once; a recycled row keeps its registration and reports its new tag.
     */
    public void registerView(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public void registerView(View view, RealVisibleInterface.OnRealVisibleListener listener) {
        setOnRealVisibleListener(listener);
        registerView(view);
    }

    /**
     * @param topOffset height covered at the top of the screen (status and title bars), in pixels
     */
    public void calculateRealVisible(int topOffset) {
        // Without a listener nothing is marked as reported, so those tags can still be reported
        // once a listener is set.
        if (listener == null) {
            return;
        }
        StringBuilder tags = new StringBuilder();
        int count = 0;
        for (View view : views) {
            Object tag = view.getTag();
            // Tags that aren't String are skipped, and a tag already reported is not checked for
            // visibility again.
            if (tag instanceof String && !reportedTags.contains(tag) && isVisible(view, topOffset)) {
                reportedTags.add((String) tag);
                tags.append(tag).append('|');
                count++;
            }
        }
        if (count > 0) {
            // Tags are joined with a trailing '|': new visible tags a and b give onRealVisible(2,
            // "a|b|"); nothing new gives no call.
            listener.onRealVisible(count, tags.toString());
        }
    }

    public void clearRealVisibleTag() {
        reportedTags.clear();
    }

    public void release() {
        views.clear();
        reportedTags.clear();
        listener = null;
    }

    /**
     * Whether at least half of the view is on screen below topOffset.
     */
    public static boolean isVisible(View view, int topOffset) {
        if (view == null || !view.isShown() || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Height 200, rect top 100, bottom 300, topOffset 150: 150 px are visible and 300 >= 200,
        // so visible; with topOffset 250 only 50 px remain, so not.
        int visibleHeight = rect.bottom - Math.max(rect.top, topOffset);
        return visibleHeight * 2 >= view.getHeight();
    }
}
