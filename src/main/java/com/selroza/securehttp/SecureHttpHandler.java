/*
 * Encrypts a request body on the caller's thread, then posts it on a RealTimeThreadPool thread
 * through HttpHandler.post, adding a "session" header that holds the process-wide session id. If
 * setHandshakeUrl was called, each send first posts the key id to that URL and stops with the
 * handshake's answer unless it is RESULT_OK. As a result, encryption failures reach the callback
 * on the caller's thread, and every other answer arrives on a pool thread.
 */
package com.selroza.securehttp;

import android.content.Context;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRSecureUtils;
import com.wangyin.platform.CryptoUtils;

/**
 * The SDK's secure channel: a request is encrypted with the registration key by the native
 * crypto (CryptoUtils) and POSTed; the answer reaches the callback on a pool thread. When the
 * crypto can't encrypt, nothing is sent and the callback gets ERROR_ENCRYPT_FAILED. Server
 * addresses without a given URL are the settings "selroza.secure.url" (register) and
 * "selroza.active.url" (activation files).
 */
public class SecureHttpHandler {
    public static final String PROPERTY_SECURE_URL = "selroza.secure.url";
    public static final String PROPERTY_ACTIVE_URL = "selroza.active.url";

    public interface secureHttpRetCallback {
        void onResult(JDJRResultMessage message);
    }

    private final Context mContext;
    private final CryptoUtils cryptoUtils;
    /**
     * When this is null, which is the default, the handshake step is skipped.
     */
    private String handshakeUrl;

    public SecureHttpHandler(Context context) {
        mContext = context;
        cryptoUtils = CryptoUtils.newInstance(context);
    }

    /** the secure session is opened there before each encrypted request */
    public void setHandshakeUrl(String handshakeUrl) {
        this.handshakeUrl = handshakeUrl;
    }

    /** sends message to serverUrl, with info (device or caller data) in the "info" header */
    public void sendRequest(String message, String serverUrl, String info, secureHttpRetCallback callback) {
        send(message, serverUrl, callback, "info", info);
    }

    /** registration: message for the app appId of userName, under the request id uuid */
    public void sendRequest(String message, String uuid, String userName, String appId, secureHttpRetCallback callback) {
        // The URL is read from the system property on each call and falls back to the built-in
        // default.
        send(message, System.getProperty(PROPERTY_SECURE_URL, "https://secure.selroza.example/register"), callback,
                "uuid", uuid, "user", userName, "appid", appId);
    }

    /** a plain GET (the server time), not encrypted */
    public void a(final String url, final secureHttpRetCallback callback) {
        RealTimeThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // No encryption, no handshake and no session header: the URL is fetched as it is,
                // on a pool thread.
                callback.onResult(HttpHandler.get(url));
            }
        });
    }

    /** asks the activation server for the signed activation file of parameter */
    public void a(String parameter, String appId, String app, String key, secureHttpRetCallback callback) {
        // keyid is derived from the current encryption key, which is the registered app id, so it
        // changes when that id changes.
        send(parameter, System.getProperty(PROPERTY_ACTIVE_URL, "https://secure.selroza.example/active"), callback,
                "appid", appId, "app", app, "keyid", CommonTools.getKeyId(mContext));
    }

    private void send(String message, final String url, final secureHttpRetCallback callback, final String... headers) {
        // Encryption runs here, before any thread hand-off; the output starts with a header that
        // must read RESULT_OK before the remainder is treated as the encrypted body.
        byte[] encrypted = cryptoUtils.encryptData(CommonTools.getEncryptKey(mContext), message.getBytes());
        if (!GeneralErrorCode.RESULT_OK.equals(new String(JDJRSecureUtils.getHeader(encrypted)))) {
            callback.onResult(new JDJRResultMessage(null, GeneralErrorCode.ERROR_ENCRYPT_FAILED));
            return;
        }
        final byte[] body = JDJRSecureUtils.removeHeader(encrypted);
        RealTimeThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (handshakeUrl != null) {
                    // The handshake body is the key id from CommonTools.getKeyId, sent with the
                    // session header; a failed handshake's own message goes to the callback
                    // unchanged.
                    JDJRResultMessage handshake = HttpHandler.post(handshakeUrl,
                            CommonTools.getKeyId(mContext).getBytes(), "session", CommonTools.getSessionId());
                    if (!GeneralErrorCode.RESULT_OK.equals(handshake.getErrorCode())) {
                        callback.onResult(handshake);
                        return;
                    }
                }
                // For example, the headers {"info", x} are sent as {"info", x, "session", id};
                // post drops any pair whose value is null.
                callback.onResult(HttpHandler.post(url, body, withSession(headers)));
            }
        });
    }

    private static String[] withSession(String[] headers) {
        String[] all = new String[headers.length + 2];
        System.arraycopy(headers, 0, all, 0, headers.length);
        all[headers.length] = "session";
        all[headers.length + 1] = CommonTools.getSessionId();
        return all;
    }
}
