/*
 * Text checks and number formatting for display. Every decimal formatter builds a BigDecimal from
 * the double's shortest decimal text and rounds or truncates it at a fixed scale; strip then drops
 * trailing zeros, while grouped applies thousands separators with US symbols.
 */
package singapore.alpha.wzb.tlibrary.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串与数字格式化
 */
public class StringUtils {

    /**
     * Matches one character from U+4E00 to U+9FA5, the basic CJK ideograph range; find() serves
     * the containment check and matches() the per-character length.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final Pattern LETTERS = Pattern.compile("[a-zA-Z]");

    /**
     * null, "" and blank text are empty.
     */
    public static boolean isEmpty(String str) {
        // trim removes spaces and control characters, so "  " is empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static boolean isContainLetters(String str) {
        return str != null && LETTERS.matcher(str).find();
    }

    /**
     * Display length: a Chinese character counts 2, any other character 1.
     */
    public static int getLength(String str) {
        int length = 0;
        // A null str throws here; "ab中" counts 1 + 1 + 2 = 4.
        for (int i = 0; i < str.length(); i++) {
            length += CHINESE.matcher(String.valueOf(str.charAt(i))).matches() ? 2 : 1;
        }
        return length;
    }

    /**
     * Hides the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter
     * than 7 are returned as they are.
     */
    public static String getPhoneChange(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Exactly 7 digits keep all of them: "1234567" gives "123****4567".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Two decimals, half up: 2.5 gives "2.50".
     */
    public static String formatDouble(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 rounds to "1.01" rather than
        // falling below the half because of its binary value.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounded to a whole number: 1249.9999 gives "1250".
     */
    public static String formatWithNoPoint(double d) {
        return BigDecimal.valueOf(d).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The integer part: 12.9 gives "12".
     */
    public static String formatInterger(double d) {
        // DOWN truncates toward zero, so -12.9 gives "-12".
        return BigDecimal.valueOf(d).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * At most two decimals with trailing zeros dropped: 123.45 gives "123.45", 999.50 "999.5",
     * 50.0 "50".
     */
    public static String formatLongOrDouble(double d) {
        return strip(BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * At most one decimal: 8.5 gives "8.5", 9.0 "9".
     */
    public static String formatLongOrDouble2(double d) {
        return strip(BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP));
    }

    /**
     * Grouped by thousands with at most two decimals: 2500 gives "2,500", 1234.5 "1,234.5".
     */
    public static String formatNumEachThreeWithPoint(double d) {
        return grouped("#,##0.##", d);
    }

    /**
     * Grouped by thousands, rounded to a whole number: 1234.9999 gives "1,235".
     */
    public static String formatNumEachThreeWithPoint2(double d) {
        return grouped("#,##0", d);
    }

    /**
     * From 100000 on in units of 万 with at most two decimals (155000 gives "15.5万"), below it
     * as formatLongOrDouble.
     */
    public static String formatNumTo10Wan(double d) {
        if (d >= 100000) {
            // Truncates, not rounds: 123456 gives 12.3456, cut to 12.34 and shown as "12.34万";
            // 100000 gives 10.00, stripped to "10万".
            return strip(BigDecimal.valueOf(d).divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN)) + "万";
        }
        return formatLongOrDouble(d);
    }

    /**
     * Counts from 10000 on in units of 万 with one decimal (12345 gives "1.2万"), below as they
     * are.
     */
    public static String formatNumToString(long num) {
        if (num >= 10000) {
            // 10000 gives 1.0, stripped to "1万"; 19999 gives "1.9万" because the division
            // truncates.
            return strip(BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)) + "万";
        }
        return String.valueOf(num);
    }

    /**
     * start is inclusive and end exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE leaves text later
     * inserted at either edge uncoloured.
     */
    public static SpannableString getColorSpanString(String str, int start, int end, int color) {
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getColorSpanString(String str, int start, int end, int color,
                                                     int start2, int end2) {
        // The longer overloads layer extra ranges in the same colour onto the result of the
        // shorter one.
        SpannableString span = getColorSpanString(str, start, end, color);
        span.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getColorSpanString(String str, int start, int end, int color,
                                                     int start2, int end2, int start3, int end3) {
        SpannableString span = getColorSpanString(str, start, end, color, start2, end2);
        span.setSpan(new ForegroundColorSpan(color), start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static String strip(BigDecimal value) {
        // Zero answers "0" directly, so every zero prints the same whatever its scale.
        if (value.signum() == 0) {
            return "0";
        }
        // toPlainString keeps large values out of exponent form, since stripping 1500.00 yields
        // 1.5E+3.
        return value.stripTrailingZeros().toPlainString();
    }

    private static String grouped(String pattern, double d) {
        // US symbols fix the group separator to a comma and the decimal point to a dot whatever
        // the device locale.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // Replaces the default HALF_EVEN, so 2.5 under "#,##0" gives "3", not "2".
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Passing a BigDecimal lets the rounding work on the double's decimal text rather than its
        // binary value.
        return format.format(BigDecimal.valueOf(d));
    }
}
