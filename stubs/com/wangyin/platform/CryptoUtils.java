package com.wangyin.platform;

import android.content.Context;

/**
 * Stand-in for the wangyin (JD finance) crypto SDK (not served; it is native code). Nothing can be
 * encrypted, signed, verified or activated here: every call that yields bytes answers with the
 * 5-byte status "00001" and no payload, which the callers treat as failure (only "00000" is
 * success); string lookups answer null/"" and the cache writes keep nothing.
 */
public class CryptoUtils {
    private static final String UNAVAILABLE = "00001";

    public static CryptoUtils newInstance(Context context) {
        return new CryptoUtils();
    }

    private static byte[] unavailable() {
        return UNAVAILABLE.getBytes();
    }

    // activation codes
    public byte[] b(byte[] signature, int signatureLength, byte[] source, byte[] code) {
        return unavailable();
    }

    public byte[] k(Context context) {
        return unavailable();
    }

    public byte[] j(Context context) {
        return unavailable();
    }

    public byte[] e(Context context, String app, String code) {
        return unavailable();
    }

    // signatures
    public byte[] a(byte[] certificate, int keyLength, byte[] content, byte[] signature) {
        return unavailable();
    }

    public byte[] verifyP1SignMsg(byte[] certificate, int keyLength, byte[] hash, byte[] signature) {
        return unavailable();
    }

    public byte[] verifySignMsg(byte[] data) {
        return unavailable();
    }

    public byte[] extractSignHash(String signature, int keyLength) {
        return unavailable();
    }

    public byte[] getPDFHash(String pdfPath, int length) {
        return unavailable();
    }

    public byte[] getCertificate(String pin, String pinHash, String extra) {
        return unavailable();
    }

    public byte[] getPDFP1Sign(byte[] hash, int length, String pin, String pinHash, String extra) {
        return unavailable();
    }

    // data encryption
    public byte[] encryptData(String key, byte[] data) {
        return unavailable();
    }

    public byte[] b(byte[] data, int length) {
        return unavailable();
    }

    public byte[] a(byte[] data, int length) {
        return unavailable();
    }

    // HTTP DNS cache
    public void G(String cacheFilePath) {
    }

    public byte[] a(String url, String localAddress, int latitude, int longitude) {
        return unavailable();
    }

    public void c(String url, int hit) {
    }

    public String q(int index) {
        return null;
    }

    public void r(int index) {
    }

    public String Pa() {
        return "";
    }

    public void saveDomainIPs(String cacheHost, String url, String localAddress, int ttl, double latitude,
                              double longitude, String[] ips, int[] pings, String serverIps) {
    }

    public void saveServerIPs(String[] ips, int[] pings, String localAddress, long latitude, long longitude) {
    }
}
