// Stand-in for the app's backend: app configuration endpoints (customer care contacts).
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.StubServer;

public final class AppConfigRoutes implements Routes {

    @Override
    public void register(StubServer server) {
        // The support phone number and mail address from appconfig.json.
        server.api("GET", "appconfig", "customercare", ex ->
                Reply.success("Customer care details", server.store().file("appconfig").get("customercare").deepCopy()));
    }
}
