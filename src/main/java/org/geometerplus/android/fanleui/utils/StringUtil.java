/*
 * Formats text for display: replaceText indents a paragraph and turns escape markers into
 * characters, and addComma groups digits in threes.
 */
package org.geometerplus.android.fanleui.utils;

import com.dravitro.baselibrary.util.TextUtil;

public class StringUtil {

    public static String replaceText(String str) {
        String result = "";
        if (!TextUtil.isEmpty(str)) {
            // Prepends two U+3000 ideographic spaces as an indent, then turns the literal markers
            // /&r/, /&n/ and /&u3000/ into carriage return, newline and U+3000.
            result = "\u3000\u3000" + str;
            result = result.replaceAll("/&r/", "\r");
            result = result.replaceAll("/&n/", "\n");
            result = result.replaceAll("/&u3000/", "\u3000");
        }

        return result;
    }

    public static String addComma(String str, boolean removeLastComma) {
        String result = "";
        try {
            // Reversing first makes groups count from the right: "1234567" becomes "1,234,567", or
            // "1,234567" with removeLastComma. "0" is returned as is, and null input throws inside
            // the try, giving "".
            result = new StringBuilder(str).reverse().toString();
            if (!result.equals("0")) {
                String formatStr = "";
                for (int i = 0; i < result.length(); i++) {
                    if (i * 3 + 3 > result.length()) {
                        formatStr += result.substring(i * 3, result.length());
                        break;
                    }
                    formatStr += result.substring(i * 3, i * 3 + 3) + ",";
                }
                if (formatStr.endsWith(",")) {
                    formatStr = formatStr.substring(0, formatStr.length() - 1);
                }
                result = new StringBuilder(formatStr).reverse().toString();
                if (removeLastComma && result.lastIndexOf(",") >= 0) {
                    result = result.substring(0, result.lastIndexOf(",")) + result.substring(result.lastIndexOf(",") +1, result.length());
                }
            }
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

}
