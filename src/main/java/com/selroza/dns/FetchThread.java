/*
 * Resolves one domain through an HTTP DNS service and reports the result to a
 * DnsManager.DnsHandler. run() fetches a signed reply with httpGet, and verifyServerData checks
 * and strips its prefix. run() then parses the JSON and checks that the requested host contains
 * the host the server names. It speed-tests every returned IP in parallel through startIpTest,
 * gives the handler the fastest address, and stores the ranked list in HttpDNSCache. Each failure
 * path reports to the handler with a null address and a status string.
 */
package com.selroza.dns;

import android.content.Context;

import com.selroza.tools.JDJRLog;
import com.wangyin.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchThread extends Thread {
    public static final String LOG_TAG = "HTTPDNS_TEST";
    public static final String HOST = "httpdns.service.example";
    /**
     * Held weakly so the thread does not keep the context alive; the constructor reads it back at
     * once to build cryptoUtils and cache, while the caller still holds it.
     */
    public WeakReference<Context> context;
    public DnsManager.DnsHandler handler;
    public String url;
    public String host, port, protocol;
    public CryptoUtils cryptoUtils;
    /**
     * Sorts by ascending rtt and treats ties as equal; Collections.sort is stable, so equal
     * timings keep the order in which the tester threads appended them, and index 0 ends up
     * fastest.
     */
    public Comparator<IPPack> ipComparator = new Comparator<IPPack>() {
        @Override
        public int compare(IPPack o1, IPPack o2) {
            int ret = 0;
            if (o1.rtt < o2.rtt)
                ret = -1;
            else if (o1.rtt > o2.rtt) {
                ret = 1;
            }

            return ret;
        }
    };
    public HttpDNSCache cache;

    public FetchThread(Context context, DnsManager.DnsHandler handler, String url, String port, String protocol, String host) {
        this.handler = handler;
        this.url = url;
        this.context = new WeakReference<>(context);
        this.port = port;
        this.protocol = protocol;
        this.host = host;
        cryptoUtils = CryptoUtils.newInstance(this.context.get());
        cache = new HttpDNSCache(this.context.get());
    }

    /**
     * Returns the verified JSON text, or an empty string when verification rejects the body. A
     * non-200 status yields ERROR_HTTP_CODE, and any exception yields ERROR_HTTP_EXCEPTION,
     * including one thrown inside verifyServerData; run() checks for these markers before parsing.
     */
    private String httpGet(String serverUrl) {
        JDJRLog.i(LOG_TAG, "sendPostHttp: serverUrl=" + serverUrl);
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        String result = null;
        URL url = null;
        try {
            url = new URL(serverUrl);
            connection = (HttpURLConnection) url.openConnection();
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            connection.setDoInput(true);
            // Both the connect phase and each read are bounded to 500 ms.
            connection.setConnectTimeout(500);
            connection.setReadTimeout(500);
            connection.setRequestProperty("connection", "close");
            connection.setRequestProperty("Host", HOST);
            StringBuilder sb = new StringBuilder();
            int code = connection.getResponseCode();
            if (code == 200) {
                is = connection.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));
                String ret = "";
                ret = br.readLine();
                while (ret != null) {
                    sb.append(ret);
                    ret = br.readLine();
                }
                is.close();
                br.close();
                connection.disconnect();
                result = sb.toString();
                JDJRLog.i(LOG_TAG, "sendPostHttp:" + verifyServerData(result));
                return verifyServerData(result);
            } else {
                JDJRLog.e(LOG_TAG, "http status code:" + connection.getResponseCode());
                connection.disconnect();
                return HttpDNSUtils.ERROR_HTTP_CODE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            JDJRLog.e(LOG_TAG, "HttpURLConnection exception:" + e.getMessage());
            return HttpDNSUtils.ERROR_HTTP_EXCEPTION;
        }
    }

    private List<String> toStringList(JSONArray tempJsonArray) {
        JDJRLog.i(LOG_TAG, "convertJsonArray2List: ");
        List<String> tempStrList = Collections.synchronizedList(new ArrayList<String>(tempJsonArray.length()));
        for (int i = 0; i < tempJsonArray.length(); i++) {
            try {
                tempStrList.add(tempJsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tempStrList;
    }

    /**
     * The first five bytes of the verifySignMsg output act as a status: only when they read as the
     * text 00000 is the rest decoded as the payload. Null or empty input, or any other prefix,
     * returns an empty string, which makes new JSONObject in run() throw and end as STATUS_FAILED.
     * Output shorter than five bytes makes arraycopy throw.
     */
    private String verifyServerData(String data) {
        JDJRLog.i(LOG_TAG, "verifyServerData: data=" + data);
        String jsonData = "";
        if (null != data && data.length() > 0) {
            byte[] valid = cryptoUtils.verifySignMsg(data.getBytes());
            byte[] sha256 = new byte[5];
            System.arraycopy(valid, 0, sha256, 0, 5);
            String sha256str = new String(sha256);
            if ("00000".equals(sha256str)) {
                byte[] bytes = new byte[valid.length - 5];
                System.arraycopy(valid, 5, bytes, 0, bytes.length);
                jsonData = new String(bytes);
            } else {
                JDJRLog.e(LOG_TAG, "verifyServerData: err");
            }
        }
        return jsonData;
    }

    @Override
    public void run() {
        try {
            String response = httpGet(host);
            JDJRLog.i(LOG_TAG, " fetchDNS sendPostHttp url " + host);
            // httpGet's transport markers reach the handler unchanged as the status, so an HTTP
            // error code stays distinct from an exception.
            if (response != null && response.equals(HttpDNSUtils.ERROR_HTTP_EXCEPTION) || response.equals(HttpDNSUtils.ERROR_HTTP_CODE)) {
                JDJRLog.e(LOG_TAG, "fetchDNS EXCEPTION");
                handler.onDnsResult(url, null, response);
                return;
            }
            JSONObject jsonObj = new JSONObject(response);
            // An empty or non-JSON body has already thrown in the constructor above and lands in
            // the catch; this handles a valid object with no keys.
            if (jsonObj.length() == 0) {
                JDJRLog.e(LOG_TAG, "fetchDNS failed :3");
                handler.onDnsResult(url, null, HttpDNSUtils.STATUS_FAILED);
                return;
            }
            String serverHost = jsonObj.getString("host");
            if (host == null || !host.contains(serverHost)) {
                JDJRLog.e(LOG_TAG, "fetchDNS failed :2");
                handler.onDnsResult(url, null, HttpDNSUtils.STATUS_FAILED);
                return;
            }
            JSONArray tempJsonArray = jsonObj.getJSONArray("ips");
            // ttl is required, because getString throws when the key is absent and the catch
            // reports STATUS_FAILED; the optional key threshlod defaults to an empty string.
            String ttl = jsonObj.getString("ttl");
            String threshod = "";
            if (jsonObj.has("threshlod")) {
                threshod = jsonObj.getString("threshlod");
            }
            //测速配置
            if (tempJsonArray != null && tempJsonArray.length() > 0) {
                List<String> ipList = toStringList(tempJsonArray);
                String serverIpList = "";
                for (int i = 0; i < ipList.size(); i++) {
                    if (i != 0) {
                        serverIpList = serverIpList + "|";
                    }
                    serverIpList = serverIpList + ipList.get(i);
                }
                serverIpList = serverIpList + ":" + threshod;
                List<IPPack> ipPacks = startIpTest(port, protocol, url, ipList, ttl);
                // Because the list is sorted ascending, a first entry equal to TIMEOUT_RTT means
                // no IP measured below the failure marker.
                if (ipPacks.get(0).rtt == SpeedTester.TIMEOUT_RTT) {
                    // ping全失败
                    handler.onDnsResult(url, null, HttpDNSUtils.ERROR_SPEED_TEST_FAILED);
                    JDJRLog.e(LOG_TAG, "fetchDNS: speed test all up tp " + SpeedTester.TIMEOUT_RTT + "ms");
                } else {
                    List<String> ipAddressList = Collections.synchronizedList(new ArrayList<String>(ipPacks.size()));
                    List<Integer> ptt = Collections.synchronizedList(new ArrayList<Integer>(ipPacks.size()));
                    for (int i = 0; i < ipPacks.size(); i++) {
                        ipAddressList.add(i, ipPacks.get(i).ipAddress);
                        ptt.add(i, ipPacks.get(i).rtt);
                    }
                    // The handler is told before the cache write; an exception from saving reaches
                    // the catch, which calls the handler again with STATUS_FAILED.
                    handler.onDnsResult(url, ipAddressList.get(0), HttpDNSUtils.STATUS_SUCCESS);
                    JDJRLog.e(LOG_TAG, "fetchDNS and speed test success , save to cache, url = " + url + ", ip = " + ipAddressList.get(0));
                    cache.saveIPPacks(url, ipAddressList, ptt, ttl, serverIpList);
                }
            } else {
                JDJRLog.e(LOG_TAG, "fetchDNS failed :1");
                handler.onDnsResult(url, null, HttpDNSUtils.STATUS_FAILED);
            }
        } catch (Exception e) {
            JDJRLog.e(LOG_TAG, "fetchDNS failed :4");
            handler.onDnsResult(url, null, HttpDNSUtils.STATUS_FAILED);
            e.printStackTrace();
        }
    }

    private List<IPPack> startIpTest(String port, String protica, String url, List<String> ipList, String ttl) {
        JDJRLog.i(LOG_TAG, "startIpTestInBackground: port = " + port + ",protocal =" + protica + ",host = " + host);

        List<IPPack> ipPings = Collections.synchronizedList(new ArrayList<IPPack>());
        final CountDownLatch latch = new CountDownLatch(ipList.size());
        String uri = HttpDNSUtils.stripScheme(url);
        for (int i = 0; i < ipList.size(); i++) {
            String ip = ipList.get(i);
            SpeedTesterThread testerThread = new SpeedTesterThread(latch, protica, port, uri, ip, ipPings);
            RealTimeThreadPool.getInstance().execute(testerThread);
        }
        try {
            latch.await();
            Collections.sort(ipPings, ipComparator);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return ipPings;
    }

}
