/*
 * Draws the days of BaseView's grid, placing each one by its index in mItems and asking BaseView
 * whether it is the delegate's selected day. The three abstract hooks receive the cell's top-left
 * corner and do the actual painting.
 */
package com.dravitro.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month as a grid of day cells, one row per week. A subclass draws the cells: for each day
 * onDrawSelected (if it is the selected day), then onDrawScheme (if it has a scheme, and for the
 * selected day only when onDrawSelected returned true), then onDrawText.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            // Turns the index into the cell's corner: i=9 is column 2, row 1, so x is two cell
            // widths and y is one cell height.
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelected(calendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                // onDrawSelected runs for the selected day even when it has no scheme; its result
                // can only suppress the scheme, never add one.
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /**
     * @return true to go on and draw the day's scheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
