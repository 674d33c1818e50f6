// A stand-in for the site's sign-in service and a small working replacement of its comment
// store, used by the tests and the start example; not shipped with the app. One in-process HTTP
// server answers for both API hosts and dispatches on the "module" query parameter.
package sitestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SiteServer {
    private static HttpServer server;
    private static ExecutorService executor;

    private SiteServer() {}

    /**
     * Starts the server on 127.0.0.1 (an ephemeral port the first time, the same port on a
     * restart) and routes the app's two API hosts to it; idempotent. Returns the port.
     */
    public static synchronized int start() {
        String saved = System.getProperty(HostRouting.PORT);
        if (server != null) {
            return Integer.parseInt(saved);
        }
        int wanted = saved == null ? 0 : Integer.parseInt(saved);
        HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        } catch (BindException e) {
            // Another class loader's copy of this class already serves the port.
            HostRouting.install();
            return wanted;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "sitestub");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/api.php", SiteServer::handle);
        created.start();
        server = created;
        int port = created.getAddress().getPort();
        System.setProperty(HostRouting.PORT, String.valueOf(port));
        HostRouting.install();
        return port;
    }

    /**
     * Stops the server (the port stays reserved in the system property so start() reuses it);
     * the in-memory users and comments are kept.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String json = SiteStore.answer(query.getOrDefault("module", ""), parseForm(body));
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** Reads application/x-www-form-urlencoded text (UTF-8); a missing value counts as "". */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
