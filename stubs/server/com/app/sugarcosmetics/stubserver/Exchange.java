// Stand-in for the app's backend servers: one request as a handler sees it.
package com.app.sugarcosmetics.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.List;
import java.util.Map;

public final class Exchange {
    public final StubServer server;
    public final String method;
    public final String path;
    public final String body;
    private final Map<String, String> pathVars;
    private final Map<String, List<String>> query;
    private final Headers headers;

    Exchange(StubServer server, String method, String path, Map<String, String> pathVars,
             Map<String, List<String>> query, Headers headers, String body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.pathVars = pathVars;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public Map<String, List<String>> queries() {
        return query;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The JSON body as an object; an empty JSON object if the body is empty or not an object. */
    public JsonObject json() {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonElement jsonElement() {
        return body == null || body.isBlank() ? null : JsonParser.parseString(body);
    }

    /** The signed in customer named by the Authorization header (the app sends the user id there). */
    public Sessions.Customer customer() {
        return server.sessions().customer(header("Authorization"));
    }
}
