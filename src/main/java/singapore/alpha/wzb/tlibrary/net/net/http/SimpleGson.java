/*
 * Wraps a Gson instance to parse JSON into a target given as a Class or a TypeToken, and to write
 * objects back as JSON.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Response;

/**
 * 封装 gson
 */
public class SimpleGson<R> {
  private Class<R> clazz;
  private Gson gson;

  public SimpleGson() {
    gson = new Gson();
  }

  public SimpleGson(Class<R> clazz) {
    this();
    this.clazz = clazz;

  }

  private TypeToken<R> typeToken;

  public SimpleGson(TypeToken<R> typeToken) {
    this();
    this.typeToken = typeToken;
    // Clearing clazz makes onBuildData use the TypeToken's generic type.
    this.clazz = null;

  }

  /**
   * 对response 的解析
   */
  public R onBuildData(Response response) throws Exception {
    // Reads the whole body as text before parsing.
    return onBuildData(response.body().string());
  }

  public R onBuildData(String s) {
    R t = null;
    try {
      if (clazz != null) {
        t = gson.fromJson(s, clazz);
      } else {
        t = gson.fromJson(s, typeToken.getType());
      }
    } catch (Exception e) {
    }
    // Parse errors are swallowed, so null means bad JSON, empty input or JSON null.
    return t;
  }

  /**
   * 封装成json
   */
  public String onBuildJson(R t) throws Exception {
    return gson.toJson(t);
  }


}
