package com.selroza.dns;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.selroza.tools.LocationUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HttpDNSUtils {

    public static final String LOG_TAG = "HTTPDNS_TEST";
    /**
     * Placeholders in order: service host, queried domain, client IP, cache-hit flag and version;
     * the query always uses plain http.
     */
    public static String URL_FORMAT = "http://%s/dns?host=%s&cip=%s&cachehit=%s&version=%s";
    public String SCHEME_URL_FORMAT = "%s://%s:%s";
    public Context context;
    public String localAddress = null;
    public LocationUtils locationUtils;
    public static final String ERROR_HTTP_CODE = "httpcode_error";
    public static final String ERROR_HTTP_EXCEPTION = "http_exception";
    public static final String ERROR_SPEED_TEST_FAILED = "http_speedTester_failed";
    public static final String STATUS_SUCCESS = "http_success";
    public static final String STATUS_FAILED = "http_failed";

    public HttpDNSUtils(Context context) {
        this.context = context;
        locationUtils = LocationUtils.newInstance(this.context);
    }

    /**
     * Reads the int least significant byte first, e.g. 0x0100A8C0 gives 192.168.0.1.
     */
    private String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Calls the hidden android.os.SystemProperties.get by reflection; because that method is
     * static, the invoke target is ignored. Any reflection failure returns null, not defVal.
     */
    private String getSystemProperty(String propName, String defVal) {
        String str = null;
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            str = (String) properties.getMethod("get", String.class, String.class).invoke(properties, propName, defVal);
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * True only when Build declares a public method named hasSmartBar; the method is never called.
     * getMethod throws instead of returning null when the method is absent, so the catch yields
     * false.
     */
    private boolean isSmartBarDevice() {
        boolean hasSmartBar = false;
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                hasSmartBar = true;
            }
        } catch (Exception e) {

        }
        return hasSmartBar;
    }

    /**
     * Looks for a fixed marker in the build display id, in any letter case; a null or empty
     * property gives false.
     */
    private boolean isFlymeOs() {
        String flymeOsFlag = getSystemProperty("ro.build.display.id", "");
        boolean result = false;
        if (!TextUtils.isEmpty(flymeOsFlag)) {
            result = flymeOsFlag.contains("flyme") || flymeOsFlag.toLowerCase().contains("flyme");
        }
        return result;
    }

    /**
     * @Description:除掉url里面的scheme，剩下域名+port，port是可选的。
     */
    public static String stripScheme(String url) {
        if (url != null && url.contains("https://")) {
            String[] hosts = url.split("https://");
            if (hosts != null && hosts.length > 1) {
                url = hosts[1];
            }
        } else if (url != null && url.contains(("http://"))) {
            String[] hosts = url.split("http://");
            if (hosts != null && hosts.length > 1) {
                url = hosts[1];
            }
        }
        return url;
    }

    /**
     * Asks for a fresh fix through updateLocation and returns it, null included, unlike
     * getLocation below.
     */
    public Location getLastKnownLocation() {
        Location location = null;
        location = locationUtils.updateLocation();
        if (location != null) {
            return location;

        }
        return null;
    }

    public String buildDnsUrl(String url, String host, int cacheHit,
                              String version) {
        String formatUrl = null;
        String uri = url;
        if (uri.contains("http://")) {
            String[] hosts = uri.split("http://");
            if (hosts != null && hosts.length > 1) {
                if (hosts[1] != null && hosts[1].contains(":")) {
                    String[] params = hosts[1].split(":");
                    formatUrl = String.format(URL_FORMAT, host, params[0],
                            getLocalAddress(), cacheHit, version);
                } else if (hosts[1] != null && hosts[1].contains("/")) {
                    String[] params = hosts[1].split("/");
                    formatUrl = String.format(URL_FORMAT, host, params[0],
                            getLocalAddress(), cacheHit, version);
                } else {
                    formatUrl = String.format(URL_FORMAT, host, hosts[1],
                            getLocalAddress(), cacheHit, version);
                }
            } else {
                // A url that is only a scheme leaves the host parameter empty.
                formatUrl = String.format(URL_FORMAT, host, "",
                        getLocalAddress(), cacheHit, version);
            }
        } else if (uri.contains("https://")) {
            String[] hosts = uri.split("https://");
            if (hosts != null && hosts.length > 1) {
                if (hosts[1] != null && hosts[1].contains(":")) {
                    String[] params = hosts[1].split(":");
                    formatUrl = String.format(URL_FORMAT, host, params[0],
                            getLocalAddress(), cacheHit, version);
                } else if (hosts[1] != null && hosts[1].contains("/")) {
                    String[] params = hosts[1].split("/");
                    formatUrl = String.format(URL_FORMAT, host, params[0],
                            getLocalAddress(), cacheHit, version);
                } else {
                    formatUrl = String.format(URL_FORMAT, host, hosts[1],
                            getLocalAddress(), cacheHit, version);
                }
            } else {
                formatUrl = String.format(URL_FORMAT, host, "",
                        getLocalAddress(), cacheHit, version);
            }
        } else {
            if (uri != null && uri.contains(":")) {
                String[] params = uri.split(":");
                formatUrl = String.format(URL_FORMAT, host, params[0],
                        getLocalAddress(), cacheHit, version);
            } else if (uri != null && uri.contains("/")) {
                String[] params = uri.split("/");
                formatUrl = String.format(URL_FORMAT, host, params[0],
                        getLocalAddress(), cacheHit, version);
            } else {
                formatUrl = String.format(URL_FORMAT, host, uri,
                        getLocalAddress(), cacheHit, version);
            }
        }

        return formatUrl;
    }


    /**
     * @return String
     * @Description: 用scheme、url中的域名和port构造 scheme://域名:port
     */
    public String buildServerUrl(String url, String scheme, String port) {
        String formatUrl = null;
        String uri = url;
        if (uri.contains(scheme + "://")) {
            String[] hosts = uri.split(scheme + "://");
            if (hosts != null && hosts.length > 1) {
                if (hosts[1] != null && hosts[1].contains(":")) {
                    String[] params = hosts[1].split(":");
                    formatUrl = String.format(SCHEME_URL_FORMAT, scheme, params[0], port);
                } else if (hosts[1] != null && hosts[1].contains("/")) {
                    String[] params = hosts[1].split("/");
                    formatUrl = String.format(SCHEME_URL_FORMAT, scheme, params[0], port);
                } else {
                    formatUrl = String.format(SCHEME_URL_FORMAT, scheme, hosts[1], port);
                }
            } else {
                formatUrl = String.format(SCHEME_URL_FORMAT, scheme, "", port);
            }
        } else {
            // Without that prefix, url is treated as host[:port][/path] and cut the same way.
            if (uri != null && uri.contains(":")) {
                String[] params = uri.split(":");
                formatUrl = String.format(SCHEME_URL_FORMAT, scheme, params[0], port);
            } else if (uri != null && uri.contains("/")) {
                String[] params = uri.split("/");
                formatUrl = String.format(SCHEME_URL_FORMAT, scheme, params[0], port);
            } else {
                formatUrl = String.format(SCHEME_URL_FORMAT, scheme, uri, port);
            }
        }
        return formatUrl;
    }

    /**
     * A cached address is returned at once, so later network changes are not seen by this
     * instance. On a connected mobile network it returns the first non-loopback IPv4 address on
     * any interface. On Wi-Fi it converts WifiInfo's address with intToIp. No connection, another
     * network type, or no match returns null and leaves the cache empty for the next call.
     */
    public String getLocalAddress() {
        if (localAddress != null) {
            return localAddress;
        }
        if (context == null) {
            return null;
        }

        NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String ip = null;
        if (info != null && info.isConnected()) {
            //检测是不是智能助手
            boolean isHasSmartBar = isSmartBarDevice();
            //智能助手、flyme系统和A680Q机型不从网卡获取ip
            String model = Build.MODEL;
            // The mobile lookup is skipped, giving null, for devices exposing hasSmartBar, builds
            // matching isFlymeOs, a null model, or the one model named here.
            boolean blackModel = model == null || model.equals("A680Q");
            if (info.getType() == ConnectivityManager.TYPE_MOBILE && !isHasSmartBar && !isFlymeOs() && !blackModel) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr
                                     .hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Whichever qualifying address is enumerated first is reported, so
                            // interface order decides the result when a device has several.
                            if (!inetAddress.isLoopbackAddress()&& inetAddress instanceof Inet4Address) {
                                ip = inetAddress.getHostAddress();
                                localAddress = inetAddress.getHostAddress();
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI && context != null) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wi = wifiManager.getConnectionInfo();
                    ip = null;
                    if (wi != null) {
                        ip = intToIp(wi.getIpAddress());
                    }
                    localAddress = ip;
                    return ip;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return ip;
    }

    // 获取本地位置
    public Location getLocation() {
        return locationUtils.getLocation();
    }

    public String getPort(String url) {
        String port = null;
        if (url != null && url.contains("https://")) {
            String[] hosts = url.split("https://");
            if (hosts != null && hosts.length > 1 && hosts[1] != null && hosts[1].contains(":")) {
                String[] params = hosts[1].split(":");
                if (params != null && params.length > 1) {
                    port = params[1];
                } else {
                    port = "443";
                }
            } else {
                port = "443";
            }

        } else if (url != null && url.contains("http://")) {
            String[] hosts = url.split("http://");
            if (hosts != null && hosts.length > 1 && hosts[1].contains(":")) {
                String[] params = hosts[1].split(":");
                if (params != null && params.length > 1) {
                    port = params[1];
                } else {
                    port = "80";
                }
            } else {
                port = "80";
            }
        } else if (url != null && url.contains(":")) {
            String[] hosts = url.split(":");
            if (hosts != null && hosts.length > 1) {
                port = hosts[1];
            } else {
                port = "80";
            }
        } else {
            port = "80";
        }
        return port;
    }

    public String getScheme(String url) {
        String scheme = "http";
        if (url != null && url.contains("https://")) {
            scheme = "https";
        } else {
            scheme = "http";
        }
        return scheme;
    }

}
