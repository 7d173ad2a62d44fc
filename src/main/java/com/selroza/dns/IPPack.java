/*
 * Pairs an IP address with its round-trip time in milliseconds.
 */
package com.selroza.dns;

/**
 * IP包
 */
public class IPPack {
    public String ipAddress;
    public int rtt;

    public IPPack(String ip, int rtt) {
        this.ipAddress = ip;
        this.rtt = rtt;
    }
}
