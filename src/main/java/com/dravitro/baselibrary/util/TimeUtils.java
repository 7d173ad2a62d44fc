/*
 * Formats and parses times with SimpleDateFormat in the China locale, and derives spans, relative
 * labels and calendar parts from them. Text comes in through string2Millis, which gives
 * milliseconds or -1, and goes out through millis2String. Most other methods chain those two, so
 * -1 is the shared marker for an unreadable time. A new formatter is built for every call, so no
 * formatter is shared between threads. Only isTodayFirstShow keeps state: a date stored per key in
 * SPUtils.
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time text and spans. Without a pattern, times are read and written as the server sends them,
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String format4 = "yyyy-MM-dd HH:mm";
    public static final String format5 = "yyyy-MM-dd";
    public static final String format8 = "HH:mm:ss";
    public static final String format15 = "yyyyMMdd";
    public static final String format18 = "yyyy-MM-dd HH:mm";
    public static final String format20 = "MM-dd HH:mm";

    /**
     * Millisecond sizes of the units used by the span and relative-time methods: 60,000, 3,600,000
     * and 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A new instance per call, because SimpleDateFormat keeps mutable state. Patterns and output
     * always use Locale.CHINA, whatever the device language.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    public static String getNowString(String pattern) {
        return millis2String(System.currentTimeMillis(), pattern);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * Reads a server time; a time without seconds, or a bare date, is accepted too.
     *
     * @return milliseconds, or -1 when the text is not a time
     */
    public static long string2Millis(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        // Order matters because parse reads only a prefix. The longest pattern goes first; trying
        // the bare date first would read "2019-03-01 08:30:00" as midnight and lose the time.
        for (String pattern : new String[]{DEFAULT_PATTERN, format4, format5}) {
            long millis = string2Millis(time, pattern);
            if (millis != -1) {
                return millis;
            }
        }
        return -1;
    }

    /**
     * @return milliseconds, or -1 when the text doesn't start with the pattern
     */
    public static long string2Millis(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // parse(String) reads from the start and ignores trailing text, so "2019-03-01
            // 08:30:00xyz" still parses. The formatter is lenient, so an out-of-range field such
            // as month 13 rolls over instead of failing.
            return format(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * A server time re-written in the pattern, or "" when it can't be read.
     */
    public static String string2string(String time, String pattern) {
        long millis = string2Millis(time);
        // Example: "2019-03-01 08:30" fails the seconds pattern and matches format4; with format5
        // it comes out as "2019-03-01".
        return millis == -1 ? "" : millis2String(millis, pattern);
    }

    /**
     * A server date as "MM月dd日", the form challenge start dates are shown in.
     */
    public static String string2String(String time) {
        return string2string(time, "MM月dd日");
    }

    /**
     * A server time as its date, "yyyy-MM-dd".
     */
    public static String format2yyyyMMdd(String time) {
        return string2string(time, format5);
    }

    /**
     * Whether the whole text is a real date in the pattern (e.g. "2019-02-30" is not).
     */
    public static boolean isValidDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        SimpleDateFormat format = format(pattern);
        // Strict parsing together with the end-index check rejects both impossible dates and
        // trailing text, which string2Millis accepts.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(time, position) != null && position.getIndex() == time.length();
    }

    /**
     * Distance between two times in the given unit (e.g. 86400000 for days), always positive.
     */
    public static long getTimeSpan(String time1, String time2, String pattern, int unit) {
        // Division by unit truncates: a span of 1.9 days with unit 86,400,000 gives 1.
        return Math.abs(string2Millis(time1, pattern) - string2Millis(time2, pattern)) / unit;
    }

    /**
     * Distance between a server time and now in the given unit, always positive.
     */
    public static long getTimeSpanByNow(String time, int unit) {
        return Math.abs(System.currentTimeMillis() - string2Millis(time)) / unit;
    }

    /**
     * The server time that lies timeSpan units after millis.
     */
    public static String getString(long millis, long timeSpan, int unit) {
        return millis2String(millis + timeSpan * unit);
    }

    public static Date getDateByNow(long timeSpan, int unit) {
        // timeSpan may be negative to go back in time. The product is computed as a long because
        // timeSpan is a long.
        return new Date(System.currentTimeMillis() + timeSpan * unit);
    }

    /**
     * Distance to now in the largest units, e.g. "3天" with precision 1 or "3天4小时" with 2.
     */
    public static String getFitTimeSpanByNow(String time, String pattern, int precision) {
        long span = Math.abs(System.currentTimeMillis() - string2Millis(time, pattern));
        long[] units = {DAY, HOUR, MINUTE, 1000, 1};
        String[] names = {"天", "小时", "分钟", "秒", "毫秒"};
        StringBuilder sb = new StringBuilder();
        // Units are taken largest first, and only units that fit count, so precision counts
        // non-zero units. A span of 3 days 0 hours 5 minutes with precision 2 gives "3天5分钟", not
        // "3天0小时".
        for (int i = 0; i < units.length && precision > 0; i++) {
            if (span >= units[i]) {
                long count = span / units[i];
                span -= count * units[i];
                sb.append(count).append(names[i]);
                precision--;
            }
        }
        // The builder stays empty only for a zero span or a precision of 0 or less, because the
        // last unit is 1 ms; the result is then "0天".
        return sb.length() == 0 ? "0" + names[0] : sb.toString();
    }

    public static String getFriendlyTimeSpanByNow(String time) {
        return friendly(string2Millis(time));
    }

    public static String getFriendlyTimeSpanByNow(String time, String pattern) {
        return friendly(string2Millis(time, pattern));
    }

    /**
     * 刚刚 under a minute (and for future times), then N分钟前, N小时前, N天前 up to a week, then the
     * date; unreadable times give "".
     */
    private static String friendly(long millis) {
        if (millis == -1) {
            return "";
        }
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            // Division truncates: 119 seconds gives "1分钟前" and 25 hours gives "1天前".
            return span / MINUTE + "分钟前";
        } else if (span < DAY) {
            return span / HOUR + "小时前";
        } else if (span < 7 * DAY) {
            return span / DAY + "天前";
        }
        // From seven days on, only the date is shown, without the time of day.
        return millis2String(millis, format5);
    }

    /**
     * Chat time for a message: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     *
     * @param timestamp seconds
     */
    public static String getChatTimeStr(long timestamp) {
        // Converts seconds to milliseconds in long arithmetic, because timestamp is a long.
        long millis = timestamp * 1000;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        // Going back one day of the year lets Calendar roll across month and year ends, so a
        // message from 31 December still counts as yesterday on 1 January.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return millis2String(millis, "HH:mm");
        } else if (sameDay(yesterday, then)) {
            return "昨天 " + millis2String(millis, "HH:mm");
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return millis2String(millis, format20);
        }
        return millis2String(millis, format4);
    }

    /**
     * Year plus day of year identifies one calendar day in the default time zone.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Seconds as "mm:ss", e.g. 65 gives "01:05".
     */
    public static String secondToMinute(long seconds) {
        // Minutes are not capped at 60: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Day of the week, 1 for Sunday to 7 for Saturday.
     */
    public static int getWeekIndex(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Year of a "yyyy-MM-dd" date; it and getMoth/getDay give 0 when the date can't be read.
     */
    public static int getYear(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.YEAR);
    }

    /**
     * Month of a "yyyy-MM-dd" date, 1 to 12.
     */
    public static int getMoth(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shared by getYear, getMoth and getDay. It parses only the leading "yyyy-MM-dd", so a full
     * server time works too, and it returns null instead of -1 for unreadable text.
     */
    private static Calendar calendar(String date) {
        long millis = string2Millis(date, format5);
        if (millis == -1) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * True the first time it is asked for the key on a day; that day is then stored under the key.
     */
    public static boolean isTodayFirstShow(Context context, String key) {
        // The check compares date text, so the flag resets at local midnight, not 24 hours after
        // the last show. The stored value is overwritten on the first call of each new day.
        String today = getNowString(format5);
        if (today.equals(SPUtils.getInstance(context).getString(key, ""))) {
            return false;
        }
        SPUtils.getInstance(context).putString(key, today);
        return true;
    }
}
