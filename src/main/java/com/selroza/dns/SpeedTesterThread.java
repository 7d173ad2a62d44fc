/*
 * Measures the response time of one IP address on its own thread. run picks an HTTP or HTTPS test
 * by protocol and adds an IPPack with the IP and its time to the shared list. It then counts down
 * the latch, so a waiting caller knows this result is in.
 */
package com.selroza.dns;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 获取每个ip的速度
 */
public class SpeedTesterThread extends Thread {

	public CountDownLatch latch;

	public String protocol;
	public String ipAddress;
	public String port;

	public String host;

	public List<IPPack> ipPacks;

	public SpeedTesterThread(CountDownLatch downLatch, String protoc,
			String port, String host, String ipAddress, List<IPPack> ipPacks) {
		this.latch = downLatch;
		this.protocol = protoc;
		this.ipAddress = ipAddress;
		this.port = port;
		this.ipPacks = ipPacks;
		this.host = host;
	}

	@Override
	public void run() {
		int time = 0;
		// Only the exact value "http" takes the HTTP test, while any protocol containing "https"
		// takes the HTTPS one. A null or other protocol skips both and records a time of 0.
		if (protocol != null && protocol.equals("http")) {

			time = new SpeedTester().httpSpeedTest(ipAddress, port, host);
		} else if (protocol != null && protocol.contains("https")) {

			time = new SpeedTester().httpsSpeedTest(ipAddress, port, host);
		}

		IPPack ipPack = new IPPack(ipAddress, time);
		ipPacks.add(ipPack);

		// The count goes down only after the add, so code waiting on the latch sees this entry
		// once the count reaches zero.
		latch.countDown();
	}
}
