/*
 * Checks that SecureHttpHandler reports an encryption failure to its callback without contacting
 * the server, when its crypto cannot encrypt in this environment. A local HTTP server counts every
 * request it receives and answers each with an empty 200.
 */
package com.selroza.securehttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecureHttpHandlerTest {

    @Test
    public void nothingIsSentWhenTheCryptoCannotEncrypt() throws Exception {
        // An AtomicInteger, because the server's handler increments it on the server's own thread.
        final AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final JDJRResultMessage[] got = new JDJRResultMessage[1];
        try {
            SecureHttpHandler handler = new SecureHttpHandler(RuntimeEnvironment.getApplication());
            handler.sendRequest("{\"a\":1}", "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    "device", message -> got[0] = message);
            // Gives any asynchronous send 300 ms to reach the server before the server is stopped
            // and the counter is read.
            Thread.sleep(300);
        } finally {
            server.stop(0);
        }
        // ERROR_ENCRYPT_FAILED with a null result and zero requests shows that the failure ended
        // the call before any network traffic.
        assertEquals(GeneralErrorCode.ERROR_ENCRYPT_FAILED, got[0].getErrorCode());
        assertNull(got[0].getResult());
        assertEquals(0, requests.get());
    }
}
