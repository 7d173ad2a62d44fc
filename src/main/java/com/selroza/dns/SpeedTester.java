/*
 * Times a request to one IP over HTTP or HTTPS while presenting the domain name, so that IP can be
 * ranked against others for the domain. Each test returns the elapsed wall-clock milliseconds, or
 * TIMEOUT_RTT when any step throws. The HTTPS test installs MyTrustManager, which passes chain
 * checks to the default trust store. It also checks the certificate's hostname against the domain
 * instead of the dialled IP.
 */
package com.selroza.dns;

import com.selroza.tools.JDJRLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


/**
 * 测速器
 */
public class SpeedTester {
    public static final String LOG_TAG = "HTTPDNS_TEST";
    /**
     * Used only as the connect timeout; no read timeout is set, so a slow reply can push rtt above
     * this value.
     */
    public static final int TIMEOUT = 500;
    /**
     * Failure marker for rtt, which FetchThread compares with the fastest sorted result.
     */
    public static final int TIMEOUT_RTT = 60000;

    /**
     * @param url     IP地址
     * @param port    端口号
     * @param uri     域名
     * @return int 时间(ms)
     * @Description: http测速
     */
    public int httpSpeedTest(String url, String port, String uri) {
        JDJRLog.i(LOG_TAG, "httpSpeedTest start serverUrl = " + url);
        URL u = null;
        HttpURLConnection connection = null;
        String ip = null;
        int rtt;
        if (port == null || port.length() == 0) {
            ip = "http://" + url;
        } else {
            ip = "http://" + url + ":" + port;
        }
        try {
            u = new URL(ip);
            // Timing starts before the connection is opened, so connection setup is part of rtt.
            long start = System.currentTimeMillis();
            connection = (HttpURLConnection) u.openConnection();
            // Sets the JDK switch that allows restricted request headers such as Host to be set
            // directly.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setRequestProperty("Host", uri);
            connection.setConnectTimeout(TIMEOUT);
            if (connection != null) {
                connection.disconnect();
            }
            // The rtt is end minus start, e.g. 1000 and 1042 give 42 ms.
            connection.getResponseCode();
            long end = System.currentTimeMillis();
            rtt = (int) (end - start);
            JDJRLog.i(LOG_TAG, "httpSpeedTest rtt =" + rtt + " url =" + ip);
            connection.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            JDJRLog.i(LOG_TAG, "httpSpeedTest timeout :url = " + ip);
            rtt = TIMEOUT_RTT;
        }

        return rtt;
    }

    public class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;

        /**
         * A null KeyStore makes the factory use the system's default trust store; the first
         * X509TrustManager offered is kept, and the field stays null if there is none or init
         * fails.
         */
        private MyTrustManager() {
            // 使用系统默认的证书校验
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        defaultTrustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkClientTrusted(
                X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(
                X509Certificate[] chain, String authType)
                throws CertificateException {
            // With no default manager every server chain is refused, so each HTTPS test returns
            // TIMEOUT_RTT.
            if (defaultTrustManager == null) {
                throw new CertificateException("default trust manager unavailable");
            }
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    /**
     * @param url      IP地址
     * @param port     端口号
     * @param hostName 域名
     * @return int 时间(ms)
     * @Description: https测试
     */

    public int httpsSpeedTest(String url, String port, String hostName) {
        SSLContext ctx;
        HttpsURLConnection connection = null;
        String ip;
        int rtt;
        try {
            if (port == null || port.length() == 0) {
                ip = "https://" + url;
            } else {
                ip = "https://" + url + ":" + port;
            }
            // Timing here also covers building a new SSLContext and trust manager on every call.
            long start = System.currentTimeMillis();
            // 证书链由系统默认的信任库校验
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
            connection = (HttpsURLConnection) (new URL(ip)).openConnection();

            if (connection != null)
                connection.setSSLSocketFactory(ctx.getSocketFactory());

            connection.setRequestMethod("GET");
            connection.setRequestProperty("Host", hostName);
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setDoInput(true);
            connection.setConnectTimeout(TIMEOUT);
            // Certificates are matched against the part of hostName before any ':' or '/', e.g.
            // a.example.com:443 gives a.example.com, while the socket connects to the IP.
            final String expectedHost = hostName == null ? null : hostName.split("[:/]")[0];
            connection.setHostnameVerifier(new HostnameVerifier() {
                // Ignores requestedHost, which is the IP; a null hostName makes every handshake
                // fail.
                @Override
                public boolean verify(String requestedHost, SSLSession session) {
                    // 按域名而非IP校验证书
                    return expectedHost != null
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify(expectedHost, session);
                }
            });

            connection.getResponseCode();
            long end = System.currentTimeMillis();
            rtt = (int) (end - start);
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            rtt = TIMEOUT_RTT;
        }

        return rtt;
    }

}
