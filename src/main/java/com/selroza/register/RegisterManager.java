/*
 * Checks a Base64-encoded "appId|userName" order against the registration saved on the device, and
 * registers with the server when it differs. verifyAndRegister decodes and splits the order. A
 * pair equal to both stored values is reported as RESULT_OK without network traffic. Otherwise
 * doRegister sends device details through SecureHttpHandler and reports the answer to the
 * RegisterCallback. A success stores the pair through CommonTools, while any failure overwrites
 * the stored pair with empty strings.
 */
package com.selroza.register;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.securehttp.GeneralErrorCode;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.DeviceInfo;
import com.selroza.tools.JDJRLog;

import org.json.JSONObject;

public class RegisterManager {

    public static final String TAG = "RegisterManager";
    public SecureHttpHandler httpHandler;
    public DeviceInfo deviceInfo;
    public Context mContext;



    public RegisterManager(Context context) {
        httpHandler = new SecureHttpHandler(context);
        deviceInfo = DeviceInfo.newInstance(context);
        mContext = context;
    }


    /**
     * A null callback ends the call without doing anything. Empty input, undecodable Base64 and
     * orders without two fields are each reported as RESULT_FAIL.
     */
    public void verifyAndRegister(String rawOrder, final RegisterCallback callback) {
        String appId;
        final String userName;
        String[] result;
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(rawOrder)) {
            callback.getResult(GeneralErrorCode.RESULT_FAIL);
            return;
        }
        String order;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // here. The decoded bytes are read with the platform default charset.
            order = new String(Base64.decode(rawOrder, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            recordFailure();
            callback.getResult(GeneralErrorCode.RESULT_FAIL);
            return;
        }
        // split drops trailing empty strings, so "abc|" yields one element and fails like "abc".
        // "a|b|c" passes, and its third part is ignored.
        result = order.split("\\|");
        /* decoded order: appId|userName */
        if ((result == null) || (result.length <= 1)) {
            callback.getResult(GeneralErrorCode.RESULT_FAIL);
            recordFailure();
        } else {
            appId = result[0];
            userName = result[1];
            // Both stored values must match to skip the request. A new user for the same appId
            // still registers again.
            if (userName.equals(CommonTools.getRegisteredUserName(mContext)) && appId.equals(CommonTools.getRegisteredAppId(mContext))) {
                callback.getResult(GeneralErrorCode.RESULT_OK);
            } else {
                doRegister(callback, appId, userName);
            }
        }
    }

    private void doRegister(final RegisterCallback callback, final String appId, final String userName) {
        String reqMsg;
        String uuid = CommonTools.createUuid();
        JSONObject data = buildRequestParams(appId);
        if (data != null) {
            reqMsg = CommonTools.buildRequestMessage("0002", "0001", data.toString());
            // A fresh UUID goes with each request. sendRequest receives the full appId, while the
            // JSON body carries only its first 32 characters.
            httpHandler.sendRequest(reqMsg, uuid, userName, appId, new SecureHttpHandler.secureHttpRetCallback() {
                @Override
                public void onResult(JDJRResultMessage result) {
                    // An OK code with an empty body counts as a failure.
                    if (result.getErrorCode().equals(GeneralErrorCode.RESULT_OK) && !(CommonTools.isEmptyText(result.getResultText()))) {
                        recordRegistration(appId, userName);
                        callback.getResult(GeneralErrorCode.RESULT_OK);
                        JDJRLog.i(TAG, "userRegister() success");
                    } else {
                        JDJRLog.i(TAG, "userRegister() failed");
                        callback.getResult(GeneralErrorCode.RESULT_FAIL);
                        recordFailure();
                    }
                }
            });
        }
    }

    /**
     * Returns null when the value is null or shorter than 32 characters, and doRegister then sends
     * no request. For a 40-character value, only characters 0 to 31 become app_id.
     */
    private JSONObject buildRequestParams(String appidIv) {
        JSONObject data = null;
        String appId;
        if (appidIv != null && appidIv.length() >= 32) {
            appId = appidIv.substring(0, 32);
            data = new JSONObject();
            DeviceInfo.putValues(data, "app_id", appId,
                    "app_info", deviceInfo.getAppPackageName(),
                    "app_version", deviceInfo.getAppVersion(),
                    "device_id", deviceInfo.getDeviceId(),
                    "device_type", deviceInfo.getDeviceType(),
                    "os_type", deviceInfo.getOsType(),
                    "os_info", deviceInfo.getOsInfo(),
                    "position", deviceInfo.getPosition());
        }
        return data;
    }

    private void recordFailure() {
        // Empty strings replace the stored pair, so a later matching order cannot short-circuit.
        CommonTools.saveRegisterInfo(mContext, "", "");
    }

    private void recordRegistration(String appId, String userName) {
        CommonTools.saveRegisterInfo(mContext, appId, userName);
    }
}
