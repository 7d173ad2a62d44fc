/*
 * Receives the outcome of a RequestCall: parseNetworkResponse turns the body into text, and then
 * onResponse gets that text, or onError gets the failure.
 */
package singapore.alpha.wzb.tlibrary.net.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 以字符串返回响应体；onResponse 收到的是 String
 */
public abstract class StringCallback {

    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Reads the whole body into memory as one string.
        return response.body().string();
    }

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
