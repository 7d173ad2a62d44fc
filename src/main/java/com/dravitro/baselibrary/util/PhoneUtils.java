/*
 * Maps the SIM operator code to a carrier name, reading TelephonyManager through the context from
 * Utils.getContext().
 */
package com.dravitro.baselibrary.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    /**
     * The SIM's carrier by its MCC+MNC: 中国移动, 中国联通, 中国电信, the raw code for another
     * carrier, or "" without a SIM.
     */
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) singapore.alpha.wzb.tlibrary.net.utils.Utils.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getSimOperator() : null;
        // Without a telephony service or a ready SIM there is no code, so the empty string is
        // returned.
        if (operator == null || operator.isEmpty()) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                // Codes outside the three fixed groups come back unchanged, so callers may receive
                // a numeric string.
                return operator;
        }
    }
}
