/*
 * Runs AuthManager.auth against a local HTTP server that returns a fixed licence JSON with a
 * chosen termDate, and returns the first state the callback reports. The two tests differ only in
 * that date, one a minute in the past and one a day ahead, and each expects its own state code.
 */
package com.jd.ai.auth;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthManagerTest {

    /** the licence server hands out a licence ending at termDate; returns the state reported */
    private int authWithLicenceUntil(final long termDate) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every request gets the same body, whatever its path: errCode 0, authCode LIC and the
            // given termDate in milliseconds.
            byte[] body = ("{\"errCode\":0,\"authCode\":\"LIC\",\"termDate\":" + termDate + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The callback can arrive on another thread, and the queue hands its state to this
            // one. poll waits up to 10 seconds and returns null if nothing arrives; unboxing that
            // null into the int result then throws.
            final BlockingQueue<Integer> states = new ArrayBlockingQueue<>(4);
            AuthManager manager = new AuthManager(RuntimeEnvironment.getApplication());
            manager.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/license");
            manager.auth("APP", states::add);
            return states.poll(10, TimeUnit.SECONDS);
        } finally {
            // The server is stopped with no delay inside finally, so the port is freed even when
            // auth or the wait throws.
            server.stop(0);
        }
    }

    @Test
    public void expiredLicenceIsRefused() throws Exception {
        // A termDate one minute (60000 ms) in the past leads to state 8.
        assertEquals(8, authWithLicenceUntil(System.currentTimeMillis() - 60000));
    }

    @Test
    public void licenceInTermIsRefusedWhenDeviceCannotRegister() throws Exception {
        // A termDate 86400000 ms (one day) ahead leads to state 4, which the test name ties to a
        // device that cannot register.
        assertEquals(4, authWithLicenceUntil(System.currentTimeMillis() + 86400000L));
    }
}
