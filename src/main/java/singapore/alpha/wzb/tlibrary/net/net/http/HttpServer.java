/*
 * Constants: a fixed request address and the ISO-8859-1 charset name.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

/**
 * 请求地址管理
 */
public class HttpServer {

  public static final String REQUEST_QUERY_CATALOG =
      "https://gate1.reader.example:1100/querycatalog2";

  public static final String CHARSET_ISO_8859_1 = "ISO-8859-1";
}
