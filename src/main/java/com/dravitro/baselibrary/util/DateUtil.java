/*
 * Parses server date text with SimpleDateFormat in the default locale and compares times with
 * System.currentTimeMillis(); a new formatter is made on each call.
 */
package com.dravitro.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Re-formats a server date ("yyyy-MM-dd", time part optional), e.g. to "MM月dd日".
     */
    public static String toString(String time, String pattern) throws ParseException {
        // parse(String) reads only from the start and ignores trailing text, so a date followed by
        // a time keeps just the date; unparsable text throws ParseException.
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return the time in milliseconds, or 0 when it doesn't match the pattern
     */
    public static long toLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Whether the given server time is still ahead of now; false when it can't be read.
     */
    public static boolean compareNowTime(String time) {
        // Patterns go from longest to shortest: a date-only string fails the first two, which need
        // the time part, and matches the third.
        for (String pattern : SERVER_PATTERNS) {
            long millis = toLong(time, pattern);
            if (millis != 0) {
                return millis > System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Whether at least the given number of minutes has passed since time.
     */
    public static boolean isExpireMinute(long time, int minutes) {
        // Minutes 5 gives 300000 ms; the last factor, 1000L, makes the product long.
        return System.currentTimeMillis() - time >= minutes * 60 * 1000L;
    }

    /**
     * Seconds elapsed since startTime, as text.
     */
    public static String isBeforeHowLong(long startTime) {
        // Integer division truncates: 2500 ms gives "2".
        return String.valueOf((System.currentTimeMillis() - startTime) / 1000);
    }
}
