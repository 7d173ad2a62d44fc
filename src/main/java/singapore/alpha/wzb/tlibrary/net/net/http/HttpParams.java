/*
 * Turns RequestParameters into request parts for HttpRequest: buildGetParams sorts the caller's
 * list in place and joins name=value pairs with &, URL-encoding each value as UTF-8, while
 * generateParams copies each map entry into such a list.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.RequestBody;

/**
 * 参数构建
 */
public class HttpParams {

  /**
   * 构建get参数
   */
  public static String buildGetParams(List<RequestParameters> requestParameters) {

    // 对参数进行排序
    Collections.sort(requestParameters);
    StringBuilder sb = new StringBuilder();
    for (RequestParameters param : requestParameters) {
      // The & goes only between pairs, so the list [b=2, a=1] yields a=1&b=2 after sorting.
      if (sb.length() != 0) {
        sb.append("&");
      }
      sb.append(param.getName()).append("=");
      String value = param.getValue();
      // Null, empty and the literal text null all become an empty value, giving name= in the
      // query; the name itself is appended without encoding.
      if (value == null || TextUtils.isEmpty(value) || "null".equals(value)) {
        value = "";
      }
      sb.append(encodeParams(value));
    }
    return sb.toString();
  }

  /**
   * 构建post的参数
   */
  public static RequestBody buildPostParams(List<RequestParameters> requestParameters) {

    return null;
  }

  /**
   * map 封装成requestParams
   */
  public static List<RequestParameters> generateParams(Map<String, String> params) {
    List<RequestParameters> list = new ArrayList<>();
    Iterator<Entry<String, String>> it = params.entrySet().iterator();
    while (it.hasNext()) {
      Entry<String, String> entry = it.next();
      list.add(new RequestParameters(entry.getKey(), entry.getValue()));
    }
    return list;
  }

  /**
   * 对参数本身进行Urlencoder
   */
  public static String encodeParams(String param) {
    if (param == null) {
      return "";
    }
    try {
      // Form encoding in UTF-8: a space becomes + and é becomes %C3%A9.
      return URLEncoder.encode(param, "UTF-8");
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }
}
