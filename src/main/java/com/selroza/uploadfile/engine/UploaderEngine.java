/*
 * Uploads a local file by POSTing its raw bytes to a server URL, then checks the reply's signature
 * and JSON before reporting. upload hands an HttpFileTask to RealTimeThreadPool. The task opens a
 * configured connection, streams the file, reads the reply on HTTP 200 and passes it to
 * verifyServerResponse. Socket timeouts retry up to MAX_RETRIES attempts, and every other outcome
 * ends the loop after one observer callback. Results go to the observer given to that upload call,
 * from the task's run method.
 */
package com.selroza.uploadfile.engine;

import android.content.Context;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.tools.JDJRLog;
import com.wangyin.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs each upload on the shared RealTimeThreadPool and reports to the observer passed with that
 * upload call.
 */
public class UploaderEngine {
  public static final String LOG_TAG = "UploaderEngine";
  /**
   * Used for both the connect and the read timeout, in milliseconds: 20 * 1000 = 20000 ms.
   */
  public static final int TIME_OUT = 20 * 1000;                // 超时时间
  /**
   * Counts timed-out attempts in total, so the fifth SocketTimeoutException ends the loop and at
   * most five POSTs are sent.
   */
  public static final int MAX_RETRIES = 5;                     // 最大重试次数
  /**
   * Each upload call overwrites this, so it holds only the latest observer; running tasks report
   * to the copy held in their own HttpFileTask.
   */
  public UploaderObserver observer = null;
  public Context mContext;

  /**
   * Not written by upload tasks; each attempt uses its own stream over its new connection.
   */
  public DataOutputStream outputStream;

  public UploaderEngine(Context context) {
    mContext = context;
  }

  /**
   * Each attempt gets a fresh connection from here, with input and output both enabled so the body
   * can be written and the reply read. A malformed serverUrl throws MalformedURLException, which
   * the task reports as BAD_URL.
   */
  private HttpURLConnection openConnection(String serverUrl) throws IOException {
    HttpURLConnection conn = openConnection(new URL(serverUrl));
    conn.setConnectTimeout(TIME_OUT);
    conn.setReadTimeout(TIME_OUT);
    conn.setUseCaches(false);
    conn.setDoInput(true);
    conn.setDoOutput(true);
    conn.setRequestMethod("POST");
    conn.setRequestProperty("Charset", "utf-8");
    conn.setRequestProperty("Connection", "keep-alive");
    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
    return conn;
  }

  /**
   * Public and non-final, so a subclass can override it to supply its own connection; the String
   * overload then configures whatever it returns.
   */
  public HttpURLConnection openConnection(URL url) throws IOException {
    return (HttpURLConnection) url.openConnection();
  }


  /**
   * Returns at once, and the task carries this observer, so two uploads started back to back each
   * report to their own observer.
   */
  public void upload(String file, String serverUrl, UploaderObserver observer) {
    this.observer = observer;
    RealTimeThreadPool.getInstance().execute(new HttpFileTask(file, serverUrl, observer));
  }


  public class HttpFileTask implements Runnable {

    public String mFile;
    public String serverUrl;
    public UploaderObserver observer;


    public HttpFileTask(String file, String serverUrl, UploaderObserver observer) {
      this.mFile = file;
      this.serverUrl = serverUrl;
      this.observer = observer;
    }


