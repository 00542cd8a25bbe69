// Stand-in for the app's backend: collections (grid with filters, sort and pages), the product
// search service, the search landing (history, trending, hot picks, wishlisted) and bulk buy.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Products, collections and per-collection extras (bulk buy, banners, intro text) come from the
 * seed catalog and stubs/data/search.json. Search history is kept per customer (or "guest").
 * Wishlist flags and bulk adds go through this server's own wishlist and bag endpoints, so the
 * bag and wishlist stay in one place (CartRoutes).
 */
public final class CatalogRoutes implements Routes {

    static final int COLLECTION_PAGE_SIZE = 20;

    private final Map<String, List<String>> history = new LinkedHashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.api("POST", "collections", "getCollectionv2", this::collection);
        // The product search service has no path before its endpoint.
        s.openRoute("POST", "/v2", this::search);
        s.api("POST", "search", "search", this::landing);
        s.api("POST", "search", "postSearch", ex -> {
            String text = str(ex.json(), "search_text");
            if (text == null || text.trim().isEmpty()) return Reply.failed("Nothing to save");
            int max = extras().get("history_max").getAsInt();
            synchronized (history) { // requests are served on several threads
                List<String> list = history(ex);
                list.remove(text.trim());
                list.add(0, text.trim());
                while (list.size() > max) list.remove(list.size() - 1);
            }
            return Reply.success("Search saved", null);
        });
        s.api("POST", "search", "deleteUserSearch", ex -> {
            synchronized (history) {
                history(ex).clear();
            }
            return Reply.success("Search history cleared", null);
        });
        s.openRoute("POST", "/qa/addBulkItemTocart2", this::bulkAdd);
    }

    // ---- collections

    private Reply collection(Exchange ex) {
        JsonObject input = ex.json();
        String handle = str(input, "handle");
        JsonObject coll = handle == null ? null : server.store().collection(handle);
        if (coll == null) return Reply.failed("Collection not found");
        List<JsonObject> all = server.store().productsOf(coll);
        JsonObject filter = input.has("filter") && input.get("filter").isJsonObject() ? input.getAsJsonObject("filter") : new JsonObject();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : all) if (matches(p, filter)) shown.add(p);
        sort(shown, str(input, "sort"));

        int page = input.has("page") && !input.get("page").isJsonNull() ? Math.max(1, input.get("page").getAsInt()) : 1;
        Set<Long> wished = wishlistedIds(ex);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * COLLECTION_PAGE_SIZE; i < Math.min(shown.size(), page * COLLECTION_PAGE_SIZE); i++) {
            JsonObject p = shown.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", p.get("id").getAsLong());
            row.add("product_json", p);
            row.addProperty("product_price", (int) price(p));
            row.addProperty("isWishlisted", wished.contains(p.get("id").getAsLong()));
            result.add(row);
        }

        JsonObject info = new JsonObject();
        info.addProperty("collection_id", coll.get("id").getAsLong());
        info.addProperty("title", str(coll, "title"));
        info.addProperty("body_html", str(coll, "body_html"));
        JsonObject page1 = extras().getAsJsonObject("collection_pages").getAsJsonObject(handle);
        JsonObject body = new JsonObject();
        body.add("collection", info);
        body.add("result", result);
        if (page1 != null && page1.has("banners")) body.add("bannerImages", page1.get("banners"));
        if (page1 != null && page1.has("sticky_text")) body.add("stickyText", page1.get("sticky_text"));
        body.addProperty("bulk_buy", page1 != null && page1.has("bulk_buy") ? page1.get("bulk_buy").getAsString() : "NO");
        JsonObject facets = new JsonObject();
        facets.add("product_type", distinctTypes(all));
        body.add("textFacets", facets);
        JsonObject selected = new JsonObject();
        if (filter.has("product_type") && filter.get("product_type").isJsonArray()) selected.add("product_type", filter.get("product_type"));
        body.add("selectedtextFacets", selected);
        return Reply.success(str(coll, "title"), body);
    }

    /** A product passes when its product type is among the chosen ones (no choice passes all). */
    private static boolean matches(JsonObject product, JsonObject filter) {
        JsonElement types = filter.get("product_type");
        if (types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0) return true;
        for (JsonElement t : types.getAsJsonArray()) {
            if (t.getAsString().equalsIgnoreCase(str(product, "product_type"))) return true;
        }
        return false;
    }

    /** Sort keys of both screens: price low/high (also the search service's [-]discounted_price) and newest. */
    private static void sort(List<JsonObject> products, String key) {
        if (key == null) return;
        switch (key) {
            case "price-low":
            case "discounted_price":
                products.sort(Comparator.comparingDouble(CatalogRoutes::price));
                break;
            case "price-high":
            case "-discounted_price":
                products.sort(Comparator.comparingDouble(CatalogRoutes::price).reversed());
                break;
            case "product-new":
                products.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
                break;
            default:
                // relevance and rating (the seed has no ratings) keep the catalog order
        }
    }

    private static JsonArray distinctTypes(List<JsonObject> products) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject p : products) types.add(str(p, "product_type"));
        JsonArray out = new JsonArray();
        for (String t : types) out.add(t);
        return out;
    }

    // ---- search service

    private Reply search(Exchange ex) {
        JsonObject query = ex.json();
        String text = str(query, "query");
        String[] words = text == null ? new String[0] : text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : server.store().products()) {
            JsonObject p = e.getAsJsonObject();
            String haystack = (str(p, "title") + " " + str(p, "product_type") + " " + str(p, "tags")).toLowerCase(Locale.ROOT);
            boolean all = words.length > 0;
            for (String w : words) if (!haystack.contains(w)) all = false;
            if (all) hits.add(p);
        }
        JsonObject facetsBefore = new JsonObject();
        facetsBefore.add("product_type", facetCounts(hits));

        JsonObject chosen = query.has("textFacetFilters") && query.get("textFacetFilters").isJsonObject()
                ? query.getAsJsonObject("textFacetFilters") : new JsonObject();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : hits) if (matches(p, chosen)) shown.add(p);
        JsonElement sortEl = query.get("sort");
        if (sortEl != null && sortEl.isJsonArray() && sortEl.getAsJsonArray().size() > 0) sort(shown, sortEl.getAsJsonArray().get(0).getAsString());

        int skip = query.has("skip") && !query.get("skip").isJsonNull() ? query.get("skip").getAsInt() : 0;
        int count = query.has("count") && !query.get("count").isJsonNull() ? query.get("count").getAsInt() : 20;
        JsonArray results = new JsonArray();
        for (int i = skip; i < Math.min(shown.size(), skip + count); i++) results.add(searchResult(shown.get(i)));

        JsonObject out = new JsonObject();
        out.add("results", results);
        out.addProperty("totalHits", shown.size());
        out.add("textFacets", facetsBefore);
        JsonObject echo = new JsonObject();
        echo.addProperty("query", text);
        out.add("query", echo);
        return Reply.ok(out);
    }

    /** A product in the search service's shape: numeric prices and stock, one image. */
    private static JsonObject searchResult(JsonObject p) {
        JsonObject r = new JsonObject();
        r.addProperty("id", p.get("id").getAsLong());
        r.addProperty("title", str(p, "title"));
        r.addProperty("handle", str(p, "handle"));
        r.addProperty("tags", str(p, "tags"));
        r.addProperty("product_type", str(p, "product_type"));
        JsonArray images = p.getAsJsonArray("images");
        if (images != null && images.size() > 0) {
            JsonObject image = new JsonObject();
            image.addProperty("src", images.get(0).getAsJsonObject().get("src").getAsString());
            r.add("image", image);
        }
        JsonArray variants = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsLong());
            o.addProperty("product_id", p.get("id").getAsLong());
            o.addProperty("title", str(v, "title"));
            o.addProperty("sku", str(v, "sku"));
            o.addProperty("price", Double.parseDouble(str(v, "price")));
            o.addProperty("compare_at_price", str(v, "compare_at_price"));
            o.addProperty("inventory_quantity", v.get("inventory_quantity").getAsDouble());
            variants.add(o);
        }
        r.add("variants", variants);
        r.addProperty("isWishlisted", false);
        return r;
    }

    private static JsonArray facetCounts(List<JsonObject> products) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : products) counts.merge(str(p, "product_type"), 1, Integer::sum);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("label", e.getKey());
            f.addProperty("count", e.getValue());
            out.add(f);
        }
        return out;
    }

    // ---- search landing

    private Reply landing(Exchange ex) {
        JsonObject body = new JsonObject();
        JsonObject userSearch = new JsonObject();
        JsonArray texts = new JsonArray();
        synchronized (history) {
            for (String t : history(ex)) texts.add(t);
        }
        userSearch.add("search_text", texts);
        body.add("userSearch", userSearch);
        body.add("trendingSearches", extras().get("trending"));
        body.add("hotPicks", extras().get("hot_picks"));
        if (ex.customer() != null) {
            JsonObject wishlist = new JsonObject();
            wishlist.add("resbody", wishlistOf(ex));
            body.add("wishlist", wishlist);
        }
        return Reply.success("Search", body);
    }

    private List<String> history(Exchange ex) {
        Sessions.Customer c = ex.customer();
        return history.computeIfAbsent(c == null ? "guest" : String.valueOf(c.id), k -> new ArrayList<>());
    }

    // ---- bulk buy

    /** Adds each listed product to the caller's bag, one bag request per product. */
    private Reply bulkAdd(Exchange ex) {
        JsonElement list = ex.jsonElement();
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return Reply.failed("Select products to add");
        int added = 0;
        String lastFailure = null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject request = new JsonObject();
            request.add("product_id", item.get("product_id"));
            request.add("variant_id", item.get("variant_id"));
            request.addProperty("quantity", item.has("quantity") && !item.get("quantity").isJsonNull() ? item.get("quantity").getAsInt() : 1);
            JsonObject reply = call(ex, "/cart/prod/addItemToCartV2", request);
            if (reply != null && "1".equals(str(reply, "statusId"))) added++;
            else lastFailure = reply == null ? "Could not add to bag" : str(reply, "message");
        }
        if (added == 0) return Reply.failed(lastFailure);
        return Reply.success(added + " products added to your bag", null);
    }

    // ---- helpers

    private JsonObject extras() {
        return server.store().file("search");
    }

    private JsonArray wishlistOf(Exchange ex) {
        JsonObject reply = call(ex, "/wishlist/prod/getWishlist", new JsonObject());
        JsonElement resbody = reply == null ? null : reply.get("resbody");
        return resbody != null && resbody.isJsonArray() ? resbody.getAsJsonArray() : new JsonArray();
    }

    private Set<Long> wishlistedIds(Exchange ex) {
        Set<Long> ids = new HashSet<>();
        if (ex.customer() == null) return ids;
        for (JsonElement e : wishlistOf(ex)) ids.add(e.getAsJsonObject().get("id").getAsLong());
        return ids;
    }

    /** POSTs {@code body} to this server's own {@code path} as the same caller; null when it fails. */
    private JsonObject call(Exchange ex, String path, JsonElement body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            String auth = ex.header("Authorization");
            if (auth != null) http.setRequestProperty("Authorization", auth);
            try (OutputStream os = http.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != 200) return null;
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static double price(JsonObject product) {
        return Double.parseDouble(str(product.getAsJsonArray("variants").get(0).getAsJsonObject(), "price"));
    }

    private static String str(JsonObject o, String member) {
        JsonElement e = o == null ? null : o.get(member);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
