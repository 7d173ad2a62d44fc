/*
 * Stores resolved IP lists through CryptoUtils in one of two stores, chosen by host. saveIPPacks
 * sends hosts containing HOST to saveServerIPs and all other hosts to saveToLocal, which uses
 * saveDomainIPs. Both attach the device's local address and its location, or zero coordinates when
 * no location is known.
 */
package com.selroza.dns;

import android.content.Context;
import android.location.Location;

import com.selroza.tools.JDJRLog;
import com.wangyin.platform.CryptoUtils;

import java.util.List;

public class HttpDNSCache {

    public static final String LOG_TAG = "HTTPDNS_TEST";
    public static final String HOST = "httpdns.service.example";
    public Context context;
    public CryptoUtils cryptoUtils;
    public HttpDNSUtils utils;

    public HttpDNSCache(Context context) {
        cryptoUtils = CryptoUtils.newInstance(context);
        this.context = context;
        utils = new HttpDNSUtils(this.context);
    }

    /**
     * @param host 域名
     * @param ipList IP列表
     * @param ipPingsList  ip PING 信息列表
     * @param ttl IP有效时间
     * @param serverIpList  服务器IP列表
     */
    private void saveToLocal(String host, List<String> ipList, List<Integer> ipPingsList, String ttl, String serverIpList) {
        JDJRLog.i(LOG_TAG, "saveToLocal: host =  " + host + ", ip = " + ipList.get(0));
        if (host == null || ipList == null || ipList.size() == 0 || ttl == null) {
            JDJRLog.e(LOG_TAG, "saveToLocal:parameters error");
            return;
        }
        //获取手机所在位置
        Location location = utils.getLocation();
        // A ttl that does not parse as an integer is stored as 0 instead of stopping the save.
        int ttlInt = 0;
        try {
            ttlInt = Integer.parseInt(ttl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first IP, the fastest when FetchThread is the caller, goes in as the first argument;
        // ipPingsList must be at least as long as ipList, since each index reads both lists.
        String cacheHost = ipList.get(0);
        String[] ips = new String[ipList.size()];
        int[] pings = new int[ipList.size()];
        for (int i = 0; i < ipList.size(); i++) {
            ips[i] = ipList.get(i);
            pings[i] = ipPingsList.get(i);
        }
        if (location != null) {
            cryptoUtils.saveDomainIPs(cacheHost, utils.buildServerUrl(host, utils.getScheme(host), utils.getPort(host)),
                    utils.getLocalAddress(), ttlInt, location.getLatitude(), location.getLongitude(), ips,pings,serverIpList);
        } else {
            cryptoUtils.saveDomainIPs(cacheHost, utils.buildServerUrl(host, utils.getScheme(host), utils.getPort(host)),
                    utils.getLocalAddress(), ttlInt, 0.0, 0.0, ips, pings, serverIpList);
        }
    }

    public void saveIPPacks(String host, List<String> ipList, List<Integer> ipPingsList, String ttl, String serverIpList) {
        JDJRLog.i(LOG_TAG, "saveIPPacks: ");
        if (ipList == null || ipList.size() == 0) {
            return;
        }
        // Service entries take their list positions 0, 1, 2… as pings instead of measured rtts,
        // and the int casts truncate latitude and longitude toward zero.
        if (host != null && host.contains(HOST)) {
            JDJRLog.i(LOG_TAG, "saveIPPacks: server IP");
            int[] pings = new int[ipList.size()];
            String[] ips = new String[ipList.size()];
            for (int i = 0; i < ipList.size(); i++) {
                ips[i] = ipList.get(i);
                pings[i] = i;
            }
            Location location = utils.getLocation();
            if (location != null) {
                cryptoUtils.saveServerIPs(ips, pings, utils.getLocalAddress(), (int) location.getLatitude(), (int) location.getLongitude());
            } else {
                cryptoUtils.saveServerIPs(ips, pings, utils.getLocalAddress(), 0L, 0L);
            }
        } else {
            JDJRLog.i(LOG_TAG, "saveIPPacks: domain IP");
            saveToLocal(host, ipList, ipPingsList, ttl, serverIpList);
        }
    }

}
