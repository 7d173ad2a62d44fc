/*
 * Builds the day lists that fill the month and week grids, doing all the arithmetic through
 * java.util.Calendar. It converts that class's 0-based months to the 1-based months of this
 * package's Calendar. Each list item is a new Calendar, marked with whether it falls in the
 * reference month and whether it equals today.
 */
package com.dravitro.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Date arithmetic of the month and week grids. Weeks start on Sunday.
 */
final class CalendarUtil {
    private CalendarUtil() {
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return date(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the current time and every other field, so only the date set next counts.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 0 for Sunday .. 6 for Saturday */
    static int dayOfWeek(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus one.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** the date delta days away (delta may be negative) */
    static Calendar addDays(Calendar from, int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(from.getYear(), from.getMonth() - 1, from.getDay());
        // add carries across month and year ends: 2024-03-01 with -1 gives 2024-02-29.
        c.add(java.util.Calendar.DAY_OF_MONTH, delta);
        return date(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * The whole weeks that hold a month: the last days of the month before, the month, and the
     * first days of the month after, as many rows as needed (4 to 6). February 2015 (Sunday the
     * 1st, 28 days) is exactly 4 rows; May 2021 (Saturday the 1st, 31 days) needs 6.
     */
    static List<Calendar> monthItems(int year, int month, Calendar today) {
        int lead = dayOfWeek(year, month, 1);
        int days = daysInMonth(year, month);
        // Ceiling of (lead + days) / 7; lead is the number of days from the month before that fill
        // the first row ahead of the 1st.
        int rows = (lead + days + 6) / 7;
        Calendar first = date(year, month, 1);
        List<Calendar> items = new ArrayList<>(rows * 7);
        for (int i = 0; i < rows * 7; i++) {
            // Item i is i - lead days from the 1st, so with lead 3 the first three items are the
            // last three days of the month before.
            Calendar item = addDays(first, i - lead);
            item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
            item.setCurrentDay(item.equals(today));
            items.add(item);
        }
        return items;
    }

    /** the Sunday-to-Saturday week that holds the given day */
    static List<Calendar> weekItems(Calendar day, Calendar today) {
        // Steps back by the weekday index: a Wednesday (3) goes back three days to its Sunday.
        Calendar sunday = addDays(day, -dayOfWeek(day.getYear(), day.getMonth(), day.getDay()));
        List<Calendar> items = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            Calendar item = addDays(sunday, i);
            // Flags days against the given day's month, so in a week that crosses into another
            // month, those days are marked as not current.
            item.setCurrentMonth(item.getYear() == day.getYear() && item.getMonth() == day.getMonth());
            item.setCurrentDay(item.equals(today));
            items.add(item);
        }
        return items;
    }
}
