/*
 * Sends the device id and the current switch string as an encrypted message. On an OK, unexpired
 * reply, it stores the reply's last eight characters under "func_list". Any other reply is only
 * logged and leaves the stored switches unchanged. The static isRequested flag is set before
 * sending, whatever the outcome.
 */
package com.selroza.degrade;

import android.content.Context;

import com.selroza.securehttp.GeneralErrorCode;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;

import org.json.JSONObject;

/**
 * 降级: asks the SDK server, once per process, which functions stay on. The answer ends with the
 * 8-character switch string saved as "func_list" (e.g. its 2nd character "0" turns HTTP DNS off).
 * The server address is the setting "selroza.degrade.url".
 */
public class SDKRequestDegradeManager {
    public static final String TAG = "SDKRequestDegradeManager";
    public static final String PROPERTY_DEGRADE_URL = "selroza.degrade.url";

    /**
     * Static and set at the start of requestDegrade, so it stays true even when the request fails.
     */
    public static boolean isRequested = false;
    /** set once DNS data has been uploaded and accepted */
    public static boolean dnsUploadSuccess = false;

    private final Context mContext;
    private final String deviceId;
    private final String funcList;
    private final SecureHttpHandler secureHttpHandler;

    public SDKRequestDegradeManager(Context context, String deviceId, String funcList) {
        this.mContext = context;
        this.deviceId = deviceId;
        this.funcList = funcList;
        this.secureHttpHandler = new SecureHttpHandler(context);
    }

    public void requestDegrade() {
        isRequested = true;
        JSONObject json = new JSONObject();
        // A JSON failure is only logged; the message is still sent with whatever fields were put.
        try {
            json.put("device_id", deviceId);
            json.put("func_list", funcList);
        } catch (Exception e) {
            JDJRLog.e(TAG, "requestDegrade: " + e.getMessage());
        }
        String message = CommonTools.encryptMessage("0003", "0001", json.toString());
        // The address is read from the system property on each call and falls back to the built-in
        // default.
        secureHttpHandler.sendRequest(message, System.getProperty(PROPERTY_DEGRADE_URL, "https://secure.selroza.example/degrade"),
                CommonTools.getJdjrInfo(mContext), new SecureHttpHandler.secureHttpRetCallback() {
                    @Override
                    public void onResult(JDJRResultMessage message) {
                        String text = message.getResultText();
                        // Saved only when the result code is OK, the text is longer than 14
                        // characters and CommonTools.isResponseExpired rejects nothing.
                        if (GeneralErrorCode.RESULT_OK.equals(message.getErrorCode()) && text.length() > 14
                                && !CommonTools.isResponseExpired(text)) {
                            // Example: for a 20-character reply, characters 12 through 19 are
                            // saved.
                            CommonTools.saveString(mContext, "func_list", text.substring(text.length() - 8));
                        } else {
                            JDJRLog.i(TAG, "requestDegrade failed: " + message.getErrorCode());
                        }
                    }
                });
    }
}
