/*
 * Resolves host names to IP addresses through an HTTP DNS service, answering from a local cache
 * first and fetching in the background on a miss. A process-wide singleton built by getInstance
 * seeds the cache file, refreshes the DNS server's own address, and reads feature switches from
 * the "func_list" config string. getIpByHost and getIpByHostAsync read the cache through
 * cryptoUtils.a and parse a five-character status prefix. On a miss they record the host in
 * updatingUrls, so only one fetch per host is in flight, and call fetchDns, which runs a
 * FetchThread on RealTimeThreadPool and reports through a DnsHandler. When a fetch fails with
 * "http_exception", or the status asks for it, updateServerIpsInBackground walks the server
 * addresses by serverIPindex before fetching the host again.
 */
package com.selroza.dns;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.selroza.degrade.SDKRequestDegradeManager;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;
import com.wangyin.platform.CryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One instance is shared by all callers, so updatingUrls, urlListLock and serverIPindex are shared
 * across every lookup thread and every fetch callback.
 */
public class DnsManager {

    public static final String TEST_LOG_TAG = "HTTPDNS_TEST";
    public static final String TAG = "DnsManager";
    /**
     * Static but assigned in the constructor, so it is null until the first DnsManager is built;
     * every cache read and server address lookup below goes through it.
     */
    public static CryptoUtils cryptoUtils;

    public final Context mContext;
    public static DnsManager instance;
    // 避免并发问题
    public static final Object lock = new Object();
    /**
     * Limits updateServerIpsInBackground: a failed round moves serverIPindex forward while it is
     * below 5, so a run of failures makes six fetch attempts (indices 0 to 5) before null is
     * reported.
     */
    public static final int MAX_SERVER_IP_RETRIES = 5;

    public static final String DEFAULT_SERVER_IP_1 = "203.0.113.10";
    public static final String DEFAULT_SERVER_IP_2 = "203.0.113.11";
    public static final String DEFAULT_SERVER_IP_3 = "203.0.113.12";
    public static final String DEFAULT_SERVER_HOST = "dns-primary.example";
    public static final String DEFAULT_SERVER_IP_4 = "203.0.113.13";
    /**
     * Used only for the request for the DNS server's own address: server IP, server host, client
     * address, then the value from Pa().
     */
    public String dnsUrlFormat = "http://%s/dns?host=%s&cip=%s&version=%s";
    public String deviceId;

    /**
     * fetchDns compares a requested url with this value to decide that the request is for the DNS
     * server's own address rather than for a client host.
     */
    public static String serverHost = DEFAULT_SERVER_HOST;
    public HttpDNSUtils httpDnsUtils;
    /**
     * Lower-cased hosts whose fetch is in flight, guarded by urlListLock; getIpByHost and
     * getIpByHostAsync add a host before calling fetchDns, and their handlers remove it when the
     * result arrives.
     */
    public List<String> updatingUrls;
    public ReentrantReadWriteLock urlListLock;
    public HttpDNSCache httpDnsCache;
    public UploadDNSDataManager uploadDnsDataManager = null;
    public static final String BACKUP_HOST = "dns-backup.example";
    public SDKRequestDegradeManager degradeManager = null;

