package com.app.sugarcosmetics.catalog;

import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Signs a customer in on this device and reads the stand-in server's state, as another device would. */
final class CatalogCalls {

    private CatalogCalls() {
    }

    static void signIn(long customerId) {
        UserSession user = new UserSession();
        user.setUserId(String.valueOf(customerId));
        user.setEmail("asha@example.com");
        SessionHelper.INSTANCE.saveUserSession(RuntimeEnvironment.getApplication(), user, null);
    }

    static JsonObject post(StubServer server, String path, Long customer, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (customer != null) c.setRequestProperty("Authorization", String.valueOf(customer));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Product ids in the customer's bag (none while the server is still busy changing it). */
    static java.util.List<Long> bag(StubServer server, long customer) {
        try {
            java.util.List<Long> ids = new java.util.ArrayList<>();
            post(server, "/cart/prod/getCartV2", customer, "{}").getAsJsonObject("resbody").getAsJsonArray("products")
                    .forEach(p -> ids.add(p.getAsJsonObject().get("id").getAsLong()));
            return ids;
        } catch (Exception e) {
            return java.util.Collections.emptyList();
        }
    }
}
