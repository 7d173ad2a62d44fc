/*
 * Picks an A/B ad style from the last character of the user id and resets the daily video counter.
 * config must run before style() returns anything but the initial 1.
 */
package com.dravitro.adlibrary.utils;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.TextUtil;

public class ADConfigUtil {
    private static int adStyle = 1;

    public static void config() {
        adStyle = computeStyle();
        ADUtil.checkTodaySystemTime();
    }

    public static int style() {
        return adStyle;
    }

    private static int computeStyle() {
        int adStyle = 1;
        try {
            String digit = lastUserIdDigit();
            String open1s = SPConfig.getSystemConfigStringInfo("system_ab_test_ad_implant", "0");
            // Matching is a substring test: with "0,3,7", an id ending in 3 gives style 1. Style 2
            // needs the digit to be absent from this list and present in the second. Any exception
            // keeps 1.
            if (open1s.contains(digit)) {
                adStyle = 1;
            } else {
                String open2s = SPConfig.getSystemConfigStringInfo("system_ab_test_ad_alone", "0");
                if (open2s.contains(digit)) {
                    adStyle = 2;
                }
            }
        } catch (Exception e) {
        }
        return adStyle;
    }

    private static String lastUserIdDigit() {
        // An empty id or a failure yields "0".
        String digit = "0";
        try {
            String userId = SPConfig.getUserId();
            if (!TextUtil.isEmpty(userId)) {
                digit = userId.substring(userId.length() - 1);
            }
        } catch (Exception e) {
        }
        return digit;
    }
}
