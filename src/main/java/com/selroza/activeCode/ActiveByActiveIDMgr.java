/*
 * Activation manager whose key joins the caller's activation ID with an identifier from
 * cryptoUtils.k. Its file uses the "ACF-a" suffix and CommonTools.ua gives the app ID, while
 * activation itself is inherited.
 */
package com.selroza.activeCode;

import android.content.Context;

import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;

public class ActiveByActiveIDMgr extends ActiveCodeManager {
    public static final String TAG = "ActiveByActiveIDMgr";

    public ActiveByActiveIDMgr(Context context) {
        super(context);
    }

    @Override
    public void activate(String activeID, ActiveCodeCallback callback) {
        super.activate(activeID, callback);
    }

    public long checkActiveStatus(String activeID) {
        // Passing -1 makes the base check ignore any stored timestamp, so only verification
        // counts; any negative result maps to -1 and any other to 0.
        return (super.checkValidity(activeID, -1)) < 0 ? -1 : 0;
    }

    @Override
    public String getAppId() {
        return CommonTools.ua();
    }

    @Override
    public String getFileSuffix() {
        return "ACF-a";
    }

    @Override
    public String buildActiveKey(String activeID) {
        // Returns null for an empty ID or an empty device ID, which activate reports as
        // ERROR_DEVICE_ID.
        String result = null;
        if (activeID != null && activeID.length() != 0) {
            String deviceId = getDeviceId();
            if (deviceId == null || deviceId.length() == 0) {
                JDJRLog.e(TAG, "get deviceID failed ");
            } else {
                result = activeID + "|" + deviceId;
            }
        }
        return result;
    }

    public String getDeviceId() {
        // Stays empty unless the cryptoUtils result passes the "00000" check.
        String deviceID = "";

        byte[] resultData = cryptoUtils.k(mContext);
        if (resultData != null) {
            if (new String(JDJRSecureUtils.i(resultData)).equals("00000")) {
                deviceID = new String(JDJRSecureUtils.j(resultData));
            }
        }
        return deviceID;
    }
}
