/*
 * Inflates a gzip byte array into a string, returning null for null or empty input and on any
 * IOException, such as data that is not gzip.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class HttpUtil {

  /**
   *
   * 返回gzip解压缩后的字符串。
   */
  public static String unGzipToString(byte[] body, String charsetName) {
    if (body == null || body.length == 0) {
      return null;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ByteArrayInputStream bis = new ByteArrayInputStream(body);
    try {
      GZIPInputStream gz = new GZIPInputStream(bis);
      byte[] buf = new byte[256];

      // Copies 256 bytes at a time until read returns -1.
      while (true) {
        int read = gz.read(buf);
        if (read < 0) {
          break;
        }
        bos.write(buf, 0, read);
      }
      // A null charsetName decodes with the platform default charset.
      return charsetName != null ? bos.toString(charsetName) : bos.toString();
    } catch (IOException e) {
      Log.e("gzip compress error.", e.getMessage());
      return null;
    }
  }

}
