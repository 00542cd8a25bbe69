// Stand-in for the app's backend servers: customers and their tokens.
package com.app.sugarcosmetics.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Customers (seeded from {@code customers.json}, more added at sign-up) and their tokens. The app
 * sends the customer's id as its Authorization header; a customer whose access token has expired
 * gets HTTP 401 until it trades its refresh token for new ones.
 */
public final class Sessions {

    public static final class Customer {
        public final long id;
        public final JsonObject data;
        public String accessToken;
        public String refreshToken;
        public long expiresAt;

        Customer(long id, JsonObject data) {
            this.id = id;
            this.data = data;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Customer> customers = new LinkedHashMap<>();
    private long nextId = 6001;
    /** How long an access token lasts, in milliseconds. */
    public long accessTokenLifetime = 60 * 60 * 1000L;

    Sessions(Store store) {
        for (JsonElement e : store.array("customers", "customers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            customers.put(o.get("id").getAsLong(), new Customer(o.get("id").getAsLong(), o));
        }
    }

    public synchronized Customer customer(String authorization) {
        if (authorization == null) return null;
        try {
            return customers.get(Long.parseLong(authorization.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized Customer customer(long id) {
        return customers.get(id);
    }

    public synchronized Customer byPhone(String phone) {
        for (Customer c : customers.values()) {
            JsonElement p = c.data.get("phone");
            if (p != null && !p.isJsonNull() && p.getAsString().equals(phone)) return c;
        }
        return null;
    }

    public synchronized Customer byEmail(String email) {
        for (Customer c : customers.values()) {
            JsonElement m = c.data.get("email");
            if (m != null && !m.isJsonNull() && m.getAsString().equalsIgnoreCase(email)) return c;
        }
        return null;
    }

    /** The customer whose current access token this is, or null. */
    public synchronized Customer byAccessToken(String token) {
        if (token == null) return null;
        for (Customer c : customers.values()) {
            if (token.equals(c.accessToken)) return c;
        }
        return null;
    }

    public synchronized Customer add(JsonObject data) {
        long id = nextId++;
        JsonObject copy = data.deepCopy();
        copy.addProperty("id", id);
        Customer c = new Customer(id, copy);
        customers.put(id, c);
        return c;
    }

    /** Signs the customer in: new access and refresh tokens. */
    public synchronized Customer issueTokens(Customer c) {
        c.accessToken = token();
        c.refreshToken = token();
        c.expiresAt = System.currentTimeMillis() + accessTokenLifetime;
        return c;
    }

    /** Ends the access token now (as time passing would). */
    public synchronized void expire(Customer c) {
        c.expiresAt = 0;
    }

    /** True when a signed in customer's access token has run out. */
    public synchronized boolean expired(Customer c) {
        return c != null && c.accessToken != null && System.currentTimeMillis() >= c.expiresAt;
    }

    /** Trades a refresh token for new tokens; null unless it is the customer's current refresh token. */
    public synchronized Customer refresh(Customer c, String refreshToken) {
        if (c == null || c.refreshToken == null || !c.refreshToken.equals(refreshToken)) return null;
        return issueTokens(c);
    }

    /** Ends the customer's tokens. */
    public synchronized void logout(Customer c) {
        c.accessToken = null;
        c.refreshToken = null;
        c.expiresAt = 0;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
