/*
 * Runs OkHttp requests synchronously on the calling thread through one shared client, turning any
 * I/O failure into a logged null instead of an exception.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import singapore.alpha.wzb.tlibrary.net.net.ApiService;

/**
 * 同步执行请求（调用方已在子线程）
 */
public class HttpClient {

    /**
     * Every call shares this client, so connections and threads are pooled; both timeouts read
     * ApiService.DEFAULT_TIMEOUT as milliseconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(ApiService.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    /**
     * The body as text, or null when the call fails.
     */
    public static String newCallString(Request request) {
        Response response = newCallResponse(request);
        if (response == null) {
            return null;
        }
        try {
            return response.body().string();
        } catch (IOException e) {
            Log.e("HttpClient", "read body error: " + e.getMessage());
            return null;
        } finally {
            // Closing in finally releases the connection even when reading the body fails.
            response.close();
        }
    }

    /**
     * The raw response, or null when the call fails.
     */
    public static Response newCallResponse(Request request) {
        try {
            // execute() blocks until the response headers arrive, so this must not run on the main
            // thread.
            return CLIENT.newCall(request).execute();
        } catch (IOException e) {
            Log.e("HttpClient", "request error: " + e.getMessage());
            return null;
        }
    }
}
