/*
 * Static helpers that build a GET or POST request through HttpRequest and hand it to HttpClient,
 * returning either the body text or the okhttp Response. The typed GET overload sends the body
 * text through SimpleGson, whose parsing returns null instead of throwing when the JSON does not
 * match.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 服务管理
 */
public class HttpDispatcher {

  /**
   * 发送get请求
   */
  public static String newCallGetRequest(String url, List<RequestParameters> params) {
    return HttpClient.newCallString(HttpRequest.buildGetRequest(url, params));
  }

  /**
   * 发送带有 gson 封装解析的get 请求
   */
  public static <R> R newCallGetRequest(String url, List<RequestParameters> params,
      Class<R> clazz) {
    // Calls the string overload, so params are sorted and encoded exactly as in the untyped GET.
    String responceBody = newCallGetRequest(url, params);
    SimpleGson<R> simpleGson = new SimpleGson<R>(clazz);
    return simpleGson.onBuildData(responceBody);
  }

  public static Response newCallGetResponse(String url, List<RequestParameters> params) {
    return HttpClient.newCallResponse(HttpRequest.buildGetRequest(url, params));
  }

  public static String newCallPostRequest(String url, List<RequestParameters> params) {
    return HttpClient.newCallString(HttpRequest.buildPostRequest(url, params));
  }

  public static Response newCallPostResponse(String url, List<RequestParameters> params) {
    return HttpClient.newCallResponse(HttpRequest.buildPostRequest(url, params));
  }


  private void dispatchTestRequest() {
    List<RequestParameters> list = new ArrayList<>();
    String responseString = HttpDispatcher.newCallGetRequest("", list);

  }


}
