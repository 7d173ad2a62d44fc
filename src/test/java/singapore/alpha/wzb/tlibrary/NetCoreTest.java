/*
 * Checks two parts of the network library: whether API.getApiService() sends calls to the base URL
 * held in the mkyd.api.url system property, and how StringUtils and TimeUtil format amounts and
 * durations. The first test serves a fixed JSON reply from the JDK's HttpServer on the loopback
 * interface and records the request URI. It then checks both the parsed BaseResponse and the exact
 * path and query that reached the server.
 */
package singapore.alpha.wzb.tlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetCoreTest {

    @Test
    public void apiServiceCallGoesToTheConfiguredBaseUrl() throws Exception {
        // AtomicReference carries the URI from the server's handler thread back to the test
        // thread.
        final AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port and backlog 0 takes the system default;
        // getAddress().getPort() below reads the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                seen.set(exchange.getRequestURI().toString());
                byte[] body = "{\"code\":1,\"errorMsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                // Closing the exchange completes the response, so the client's blocking call can
                // return.
                exchange.close();
            }
        });
        server.start();
        try {
            // The base URL ends in /gate without a slash, and the asserted URI shows the method
            // name appended below it as /gate/getphonecode.
            System.setProperty("mkyd.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/gate");
            // TreeMap sorts the keys, so phoneNo always comes before sign and the exact query
            // string can be asserted.
            Map<String, String> map = new TreeMap<>();
            map.put("phoneNo", "13800000000");
            map.put("sign", "ABC%2B1");
            BaseResponse response = API.getApiService().getphonecode(map).blockingFirst();
            assertEquals(1, response.code);
            assertEquals("ok", response.errorMsg);
            // Values are already encoded by the callers and go out as they are.
            assertEquals("/gate/getphonecode?phoneNo=13800000000&sign=ABC%2B1", seen.get());
        } finally {
            // Cleared in finally so a failed assertion does not leave the property pointing at a
            // stopped server for later tests in the same JVM.
            System.clearProperty("mkyd.api.url");
            server.stop(0);
        }
    }

    @Test
    public void amountsAndCountdownsFormatByTheirRanges() {
        // 12345 / 100.0 keeps its two decimals as "123.45", while 50.0 is printed without a
        // decimal part.
        assertEquals("123.45", StringUtils.formatLongOrDouble(12345 / 100.0));
        assertEquals("50", StringUtils.formatLongOrDouble(50 / 1.0));
        assertEquals("9999.5", StringUtils.formatNumTo10Wan(9999.5));
        // 155000 becomes 15.5 followed by 万 (ten thousand), while 9999.5 comes back unchanged.
        assertEquals("15.5万", StringUtils.formatNumTo10Wan(155000));
        // The product is printed as a whole number with a comma every three digits, giving
        // "1,235".
        assertEquals("1,235", StringUtils.formatNumEachThreeWithPoint2(12.35 * 100));
        // 3605000 ms is 1 h 0 min 5 s; 90005000 ms is 86400000 (one day) plus that same 3605000,
        // so "1天" is put in front.
        assertEquals("01:00:05", TimeUtil.formatTime2(3605000L));
        assertEquals("1天01:00:05", TimeUtil.formatTime2(90005000L));
        // dateToMin and getYYMdHms must round-trip the same text, and a null date gives 0.
        long expiry = TimeUtil.dateToMin("2030-01-02 03:04:05");
        assertEquals("2030-01-02 03:04:05", TimeUtil.getYYMdHms(expiry));
        assertEquals(0, TimeUtil.dateToMin(null));
        // A time one second in the past must come back as "已过期".
        assertEquals("已过期", TimeUtil.banlanceData(TimeUtil.getYYMdHms(System.currentTimeMillis() - 1000)));
    }
}
