/*
 * Converts between epoch milliseconds and the date text used by the server and screens, and
 * formats durations; all date parsing and formatting goes through the two private helpers, in
 * Locale.CHINA and the device's default time zone.
 */
package singapore.alpha.wzb.tlibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换；服务端时间为 "yyyy-MM-dd HH:mm:ss"
 */
public class TimeUtil {

    private static final String YYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * SimpleDateFormat holds mutable state, so a fresh one per call avoids sharing it between
     * threads.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long parse(String pattern, String date) {
        if (TextUtils.isEmpty(date)) {
            // 0 also stands for failure, so callers cannot tell it from the epoch itself.
            return 0;
        }
        try {
            // parse(String) reads from the start and ignores text left after the pattern, which is
            // how dateToMin2 drops the seconds.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 for an empty or unreadable date.
     */
    public static long dateToMin(String date) {
        return parse(YYMDHMS, date);
    }

    /**
     * "yyyy-MM-dd HH:mm" (seconds, if any, are ignored) to milliseconds; 0 for an empty or
     * unreadable date.
     */
    public static long dateToMin2(String date) {
        return parse("yyyy-MM-dd HH:mm", date);
    }

    public static String getYYMdHms() {
        return getYYMdHms(System.currentTimeMillis());
    }

    public static String getYYMdHms(long millis) {
        return format(YYMDHMS, millis);
    }

    public static String getyMd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getyMd3(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    public static String getMdHm(long millis) {
        return format("MM月dd日 HH:mm", millis);
    }

    /**
     * A duration as "HH:mm:ss", hours not capped at 24.
     */
    public static String formatTime(long millis) {
        // Negative durations clamp to zero; 3725000 ms is 3725 s, giving "01:02:05".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A duration as "HH:mm:ss", with "N天" before it from one day on.
     */
    public static String formatTime2(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        // Hours wrap at 24 once days are split off: 90061000 ms is 90061 s, so 1 day and
        // "01:01:01", shown as "1天01:01:01".
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * A duration as "mm分ss秒", minutes not capped at 60.
     */
    public static String formatTime3(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // 3725000 ms gives "62分05秒".
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    /**
     * A duration as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTime4(long millis) {
        long seconds = Math.max(0, millis / 1000);
        // 3725 s gives "1:02:05", while 65 s gives "01:05".
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * What is left until the "yyyy-MM-dd HH:mm:ss" end time: "剩余N天N小时", "剩余N小时N分钟",
     * "剩余N分钟", or "已过期" once it has passed.
     */
    public static String banlanceData(String endTime) {
        // An empty or unreadable end time parses to 0, so it always reads "已过期".
        long diff = dateToMin(endTime) - System.currentTimeMillis();
        if (diff <= 0) {
            return "已过期";
        }
        // Whole minutes, rounded up, so the last minute still reads "剩余1分钟".
        long left = (diff + 59999) / 60000;
        // A diff of 90030000 ms rounds up to 1501 minutes: 1 day, 1501 / 60 % 24 = 1 hour, so
        // "剩余1天1小时".
        long days = left / 1440;
        long hours = left / 60 % 24;
        long minutes = left % 60;
        if (days > 0) {
            return "剩余" + days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return "剩余" + hours + "小时" + minutes + "分钟";
        }
        return "剩余" + minutes + "分钟";
    }
}
