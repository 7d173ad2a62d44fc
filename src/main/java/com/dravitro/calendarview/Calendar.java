/*
 * Value object for one date plus the flags the grids set on it. Equality, hashing and toInt look
 * only at year, month and day, so the flags and the scheme never make two days differ.
 */
package com.dravitro.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar (month 1..12). Two Calendars of the same date are equal, and toString
 * ("yyyyMMdd", e.g. "20240105") is the key of CalendarView.setSchemeDate's map.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    /** text attached to the day; the sign-in screens keep a JSON bean here */
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    /** true when the day belongs to the month being shown (not a leading or trailing day) */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** true for today */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** yyyyMMdd as a number, for range comparisons */
    int toInt() {
        // Orders like the dates as long as month and day are in range: 2024-01-31 gives 20240131,
        // which is below 20240201 for 2024-02-01.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal days hash alike in maps and sets.
        return toInt();
    }

    @Override
    public String toString() {
        // year is an int, but the next operand is a String, so + concatenates; month and day are
        // padded to two digits, so March 7 gives "0307".
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
