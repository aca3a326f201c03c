package com.cyvonex.fengxiao.host;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (the REST API at https://www.learning-service.example/api/gw/ and
 * the other https hosts the code names). The launcher and the tests point those names at this
 * machine (-Djdk.net.hosts.file=stubs/test/tls/hosts) and trust its certificate
 * (-Djavax.net.ssl.trustStore=stubs/test/tls/trust.p12). One HTTPS server on port 443 of the address
 * that setting gives them (and plain HTTP on port 80 of it) serves every host; each area of the app adds its endpoints with {@link #route}. It keeps real state:
 * users, their tokens, and what the areas store.
 */
public final class StubServer {

    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** One request as the server saw it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            String text = text();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** The user whose token the Authorization header carries, or null. */
        public String user() {
            String token = header("Authorization");
            return token == null ? null : get().tokens.get(token);
        }
    }

    /** An answer: status code, content type and bytes. */
    public static final class Reply {
        public final int code;
        public final String type;
        public final byte[] body;

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static StubServer instance;

    public final Gson gson = new Gson();
    /** mobile -> password (null until one is set) */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** token -> mobile */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** every call, newest last: what a test can look at */
    public final List<Call> calls = new ArrayList<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpsServer server;
    private HttpServer plain;
    private int nextToken = 1;

    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer();
            Endpoints.install(instance);
        }
        return instance;
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized StubServer start() throws Exception {
        StubServer stub = get();
        if (stub.server == null) {
            stub.listen();
        }
        return stub;
    }

    /** Forgets users, tokens and calls, so each test starts from a new install. */
    public synchronized void reset() {
        passwords.clear();
        tokens.clear();
        calls.clear();
        routes.clear();
        Endpoints.install(this);
    }

    /**
     * Answers requests whose path is {@code path} (an exact path, or a prefix ending in '/'); a path
     * that starts with a host name ("www.app.example/") answers that host only.
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized String issueToken(String mobile) {
        String token = "tk" + (nextToken++) + "-" + Integer.toHexString(mobile.hashCode());
        tokens.put(token, mobile);
        return token;
    }

    public synchronized List<Call> calls(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    public static Reply json(Object body) {
        String text = body instanceof String ? (String) body : get().gson.toJson(body);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The API's envelope: {"status": "1" or "0", "message": ..., "data": ...}. */
    public static Reply status(boolean ok, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", ok ? "1" : "0");
        body.put("message", message);
        if (data != null) {
            body.put("data", data);
        }
        return json(body);
    }

    public static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.tls.dir", "stubs/test/tls") + "/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        // "TLS" from the first provider: under Robolectric that is Conscrypt (a SunJSSE server breaks there)
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // the address the hosts setting gives the API host (127.0.0.1 unless another loopback address is chosen)
        InetAddress address = InetAddress.getByName("www.learning-service.example");
        server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        // the hosts the code names with http:// (slide images) on port 80 of the same address
        plain = HttpServer.create(new InetSocketAddress(address, 80), 0);
        plain.setExecutor(executor);
        plain.createContext("/", this::serve);
        plain.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            Call call = new Call(exchange, readAll(in));
            synchronized (this) {
                calls.add(call);
            }
            Handler handler = find(call.host, call.path);
            reply = handler == null ? new Reply(404, "text/plain", ("no route " + call.path).getBytes(StandardCharsets.UTF_8))
                    : handler.handle(call);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Handler find(String host, String path) {
        Handler exact = routes.get(host + path);
        if (exact == null) {
            exact = routes.get(path);
        }
        if (exact != null) {
            return exact;
        }
        String best = null;
        int bestLength = -1;
        for (String prefix : routes.keySet()) {
            String target = prefix.startsWith("/") ? path : host + path;
            int length = prefix.startsWith("/") ? prefix.length() : prefix.length() - host.length();
            if (prefix.endsWith("/") && target.startsWith(prefix) && length > bestLength) {
                best = prefix;
                bestLength = length;
            }
        }
        return best == null ? null : routes.get(best);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
