/*
 * Posts a JSON licence request and turns the answer into an AuthResponse without throwing.
 * Transport failures and non-200 statuses become ERR_NETWORK, an unparseable body becomes
 * ERR_RESPONSE, and a parsed body supplies its own fields. The target address is resolved on every
 * call, and the connection is disconnected before the body is parsed.
 */
package com.jd.ai.tool;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the speech service's licence server, whose address is the setting "jdai.auth.url"
 * unless setURL names another. It answers {"errCode", "authCode", "termDate"}; when it can't be
 * reached or read, the response carries ERR_NETWORK or ERR_RESPONSE.
 */
public class HttpUtiles {
    public static final String PROPERTY_AUTH_URL = "jdai.auth.url";
    public static final int ERR_NETWORK = 1;
    public static final int ERR_RESPONSE = 7;

    /**
     * Null until setURL is called; setURL(null) returns to the system-property lookup.
     */
    private String url;

    public void setURL(String url) {
        this.url = url;
    }

    public AuthResponse post(String json) {
        String target = url != null ? url : System.getProperty(PROPERTY_AUTH_URL, "https://auth.tts.example/license");
        HttpURLConnection connection = null;
        String body;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            // Ten seconds each for connect and read, so a call can block for about twenty seconds;
            // the platform forbids this network work on the main thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // A non-200 status is reported as ERR_NETWORK, the same as no connection, and its body
            // is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new AuthResponse(ERR_NETWORK, null, 0);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Decoded only after the whole stream is buffered, so a UTF-8 character split across
            // two 1024-byte reads stays intact.
            body = bytes.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.d("HttpUtiles", "licence server not reached: " + e);
            return new AuthResponse(ERR_NETWORK, null, 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            JSONObject answer = new JSONObject(body);
            // A body without errCode reads as ERR_RESPONSE rather than success; authCode is null
            // when absent and termDate defaults to 0. Example: {"errCode":0} gives (0, null, 0).
            return new AuthResponse(answer.optInt("errCode", ERR_RESPONSE),
                    answer.has("authCode") ? answer.getString("authCode") : null, answer.optLong("termDate", 0));
        } catch (JSONException e) {
            return new AuthResponse(ERR_RESPONSE, null, 0);
        }
    }

    /**
     * Immutable result of one post.
     */
    public static class AuthResponse {
        private final int errCode;
        private final String authCode;
        private final long termDate;

        public AuthResponse(int errCode, String authCode, long termDate) {
            this.errCode = errCode;
            this.authCode = authCode;
            this.termDate = termDate;
        }

        public int getErrCode() {
            return errCode;
        }

        /** the licence, null when the server gave none */
        public String getAuthCode() {
            return authCode;
        }

        /** end of the licence term, epoch milliseconds */
        public long getTermDate() {
            return termDate;
        }
    }
}
