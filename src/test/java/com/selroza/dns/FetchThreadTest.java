/*
 * Runs FetchThread synchronously against a local HTTP server that answers the lookup URL, and
 * records what reaches its result handler as "ip status". A third test uses only the thread's
 * ipComparator, sorting IPPack lists to check the order of candidate addresses.
 */
package com.selroza.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchThreadTest {
    private HttpServer server;

    /** the DNS server answers every query with this status and body; returns what the handler got */
    private String fetch(final int status, final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        final String[] got = new String[1];
        // The lookup query goes to the local server; the host, port and scheme passed alongside it
        // are what FetchThread is asked to resolve.
        String dns = "http://127.0.0.1:" + server.getAddress().getPort() + "/dns?host=api.example";
        // Calling run() rather than start() keeps the fetch on this thread, so got[0] is already
        // set when it returns and no waiting is needed.
        new FetchThread(RuntimeEnvironment.getApplication(), (url, ip, status1) -> got[0] = ip + " " + status1,
                "http://api.example", "80", "http", dns).run();
        return got[0];
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void unsignedAnswerIsNeverUsed() throws Exception {
        // The answer is well formed, with host, ips and ttl, but carries no signature, and the
        // handler receives a null ip with STATUS_FAILED.
        String answer = "{\"host\":\"127.0.0.1\",\"ips\":[\"127.0.0.1\"],\"ttl\":\"60\"}";
        assertEquals("null " + HttpDNSUtils.STATUS_FAILED, fetch(200, answer));
    }

    @Test
    public void serverErrorIsReportedAsHttpCode() throws Exception {
        // A 500 reply is reported as ERROR_HTTP_CODE with a null ip, whatever its body says.
        assertEquals("null " + HttpDNSUtils.ERROR_HTTP_CODE, fetch(500, "busy"));
    }

    @Test
    public void fastestIpComesFirstAndFailedTestsLast() {
        // Round-trip times of 120 and 15, plus one pack at SpeedTester.TIMEOUT_RTT. After sorting,
        // "fast" must come first and the timed-out pack last.
        List<IPPack> packs = new ArrayList<>(Arrays.asList(new IPPack("slow", 120),
                new IPPack("failed", SpeedTester.TIMEOUT_RTT), new IPPack("fast", 15)));
        // A null handler is enough here, because only the comparator is used and run() is never
        // called.
        Collections.sort(packs, new FetchThread(RuntimeEnvironment.getApplication(), null, "u", "80", "http", "h").ipComparator);
        assertEquals("fast", packs.get(0).ipAddress);
        assertEquals("failed", packs.get(2).ipAddress);
    }
}
