// Stand-in for the app's backend: the home feed (homepageV2 paged by offset and limit, and the
// first version's homepage) and the category lists (getcategories, getcategoriesV2).
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home sections come from stubs/data/home.json: a section names banners, a collection of the seed
 * catalog (its products go out as product cards) or the catalog's categories; a video section names
 * none (the video library fills it from its own feed). Every tile links to a collection page on the
 * store's host, which the app opens as a collection.
 */
public final class HomeRoutes implements Routes {

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.api("POST", "appconfig", "homepageV2", this::homepageV2);
        s.api("POST", "appconfig", "homepage", this::homepage);
        s.api("GET", "appconfig", "getcategories", ex -> Reply.success("Categories", categories()));
        s.api("GET", "appconfig", "getcategoriesV2", ex -> Reply.success("Categories", categoriesV2()));
    }

    private JsonObject home() {
        return server.store().file("home");
    }

    private String link(String collection) {
        return home().get("link_host").getAsString() + "/collections/" + collection;
    }

    /** The sections from offset on, at most limit of them; past the end an empty page. */
    private Reply homepageV2(Exchange ex) {
        int offset = number(ex.query("offset"), 0);
        int limit = number(ex.query("limit"), 20);
        if (offset < 0 || limit <= 0) return Reply.failed("Invalid page");
        JsonArray all = home().getAsJsonArray("sections");
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(section(all.get(i).getAsJsonObject(), i + 1));
        }
        JsonObject resbody = new JsonObject();
        resbody.add("sections", page);
        return Reply.success("Home", resbody);
    }

    private static int number(String value, int fallback) {
        if (value == null || value.isEmpty() || "null".equals(value)) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject section(JsonObject source, int sequence) {
        JsonObject section = new JsonObject();
        section.addProperty("id", source.get("id").getAsString());
        section.addProperty("title", source.get("title").getAsString());
        section.addProperty("layoutType", source.get("layoutType").getAsInt());
        section.addProperty("sequence", sequence);
        JsonArray content = new JsonArray();
        if (source.has("banners")) {
            for (JsonElement e : source.getAsJsonArray("banners")) content.add(banner(e.getAsJsonObject()));
        } else if (source.has("collection")) {
            JsonObject collection = server.store().collection(source.get("collection").getAsString());
            for (JsonObject product : server.store().productsOf(collection)) content.add(productTile(product));
        } else if (source.has("categories")) {
            for (JsonElement e : server.store().categories()) {
                JsonObject category = e.getAsJsonObject();
                JsonObject tile = new JsonObject();
                tile.addProperty("mediaUrl", category.getAsJsonObject("image").get("src").getAsString());
                tile.addProperty("mediaText", category.get("title").getAsString());
                tile.addProperty("url", link(category.getAsJsonArray("collections").get(0).getAsString()));
                content.add(tile);
            }
        }
        section.add("contentData", content);
        return section;
    }

    private JsonObject banner(JsonObject source) {
        JsonObject tile = source.deepCopy();
        tile.remove("collection");
        tile.addProperty("url", link(source.get("collection").getAsString()));
        return tile;
    }

    private JsonObject productTile(JsonObject product) {
        JsonObject tile = new JsonObject();
        tile.addProperty("mediaUrl", product.getAsJsonObject("image").get("src").getAsString());
        tile.addProperty("mediaText", product.get("title").getAsString());
        tile.add("product_json", product.deepCopy());
        return tile;
    }

    /** The first home: the banners of the first banner section, and the first product section as promotion. */
    private Reply homepage(Exchange ex) {
        JsonObject resbody = new JsonObject();
        JsonArray banners = new JsonArray();
        JsonObject promote = new JsonObject();
        for (JsonElement e : home().getAsJsonArray("sections")) {
            JsonObject source = e.getAsJsonObject();
            if (banners.size() == 0 && source.has("banners") && source.get("layoutType").getAsInt() == 2) {
                for (JsonElement b : source.getAsJsonArray("banners")) {
                    JsonObject banner = new JsonObject();
                    banner.addProperty("image", b.getAsJsonObject().get("mediaUrl").getAsString());
                    banner.addProperty("url", link(b.getAsJsonObject().get("collection").getAsString()));
                    banners.add(banner);
                }
            }
            if (!promote.has("products") && source.has("collection")) {
                promote.addProperty("title", source.get("title").getAsString());
                JsonArray products = new JsonArray();
                for (JsonObject p : server.store().productsOf(server.store().collection(source.get("collection").getAsString()))) {
                    products.add(p.deepCopy());
                }
                promote.add("products", products);
            }
        }
        JsonObject showcase = new JsonObject();
        showcase.addProperty("title", "Showcase");
        showcase.add("banners", banners.deepCopy());
        resbody.add("banner", banners);
        resbody.add("showcase", showcase);
        resbody.add("promote", promote);
        return Reply.success("Home", resbody);
    }

    /** One row per category, opening its first collection. */
    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.store().categories()) {
            JsonObject category = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("text", category.get("title").getAsString());
            row.addProperty("image", category.getAsJsonObject("image").get("src").getAsString());
            row.addProperty("url", link(category.getAsJsonArray("collections").get(0).getAsString()));
            list.add(row);
        }
        return list;
    }

    /** Each category with one sub-category per collection it holds. */
    private JsonObject categoriesV2() {
        JsonArray list = new JsonArray();
        int sequence = 1;
        for (JsonElement e : server.store().categories()) {
            JsonObject category = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            int id = category.get("id").getAsInt();
            row.addProperty("id", id);
            row.addProperty("text", category.get("title").getAsString());
            row.addProperty("image", category.getAsJsonObject("image").get("src").getAsString());
            row.addProperty("sequence", sequence++);
            row.addProperty("url", link(category.getAsJsonArray("collections").get(0).getAsString()));
            JsonArray subCategories = new JsonArray();
            int subSequence = 1;
            for (JsonElement h : category.getAsJsonArray("collections")) {
                JsonObject collection = server.store().collection(h.getAsString());
                JsonObject sub = new JsonObject();
                sub.addProperty("categoryId", id);
                sub.addProperty("id", collection.get("id").getAsInt());
                sub.addProperty("title", collection.get("title").getAsString());
                sub.addProperty("image", collection.getAsJsonObject("image").get("src").getAsString());
                sub.addProperty("sequence", subSequence++);
                sub.addProperty("url", link(collection.get("handle").getAsString()));
                sub.addProperty("createdAt", "2020-01-01T00:00:00.000Z");
                sub.addProperty("updatedAt", "2020-01-01T00:00:00.000Z");
                subCategories.add(sub);
            }
            row.add("subCategory", subCategories);
            list.add(row);
        }
        JsonObject resbody = new JsonObject();
        resbody.add("category", list);
        resbody.addProperty("totalCategoryCount", list.size());
        return resbody;
    }
}
