/*
 * Shared activation logic. activate checks the ID and registration, builds a subclass key and asks
 * the server for an activation file, which is written under the files directory with the subclass
 * suffix. checkValidity reads that file back and verifies its Base64 content through cryptoUtils
 * against the registration key, the same subclass key and any stored timestamp, using the app
 * value from CommonTools.h. Subclasses supply the app ID, suffix and key format, and timeOffset
 * shifts the clock used for timestamps.
 */
package com.selroza.activeCode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.wangyin.platform.CryptoUtils;

import java.io.IOException;

public abstract class ActiveCodeManager {

    public static final String TAG = "ActiveCodeManager";

    /**
     * Negative results of checkValidity; any non-negative value means the file verified.
     */
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_EXPIRED = -2;
    public static final int ERROR_NO_FILE = -3;
    public static final int ERROR_INVALID_PARAM = -4;

    public Context mContext = null;
    public SecureHttpHandler secureHttpHandler = null;
    public CryptoUtils cryptoUtils = null;

    /**
     * Milliseconds added to the local clock; stays 0 until syncServerTime gets a non-empty reply.
     */
    public long timeOffset = 0;

    public ActiveCodeManager(Context context) {
        mContext = context;
        secureHttpHandler = new SecureHttpHandler(context);
        cryptoUtils = CryptoUtils.newInstance(context);
    }

    public static interface ActiveCodeCallback {
        void getResultCode(String retCode);
    }

    public void activate(String activeID, ActiveCodeCallback callback) {
        if (activeID == null || activeID.length() == 0) {
            callback.getResultCode(ActiveCodeError.ERROR_EMPTY_CODE);
            return;
        }
        if (!CommonTools.e(mContext)) {
            JDJRLog.e(TAG, "NOT register ");
            callback.getResultCode(ActiveCodeError.ERROR_NOT_REGISTERED);
            return;
        }
        String activeKey = buildActiveKey(activeID);
        if (activeKey == null) {
            callback.getResultCode(ActiveCodeError.ERROR_DEVICE_ID);
            return;
        }
        String key = CommonTools.g(mContext);
        // Only the first 32 characters of the registration value are used, so anything shorter
        // counts as not registered.
        if (key == null || key.length() < 32) {
            callback.getResultCode(ActiveCodeError.ERROR_NOT_REGISTERED);
            return;
        }
        // The parameter has the form key32|activeKey, e.g. key32|ID|deviceId for
        // ActiveByActiveIDMgr; the outcome arrives only through the callback.
        requestActiveFile(key.substring(0, 32) + "|" + activeKey, getAppId(), activeID, callback);
    }

    public long checkValidity(String activeID, long timeLimitMS) {
        // The file is read first but a missing file is reported after the parameter checks, so bad
        // input gives ERROR_INVALID_PARAM even when no file exists.
        String content = readActiveFile();
        String app = CommonTools.h(mContext);
        String key = CommonTools.g(mContext);
        long result = 0;
        if (activeID == null || activeID.length() == 0 || key == null || key.length() < 32) {
            return ERROR_INVALID_PARAM;
        }
        String activeKey = buildActiveKey(activeID);
        if (activeKey == null || activeKey.length() == 0) {
            return ERROR_INVALID_PARAM;
        }
        if (content == null || content.length() == 0) {
            return ERROR_NO_FILE;
        }
        String sourceString;
        // the stored file may hold "activeCode|timestamp"
        if (content.split("\\|").length > 1 && timeLimitMS >= 0) {
            // A negative time limit skips this branch even when a timestamp is stored, and the
            // whole stored content then goes to verification.
            String timestamp = content.split("\\|")[1];
            long savedTime = Long.parseLong(timestamp);
            // Example: saved 1,000,000, local clock 1,004,000 and offset 500 give elapsed 4,500
            // ms; with a 5,000 ms limit the method returns 4,500 if verification passes.
            long elapsed = System.currentTimeMillis() + timeOffset - savedTime;
            if (elapsed > timeLimitMS) {
                return ERROR_EXPIRED;
            }
            result = Math.abs(elapsed);
            // The timestamp is added to the text passed to verification, giving
            // key32|activeKey|timestamp.
            sourceString = key.substring(0, 32) + "|" + activeKey + "|" + timestamp;
            content = content.split("\\|")[0];
        } else {
            sourceString = key.substring(0, 32) + "|" + activeKey;
        }
        if (verifyActive(content, app, sourceString) != 0) {
            result = ERROR_FAILED;
        }
        return result;
    }

