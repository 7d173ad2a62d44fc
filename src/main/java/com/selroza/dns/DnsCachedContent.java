/*
 * Holds one DNS lookup record: resolved IPs with per-entry TTLs, an overall TTL, creation time,
 * resolving server, host and a type code, all set in the constructor.
 */
package com.selroza.dns;

import java.util.ArrayList;

public class DnsCachedContent {
	public String host;
	public ArrayList<String> ips;
	public ArrayList<Integer> ttls;
	public int ttl;
	public String domain;
	public int createTime;
	public String dnsServer;
	public int type;
	
	/**
	 * Argument order differs from field order: domain, server and createTime come first and host
	 * comes sixth. The lists are stored by reference, not copied.
	 */
	public DnsCachedContent(String domain, String dnsServer, int createTime,
			ArrayList<String> ips, ArrayList<Integer> ttls, String host,
			int ttl, int type) {
		this.host = host;
		this.ips = ips;
		this.ttls = ttls;
		this.ttl = ttl;
		this.domain = domain;
		this.createTime = createTime;
		this.dnsServer = dnsServer;
		this.type = type;
	}

	public ArrayList<String> getIps() {
		return ips;
	}

	public int getType() {
		return type;
	}

	public String getHost() {
		return host;
	}

	public ArrayList<Integer> getTtls() {
		return ttls;
	}

	public String getDnsServer() {
		return dnsServer;
	}

	public int getCreateTime() {
		return createTime;
	}

	public String getDomain() {
		return domain;
	}

	public int getTtl() {
		return ttl;
	}
}