    /**
     * One attempt per pass. Every outcome except a socket timeout clears needRetry, and the
     * finally block clears it once retries reaches zero.
     */
    @Override public void run() {

      FileInputStream fileInputStream = null;
      HttpURLConnection con;

      boolean needRetry = true;
      int retries = MAX_RETRIES;

      while (needRetry) {

        try {

          con = openConnection(serverUrl);

          // A null or empty path leaves the loop before anything is written and without any
          // observer callback.
          if (mFile == null || mFile.length() == 0 || con == null) {
            break;
          }

          DataOutputStream outputStream = new DataOutputStream(con.getOutputStream());
          fileInputStream = new FileInputStream(mFile);

          byte[] buffer = new byte[4096];
          int length = -1;
          // Copies the file into the request body unchanged, up to 4096 bytes per read.
          while ((length = fileInputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
          }
          outputStream.flush();

          StringBuffer sb = new StringBuffer();
          // Only 200 leads to reading and verifying the body; any other code gives a single
          // REQUEST_FAILED with no retry.
          if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

            BufferedReader reader = new BufferedReader(
                new InputStreamReader(con.getInputStream()));

            // readLine drops line terminators, so a multi-line reply is joined without them before
            // the signature split.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
              sb.append(line);
            }

            JDJRLog.i(LOG_TAG, "sb===" + sb.toString());

            UploaderObserver.RetState retState = verifyServerResponse(sb.toString());
            needRetry = false;

            observer.onResult(
                new UploaderObserver.RetState(retState.getState(), retState.getRespCode(),
                    retState.getRespMsg()));
          } else {
            observer.onResult(
                new UploaderObserver.RetState(UploaderObserver.State.REQUEST_FAILED, null, null));
            needRetry = false;
            JDJRLog.i(LOG_TAG, "retry to do http req ...  ");
          }
        } catch (FileNotFoundException e) {
          // Happens when mFile cannot be opened, and is reported as BAD_URL with no retry.
          e.printStackTrace();
          observer.onResult(new UploaderObserver.RetState(UploaderObserver.State.BAD_URL, null, null));
          needRetry = false;
        } catch (IOException e) {
          e.printStackTrace();
          // Every timeout also sends IO_ERROR, so the observer can get up to five IO_ERROR
          // results; if all five attempts time out, no other result follows.
          if (e instanceof SocketTimeoutException) {
            retries--;
            needRetry = true;
            observer.onResult(
                new UploaderObserver.RetState(UploaderObserver.State.IO_ERROR, null, null));

            // MAX_RETRIES - retries counts the timeouts so far: after the first, 5 - 4 = 1.
            JDJRLog.i(LOG_TAG, "socket timeout !  retry " + (MAX_RETRIES - retries)
                + " times." + e.toString());

          } else {
            // Any other IOException, such as a malformed URL or a refused connection, ends the
            // loop as BAD_URL.
            needRetry = false;
            retries = 0;
            JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
            e.printStackTrace();
            observer.onResult(
          new UploaderObserver.RetState(UploaderObserver.State.BAD_URL, null, null));
          }
        } finally {
          // Runs after each attempt, so the file is closed before the next attempt opens it again.
          closeQuietly(fileInputStream);
          if (needRetry) {
            // Trace: timeouts take retries from 5 down to 0, and at 0 the loop stops after five
            // attempts.
            if (retries == 0) {
              needRetry = false;
            } else {
              JDJRLog.i(LOG_TAG, "retry to do http req ...  ");
            }
          }
        }
      }

    }

  }


  /**
   * Close failures are only printed, so cleanup never changes the outcome already reported.
   */
  private void closeQuietly(Closeable io) {
    if (io != null) {
      try {
        io.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * An empty reply gives PARAMETER_ERROR and a reply of 1 to 344 characters gives SERVER_ERROR. A
   * longer reply is signature-checked, then parsed as JSON.
   */
  private UploaderObserver.RetState verifyServerResponse(String response) {

    UploaderObserver.RetState retState = null;

    // 获取加密工具实例
    CryptoUtils cryptoUtils = CryptoUtils.newInstance(mContext);


    if (response == null || response.length() == 0) {
      return retState =
          new UploaderObserver.RetState(UploaderObserver.State.PARAMETER_ERROR, null, null);
    }


    // The first 344 characters are the signature, the rest is the signed content
    if (response != null && response.length() > 344) {
      // For a 400-character reply, characters 0 to 343 are the signature and the last 56 are the
      // JSON content.
      String signData = response.substring(0, 344);

        String verifyContent = response.substring(344);
        JDJRLog.i(LOG_TAG, "verifyServerP1Data source =" + verifyContent + ",,,,p1="+signData);
            // The check takes the embedded certificate text, the constant 672, and the content and
            // signature bytes, each encoded with the platform default charset.
            byte[] ver_res =
                cryptoUtils.a("MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM="
                        .getBytes(), 672,
                    verifyContent.getBytes(), signData.getBytes());

            // Only a result that reads exactly 00000 lets the content be parsed.
            if (new String(ver_res).equals("00000")) {

              try {
                JDJRLog.i(LOG_TAG, "verifyContent="+ verifyContent);
                JSONObject js1 = new JSONObject(verifyContent);
                // getString throws JSONException when respcode or respmsg is missing, which gives
                // SERVER_ERROR with null fields.
                String rspcode = js1.getString("respcode");
                String rspmsg = js1.getString("respmsg");
                // Only respcode 0 is success; any other code is passed on with its message as
                // SERVER_ERROR.
                if (rspcode != null && rspcode.equals("0")) {
                  return retState =
                      new UploaderObserver.RetState(UploaderObserver.State.OK, rspcode, rspmsg);
                } else {
                  return retState =
                      new UploaderObserver.RetState(UploaderObserver.State.SERVER_ERROR, rspcode,
                          rspmsg);
                }
              } catch (JSONException e) {
                e.printStackTrace();
                return retState =
                    new UploaderObserver.RetState(UploaderObserver.State.SERVER_ERROR, null, null);
              }

            } else {
                  return retState =
                      new UploaderObserver.RetState(UploaderObserver.State.SERVER_ERROR, null,
                          null);
            }
    }

    // Reached when the reply is 1 to 344 characters long, too short to hold both signature and
    // content.
    return retState =
        new UploaderObserver.RetState(UploaderObserver.State.SERVER_ERROR, null, null);
  }
}
