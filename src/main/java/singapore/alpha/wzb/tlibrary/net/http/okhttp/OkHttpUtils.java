/*
 * Holds one shared OkHttpClient with 10-second connect and read timeouts, created on the first
 * getInstance call. GetBuilder starts a request, and RequestCall runs it through this client.
 */
package singapore.alpha.wzb.tlibrary.net.http.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.builder.GetBuilder;

/**
 * 简单的 okhttp 请求封装
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance; the volatile field publishes the finished object to other threads.
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
