// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers
// ApiService's endpoints, the direct querycatalog2/queryadv calls, the fileupload URL and the chapter
// downloads of DownloadBookService / DownloadUtils from data held in memory (seeded from seed.json).
// Run: java -cp target/classes:<dependency class path> mkyd.server.BackendServer [port] [seed.json]
// and start the app with -Dmkyd.api.url=http://127.0.0.1:PORT/ -Dmkyd.report.url=... -Dmkyd.file.url=...
package mkyd.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The seed file, relative to the project's root unless the system property mkyd.server.data names another. */
    public static final String DEFAULT_DATA = "stubs/mkyd/server/seed.json";

    private final HttpServer http;
    private final Api api;

    private BackendServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) with the data from the seed file. */
    public static BackendServer start(int port, Path data) throws IOException {
        Api api = new Api(new Store(data));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, api);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mkyd-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("mkyd.server.data", DEFAULT_DATA)));
    }

    /** The base URL to give the app's mkyd.api.url, mkyd.report.url and mkyd.file.url settings. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code issued for the phone (no SMS is sent: the server prints it). */
    public String phoneCode(String phoneNo) {
        synchronized (api) {
            return api.codes.get(phoneNo);
        }
    }

    /** The records one table holds now, as JSON text (what the app has written). */
    public String rows(String table) {
        synchronized (api) {
            return Store.array(api.db.all(table)).toString();
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("[mkyd-server] listening on " + server.url());
        System.out.println("[mkyd-server] app settings: -Dmkyd.api.url=" + server.url() + " -Dmkyd.report.url=" + server.url()
                + " -Dmkyd.file.url=" + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + "/" : url();
        byte[] body = read(ex.getRequestBody());
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            String[] parts = path.substring(1).split("/");
            if (parts[0].equals("dl") && parts.length == 4) {
                out = api.chapterFile(parts[1], parts[2], parts[3]);
                type = "application/octet-stream";
            } else if (parts[0].equals("files") && parts.length == 2) {
                synchronized (api) {
                    out = api.uploads.get(parts[1]);
                }
                type = "application/octet-stream";
            } else if (parts[parts.length - 1].equals("fileupload")) {
                out = upload(ex, body, base);
            } else {
                Map<String, String> params = form(ex.getRequestURI().getRawQuery());
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (body.length > 0 && (ct == null || !ct.startsWith("multipart/"))) {
                    params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                }
                out = api.call(parts[parts.length - 1], params, base).toString().getBytes(StandardCharsets.UTF_8);
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } catch (Api.ApiError e) {
            status = 403;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A multipart form: its text fields and the one file part. */
    private byte[] upload(HttpExchange ex, byte[] body, String base) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = ct.indexOf("boundary=");
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        if (at >= 0) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + ct.substring(at + 9).replace("\"", ""))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attr(head, "name");
                String fn = attr(head, "filename");
                if (fn != null) {
                    fileName = fn;
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonObject answer = file == null ? Api.obj("code", Api.MISSING_PARAM, "errorMsg", Api.encode("缺少文件"))
                : api.upload(fields, fileName, file, base);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                out.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
