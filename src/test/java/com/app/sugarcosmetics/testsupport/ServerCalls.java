/*
 * Sends JSON POSTs straight to the StubServer over HttpURLConnection, bypassing the app's network
 * stack, to seed or read a customer's bag and wishlist. Every helper goes through post. post sends
 * the customer id as the Authorization header when there is one and parses the reply body as a
 * JSON object.
 */
package com.app.sugarcosmetics.testsupport;

import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sets up and reads a test's bag and wishlist on the stand-in server, as another device of the customer would (null: a guest). */
public final class ServerCalls {

    private ServerCalls() {
    }

    public static void addToBag(StubServer server, Long customer, long productId, long variantId, int quantity) throws Exception {
        post(server, "/cart/prod/addItemToCartV2", customer,
                "{\"product_id\":" + productId + ",\"variant_id\":" + variantId + ",\"quantity\":" + quantity + "}");
    }

    public static void wish(StubServer server, long customer, long productId, long variantId) throws Exception {
        post(server, "/wishlist/prod/addWishlist", customer, "{\"product_id\":" + productId + ",\"variant_id\":" + variantId + "}");
    }

    public static JsonObject cart(StubServer server, Long customer) {
        try {
            // Only resbody is returned, which is where callers find the products array. A checked
            // failure becomes an AssertionError, so the method can be called from lambdas without
            // a throws clause.
            return post(server, "/cart/prod/getCartV2", customer, "{}").getAsJsonObject("resbody");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static JsonObject post(StubServer server, String path, Long customer, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The raw customer id, not a token, is what this server reads as the caller; leaving the
        // header off makes the call a guest's.
        if (customer != null) c.setRequestProperty("Authorization", String.valueOf(customer));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a refused call surfaces as an exception
        // rather than as a parsed error body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
