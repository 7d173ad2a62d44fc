/*
 * Text helpers: null and empty checks; count formatting that stays plain below 10000 and is shown
 * in units of 10000 with a 万 suffix from 10000 up; decimal formatting; float multiplication
 * through BigDecimal; and extraction of trailing parts from URLs and underscore-separated strings.
 * The extraction helpers catch any exception and return an empty string or 0 instead.
 */
package com.dravitro.baselibrary.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TextUtil {

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the same text, or an empty string for null, so callers never receive null.
     */
    public static CharSequence convert(CharSequence text) {
        if (text == null) {
            text = "";
        }

        return text;
    }

    // 获取作品总字数
    public static String totalWords(long totalWords) {

        if (totalWords < 10000) {
            return totalWords + "字";
        }
        // The cast applies to totalWords before the division, so this is integer division and
        // truncates: 123456 gives 12万字.
        return (int) totalWords / 10000 + "万字";
    }

    public static String formatWordsTwoDecimal(long totalWords) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (totalWords < 10000) {
            return totalWords + "字";
        }
        // Float division with two decimals under DecimalFormat's default HALF_EVEN rounding:
        // 123456 gives 12.3456, shown as 12.35万字.
        return decimalFormat.format(totalWords / 10000f) + "万字";
    }

    public static String formatTenThousandTwoDecimal(long totalWords) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (totalWords < 10000) {
            return String.valueOf(totalWords);
        }
        return decimalFormat.format(totalWords / 10000f) + "万";
    }

    public static String formatTenThousand(long totalWords) {

        if (totalWords < 10000) {
            return "" + totalWords;
        }
        // Same integer truncation as totalWords: 56789 gives 5万.
        return (int) totalWords / 10000 + "万";
    }

    // 获取总订阅数
    public static String formatSubscriptionTwoDecimal(long numberof) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (numberof < 10000) {
            return numberof + "订阅";
        }
        return decimalFormat.format(numberof / 10000f) + "万订阅";
    }

    /**
     * Groups by thousands using the default locale's separator: 1234567 gives 1,234,567 in an
     * English locale.
     */
    public static String formatThousand(long value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(value);
    }

    /**
     * format format
     *
     * @param value value
     * @return String
     */
    public static String format(long value, String format) {
        // format is a DecimalFormat pattern; an invalid pattern throws IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(value);
    }

    public static String formatTwoDecimal(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    /**
     * formatIntOrDecimal
     *
     * @param value value
     * @return String
     */
    public static String formatIntOrDecimal(float value) {
        // True only when value has no fractional part: 3.0 gives 3, while 2.5 gives 2.50.
        if ((int) value - value == 0) {
            return "" + (int) value;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    public static float multiplyDecimal(float v1, float v2) {
        // Float.toString gives the shortest decimal text for each float, so the product is exact
        // in decimal before a single rounding back to float: 0.1f times 3f gives 0.3.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        BigDecimal result = b1.multiply(b2);
        return result.floatValue();
    }

    /**
     * subLastTwoCharUrl
     *
     * @param url url
     * @return String
     */
    public static String subLastTwoCharUrl(String url) {
        String str = "";
        try {
            // Keeps the text after the second-to-last slash: a/b/c.mp3 gives b/c.mp3. With one
            // slash or none, the inner lastIndexOf returns -1 and the whole string is kept; a null
            // url is caught and yields an empty string.
            str = url.substring(url.lastIndexOf("/", url.lastIndexOf("/") - 1) + 1);
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * subLastUrlName
     *
     * @param url url
     * @return String
     */
    public static String subLastUrlName(String url) {
        String str = "";
        try {
            // Text after the last slash: a/b/c.mp3 gives c.mp3; with no slash the whole string is
            // kept.
            str = url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * substring last char "_"
     *
     * @return int
     */
    public static int subLastCharNum(String str) {
        int halfGroupId = 0;
        try {
            // group_12 gives 12; a string with no underscore is parsed whole, and non-numeric or
            // null input falls back to 0.
            String halfGroupIdStr = str.substring(str.lastIndexOf("_") + 1);
            halfGroupId = Integer.parseInt(halfGroupIdStr);
        } catch (Exception e) {

        }
        return halfGroupId;
    }
}
