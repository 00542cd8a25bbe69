// Stand-in for the app's backend servers: an HTTP reply, and the app's response envelope.
package com.app.sugarcosmetics.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    // statusId values of the app's envelope (constants.Constants.ResponseStatus)
    public static final int FAILED = 0;
    public static final int SUCCESS = 1;
    public static final int OUT_OF_RANGE = 2;

    public final int status;
    public final String body;
    public final String contentType;

    private Reply(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, body == null ? "" : body.toString(), "application/json; charset=utf-8");
    }

    public static Reply ok(JsonElement body) {
        return json(200, body);
    }

    /** An HTTP status with a short text body. */
    public static Reply status(int status, String message) {
        return new Reply(status, message == null ? "" : message, "text/plain; charset=utf-8");
    }

    /** A web page of the shop's site. */
    public static Reply html(String page) {
        return new Reply(200, page, "text/html; charset=utf-8");
    }

    /**
     * The envelope the app's SugarResponse reads: statusCode "200", statusId, message and, when
     * given, resbody.
     */
    public static JsonObject envelope(int statusId, String message, JsonElement resbody) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "200");
        o.addProperty("statusId", String.valueOf(statusId));
        o.addProperty("message", message);
        if (resbody != null) o.add("resbody", resbody);
        return o;
    }

    public static Reply success(String message, JsonElement resbody) {
        return ok(envelope(SUCCESS, message, resbody));
    }

    public static Reply failed(String message) {
        return ok(envelope(FAILED, message, null));
    }

    public static Reply failed(String message, JsonElement resbody) {
        return ok(envelope(FAILED, message, resbody));
    }

    public static Reply outOfRange(String message, JsonElement resbody) {
        return ok(envelope(OUT_OF_RANGE, message, resbody));
    }

    /** HTTP 401, what the server answers while the customer's access token has expired. */
    public static Reply unauthorized() {
        return status(401, "token expired");
    }
}
