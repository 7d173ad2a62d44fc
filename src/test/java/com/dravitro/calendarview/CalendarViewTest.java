/*
 * Checks CalendarUtil's month and week grids, which run in whole weeks from Sunday to Saturday,
 * and how CalendarView treats a tap outside its set range versus one inside it.
 */
package com.dravitro.calendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    @Test
    public void monthGridHoldsWholeSundayWeeksAndWeekCrossesTheMonth() {
        Calendar today = CalendarUtil.date(2021, 5, 10);
        List<Calendar> may = CalendarUtil.monthItems(2021, 5, today);
        // May 2021 begins on a Saturday, so the grid starts on Sunday 25 April and fills six
        // weeks: 42 days.
        assertEquals(42, may.size());
        assertEquals("20210425", may.get(0).toString());
        assertFalse(may.get(0).isCurrentMonth());
        assertEquals("20210501", may.get(6).toString());
        // Index 15 is 10 May, nine days after 1 May at index 6.
        assertTrue(may.get(15).isCurrentDay());
        assertEquals("20210605", may.get(41).toString());
        // February 2015 starts on a Sunday and has 28 days, so its grid is exactly four weeks, not
        // padded to six.
        assertEquals(28, CalendarUtil.monthItems(2015, 2, today).size());

        // 29 February 2024 is a Thursday, so its week runs from Sunday 25 February to Saturday 2
        // March.
        List<Calendar> week = CalendarUtil.weekItems(CalendarUtil.date(2024, 2, 29), today);
        assertEquals("20240225", week.get(0).toString());
        assertEquals("20240302", week.get(6).toString());
    }

    @Test
    public void tapOutsideTheRangeIsReportedAndSelectsNothing() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        final Calendar[] outOfRange = new Calendar[1];
        final Calendar[] selected = new Calendar[1];
        view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                outOfRange[0] = calendar;
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selected[0] = calendar;
            }
        });
        view.setRange(view.getCurYear(), view.getCurMonth(), 1, view.getCurYear(), view.getCurMonth(), 31);

        // Day 28 plus 7 days always lands in the next month, outside the set range.
        Calendar nextMonth = CalendarUtil.addDays(CalendarUtil.date(view.getCurYear(), view.getCurMonth(), 28), 7);
        // The tap goes straight to onItemClick, so no layout is needed.
        view.onItemClick(nextMonth);
        assertEquals(nextMonth, outOfRange[0]);
        assertNull(selected[0]);

        Calendar first = CalendarUtil.date(view.getCurYear(), view.getCurMonth(), 1);
        view.onItemClick(first);
        assertEquals(first, selected[0]);
        // Reading mSelected directly shows the in-range tap also set the selection.
        assertEquals(first, view.mSelected);
    }
}
