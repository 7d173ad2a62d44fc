/*
 * Paints the days BaseView holds along a single row. The hooks get only a left x, since the grid
 * has one row, and the selection and scheme rules are the same as MonthView's.
 */
package com.dravitro.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One week as a single row of day cells, drawn in the same order as MonthView's cells.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            // Cell i starts i cell widths from the left; with 154-pixel cells, Wednesday (index 3)
            // starts at 462.
            int x = i * mItemWidth;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelected(calendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                // As in MonthView, a false return hides the selected day's scheme.
                drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    /**
     * @return true to go on and draw the day's scheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
