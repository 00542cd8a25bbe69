// Stand-in for the app's backend: the product page (product by handle or id, similar and recently
// viewed products, product details by id, delivery date for a pincode) and ratings and reviews
// (summary, may-review check, add, edit, delete, the customer's own review). Products come from
// stubs/data/catalog.json, reviews from stubs/data/reviews.json, pincodes from stubs/data/pincodes.json.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.app.sugarcosmetics.stubserver.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reviews live in the "reviews" seed file and change with add/edit/delete. Recently viewed products
 * are kept per customer (the Authorization header names one); guests share one list.
 * A customer may review a product only once one of their orders with it is DELIVERED.
 */
public final class ProductRoutes implements Routes {

    private static final Map<StubServer, ProductRoutes> BY_SERVER = new java.util.concurrent.ConcurrentHashMap<>();

    private final Map<String, List<Long>> recentlyViewed = new LinkedHashMap<>();
    private StubServer server;
    private long nextReviewId = 7101;

    /** The area's state on a running server (for tests). */
    public static ProductRoutes of(StubServer server) {
        return BY_SERVER.get(server);
    }

    /** The reviews as stored (for tests). */
    public JsonArray reviews() {
        return server.store().file("reviews").getAsJsonArray("reviews");
    }

    @Override
    public void register(StubServer s) {
        server = s;
        BY_SERVER.put(s, this);
        Store store = s.store();

        // ?handle= or ?id= (and customerId when signed in): the product in the page's shape.
        s.api("GET", "products", "getProductsv2", ex -> {
            JsonObject p = ex.query("handle") != null ? store.productByHandle(ex.query("handle"))
                    : ex.query("id") != null ? store.product(Long.parseLong(ex.query("id"))) : null;
            if (p == null) return Reply.failed("Product not found");
            return Reply.success("Product", productJson(ex, p));
        });
        // ?handle= or ?product_id=: other products of the same type or collection.
        s.api("GET", "products", "getRecommendedProducts", ex -> {
            JsonObject p = ex.query("handle") != null ? store.productByHandle(ex.query("handle"))
                    : ex.query("product_id") != null ? store.product(Long.parseLong(ex.query("product_id"))) : null;
            if (p == null) return Reply.failed("Product not found");
            JsonArray similar = new JsonArray();
            for (JsonElement e : store.products()) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("id").getAsLong() != p.get("id").getAsLong() && related(p, other)) similar.add(cardJson(other));
            }
            return Reply.success("Similar products", similar);
        });
        s.api("POST", "products", "postRecentlyViewedProduct", ex -> {
            JsonObject body = ex.json();
            JsonObject p = body.has("product_id") && !body.get("product_id").isJsonNull()
                    ? store.product(Long.parseLong(body.get("product_id").getAsString()))
                    : body.has("handle") && !body.get("handle").isJsonNull() ? store.productByHandle(body.get("handle").getAsString()) : null;
            if (p == null) return Reply.failed("Product not found");
            List<Long> list = recentlyViewed.computeIfAbsent(viewer(ex), k -> new ArrayList<>());
            list.remove(p.get("id").getAsLong());
            list.add(0, p.get("id").getAsLong());
            return Reply.success("Recorded", JsonNull.INSTANCE);
        });
        // ?customer_id= (signed in) or ?device_id= (guest; the app sends no real device id): newest first.
        s.api("GET", "products", "getRecentlyViewedProducts", ex -> {
            JsonArray list = new JsonArray();
            for (long id : recentlyViewed.getOrDefault(viewer(ex), new ArrayList<>())) {
                JsonObject card = cardJson(store.product(id));
                // This card names its image by its address alone (the similar card nests it as {src}).
                if (card.has("image")) card.add("image", card.getAsJsonObject("image").get("src"));
                list.add(card);
            }
            return Reply.success("Recently viewed", list);
        });
        // ?productIds=: plain {products: [{id, categories}]} (no envelope, no token).
        s.openRoute("GET", "/{path}/{env}/getProductDetail", ex -> {
            JsonArray products = new JsonArray();
            for (String id : String.valueOf(ex.query("productIds")).split(",")) {
                JsonObject p = id.matches("\\d+") ? store.product(Long.parseLong(id)) : null;
                if (p == null) continue;
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.addProperty("categories", categories(p));
                products.add(o);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("statusCode", "200");
            reply.addProperty("statusId", "1");
            reply.add("products", products);
            return Reply.ok(reply);
        });
        // {pincode}: the expected delivery date, as HTML the page shows in a web view (an unknown pincode is refused).
        s.openApi("POST", "pincode", "pincodeDateOfDelivery", ex -> {
            String pincode = ex.json().has("pincode") ? ex.json().get("pincode").getAsString() : "";
            JsonObject pin = Store.find(store.array("pincodes", "pincodes"), "pincode", pincode);
            if (pin == null) return Reply.failed("Sorry, we do not deliver to " + pincode + " yet.");
            LocalDate date = LocalDate.now().plusDays(pin.get("delivery_days").getAsInt());
            return Reply.success("<p>Delivery by <b>" + date + "</b> to " + pin.get("city").getAsString() + "</p>", JsonNull.INSTANCE);
        });

        // ?product_id= (or ?handle=): count, average, per-star counts (5 down to 1) and all photos.
        s.openApi("GET", "reviews", "getApproveRating", ex -> {
            JsonObject p = ex.query("product_id") != null && ex.query("product_id").matches("\\d+")
                    ? store.product(Long.parseLong(ex.query("product_id")))
                    : ex.query("handle") != null ? store.productByHandle(ex.query("handle")) : null;
            if (p == null) return Reply.failed("Product not found");
            return Reply.success("Ratings", summary(p.get("id").getAsLong()));
        });
        // {product_id}: may this customer review it (a delivered order holds it).
        s.api("POST", "reviews", "getDeliveryCheck", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to review this product");
            long productId = ex.json().get("product_id").getAsLong();
            boolean delivered = deliveredTo(c.id, productId);
            JsonObject r = new JsonObject();
            r.addProperty("isReviewEnabled", delivered);
            r.add("variants", JsonNull.INSTANCE);
            return Reply.success(delivered ? "You can review this product"
                    : "You can review this product once it is delivered to you", r);
        });
        s.api("POST", "reviews", "postRating", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to review this product");
            JsonObject body = ex.json();
            long productId = body.get("product_id").getAsLong();
            if (!deliveredTo(c.id, productId)) return Reply.failed("You can review this product once it is delivered to you");
            if (own(c.id, productId) != null) return Reply.failed("You have already reviewed this product");
            int rating = body.has("rating") && !body.get("rating").isJsonNull() ? body.get("rating").getAsInt() : 0;
            if (!isStarRating(rating)) return Reply.failed("Please rate the product");
            JsonObject r = new JsonObject();
            long id = nextReviewId++;
            r.addProperty("id", id);
            r.addProperty("customer_id", c.id);
            r.addProperty("product_id", productId);
            r.add("variant_id", body.has("variant_id") ? body.get("variant_id") : new JsonArray());
            r.add("first_name", body.get("first_name"));
            r.add("last_name", body.get("last_name"));
            r.addProperty("rating", rating);
            r.add("title", body.get("title"));
            r.add("description", body.get("description"));
            r.add("imageURL", photos(id, body, new JsonArray()));
            r.addProperty("createdAt", LocalDate.now().toString());
            reviews().add(r);
            return Reply.success("Review submitted", reviewJson(r));
        });
        // {review_id, rating, title, description, url (photos to drop), base64 (photos to add)}.
        s.api("PUT", "reviews", "updateCustRating", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to edit your review");
            JsonObject body = ex.json();
            JsonObject r = byId(body.get("review_id").getAsLong());
            if (r == null || r.get("customer_id").getAsLong() != c.id) return Reply.failed("Review not found");
            if (body.has("rating") && !body.get("rating").isJsonNull() && !isStarRating(body.get("rating").getAsInt())) return Reply.failed("Please rate the product");
            for (String field : new String[]{"rating", "title", "description"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) r.add(field, body.get(field));
            }
            JsonArray kept = new JsonArray();
            Set<String> dropped = new HashSet<>();
            if (body.has("url") && body.get("url").isJsonArray()) {
                for (JsonElement u : body.getAsJsonArray("url")) dropped.add(u.getAsString());
            }
            for (JsonElement u : r.getAsJsonArray("imageURL")) if (!dropped.contains(u.getAsString())) kept.add(u);
            r.add("imageURL", photos(r.get("id").getAsLong(), body, kept));
            JsonObject resbody = new JsonObject();
            resbody.add("customerReview", reviewJson(r));
            return Reply.success("Review updated", resbody);
        });
        // {product_id}: deletes the customer's review of it.
        s.api("PUT", "reviews", "deleteReviewByCust", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to delete your review");
            JsonObject r = own(c.id, ex.json().get("product_id").getAsLong());
            if (r == null) return Reply.failed("Review not found");
            reviews().remove(r);
            return Reply.success("Review deleted", JsonNull.INSTANCE);
        });
        // {product_id}: the customer's own review of it, or an empty body.
        s.api("POST", "reviews", "getCustRating", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to see your review");
            JsonObject r = own(c.id, ex.json().get("product_id").getAsLong());
            return Reply.success(r == null ? "No review yet" : "Your review", r == null ? JsonNull.INSTANCE : reviewJson(r));
        });
    }

    // ---- products

    private JsonObject productJson(Exchange ex, JsonObject p) {
        long productId = p.get("id").getAsLong();
        Set<Long> wishlisted = wishlistedVariants(ex);
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("product_id", p.get("id"));
        for (String f : new String[]{"title", "handle", "product_type", "sugar_type", "body_html", "tags"}) o.add(f, p.get(f));
        JsonArray images = p.getAsJsonArray("images");
        o.add("images", images);
        if (images.size() > 0) {
            JsonObject image = new JsonObject();
            image.add("src", images.get(0).getAsJsonObject().get("src"));
            o.add("image", image);
        }
        JsonArray variants = new JsonArray();
        boolean first = true;
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = variantJson(p, e.getAsJsonObject());
            v.addProperty("isSelected", first);
            v.addProperty("isWishlisted", wishlisted.contains(v.get("id").getAsLong()));
            first = false;
            variants.add(v);
        }
        o.add("variants", variants);
        JsonObject v0 = p.getAsJsonArray("variants").get(0).getAsJsonObject();
        o.addProperty("price", Double.parseDouble(v0.get("price").getAsString()));
        o.add("compare_at_price", v0.get("compare_at_price"));
        JsonObject summary = summary(productId);
        JsonObject rating = new JsonObject();
        rating.add("average", summary.get("avgRating"));
        rating.add("count", summary.get("count"));
        JsonArray reviews = new JsonArray();
        for (JsonObject r : approved(productId)) reviews.add(reviewJson(r));
        rating.add("reviews", reviews);
        rating.add("images", summary.get("allImageData"));
        o.add("rating", rating);
        // A kit's slots are those of its catalog entry; a product with selection chooses among its own variants.
        if (p.get("sugar_type").getAsInt() == 5) o.add("sugar_options", kitSlots(p));
        if (p.get("sugar_type").getAsInt() == 3) o.add("sugar_options", ownSlot(p));
        return o;
    }

    private JsonObject variantJson(JsonObject p, JsonObject v) {
        JsonObject o = new JsonObject();
        o.add("id", v.get("id"));
        o.add("product_id", p.get("id"));
        o.add("title", v.get("title"));
        o.add("parent_title", p.get("title"));
        o.add("handle", p.get("handle"));
        o.addProperty("price", Double.parseDouble(v.get("price").getAsString()));
        o.add("compare_at_price", v.get("compare_at_price"));
        o.add("inventory_quantity", v.get("inventory_quantity"));
        o.add("image_id", v.get("image_id"));
        JsonArray srcs = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) {
            JsonObject image = e.getAsJsonObject();
            if (v.has("image_id") && image.get("id").equals(v.get("image_id"))) srcs.add(image.get("src"));
        }
        o.add("images", srcs);
        if (v.has("shade_hex")) {
            o.addProperty("swatch_type", "1");
            o.add("hexCode", v.get("shade_hex"));
        }
        return o;
    }

    /** A review's rating is one to five stars: the summary counts it in stars[5 - rating]. */
    private static boolean isStarRating(int rating) {
        return rating >= 1 && rating <= 5;
    }

    /** The kit's slots (catalog "kit_slots"), each offering the variants of its product. */
    private JsonArray kitSlots(JsonObject kit) {
        JsonArray slots = new JsonArray();
        for (JsonElement d : kit.getAsJsonArray("kit_slots")) {
            JsonObject def = d.getAsJsonObject();
            JsonObject p = server.store().product(def.get("product_id").getAsLong());
            JsonObject slot = new JsonObject();
            slot.add("title", def.get("title"));
            slot.add("swatch", def.get("swatch"));
            JsonArray products = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("variants")) products.add(variantJson(p, e.getAsJsonObject()));
            slot.add("products", products);
            slot.add("product_options_kit", JsonNull.INSTANCE);
            slots.add(slot);
        }
        return slots;
    }

    private JsonArray ownSlot(JsonObject p) {
        JsonObject slot = new JsonObject();
        slot.addProperty("title", "Choose your " + p.getAsJsonArray("options").get(0).getAsJsonObject().get("name").getAsString().toLowerCase());
        slot.addProperty("swatch", "0");
        JsonArray products = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) products.add(variantJson(p, e.getAsJsonObject()));
        slot.add("products", products);
        slot.add("product_options_kit", JsonNull.INSTANCE);
        JsonArray slots = new JsonArray();
        slots.add(slot);
        return slots;
    }

    /** A card of the similar / recently viewed lists. */
    private JsonObject cardJson(JsonObject p) {
        JsonObject v = p.getAsJsonArray("variants").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("product_id", p.get("id"));
        o.add("variant_id", v.get("id"));
        o.add("title", p.get("title"));
        o.add("variant_title", v.get("title"));
        o.add("handle", p.get("handle"));
        o.add("productCategory", p.get("product_type"));
        o.add("product_price", v.get("price"));
        o.add("compare_at_price", v.get("compare_at_price"));
        // The list cards type their button on their own scale (RecentlyViewedAdapter: 0 add to cart,
        // 1 select shade, 2 choose products, 3 select value), not the catalog's sugar_type.
        o.addProperty("sugar_type", new int[]{0, 0, 1, 3, 3, 2}[p.get("sugar_type").getAsInt()]);
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) images.add(e.getAsJsonObject().get("src"));
        o.add("images", images);
        if (images.size() > 0) {
            JsonObject image = new JsonObject();
            image.add("src", images.get(0));
            o.add("image", image);
        }
        JsonObject summary = summary(p.get("id").getAsLong());
        JsonObject rating = new JsonObject();
        rating.add("average", summary.get("avgRating"));
        rating.add("count", summary.get("count"));
        o.add("rating", rating);
        o.add("tags", p.get("tags"));
        return o;
    }

    private boolean related(JsonObject p, JsonObject other) {
        if (p.get("product_type").equals(other.get("product_type"))) return true;
        for (JsonElement e : server.store().collections()) {
            JsonArray ids = e.getAsJsonObject().getAsJsonArray("products");
            if (ids.contains(p.get("id")) && ids.contains(other.get("id"))) return true;
        }
        return false;
    }

    private String categories(JsonObject p) {
        List<String> names = new ArrayList<>();
        names.add(p.get("product_type").getAsString());
        for (JsonElement e : server.store().collections()) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("products").contains(p.get("id"))) names.add(c.get("title").getAsString());
        }
        return String.join(", ", names);
    }

    /** A signed-in customer's own list; guests share one list (as they share the guest bag). */
    private String viewer(Exchange ex) {
        Sessions.Customer c = ex.customer();
        return c != null ? "customer:" + c.id : "guest";
    }

    /** The variant ids on the caller's wishlist, asked from this server's own wishlist route. */
    private Set<Long> wishlistedVariants(Exchange ex) {
        Set<Long> ids = new HashSet<>();
        if (ex.customer() == null) return ids;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/wishlist/prod/getWishlist").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("Authorization", ex.header("Authorization"));
            try (OutputStream os = http.getOutputStream()) {
                os.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            if (http.getResponseCode() != 200) return ids;
            try (InputStream in = http.getInputStream()) {
                JsonElement resbody = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("resbody");
                if (resbody == null || !resbody.isJsonArray()) return ids;
                for (JsonElement item : resbody.getAsJsonArray()) {
                    JsonElement variants = item.getAsJsonObject().get("variants");
                    if (variants == null || !variants.isJsonArray()) continue;
                    for (JsonElement v : variants.getAsJsonArray()) ids.add(v.getAsJsonObject().get("id").getAsLong());
                }
            }
        } catch (Exception e) {
            return ids;
        }
        return ids;
    }

    // ---- reviews

    private List<JsonObject> approved(long productId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : reviews()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("product_id").getAsLong() == productId) list.add(r);
        }
        return list;
    }

    private JsonObject summary(long productId) {
        List<JsonObject> list = approved(productId);
        int[] stars = new int[5];
        double sum = 0;
        JsonArray photos = new JsonArray();
        for (JsonObject r : list) {
            int rating = r.get("rating").getAsInt();
            stars[5 - rating]++;
            sum += rating;
            for (JsonElement url : r.getAsJsonArray("imageURL")) {
                JsonObject photo = new JsonObject();
                photo.add("first_name", r.get("first_name"));
                photo.add("last_name", r.get("last_name"));
                photo.add("rating", r.get("rating"));
                photo.add("img", url);
                photo.add("title", r.get("title"));
                photo.add("description", r.get("description"));
                photos.add(photo);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.addProperty("avgRating", list.isEmpty() ? 0.0 : Math.round(sum / list.size() * 10) / 10.0);
        JsonArray stats = new JsonArray();
        for (int count : stars) {
            JsonObject stat = new JsonObject();
            stat.addProperty("count", count);
            stats.add(stat);
        }
        o.add("reviewStats", stats);
        o.add("allImageData", photos);
        return o;
    }

    private static JsonObject reviewJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("customer_id");
        o.add("review_id", r.get("id"));
        return o;
    }

    private JsonObject byId(long id) {
        for (JsonElement e : reviews()) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject own(long customerId, long productId) {
        for (JsonElement e : reviews()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("customer_id").getAsLong() == customerId && r.get("product_id").getAsLong() == productId) return r;
        }
        return null;
    }

    private boolean deliveredTo(long customerId, long productId) {
        for (JsonElement e : OrderRoutes.orders(server)) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("customer_id").getAsLong() != customerId) continue;
            if (!"DELIVERED".equals(order.get("order_status").getAsString())) continue;
            for (JsonElement l : order.getAsJsonArray("line_items")) {
                if (l.getAsJsonObject().get("product_id").getAsLong() == productId) return true;
            }
        }
        return false;
    }

    /** The kept photos plus one stored URL per uploaded Base64 photo. */
    private static JsonArray photos(long reviewId, JsonObject body, JsonArray kept) {
        JsonArray urls = kept.deepCopy();
        if (body.has("base64") && body.get("base64").isJsonArray()) {
            int n = urls.size();
            for (JsonElement ignored : body.getAsJsonArray("base64")) urls.add("/reviews/" + reviewId + "-" + (++n) + ".png");
        }
        return urls;
    }
}
