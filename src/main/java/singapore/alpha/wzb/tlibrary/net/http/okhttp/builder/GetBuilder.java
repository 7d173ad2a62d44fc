/*
 * Collects a URL and turns it into a GET request wrapped in a RequestCall.
 */
package singapore.alpha.wzb.tlibrary.net.http.okhttp.builder;

import okhttp3.Request;
import singapore.alpha.wzb.tlibrary.net.http.okhttp.request.RequestCall;

/**
 * GET 请求构建
 */
public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        // url must be set before build; OkHttp's Request.Builder rejects a null URL.
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
