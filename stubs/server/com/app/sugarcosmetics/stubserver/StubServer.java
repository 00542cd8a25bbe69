// Stand-in for the app's backend servers (shop API, search service, bulk cart API): not reachable here.
package com.app.sugarcosmetics.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A small in-memory HTTP server on a free loopback port. Areas add their endpoints in their own
 * {@link Routes} classes in package {@code com.app.sugarcosmetics.stubserver.routes}; each start
 * finds them there, makes one instance of each (so each server has fresh state) and lets it
 * register its handlers. Seed data is read from {@code stubs/data} (see {@link Store}).
 *
 * The app reaches it through the system property {@value #BASE_URL_PROPERTY}: with it set,
 * every base URL in the app keeps its path but takes this server's scheme, host and port.
 */
public final class StubServer {

    public static final String BASE_URL_PROPERTY = "sugar.api.base";

    public interface Handler {
        Reply handle(Exchange exchange) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean checksToken;

        Route(String method, String template, Handler handler, boolean checksToken) {
            this.method = method;
            this.parts = split(template);
            this.handler = handler;
            this.checksToken = checksToken;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    public final Gson gson = new Gson();
    private final Store store;
    private final Sessions sessions;
    private final List<Route> routes = Collections.synchronizedList(new ArrayList<>());
    private final List<Exchange> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public StubServer() {
        this(Store.load());
    }

    public StubServer(Store store) {
        this.store = store;
        this.sessions = new Sessions(store);
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    /**
     * Registers a handler. Path segments in braces match any one segment, e.g.
     * {@code /users/{env}/logout}. A request whose Authorization names a customer with an expired
     * access token gets HTTP 401 before the handler runs.
     */
    public StubServer route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler, true));
        return this;
    }

    /** Like {@link #route} but served whatever the state of the caller's tokens (refresh, logout). */
    public StubServer openRoute(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler, false));
        return this;
    }

    /** An endpoint of the shop API: {@code /{service}/{env}/{endpoint}}, any environment. */
    public StubServer api(String method, String service, String endpoint, Handler handler) {
        return route(method, "/" + service + "/{env}/" + endpoint, handler);
    }

    /** {@link #api} served whatever the state of the caller's tokens. */
    public StubServer openApi(String method, String service, String endpoint, Handler handler) {
        return openRoute(method, "/" + service + "/{env}/" + endpoint, handler);
    }

    public StubServer start() throws IOException {
        for (Routes area : Routes.discover()) area.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app's base URLs at this server (the system property read by network/ApiClient). */
    public StubServer pointAppHere() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        // the video library's API (com.velsalin.fireworklibrary v2.DeviceInfo)
        System.setProperty("firework.base_url", baseUrl());
        System.setProperty("firework.pixel_url", baseUrl() + "/");
        return this;
    }

    /** Requests served so far, oldest first. */
    public List<Exchange> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange http) throws IOException {
        Reply reply;
        Exchange exchange = null;
        try {
            String rawPath = http.getRequestURI().getRawPath();
            String[] path = split(rawPath);
            String method = http.getRequestMethod();
            byte[] body;
            try (InputStream in = http.getRequestBody()) {
                body = in.readAllBytes();
            }
            reply = null;
            List<Route> snapshot;
            synchronized (routes) {
                snapshot = new ArrayList<>(routes);
            }
            for (Route route : snapshot) {
                Map<String, String> vars = route.match(method, path);
                if (vars == null) continue;
                exchange = new Exchange(this, method, rawPath, vars, parseQuery(http.getRequestURI().getRawQuery()),
                        http.getRequestHeaders(), new String(body, StandardCharsets.UTF_8));
                log.add(exchange);
                reply = route.checksToken && sessions.expired(exchange.customer())
                        ? Reply.unauthorized() : route.handler.handle(exchange);
                break;
            }
            if (reply == null) reply = Reply.status(404, "no route for " + method + " " + rawPath);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", reply.contentType);
        http.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = http.getResponseBody()) {
                os.write(out);
            }
        }
        http.close();
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+", "").replaceAll("/+$", "");
        if (trimmed.isEmpty()) return new String[0];
        String[] parts = trimmed.split("/+");
        for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
        return parts;
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** Starts a server and blocks: {@code StubServer [port]} (port 0 or none picks a free one). */
    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        stub.start();
        System.out.println("stub server: " + stub.baseUrl());
        System.out.println("run the app with -D" + BASE_URL_PROPERTY + "=" + stub.baseUrl());
        Thread.currentThread().join();
    }
}
