/*
 * Authorizes an app against a stored activation. When the ID is empty or matches the one saved
 * under APP_ACTIVE_ID, authorize checks the existing file and maps each outcome to a callback code
 * or a new activation; any other ID is activated straight away. Its key joins the ID with an
 * identifier from cryptoUtils.j, its file uses "ACF-c" and CommonTools.xa gives the app ID.
 */
package com.selroza.activeCode;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;

public class AuthorizeAppMgr extends ActiveCodeManager {
    public static final String TAG = "AuthroizeAppMgr";

    public AuthorizeAppMgr(Context context) {
        super(context);
    }

    public void authorize(String activeID, long timeLimitMS, boolean allowExpired, ActiveCodeCallback callback) {
        // An empty ID still goes to the status check, where checkValidity returns
        // ERROR_INVALID_PARAM and the caller gets ERROR_EMPTY_CODE.
        if (TextUtils.isEmpty(activeID) || activeID.equals(CommonTools.b(mContext, "APP_ACTIVE_ID", ""))) {
            // With a limit of 0, a file holding a timestamp counts as expired unless the elapsed
            // time is zero or negative.
            long result = checkActiveStatus(activeID);

            if (result == ERROR_FAILED) {
                callback.getResultCode(ActiveCodeError.ERROR_NOT_ACTIVATED);
            } else if (result == ERROR_NO_FILE) {
                super.activate(activeID, callback);
            } else if (result == ERROR_EXPIRED) {
                if (allowExpired) {
                    super.activate(activeID, callback);
                } else {
                    callback.getResultCode(ActiveCodeError.ERROR_OFFLINE_EXPIRED);
                }
            } else if (result == ERROR_INVALID_PARAM) {
                callback.getResultCode(ActiveCodeError.ERROR_EMPTY_CODE);
            } else if (result >= 0) {
                // Re-activates when the result is within timeLimitMS and allowExpired is set, e.g.
                // 3,000 with a limit of 5,000; otherwise the caller gets ERROR_TIME_EXCEEDED.
                if (result <= timeLimitMS && allowExpired) {
                    super.activate(activeID, callback);
                } else {
                    callback.getResultCode(ActiveCodeError.ERROR_TIME_EXCEEDED);
                }
            }
        } else {
            super.activate(activeID, callback);
        }
    }

    public long checkActiveStatus(String activeID) {
        return super.checkValidity(activeID, 0);
    }

    @Override
    public String getFileSuffix() {
        return "ACF-c";
    }

    @Override
    public String getAppId() {
        return CommonTools.xa();
    }


    @Override
    public String buildActiveKey(String activeID) {
        String result = null;

        if (activeID != null && activeID.length() != 0) {
            String deviceId = getAuthorizeDeviceId();

            if (deviceId == null || deviceId.length() == 0) {
                JDJRLog.e(TAG, "get deviceID failed ");
            } else {
                result = activeID + "|" + deviceId;
            }
        }
        return result;
    }

    private String getAuthorizeDeviceId() {
        String deviceID = "";

        byte[] resultData = cryptoUtils.j(mContext);
        if (resultData != null) {
            if (new String(JDJRSecureUtils.i(resultData)).equals(ActiveCodeError.SUCCESS)) {
                deviceID = new String(JDJRSecureUtils.j(resultData));
            }
        }
        return deviceID;
    }
}