    /**
     * Builds the helpers before the enabled check, so a disabled instance still has non-null
     * fields; the public methods then return early on their own isEnabled checks.
     */
    public DnsManager(Context context, String deviceId) {
        this.mContext = context.getApplicationContext();
        this.cryptoUtils = CryptoUtils.newInstance(mContext);
        this.deviceId = deviceId;
        this.httpDnsUtils = new HttpDNSUtils(mContext);
        updatingUrls = new ArrayList<>();
        urlListLock = new ReentrantReadWriteLock();
        httpDnsCache = new HttpDNSCache(mContext);
        uploadDnsDataManager = new UploadDNSDataManager(mContext);
        // When disabled, cache seeding, the degrade request, the server refresh and the location
        // work are all skipped.
        if (!CommonTools.isEnabled(mContext))
            return;
        // Runs before the first server refresh, so fetchDns can read server addresses from a cache
        // file that already holds at least the default list.
        initDnsCache();

        // The static isRequested flag keeps a second manager from requesting the degrade again;
        // the default "11111111" turns every switch on when no config is stored.
        if (!SDKRequestDegradeManager.isRequested) {
            String funcString = CommonTools.getConfigString(context, "func_list", "11111111");
            degradeManager = new SDKRequestDegradeManager(context, "deviceID", funcString);
            degradeManager.requestDegrade();
        }
        // Refreshes the DNS server address at startup with a handler that ignores the result;
        // passing false and null means no host is fetched again afterwards.
        updateServerIpsInBackground(false, null, 0, new DnsHandler() {
            @Override
            public void onDnsResult(String url, String ip, String fetchStatus) {
            }
        });
        // Runtime permission requests exist only from API 23; only the coarse permission is
        // checked, and the request is made only when the caller passed an Activity, since a plain
        // Context cannot show the dialog.
        if (Build.VERSION.SDK_INT >= 23) {     //6.0权限动态申请适配
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            //检查App是否拥有对应权限
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, 321);
                }
            }
        }
        // Called whether or not permission was granted, so later lookups can pass latitude and
        // longitude to the cache read when httpDnsUtils holds a location.
        httpDnsUtils.getLastKnownLocation();
    }

    /**
     * Double-checked creation under lock; once an instance exists, the context and deviceId of
     * later calls are ignored.
     */
    public static DnsManager getInstance(Context context, String deviceId) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DnsManager(context, deviceId);
                }
            }
        }
        return instance;
    }


    // 如果存储文件不存在,写入默认内容
    private void initDnsCache() {
        // Passes the cache file path to cryptoUtils before the existence check, so that path is
        // registered even when the file is already present.
        cryptoUtils.G(getCacheFilePath());
        // Seeds a missing file with the default server list under serverHost; an existing file,
        // even from an earlier run, is left untouched.
        if (!hasCacheFile()) {
            httpDnsCache.saveIPPacks(serverHost, getDefaultServerIps(), null, "0", null);
        }
    }

    /**
     * Both this method and hasCacheFile build the same path under the app cache directory, so the
     * file can be cleared by the system and then gets re-seeded on the next start.
     */
    private String getCacheFilePath() {
        JDJRLog.i(TEST_LOG_TAG, "getCacheFilePath: ");
        File cacheFile = new File(mContext.getCacheDir(), "jdjr_dns");
        return cacheFile.getAbsolutePath();
    }

    private boolean hasCacheFile() {
        File cacheFile = new File(mContext.getCacheDir(), "jdjr_dns");
        return cacheFile.exists();
    }

    /**
     * Reads server entry 0 and falls back to the first default IP when it is null or empty;
     * getIpByHost uses the result as the host for client lookups through buildDnsUrl.
     */
    private String getDnsServerHost() {
        JDJRLog.i(TEST_LOG_TAG, "getDNSServerHost: ");
        String host = cryptoUtils.q(0);
        if (host == null || host.length() == 0) {
            host = getDefaultServerIps().get(0);
        } else {
            JDJRLog.i(TEST_LOG_TAG, "getDNSServerHost: =" + host);
        }

        return host;
    }


    /**
     * 描述: 判断是否收集dns数据，根据配置文件中的func_list判断
     */
    public boolean isCollectDnsData2() {

        // func_list character 3 turns collection on ('1'), and character 0 set to '0' limits it to
        // Wi-Fi; e.g. "10010000" collects on any network, "00010000" only with Wi-Fi enabled, and
        // "11101111" never. A string shorter than 4 characters throws here.
        boolean flag = false;

        String uploadDnsSwitch = CommonTools.getConfigString(mContext, "func_list", "11111111");

        // Characters other than '0' or '1' leave both flags false, so collection stays off.
        String appSwitch = uploadDnsSwitch.substring(0, 1);
        String wifiSwitch = uploadDnsSwitch.substring(3, 4);
        boolean appSW = false;//是否仅在wifi下收集
        boolean wifiSW = false;//是否收集

        if (appSwitch.equals("1")) {
            appSW = false;
        } else if (appSwitch.equals("0")) {
            appSW = true;
        }
        if (wifiSwitch.equals("1")) {
            wifiSW = true;
        } else if (wifiSwitch.equals("0")) {
            wifiSW = false;
        }

        JDJRLog.i(TAG, "isCollectDnsData() --> funcList = " + uploadDnsSwitch);
        if (wifiSW) {

            if (appSW) { //仅在wifi下收集
                // 判断wifi是否开启
                WifiManager wifiManager = (WifiManager) mContext
                        .getSystemService(Context.WIFI_SERVICE);
                // WIFI_STATE_ENABLED only says the radio is on, not that a network is connected.
                if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    flag = true;
                }
            } else { //不限网络，全部收集
                flag = true;
            }

        }//全关闭，不收集

        return flag;

    }


    /**
     * Blocking cache lookup: it returns the cached address on a hit, and on a miss it starts a
     * background fetch and returns null, so a later call can hit the cache the fetch fills.
     */
    public String getIpByHost(final String url) {

        // Character 1 of func_list set to '0' disables lookups entirely, so callers get null and
        // fall back to their own resolution.
        if (!CommonTools.isEnabled(mContext))
            return null;

        String funcString = CommonTools.getConfigString(mContext, "func_list", "11111111");
        String isHttpDnsSwitch = funcString.substring(1, 2);
        if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
            return null;
        }
        String finalResultIP = null;
        JDJRLog.i(TEST_LOG_TAG, "getIPbyHost : url=" + url);
        try {
            // Lower-casing makes the cache key and the updatingUrls entry the same for
            // "Example.com" and "example.com".
            final String urlfinal = url == null ? null : url.toLowerCase();
            final String port = httpDnsUtils.getPort(urlfinal);
            final String scheme = httpDnsUtils.getScheme(urlfinal);
            boolean finalIsServerIPneedUpdate = false;
            byte[] result;

            Location location = httpDnsUtils.getLocation();
            String serverUrl;

            serverUrl = httpDnsUtils.buildServerUrl(urlfinal, scheme, port);
            // Coordinates are cut to whole degrees before being passed, and 0,0 stands in when no
            // location is known.
            if (location != null) {
                result = cryptoUtils.a(serverUrl, httpDnsUtils.getLocalAddress(), (int) location.getLatitude(),
                        (int) location.getLongitude());
            } else {
                result = cryptoUtils.a(serverUrl, httpDnsUtils.getLocalAddress(), 0, 0);
            }

            JDJRLog.i(TEST_LOG_TAG, "getCachedIPByHost return: " + new String(result));
            // The result carries a five-character status and then a payload; "00000" is a hit
            // whose payload holds the addresses, and any other status is a miss.
            final String errorCode = new String(result, 0, 5); // 前5个字符为错误码
            JDJRLog.i(TEST_LOG_TAG, "getCachedIPByHost return errorCode: " + errorCode);
            if (errorCode.equals("00000")) {
                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost from cache success : " + new String(result, 5, result.length - 5));
                // Collection reparses the same payload into a DnsCachedContent and uploads it
                // before the address is returned, so the upload runs on the caller's thread.
                if (isCollectDnsData2()) { //收集的开关，如果为true
                    DnsCachedContent cachedContent = parseCachedContent(url, new String(result, 5, result.length - 5));
                    uploadDnsDataManager.setContent(cachedContent, deviceId, funcString);
                    uploadDnsDataManager.uploadData2();
                }
                // c is called with 1 on the hit path and with 0 on the miss path below, with the
                // same server URL in both.
                cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 1);
                String urlandIPs = new String(result, 5, result.length - 5);
                String[] resultStringArray = urlandIPs.split("&");
                if (resultStringArray == null || resultStringArray.length == 0) {
                    return null;
                } else {
                    return resultStringArray[0];
                }

            } else {
                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost from cache result=" + new String(result));
                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost need to get from httpdns server: url =" + url);
                cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 0);
                JDJRLog.i(TEST_LOG_TAG, "cachehitupdate finished");

                // Status "25007" also triggers a server address refresh after the fetch.
                if (errorCode.equals("25007")) { // need to update ip for server
                    finalIsServerIPneedUpdate = true;
                }

                int serverIpNeedUpdate = 0;
                // For "25006" and "25007" the payload is read as an integer and passed on to
                // fetchDns; a non-numeric payload throws, the catch swallows it, and null is
                // returned.
                if (errorCode.equals("25007") || errorCode.equals("25006")) {
                    String redirectString = new String(result, 5, result.length - 5);
                    serverIpNeedUpdate = Integer.parseInt(redirectString);
                }

                //是否在当前的update url列表中,是的话直接返回null
                Boolean isinupdateurl = false;
                // The write lock is held for both the search and the add, so two threads missing
                // on the same host cannot both start a fetch.
                urlListLock.writeLock().lock();
                for (int i = 0; i < updatingUrls.size(); i++) {
                    if (updatingUrls.get(i) == urlfinal) {
                        isinupdateurl = true;
                        break;
                    }
                }

                // Another thread already has a fetch in flight for this host, so this call gets
                // null instead of starting a second request.
                if (isinupdateurl) {
                    JDJRLog.i(TEST_LOG_TAG, "getIPbyHost other thread is getting URL Now just return url=" + urlfinal);
                    isinupdateurl = true;
                    urlListLock.writeLock().unlock();
                    return null;
                } // 不在的话,放到数组中,等待更新
                else {
                    JDJRLog.i(TEST_LOG_TAG, "getIPbyHost add this to URL updating list" + urlfinal);
                    updatingUrls.add(urlfinal);
                    urlListLock.writeLock().unlock();
                }

                // Copied into final locals because the anonymous handler below can capture only
                // effectively final values.
                final boolean isServerIPneedUpdate = finalIsServerIPneedUpdate;
                final int ServerIPneedUpdate = serverIpNeedUpdate;
                // The inner handler discards results from the server refresh; this call has
                // already returned null, so nothing waits for them.
                DnsHandler fetchHandler = new DnsHandler() {
                    public DnsHandler handler = new DnsHandler() {
                        @Override
                        public void onDnsResult(String url, String ip, String fetchStatus) {
                        }
                    };

                    @Override
                    public void onDnsResult(String urladd, String ip, String fetchStatus) {
                        //清理掉已经有了的urlList
                        //删除键
                        urlListLock.writeLock().lock();
                        // Clears the in-flight mark first, so a later miss for the same host can
                        // start a new fetch even if this one failed.
                        for (int index = 0; index < updatingUrls.size(); index++) {

                            if (updatingUrls.get(index) == urladd) {
                                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost remove URL from updating list =" + urladd);
                                updatingUrls.remove(index);
                            }
                        }
                        urlListLock.writeLock().unlock();

                        // With no address and "http_exception", the server addresses are refreshed
                        // and the host is fetched again; with an address but status "25007", only
                        // the server addresses are refreshed.
                        if ((ip == null && fetchStatus != null && fetchStatus.equals("http_exception")) || isServerIPneedUpdate) {
                            //当IP为空,步HTTP_EXCEPTION时,去更新下IP列表
                            if (ip == null && fetchStatus.equals("http_exception")) {
                                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost ip == null with HTTP_EXCEPTION");
                                updateServerIpsInBackground(true, url, ServerIPneedUpdate, handler);
                            }
                            else {
                                //ip success but serverip need update
                                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost ip success but serverip need update: url = " + url + ", IP =  " + ip);
                                updateServerIpsInBackground(false, null, ServerIPneedUpdate, handler);
                            }
                        }
                    }
                };
                // Runs asynchronously; the value returned below stays null for this call.
                fetchDns(urlfinal, serverIpNeedUpdate, fetchHandler);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed cache result, is swallowed, and the caller gets
            // null just as on a miss.
            e.printStackTrace();
        }
        JDJRLog.i(TEST_LOG_TAG, "getIPbyHost return: " + finalResultIP);
        return finalResultIP;

    }


    /**
     * Delivers one answer to httpDnsHandler from whichever comes first: a cache hit, a fetch
     * result, the timeout, or an exception. Character 1 of func_list set to '0' returns with no
     * callback at all.
     */
    public void getIpByHostAsync(final String url, final long timeout, final HttpDnsHandler httpDnsHandler) {


        if (!CommonTools.isEnabled(mContext))
            return;


        final String funcString = CommonTools.getConfigString(mContext, "func_list", "11111111");
        String isHttpDnsSwitch = funcString.substring(1, 2);
        if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
            return;
        }

        // Used only as a once-flag: each path delivers while the count is still 2, then counts it
        // down, so later paths see 1 and stay silent.
        final CountDownLatch latch = new CountDownLatch(2);
        JDJRLog.i(TAG, "getIPbyHost with HttpDnsHandler: url=" + url);
        try {
            final String urlfinal = url.toLowerCase();
            final String port = httpDnsUtils.getPort(urlfinal);
            final String scheme = httpDnsUtils.getScheme(urlfinal);
            boolean finalIsServerIPneedUpdate = false;
            // If nothing has been delivered after timeout milliseconds, the caller gets a null
            // address and c is called with 0; each path that delivers cancels the timer.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    {
                        String resultIP = null;
                        JDJRLog.i(TAG, "getIPbyHost timeout:resultIP=" + resultIP);
                        // The timer fires on its own thread, so the same count check guards it
                        // against a fetch callback that has already answered.
                        if (latch.getCount() == 2) {
                            String isHttpDnsSwitch = funcString.substring(1, 2);
                            if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                return;
                            }
                            httpDnsHandler.onIpResult(url, resultIP);
                            cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 0);
                            latch.countDown();
                        }
                        timer.cancel();
                    }
                }
            }, timeout);

            byte[] result = null;
            Location location = httpDnsUtils.getLocation();
            if (location != null) {
                result = cryptoUtils.a(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), httpDnsUtils.getLocalAddress(),
                        (int) location.getLatitude(), (int) location.getLongitude());
            } else {
                result = cryptoUtils.a(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), httpDnsUtils.getLocalAddress(),
                        0, 0);
            }
            // Same five-character status parsing as getIpByHost; a null url has already thrown at
            // toLowerCase and been reported as null through the catch.
            String errorCode = new String(result, 0, 5); // 前5个字符为错误码
            JDJRLog.i(TAG, "getIPbyHost errorCode=" + errorCode);
            if (errorCode.equals("00000")) {
                // 获取ip
                String cacheIp = new String(result, 5, result.length - 5);
                // On a hit the whole payload is passed to the handler, not just its first '&'
                // token as getIpByHost returns.
                if (latch.getCount() == 2) { //如果取消了线程，那也不需要进行回调
                    httpDnsHandler.onIpResult(url, cacheIp);
                    cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 1);
                    latch.countDown();
                }
                timer.cancel();
                return;

            } else {

                // As in getIpByHost, "25007" schedules a server refresh and a "25006" or "25007"
                // payload is parsed as an integer for fetchDns.
                if (errorCode.equals("25007")) { // need to update ip for server
                    finalIsServerIPneedUpdate = true;
                }
                int serverIpNeedUpdate = 0;
                if (errorCode.equals("25007") || errorCode.equals("25006")) {
                    String redirectString = new String(result, 5, result.length - 5);
                    serverIpNeedUpdate = Integer.parseInt(redirectString);
                }

                //need to fetch from dns server
                JDJRLog.i(TAG, "getIPbyHost update");
                // The unlock must happen on both branches below; the duplicate path unlocks before
                // calling the handler so client code never runs while the lock is held.
                urlListLock.writeLock().lock();
                for (int index = 0; index < updatingUrls.size(); index++) {

                    // 是否在当前的update url列表中
                    if (updatingUrls.get(index) == urlfinal) {
                        JDJRLog.i(TAG, "getIPbyHost other thread is getting URL Now just return url=" + urlfinal);
                        urlListLock.writeLock().unlock();
                        if (latch.getCount() == 2) {
                            String httpDnsSwitch = funcString.substring(1, 2);
                            if (httpDnsSwitch != null && httpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                return;
                            }
                            httpDnsHandler.onIpResult(urlfinal, null);
                            cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 0);
                            latch.countDown();
                        }
                        timer.cancel();
                        return;
                    }
                }
                // 不在的话,放到数组中,等待更新
                JDJRLog.i(TAG, "getIPbyHost add=" + urlfinal);
                // Registered under the same write lock as the search, so only this call fetches
                // the host until its handler removes it.
                updatingUrls.add(urlfinal);
                urlListLock.writeLock().unlock();
                final boolean finalIsServerIPneedUpdate2 = finalIsServerIPneedUpdate;
                final int serverIPneedUpdate = serverIpNeedUpdate;
                DnsHandler dnsHandler = new DnsHandler() {
                    // Used after a server refresh; it delivers only while nothing has been
                    // delivered, and calls c with 1 before the callback.
                    public DnsHandler handler = new DnsHandler() {

                        @Override
                        public void onDnsResult(String resultUrl, String ip, String fetchFinalStatus) {
                            // once any callback return, cancel all the other
                            // two
                            JDJRLog.i(TAG, "getIPbyHost callback1:ip=" + ip);
                            if (latch.getCount() == 2) {
                                String isHttpDnsSwitch = funcString.substring(1, 2);
                                if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                    return;
                                }
                                cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 1);
                                httpDnsHandler.onIpResult(resultUrl, ip);
                                latch.countDown();
                            }
                        }
                    };

                    @Override
                    public void onDnsResult(String fetchedUrl, String ip, String fetchStatus) {
                        //清理掉已经有了的urlList
                        //删除键
                        urlListLock.writeLock().lock();
                        for (int index = 0; index < updatingUrls.size(); index++) {
                            if (updatingUrls.get(index) == fetchedUrl) {
                                JDJRLog.i(TAG, "getIPbyHost remove URL =" + fetchedUrl);
                                updatingUrls.remove(index);
                            }
                        }
                        urlListLock.writeLock().unlock();

                        // A fetch counts as a success only with a non-empty address and status
                        // "http_success"; the timer is cancelled even if the timeout path has
                        // already delivered.
                        if (ip != null && ip.length() != 0 && fetchStatus != null && fetchStatus.equals("http_success")) {
                            // once any callback return, cancel all the
                            // other two
                            timer.cancel();
                            if (latch.getCount() == 2) {
                                String isHttpDnsSwitch = funcString.substring(1, 2);
                                if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                    return;
                                }
                                JDJRLog.i(TAG, "getIPbyHost callback2:ip=" + ip);
                                httpDnsHandler.onIpResult(fetchedUrl, ip);
                                cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 1);
                                latch.countDown();
                            }
                        }
                        // A fetch failure or a server-refresh status first answers null if nothing
                        // was delivered, then starts the refresh; after a success the count is
                        // already 1, so only the refresh runs.
                        if ((ip == null && fetchStatus != null && fetchStatus.equals("http_exception")) || finalIsServerIPneedUpdate2) {
                            timer.cancel();
                            if (latch.getCount() == 2) {
                                String isHttpDnsSwitch = funcString.substring(1, 2);
                                if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                    return;
                                }
                                JDJRLog.i(TAG, "getIPbyHost callback3:urlfinal=" + url);
                                httpDnsHandler.onIpResult(fetchedUrl, null);
                                cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 0);
                                latch.countDown();
                            }

                            //当IP为空,步HTTP_EXCEPTION时,去更新下IP列表
                            JDJRLog.i(TAG, "ip=%s" + ip + "finalIsServerIPneedUpdate=%d" + finalIsServerIPneedUpdate2);
                            // If the second clause held only because of "25007", this still reads
                            // fetchStatus, which then must not be null.
                            if (ip == null && fetchStatus.equals("http_exception")) {
                                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost ip == null with HTTP_EXCEPTION");
                                updateServerIpsInBackground(true, fetchedUrl, serverIPneedUpdate, handler);
                            }
                            else {
                                //ip success but serverip need update
                                JDJRLog.i(TEST_LOG_TAG, "getIPbyHost ip success but serverip need update: url = " + url + ", IP =  " + ip);
                                updateServerIpsInBackground(false, null, serverIPneedUpdate, handler);
                            }
                        } else {
                            // Any other outcome, such as an empty address or another status,
                            // answers null if no path has answered yet.
                            timer.cancel();
                            {
                                if (latch.getCount() == 2) {
                                    String isHttpDnsSwitch = funcString.substring(1, 2);
                                    if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
                                        return;
                                    }
                                    JDJRLog.i(TAG, "getIPbyHost callback4:urlfinal=" + url);
                                    httpDnsHandler.onIpResult(fetchedUrl, null);
                                    cryptoUtils.c(httpDnsUtils.buildServerUrl(urlfinal, scheme, port), 0);
                                    latch.countDown();

                                }
                            }

                        }

                    }
                };

                // Returns at once; every answer from here on comes through dnsHandler or the
                // timer.
                fetchDns(urlfinal, serverIpNeedUpdate, dnsHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Answers null for an exception, such as a null url or a non-numeric status payload,
            // if nothing was delivered; the timer, if already scheduled, is not cancelled here,
            // but the latch keeps it from answering again.
            if (latch.getCount() == 2) {
                JDJRLog.i(TAG, "getIPbyHost callback5:urlfinal=" + url);
                httpDnsHandler.onIpResult(url, null);
                latch.countDown();
            }
        }
        // The method returns void, so this value only feeds the log line.
        String resultIP = null;
        JDJRLog.i(TAG, "getIPbyHost return:resultIP=" + resultIP);


    }


    /**
     * 解析缓存返回的内容:以'%'分隔为域名与ip列表、最近ip、缓存命中次数、失效次数
     */
    private DnsCachedContent parseCachedContent(String url, String begin) {
        // Returning null makes the caller upload a null content object.
        if (!CommonTools.isEnabled(mContext))
            return null;
        DnsCachedContent content = null;
        if (begin == null || begin.length() == 0) {
            return null;
        }
        ArrayList<String> ips = new ArrayList<>();
        ArrayList<Integer> priorities = new ArrayList<>();
        // Expects at least four '%' fields: the address list, the nearest IP, the hit count, and a
        // field whose first 8 characters are the invalid count. Fewer fields throw an index
        // exception, which getIpByHost's catch swallows.
        String[] splits = begin.split("%");

        if (splits == null || splits[0] == null || splits[1] == null || splits[2] == null || splits[3] == null) {
            return null;
        }

        String nearestIP = splits[1];
        int nCachedhitCnt = Integer.parseInt(splits[2]);
        // Only the first 8 characters are parsed, so text after them in the fourth field is
        // ignored; a field shorter than 8 characters throws.
        int nInvalidTimes = Integer.parseInt(splits[3].substring(0, 8));
        JDJRLog.i(TEST_LOG_TAG, "nInvalidTimes=" + nInvalidTimes + ",strm[3]=" + splits[3].substring(0, 8) + "nCachedhitCnt=" + nCachedhitCnt + "strm[2]=" + splits[2]);
        String[] childSplits = splits[0].split("&");
        if (childSplits == null || childSplits.length == 0) {
            return null;
        }
        String nearesturl = childSplits[0];
        int bestStratum = 0;
        // Reading childSplits[i + 1] needs an odd token count; a trailing address with no priority
        // throws.
        for (int i = 1; i < childSplits.length; i += 2) {
            ips.add(childSplits[i]);
            if (nearesturl.equals(childSplits[i]))
                bestStratum = Integer.valueOf(childSplits[i + 1]);
            priorities.add(Integer.valueOf(childSplits[i + 1]));
        }

        // bestStratum stays 0 when no pair matches the leading token; that case is not rejected.
        if (ips.size() == 0 || priorities.size() == 0 || nearestIP == null || nearestIP.length() == 0
                || nearesturl == null || nearesturl.length() == 0)
            return null;
        content = new DnsCachedContent(url, nearesturl, bestStratum, ips, priorities, nearestIP, nCachedhitCnt,
                nInvalidTimes);

        return content;
    }


    /**
     * 描述: 批量缓存域名ip,根据配置文件中的func_list判断是否进行缓存
     */
    public void cacheDomains(final List<String> domains) {

        // Prefetches addresses for a list of domains so later lookups can hit the cache; the same
        // enabled check and func_list character 1 switch apply.
        if (!CommonTools.isEnabled(mContext))
            return;

        String funcString = CommonTools.getConfigString(mContext, "func_list", "11111111");
        String isHttpDnsSwitch = funcString.substring(1, 2);
        if (isHttpDnsSwitch != null && isHttpDnsSwitch.equals("0")) {//为0的时候需要关闭iphttpdns拦截的功能
            return;
        }
        // A null or empty list is only logged.
        if (domains != null && domains.size() > 0) {
            DnsHandler getIpHandler = new DnsHandler() {
                @Override
                public void onDnsResult(String url, String ip, String code) {
                    //do nothing
                }
            };
            // Fetches start on the pool in parallel with serverIpNeedUpdate 0 and a handler that
            // ignores results; these hosts are not entered in updatingUrls, so they can overlap
            // with a fetch for the same host from getIpByHost.
            for (String url : domains) {
                fetchDns(url.toLowerCase(), 0, getIpHandler);
            }
        } else {
            JDJRLog.i(TAG, "cacheDomains: err,list is empty");
        }
    }


    /**
     * 返回默认的服务器ip列表
     *
     * @return
     */
    private List<String> getDefaultServerIps() {
        JDJRLog.i(TAG, "getDefaultServerIp: ");
        // A new synchronized list on each call, holding three IPs and then the server host name,
        // in the order they are tried; the capacity of 5 does not change the size of 4.
        List<String> list = Collections.synchronizedList(new ArrayList<String>(MAX_SERVER_IP_RETRIES));
        list.add(DEFAULT_SERVER_IP_1);
        list.add(DEFAULT_SERVER_IP_2);
        list.add(DEFAULT_SERVER_IP_3);
        list.add(DEFAULT_SERVER_HOST);
        return list;
    }


    /**
     * 在后台更新服务器ip，isServerIPneedUpdate为true时更新成功后重新获取url的ip
     */
    private void updateServerIpsInBackground(final boolean isServerIPneedUpdate, final String url,
                                             final int serverIPneedUpdate, final DnsHandler sendercHandler) {

        // Asks for serverHost's own address using server entry serverIPindex; on an empty answer
        // it moves to the next entry and calls itself again from the callback until the index
        // reaches MAX_SERVER_IP_RETRIES.
        JDJRLog.i(TEST_LOG_TAG, "updateServerIPsInbackground start");
        // Read before the fetch, so the comparison at the end of the callback uses the server
        // entry in effect when this round started.
        final String currentServer = cryptoUtils.q(0);
        DnsHandler handler = new DnsHandler() {
            @Override
            public void onDnsResult(String resultUrl, String ip, String fetchStatus) {
                // Both an empty answer and a failed fetch count as failure, so no address means
                // the next index is tried.
                if (ip == null || ip.length() == 0) {
                    JDJRLog.i(TEST_LOG_TAG, "updateServerIPsInbackground receive null  serverIPindex =" + serverIPindex);

                    // The index is an instance field shared with fetchDns, which reads it when
                    // building the next request; reaching the limit resets it to 0 and reports
                    // null to the caller.
                    if (serverIPindex < MAX_SERVER_IP_RETRIES) {
                        serverIPindex++;
                        JDJRLog.i(TEST_LOG_TAG, "serverIPindex update again  =   :" + serverIPindex);
                        updateServerIpsInBackground(isServerIPneedUpdate, url, serverIPneedUpdate, sendercHandler);
                    } else {
                        serverIPindex = 0;
                        sendercHandler.onDnsResult(resultUrl, null, fetchStatus);
                    }
                } else {
                    // true means a host lookup is waiting on this refresh: the host is fetched
                    // again with the new server and that result goes to the caller's handler.
                    if (isServerIPneedUpdate == true) {

                        serverIPindex = 0;
                        JDJRLog.i(TEST_LOG_TAG, "updateServerIPsInbackground success and need to update domain IP");
                        fetchDns(url, serverIPneedUpdate, new DnsHandler() {
                            @Override
                            public void onDnsResult(String url, String ip, String fetchStatus) {
                                sendercHandler.onDnsResult(url, ip, fetchStatus);
                            }
                        });
                    } else {
                        JDJRLog.i(TEST_LOG_TAG, "updateServerIPsInbackground success");
                        sendercHandler.onDnsResult(resultUrl, ip, fetchStatus);
                        serverIPindex = 0;

                    }
                }
                // Runs after every answer, including failures where ip is null, so r(1) is called
                // whenever the returned address differs from currentServer.
                if (currentServer != null && !currentServer.equals(ip))
                    cryptoUtils.r(1);
            }
        };

        // Entering through serverHost makes fetchDns take its server-address branch.
        fetchDns(serverHost, 0, handler);
    }


    /**
     * Builds the request URL and hands it with the handler to a FetchThread on RealTimeThreadPool;
     * the handler's callback comes from that thread, so callers must not assume the calling
     * thread.
     */
    private void fetchDns(final String url, final int serverIPneedUpdate, final DnsHandler sendercHandler) {
        JDJRLog.i(TEST_LOG_TAG, "fetchDNS:  urlAddress=" + url);

        String scheme;
        String port;
        String urlAddress = url;
        String urlString;
        // Server-address requests always use plain http on port 80 and target entry serverIPindex,
        // falling back to the host name when that entry is null.
        if (urlAddress != null && urlAddress.equals(serverHost)) { //获取服务器ip

            JDJRLog.i(TEST_LOG_TAG, "fetchDNS:  get server ip ");

            scheme = "http";
            port = "80";
            //////////////////////选取ip逻辑////////////////////////
            String serverIP = cryptoUtils.q(serverIPindex);
            if (serverIP == null) {
                serverIP = serverHost;
            }
            urlString = String.format(dnsUrlFormat, serverIP, serverHost, httpDnsUtils.getLocalAddress(), cryptoUtils.Pa());
            JDJRLog.i(TEST_LOG_TAG, "fetchDNS get server ip  url = " + urlString);

        } else {
            // Client hosts go to the server from getDnsServerHost, with the status number from the
            // cache read; scheme and port come from the host string itself.
            urlString = httpDnsUtils.buildDnsUrl(urlAddress, getDnsServerHost(), serverIPneedUpdate, cryptoUtils.Pa());
            scheme = httpDnsUtils.getScheme(urlAddress);
            port = httpDnsUtils.getPort(urlAddress);
        }
        // The unmodified url is passed along, so the handler's resultURL matches the string the
        // caller registered in updatingUrls.
        FetchThread fetchThread = new FetchThread(mContext, sendercHandler, urlAddress, port, scheme, urlString);
        RealTimeThreadPool.getInstance().execute(fetchThread);
        JDJRLog.i(TEST_LOG_TAG, "fetchDNS SUCCESS");

    }


    /**
     * Shared by every refresh round and read by fetchDns; each success or exhausted retry run
     * resets it to 0, so the next refresh starts from the first entry.
     */
    public int serverIPindex = 0;//服务器的ip索引，用于当服务器出错时，更新ip


    /**
     * Internal fetch callback; the statuses checked in this class are "http_success" and
     * "http_exception", and a null or empty resultIP means no address.
     */
    public interface DnsHandler {

        void onDnsResult(String resultURL, String resultIP, String fetchFinalStatus);

    }

    /**
     * Callback for getIpByHostAsync; it gets one call per request at most, with a null resultIP on
     * timeout, failure, or when another fetch for the same host is in flight.
     */
    public interface HttpDnsHandler {

        void onIpResult(String resultURL, String resultIP);

    }
}
