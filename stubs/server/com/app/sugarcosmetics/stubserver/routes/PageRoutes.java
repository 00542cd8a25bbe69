// Stand-in for the shop's web site: the pages the app shows in its web view (FAQs, returns, terms, about
// us), with the site's header, top bar and footer around their content. Seed in stubs/data/pages.json.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonElement;

public final class PageRoutes implements Routes {

    @Override
    public void register(StubServer server) {
        server.openRoute("GET", "/pages/{page}", ex -> {
            JsonElement content = server.store().file("pages").get(ex.pathVar("page"));
            if (content == null) return Reply.status(404, "Page not found");
            return Reply.html("<html><head><title>" + ex.pathVar("page") + "</title></head><body>"
                    + "<div class=\"topbar-wrapp color-scheme-dark\">Free shipping over Rs. 499</div>"
                    + "<div class=\"header-banner color-scheme-light\">Sale now on</div>"
                    + "<header class=\"main-header header-has-no-bg header-base icons-design-line color-scheme-dark color-sticky-dark\">Shop menu</header>"
                    + "<main>" + content.getAsString() + "</main>"
                    + "<footer class=\"footer-container color-scheme-light\">Site footer</footer>"
                    + "</body></html>");
        });
    }
}
