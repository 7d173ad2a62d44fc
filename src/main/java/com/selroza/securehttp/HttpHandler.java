/*
 * Performs a blocking HttpURLConnection request and folds every outcome into a JDJRResultMessage
 * instead of throwing. post does the work for both GET and POST; a and get are thin entry points,
 * and SecureHttpHandler calls post with its own headers. Success needs status 200 and a non-empty
 * body.
 */
package com.selroza.securehttp;

import com.selroza.tools.JDJRLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Plain (not encrypted) HTTP to the SDK's report server, whose address is the setting
 * "selroza.report.url". Calls block: run them off the main thread.
 */
public class HttpHandler {
    public static final String PROPERTY_REPORT_URL = "selroza.report.url";
    /**
     * Both limits are 10,000 ms, so a request can wait about 10 s to connect and 10 s on each
     * read.
     */
    static final int CONNECT_TIMEOUT = 10 * 1000;
    static final int READ_TIMEOUT = 10 * 1000;

    /**
     * Posts a report body with its token; type tells the server what is reported. Answers the
     * body with RESULT_OK, or an error code and no body.
     */
    public JDJRResultMessage a(String body, String token, int type) {
        String url = System.getProperty(PROPERTY_REPORT_URL, "https://report.selroza.example/report");
        // type is sent as decimal text, so 3 becomes the header value "3"; a null token leaves
        // that header out.
        return post(url, body.getBytes(), "token", token, "type", String.valueOf(type));
    }

    static JDJRResultMessage get(String url) {
        return post(url, null);
    }

    /** POSTs data (GET when null) to url with the given header name/value pairs */
    static JDJRResultMessage post(String url, byte[] data, String... headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(data == null ? "GET" : "POST");
            // Names and values alternate, and a trailing name with no value is skipped, so 5
            // entries give 2 headers.
            for (int i = 0; i + 1 < headers.length; i += 2) {
                if (headers[i + 1] != null) {
                    connection.setRequestProperty(headers[i], headers[i + 1]);
                }
            }
            if (data != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            // Any status other than 200, including 201 or 204, counts as a failure, and the body
            // is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new JDJRResultMessage(null, GeneralErrorCode.RESULT_FAIL);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            byte[] result = body.toByteArray();
            return result.length == 0 ? new JDJRResultMessage(null, GeneralErrorCode.EMPTY_RESPONSE)
                    : new JDJRResultMessage(result, GeneralErrorCode.RESULT_OK);
        } catch (SocketTimeoutException e) {
            // This catch comes before the generic one so timeouts keep their own code; connect
            // timeouts arrive here as well.
            return new JDJRResultMessage(null, GeneralErrorCode.ERROR_READ_TIMEOUT);
        } catch (java.net.MalformedURLException e) {
            return new JDJRResultMessage(null, GeneralErrorCode.ERROR_PARAM_INVALID);
        } catch (Exception e) {
            JDJRLog.e("HttpHandler", "post " + url + ": " + e);
            return new JDJRResultMessage(null, GeneralErrorCode.ERROR_NETWORK_UNAVAILABLE);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