    private String readActiveFile() {
        // The suffix is appended straight to the files directory path with no separator added.
        String content = JDJRSecureUtils.z(mContext.getFilesDir().getPath() + getFileSuffix());
        return content;
    }

    public void syncServerTime() {
        String timeURL = "https://time.example/timeMillis";

        secureHttpHandler.a(timeURL, new SecureHttpHandler.secureHttpRetCallback() {
            @Override
            public void onResult(JDJRResultMessage retmsg) {
                // The reply text is parsed as epoch milliseconds; Long.valueOf throws on other
                // non-empty text.
                String time = retmsg.getResultText();
                if (!TextUtils.isEmpty(time)) {
                    timeOffset = Long.valueOf(time) - System.currentTimeMillis();
                }
            }
        });
    }

    private void requestActiveFile(String parameter, String appid, final String activeID, final ActiveCodeCallback callback) {
        String key = CommonTools.g(mContext);
        String app = CommonTools.h(mContext);
        if (key == null || key.length() < 32) {
            callback.getResultCode(ActiveCodeError.ERROR_NOT_REGISTERED);
            return;
        }
        secureHttpHandler.a(parameter, appid, app, key,
                new SecureHttpHandler.secureHttpRetCallback() {
                    public void onResult(JDJRResultMessage msg) {
                        // Besides "00000", the server codes "22056" and "22048" also count as
                        // success and the result is stored.
                        if (msg.getErrorCode().equals(ActiveCodeError.SUCCESS) || msg.getErrorCode().equals("22056") || msg.getErrorCode().equals("22048")) {
                            if (writeActiveFile(new String(msg.getResult())) != 0) {
                                callback.getResultCode(ActiveCodeError.ERROR_WRITE_FILE);
                            } else {
                                callback.getResultCode(ActiveCodeError.SUCCESS);
                                // The ID is saved under APP_ACTIVE_ID only after the file is
                                // written; AuthorizeAppMgr compares against it later.
                                if(!TextUtils.isEmpty(activeID)) {
                                    CommonTools.c(mContext, "APP_ACTIVE_ID", activeID);
                                }
                            }
                        } else {
                            callback.getResultCode(ActiveCodeError.ERROR_SERVER);
                            JDJRLog.i(TAG, "getActiveFile() failed");
                        }
                    }
                });
    }

    abstract public String getAppId();

    abstract public String getFileSuffix();

    abstract public String buildActiveKey(String activeID);

    private int writeActiveFile(String content) {
        String path = mContext.getFilesDir().getPath();

        int ret = 0;
        try {
            // Only an IOException counts as a write failure, and it yields ERROR_FAILED.
            JDJRSecureUtils.c(path + getFileSuffix(), content);
        } catch (IOException e) {
            e.printStackTrace();
            ret = ERROR_FAILED;
        }
        return ret;
    }

    private int verifyActive(String activeCode, String pkdamSignature, String sourceString) {
        byte[] signature = Base64.decode(pkdamSignature.getBytes(), Base64.DEFAULT);
        byte[] sourceData = sourceString.getBytes();
        byte[] code = Base64.decode(activeCode.getBytes(), Base64.DEFAULT);

        byte[] buffer = cryptoUtils.b(signature, 672, sourceData, code);
        // A "22056" reply from cryptoUtils is accepted the same as SUCCESS.
        if (new String(JDJRSecureUtils.i(buffer)).equals(ActiveCodeError.SUCCESS) ||
                new String(JDJRSecureUtils.i(buffer)).equals("22056")) {
            return 0;
        }
        return ERROR_FAILED;
    }
}
