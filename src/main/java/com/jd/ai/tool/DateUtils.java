/*
 * Formats epoch milliseconds as a local date and time, building a new SimpleDateFormat per call so
 * no formatter is shared between threads.
 */
package com.jd.ai.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** e.g. "2024-01-05 08:30:00", in the device's time zone */
    public static String millisToDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
