/*
 * Sends a certificate application through SecureHttpHandler and turns the reply into one
 * JDJRResultMessage for the caller. applyCert packs its five arguments into JSON, sends them with
 * the device info, then checks the transport code and after that the "issuccess" flag in the reply
 * text. Every path, including local failures, ends in exactly one onMobileCertResult call.
 */
package com.selroza.mobilecert;

import android.content.Context;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动证书: applies for a user's signing certificate over the secure channel. The server address
 * is the setting "selroza.cert.url". The answer is JSON with "issuccess"; anything else is
 * reported as an error code.
 */
public class MobileCertManager {
    public static final String TAG = "MobileCertManager";
    public static final String PROPERTY_CERT_URL = "selroza.cert.url";

    private static MobileCertManager instance;
    private final Context mContext;
    private final SecureHttpHandler httpHandler;

    private MobileCertManager(Context context) {
        mContext = context;
        httpHandler = new SecureHttpHandler(context);
    }

    /**
     * A synchronized lazy singleton: only the first context is kept, and later calls return that
     * instance and ignore their argument.
     */
    public static synchronized MobileCertManager newInstance(Context context) {
        if (instance == null) {
            instance = new MobileCertManager(context);
        }
        return instance;
    }

    public void applyCert(String certCode, String certType, String certName, String jdPin, String jobName,
                          final MobileCertRetCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("certcode", certCode);
            json.put("certtype", certType);
            json.put("certname", certName);
            json.put("jdpin", jdPin);
            json.put("jobname", jobName);
        } catch (JSONException e) {
            // Reported at once on the calling thread, before anything is sent.
            callback.onMobileCertResult(new JDJRResultMessage(null, MobileCertError.dataExceptionCode));
            return;
        }
        // The URL is read on each call, so a changed property takes effect from the next
        // application.
        httpHandler.sendRequest(json.toString(), System.getProperty(PROPERTY_CERT_URL, "https://certs.example/apply"),
                CommonTools.getDeviceInfo(mContext), new SecureHttpHandler.secureHttpRetCallback() {
                    @Override
                    public void onResult(JDJRResultMessage message) {
                        // Transport and encryption failures pass their own code through, with no
                        // result.
                        if (!MobileCertError.successCode.equals(message.getErrorCode())) {
                            callback.onMobileCertResult(new JDJRResultMessage(null, message.getErrorCode()));
                            return;
                        }
                        try {
                            // getBoolean throws when "issuccess" is missing or not a boolean, and
                            // the catch below then reports errorCode22044.
                            if (new JSONObject(message.getResultText()).getBoolean("issuccess")) {
                                // On success the caller gets the raw reply bytes, not the parsed
                                // JSON.
                                callback.onMobileCertResult(new JDJRResultMessage(message.getResult(), MobileCertError.successCode));
                            } else {
                                callback.onMobileCertResult(new JDJRResultMessage(null, MobileCertError.errorCode22045));
                            }
                        } catch (JSONException e) {
                            JDJRLog.e(TAG, "applyCert: " + e.getMessage());
                            callback.onMobileCertResult(new JDJRResultMessage(null, MobileCertError.errorCode22044));
                        }
                    }
                });
    }
}
