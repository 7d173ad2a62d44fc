/*
 * Keeps an expanded flag and forwards each change of it to the CalendarView found among the
 * children, as week mode off or on.
 */
package com.dravitro.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView (a direct child) and switches it between the whole month (expanded) and the
 * week of the selected day (shrunk).
 */
public class CalendarLayout extends LinearLayout {
    private CalendarView calendarView;
    private boolean expand = true;

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                // With several CalendarView children the last one wins; with none, expandCalendar
                // and shrinkCalendar only update the flag.
                calendarView = (CalendarView) getChildAt(i);
            }
        }
    }

    public boolean isExpand() {
        return expand;
    }

    public void expandCalendar() {
        expand = true;
        if (calendarView != null) {
            // setWeekMode rebuilds both grids and switches which one is visible.
            calendarView.setWeekMode(false);
        }
    }

    public void shrinkCalendar() {
        expand = false;
        if (calendarView != null) {
            // Entering week mode also reports the shown week to an OnWeekChangeListener.
            calendarView.setWeekMode(true);
        }
    }

    /** makes the calendar visible, in its current month or week form */
    public void showCalendarView() {
        if (calendarView != null) {
            calendarView.setVisibility(View.VISIBLE);
        }
    }
}
