// Stand-in for the app's NewbieGuide highlights (com.app.hubert.guide), not served by Maven Central: a view left
// uncovered by a guide page's dimmed background.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    /** DYNAMIC_STEP1 is a plain rectangle; the others round their corners by the given radius. */
    public enum Shape {
        BOOKLIBRARY, DYNAMIC, DYNAMIC_STEP1, ROUND_BELOW
    }

    final View view;
    final Shape shape;
    final int round;
    final int padding;

    HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    /** The view's bounds (grown by the padding) in the coordinates of the given view. */
    public RectF rectIn(View target) {
        int[] a = new int[2], b = new int[2];
        view.getLocationInWindow(a);
        target.getLocationInWindow(b);
        float left = a[0] - b[0], top = a[1] - b[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    public float radius() {
        return shape == Shape.DYNAMIC_STEP1 ? 0 : round;
    }
}
