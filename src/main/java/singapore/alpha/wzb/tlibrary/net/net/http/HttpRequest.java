/*
 * Builds okhttp Request objects: GET puts the HttpParams query after a ? on the URL, POST attaches
 * whatever body HttpParams returns.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求的构建
 */
public class HttpRequest {

  /**
   * The ? is appended even for an empty list, giving a URL that ends in ?.
   */
  public static Request buildGetRequest(String url, List<RequestParameters> requestParams) {
    // 1.构建请求参数
    String params = HttpParams.buildGetParams(requestParams);
    // 将参数拼接到url后面  即获取请求
    url = url + "?" + params;
    return new Request.Builder().url(url).build();
  }

  public static Request buildPostRequest(String url, List<RequestParameters> requestParams) {
    RequestBody requestBody = HttpParams.buildPostParams(requestParams);
    return new Request.Builder().url(url).post(requestBody).build();
  }

}
