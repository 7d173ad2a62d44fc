/*
 * Runs one prepared request asynchronously on the shared client and routes the outcome to a
 * StringCallback. Each path calls one of onError or onResponse, and every path ends by closing the
 * response.
 */
package singapore.alpha.wzb.tlibrary.net.http.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.OkHttpUtils;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.callback.StringCallback;

/**
 * 一次请求：异步执行，结果在 OkHttp 的线程上回调
 */
public class RequestCall {

    private final Request request;
    /**
     * The id handed back to the callback; GetBuilder sets none, so it is 0.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no response, so null is passed in its place.
                callback.onError(call, null, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 200–299 is reported as an error carrying the response and
                    // its code, and the body is then never parsed.
                    if (!response.isSuccessful()) {
                        callback.onError(call, response,
                                new IOException("request failed , reponse's code is : " + response.code()), id);
                        return;
                    }
                    String body;
                    // Parsing errors, including a failed body read, go to onError instead of
                    // escaping into OkHttp's thread.
                    try {
                        body = callback.parseNetworkResponse(response, id);
                    } catch (Exception e) {
                        callback.onError(call, response, e, id);
                        return;
                    }
                    // Runs on OkHttp's worker thread rather than the main thread, so UI work must
                    // be posted back.
                    callback.onResponse(body, id);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early returns and exceptions thrown by the callback.
                    response.close();
                }
            }
        });
    }
}
