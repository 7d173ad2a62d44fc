/*
 * Checks that a string is a mainland mobile number.
 */
package com.telvavex.mkyd.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class MatchUtil {

    /**
     * Mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matchesPhone(String phone) {
        // Null or empty input returns false before reaching the matcher, which would throw on
        // null.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
