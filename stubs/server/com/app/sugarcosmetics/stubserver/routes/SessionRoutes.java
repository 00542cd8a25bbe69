// Stand-in for the app's backend: session endpoints (token refresh, logout).
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SessionRoutes implements Routes {

    @Override
    public void register(StubServer server) {
        // Body {token, refresh_token}; the customer is the one named by the Authorization header.
        server.openApi("POST", "users", "generateRefreshToken", ex -> {
            Sessions.Customer customer = ex.customer();
            Sessions.Customer renewed = server.sessions().refresh(customer, text(ex.json(), "refresh_token"));
            if (renewed == null) return Reply.failed("Invalid refresh token");
            JsonObject tokens = new JsonObject();
            tokens.addProperty("token", renewed.accessToken);
            tokens.addProperty("refresh_token", renewed.refreshToken);
            return Reply.success("Token refreshed", tokens);
        });
        // Body {token, refresh_token, os}; ends the tokens of the customer named by the Authorization
        // header, or else of the one whose access token the body carries.
        server.openApi("POST", "users", "logout", ex -> {
            Sessions.Customer customer = ex.customer();
            if (customer == null) customer = server.sessions().byAccessToken(text(ex.json(), "token"));
            if (customer == null) return Reply.failed("Customer not found");
            server.sessions().logout(customer);
            return Reply.success("Logged out successfully", null);
        });
    }

    static String text(JsonObject o, String member) {
        JsonElement e = o.get(member);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
