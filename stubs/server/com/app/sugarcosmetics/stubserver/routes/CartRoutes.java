// Stand-in for the app's backend: the bag (cart), coupons, free gifts, upsell, and the wishlist.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.Store;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One bag and one wishlist per customer (the Authorization header names the customer; a guest
 * without one has the shared "guest" bag and no wishlist). Prices, stock and product shapes come
 * from the seed catalog; the rules (per-item limit, coupons, shipping, free gift, upsell) from
 * stubs/data/cart.json. Every cart call answers with the whole cart, as getCartV2 does.
 */
public final class CartRoutes implements Routes {

    /** One line of a bag: a variant of a product, how many, and whether it is the free gift. */
    static final class Line {
        final long productId;
        final long variantId;
        int quantity;
        final boolean gift;

        Line(long productId, long variantId, int quantity, boolean gift) {
            this.productId = productId;
            this.variantId = variantId;
            this.quantity = quantity;
            this.gift = gift;
        }
    }

    static final class Bag {
        final List<Line> lines = new ArrayList<>();
        String coupon;
        String device;
        long customer;
    }

    private final Map<String, Bag> bags = new LinkedHashMap<>();
    private final Map<Long, List<long[]>> wishlists = new LinkedHashMap<>();
    private final List<JsonObject> notifyRequests = new ArrayList<>();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.api("POST", "cart", "getCartV2", ex -> cartReply(ex, bag(ex), null));
        s.api("POST", "cart", "cartCount", ex -> {
            JsonObject o = Reply.envelope(Reply.SUCCESS, "Cart count", null);
            o.addProperty("cart_count", count(bag(ex)));
            return Reply.ok(o);
        });
        s.api("POST", "cart", "addItemToCartV2", this::add);
        s.api("POST", "cart", "updateItemInCartV2", this::update);
        s.api("POST", "cart", "removeItemFromCartV2", this::remove);
        s.api("POST", "cart", "removeMultipleProductsFromCart", ex -> {
            Bag bag = bag(ex);
            for (long[] pv : items(ex.json())) removeLine(bag, pv[0], pv[1]);
            return cartReply(ex, bag, "Out of stock items removed from your bag");
        });
        s.api("POST", "wishlist", "addMultipleItemsToWishlist", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to use your wishlist");
            Bag bag = bag(ex);
            for (long[] pv : items(ex.json())) {
                addToWishlist(c, pv[0], pv[1]);
                removeLine(bag, pv[0], pv[1]);
            }
            return cartReply(ex, bag, "Items moved to your wishlist");
        });
        s.api("POST", "cart", "applyPromotionCodeV2", ex -> {
            Bag bag = bag(ex);
            String code = text(ex.json(), "promotion_code");
            JsonObject coupon = code == null ? null : Store.find(rules().getAsJsonArray("coupons"), "code", code.trim().toUpperCase());
            if (coupon == null) return Reply.failed("Invalid coupon code");
            BigDecimal min = coupon.get("min_subtotal").getAsBigDecimal();
            BigDecimal subtotal = subtotal(bag);
            if (subtotal.compareTo(min) < 0) {
                return Reply.failed("Add items worth Rs. " + plain(min.subtract(subtotal)) + " more to apply " + coupon.get("code").getAsString());
            }
            bag.coupon = coupon.get("code").getAsString();
            if ("gift".equals(coupon.get("type").getAsString())) {
                // A gift coupon puts its product in the bag as the free gift: the variant the promotion sent, else the first.
                JsonObject product = server.store().product(coupon.get("product").getAsLong());
                long variantId = num(ex.json(), "gwp_variant_id");
                bag.lines.removeIf(l -> l.gift);
                bag.lines.add(new Line(product.get("id").getAsLong(), variantId != 0 ? variantId : firstVariant(product).get("id").getAsLong(), 1, true));
            }
            return cartReply(ex, bag, "Coupon " + bag.coupon + " applied");
        });
        s.api("POST", "cart", "removedPromotionCodeV2", ex -> {
            Bag bag = bag(ex);
            bag.coupon = null;
            return cartReply(ex, bag, "Coupon removed");
        });
        s.api("POST", "cart", "applygwpoffer", ex -> {
            Bag bag = bag(ex);
            long productId = num(ex.json(), "product_id", "id");
            if (!giftChoices(bag).contains(productId)) return Reply.failed("This gift is not available for your bag");
            bag.lines.removeIf(l -> l.gift);
            JsonObject product = server.store().product(productId);
            long variantId = num(ex.json(), "variant_id");
            if (variantId == 0) variantId = firstVariant(product).get("id").getAsLong();
            bag.lines.add(new Line(productId, variantId, 1, true));
            return cartReply(ex, bag, "Free gift added to your bag");
        });
        s.api("POST", "wishlist", "getWishlist", ex -> {
            Sessions.Customer c = ex.customer();
            // A guest has no wishlist (the bag's wishlist strip asks for it anyway).
            if (c == null) return Reply.success("Wishlist", new JsonArray());
            return Reply.success("Wishlist", wishlistJson(c));
        });
        s.api("POST", "wishlist", "addWishlist", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to add to your wishlist");
            JsonObject body = ex.json();
            // The bag's move-to-wishlist requests carry the line under "cart"; the product
            // screens send the product and variant at the top level (moveToWishlist 1 = from the bag).
            JsonObject item = body.has("cart") && body.get("cart").isJsonObject() ? body.getAsJsonObject("cart") : body;
            long productId = num(item, "product_id", "id");
            long variantId = num(item, "variant_id");
            if (server.store().product(productId) == null) return Reply.failed("Product not found");
            addToWishlist(c, productId, variantId);
            if (item != body || num(body, "moveToWishlist") == 1) removeLine(bag(ex), productId, variantId);
            return Reply.success("Product added to your wishlist", wishlistJson(c));
        });
        s.api("POST", "wishlist", "removeWishlist", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to use your wishlist");
            long productId = num(ex.json(), "product_id", "id");
            long variantId = num(ex.json(), "variant_id");
            boolean removed = wishlist(c).removeIf(pv -> pv[0] == productId && (variantId == 0 || pv[1] == variantId));
            if (!removed) return Reply.failed("Product is not in your wishlist");
            return Reply.success("Product removed from your wishlist", wishlistJson(c));
        });
        s.api("POST", "notify-product", "notifyProduct", ex -> {
            JsonObject body = ex.json();
            if (server.store().product(num(body, "product_id", "id")) == null) return Reply.failed("Product not found");
            notifyRequests.add(body);
            return Reply.success("We will let you know when it is back in stock", null);
        });
    }

    // ---- bag changes

    private Reply add(Exchange ex) {
        Bag bag = bag(ex);
        JsonObject body = ex.json();
        long productId = num(body, "product_id", "id");
        long variantId = num(body, "variant_id");
        JsonObject product = server.store().product(productId);
        JsonObject variant = server.store().variant(variantId);
        if (product == null || variant == null) return Reply.failed("Product not found");
        int quantity = (int) Math.max(1, num(body, "quantity"));
        Line line = line(bag, productId, variantId);
        int wanted = (line == null ? 0 : line.quantity) + quantity;
        Reply refused = refuse(ex, bag, variant, wanted);
        if (refused != null) return refused;
        if (line == null) bag.lines.add(new Line(productId, variantId, quantity, false));
        else line.quantity = wanted;
        JsonObject o = Reply.envelope(Reply.SUCCESS, product.get("title").getAsString() + " added to your bag", null);
        o.addProperty("bag_quantity", count(bag));
        return Reply.ok(o);
    }

    private Reply update(Exchange ex) {
        Bag bag = bag(ex);
        JsonObject body = ex.json();
        Line line = line(bag, num(body, "product_id", "id"), num(body, "variant_id"));
        if (line == null || line.gift) return Reply.failed("Product is not in your bag");
        int quantity = (int) num(body, "quantity");
        if (quantity <= 0) {
            bag.lines.remove(line);
            return cartReply(ex, bag, "Product removed from your bag");
        }
        Reply refused = refuse(ex, bag, server.store().variant(line.variantId), quantity);
        if (refused != null) return refused;
        line.quantity = quantity;
        return cartReply(ex, bag, "Quantity updated");
    }

    private Reply remove(Exchange ex) {
        Bag bag = bag(ex);
        JsonObject body = ex.json();
        long productId = num(body, "product_id", "id");
        long variantId = num(body, "variant_id");
        if (!removeLine(bag, productId, variantId)) return Reply.failed("Product is not in your bag");
        return cartReply(ex, bag, "Product removed from your bag");
    }

    /** Over the per-item limit or the stock: the limit answers "out of range" with the cart. */
    private Reply refuse(Exchange ex, Bag bag, JsonObject variant, int quantity) {
        int max = rules().get("per_item_max").getAsInt();
        if (quantity > max) return Reply.outOfRange("You can add only " + max + " of this product", cartJson(bag));
        int stock = variant.get("inventory_quantity").getAsInt();
        if (quantity > stock) return Reply.failed(stock <= 0 ? "This product is out of stock" : "Only " + stock + " left in stock");
        return null;
    }

    private static boolean removeLine(Bag bag, long productId, long variantId) {
        return bag.lines.removeIf(l -> l.productId == productId && (variantId == 0 || l.variantId == variantId));
    }

    private static Line line(Bag bag, long productId, long variantId) {
        for (Line l : bag.lines) if (l.productId == productId && l.variantId == variantId) return l;
        return null;
    }

    /**
     * Guests share the "guest" bag (this stand-in serves one device), which keeps the device_id the
     * app's request bodies carry. Signed in, the first call from that device carries the guest bag
     * into the customer's bag (quantities of the same variant add up; a free gift is chosen again).
     */
    private Bag bag(Exchange ex) {
        Sessions.Customer c = ex.customer();
        String device = text(ex.json(), "device_id");
        Bag guest = bags.computeIfAbsent("guest", k -> new Bag());
        if (c == null) {
            if (device != null) guest.device = device;
            return guest;
        }
        Bag bag = bags.computeIfAbsent(String.valueOf(c.id), k -> new Bag());
        bag.customer = c.id;
        if (device != null && device.equals(guest.device)) {
            bags.remove("guest");
            for (Line l : guest.lines) {
                if (l.gift) continue;
                Line own = line(bag, l.productId, l.variantId);
                if (own == null) bag.lines.add(new Line(l.productId, l.variantId, l.quantity, false));
                else own.quantity += l.quantity;
            }
        }
        return bag;
    }

    // ---- totals

    private JsonObject rules() {
        return server.store().file("cart");
    }

    /** Paid lines only: the free gift costs nothing. */
    BigDecimal subtotal(Bag bag) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : bag.lines) {
            if (l.gift) continue;
            sum = sum.add(price(l).multiply(BigDecimal.valueOf(l.quantity)));
        }
        return sum;
    }

    private BigDecimal price(Line l) {
        return server.store().variant(l.variantId).get("price").getAsBigDecimal();
    }

    /** The bag's coupon while the subtotal still reaches its minimum; null otherwise. */
    private JsonObject couponInForce(Bag bag, BigDecimal subtotal) {
        if (bag.coupon == null) return null;
        JsonObject coupon = Store.find(rules().getAsJsonArray("coupons"), "code", bag.coupon);
        return subtotal.compareTo(coupon.get("min_subtotal").getAsBigDecimal()) < 0 ? null : coupon;
    }

    /** A percent coupon takes that share of the subtotal (to the paisa); a flat one at most the subtotal; a shipping or gift one nothing. */
    BigDecimal discount(Bag bag, BigDecimal subtotal) {
        JsonObject coupon = couponInForce(bag, subtotal);
        if (coupon == null) return BigDecimal.ZERO;
        BigDecimal value = coupon.get("value").getAsBigDecimal();
        switch (coupon.get("type").getAsString()) {
            case "percent": return subtotal.multiply(value).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            case "flat": return value.min(subtotal);
            default: return BigDecimal.ZERO;
        }
    }

    /** Free once what is paid for reaches the threshold or a shipping coupon is in force; nothing when nothing is to be paid (an empty or fully discounted bag). */
    BigDecimal shipping(Bag bag, BigDecimal payable) {
        JsonObject shipping = rules().getAsJsonObject("shipping");
        if (payable.signum() == 0) return BigDecimal.ZERO;
        JsonObject coupon = couponInForce(bag, subtotal(bag));
        if (coupon != null && "shipping".equals(coupon.get("type").getAsString())) return BigDecimal.ZERO;
        return payable.compareTo(shipping.get("free_above").getAsBigDecimal()) >= 0
                ? BigDecimal.ZERO : shipping.get("fee").getAsBigDecimal();
    }

    /** The customer's loyalty reward (null for a guest or none) off this amount: its discount_percent (offers.json), to the paisa. */
    private static BigDecimal loyalty(JsonObject reward, BigDecimal amount) {
        if (reward == null || !reward.has("discount_percent")) return BigDecimal.ZERO;
        return amount.multiply(reward.get("discount_percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static int count(Bag bag) {
        int n = 0;
        for (Line l : bag.lines) n += l.quantity;
        return n;
    }

    /** Gift choices while the paid subtotal reaches the offer's threshold. */
    private List<Long> giftChoices(Bag bag) {
        List<Long> ids = new ArrayList<>();
        JsonObject gwp = rules().getAsJsonObject("gwp");
        if (subtotal(bag).compareTo(gwp.get("min_subtotal").getAsBigDecimal()) < 0) return ids;
        for (JsonElement e : gwp.getAsJsonArray("products")) ids.add(e.getAsLong());
        return ids;
    }

    // ---- replies

    private Reply cartReply(Exchange ex, Bag bag, String message) {
        // A gift stays only while the bag still qualifies for it.
        if (giftChoices(bag).isEmpty()) bag.lines.removeIf(l -> l.gift);
        boolean paidLines = bag.lines.stream().anyMatch(l -> !l.gift);
        if (!paidLines) {
            bag.lines.clear();
            bag.coupon = null;
            return Reply.success("Cart is empty", cartJson(bag));
        }
        return Reply.success(message == null ? "Cart" : message, cartJson(bag));
    }

    JsonObject cartJson(Bag bag) {
        JsonObject reward = bag.customer == 0 ? null : OfferRoutes.currentReward(server, bag.customer);
        BigDecimal subtotal = subtotal(bag);
        JsonObject coupon = couponInForce(bag, subtotal);
        BigDecimal discount = discount(bag, subtotal);
        BigDecimal loyalty = loyalty(reward, subtotal.subtract(discount));
        BigDecimal payable = subtotal.subtract(discount).subtract(loyalty);
        BigDecimal shipping = shipping(bag, payable);
        JsonObject cart = new JsonObject();
        JsonArray products = new JsonArray();
        JsonArray gifts = new JsonArray();
        for (Line l : bag.lines) (l.gift ? gifts : products).add(productJson(l));
        cart.add("products", products);
        cart.add("gwp_products", gifts);
        cart.addProperty("bag_quantity", count(bag));
        JsonObject invoice = new JsonObject();
        invoice.addProperty("subtotal", plain(subtotal));
        invoice.addProperty("discount_price", plain(discount));
        if (coupon != null) invoice.addProperty("discount_code", bag.coupon);
        invoice.addProperty("shipping", plain(shipping));
        invoice.addProperty("taxes", "0");
        invoice.addProperty("loyalty_discount", plain(loyalty));
        invoice.addProperty("total", plain(payable.add(shipping)));
        cart.add("invoice", invoice);
        JsonObject maxQty = new JsonObject();
        maxQty.addProperty("per_item", rules().get("per_item_max").getAsInt());
        cart.add("cartMaxQty", maxQty);
        JsonObject offers = new JsonObject();
        JsonArray upsell = new JsonArray();
        for (JsonElement id : rules().getAsJsonArray("upsell")) {
            long productId = id.getAsLong();
            if (bag.lines.stream().anyMatch(l -> l.productId == productId)) continue;
            JsonObject u = new JsonObject();
            u.add("product_json", server.store().product(productId).deepCopy());
            upsell.add(u);
        }
        offers.add("upsell", upsell);
        JsonArray choices = new JsonArray();
        if (gifts.size() == 0) {
            for (long id : giftChoices(bag)) {
                JsonObject gift = server.store().product(id).deepCopy();
                for (JsonElement v : gift.getAsJsonArray("variants")) v.getAsJsonObject().addProperty("price", "0.00");
                choices.add(gift);
            }
        }
        offers.add("gwp", choices);
        JsonObject gwp = rules().getAsJsonObject("gwp");
        BigDecimal short_ = gwp.get("min_subtotal").getAsBigDecimal().subtract(subtotal);
        JsonArray text = new JsonArray();
        text.add(short_.signum() > 0 ? "Add Rs. " + plain(short_) + " more for a free gift" : "You get a free gift");
        offers.add("text", text);
        cart.add("offers", offers);
        // A coupon tied to a Razorpay offer (cart.json "razorpay") holds only with that method; other methods pay the bag without it.
        JsonObject paymentMode = new JsonObject();
        paymentMode.addProperty("razorpay_offers", coupon != null && coupon.has("razorpay"));
        if (coupon != null && coupon.has("razorpay")) {
            BigDecimal full = subtotal.subtract(loyalty(reward, subtotal));
            paymentMode.addProperty("removed_coupon_amt", plain(full.add(shipping(bag, full))));
            paymentMode.add("data", coupon.get("razorpay"));
        }
        cart.add("payment_mode", paymentMode);
        BigDecimal giftCards = BigDecimal.ZERO;
        for (Line l : bag.lines) {
            if (server.store().product(l.productId).get("sugar_type").getAsInt() == 4) giftCards = giftCards.add(price(l).multiply(BigDecimal.valueOf(l.quantity)));
        }
        cart.addProperty("giftCardPrice", giftCards.intValue());
        if (reward != null) {
            JsonObject loyaltyDetails = new JsonObject();
            loyaltyDetails.add("current_rewards", reward);
            loyaltyDetails.add("terms", OfferRoutes.seed(server).getAsJsonObject("loyalty").get("terms"));
            cart.add("loyalty_details", loyaltyDetails);
        }
        // Cash on delivery: whether the shop offers it now, and up to which cart total (payments.json "cod").
        JsonObject cod = server.store().file("payments").getAsJsonObject("cod");
        JsonObject paymentOption = new JsonObject();
        paymentOption.addProperty("cod", cod.get("enabled").getAsBoolean());
        cart.add("paymentOption", paymentOption);
        JsonObject threshold = new JsonObject();
        threshold.addProperty("cod", cod.get("max_cart_total").getAsString());
        cart.add("cartAmountThreshold", threshold);
        return cart;
    }

    /** The catalog product with only the line's variant, the line's quantity, and 0 price for a gift. */
    private JsonObject productJson(Line l) {
        JsonObject product = server.store().product(l.productId).deepCopy();
        JsonObject variant = Store.find(product.getAsJsonArray("variants"), "id", l.variantId).deepCopy();
        if (l.gift) variant.addProperty("price", "0.00");
        JsonArray variants = new JsonArray();
        variants.add(variant);
        product.add("variants", variants);
        product.addProperty("quantity", l.quantity);
        product.add("price", variant.get("price"));
        product.add("compare_at_price", variant.get("compare_at_price"));
        return product;
    }

    private List<long[]> wishlist(Sessions.Customer c) {
        return wishlists.computeIfAbsent(c.id, k -> new ArrayList<>());
    }

    private void addToWishlist(Sessions.Customer c, long productId, long variantId) {
        List<long[]> list = wishlist(c);
        if (variantId == 0) variantId = firstVariant(server.store().product(productId)).get("id").getAsLong();
        for (long[] pv : list) if (pv[0] == productId && pv[1] == variantId) return;
        list.add(new long[]{productId, variantId});
    }

    /** Each saved product with the saved variant first, newest first. */
    private JsonArray wishlistJson(Sessions.Customer c) {
        JsonArray out = new JsonArray();
        List<long[]> list = wishlist(c);
        for (int i = list.size() - 1; i >= 0; i--) {
            long[] pv = list.get(i);
            JsonObject product = server.store().product(pv[0]).deepCopy();
            JsonArray variants = new JsonArray();
            JsonObject saved = Store.find(product.getAsJsonArray("variants"), "id", pv[1]);
            if (saved != null) variants.add(saved);
            for (JsonElement v : product.getAsJsonArray("variants")) if (v.getAsJsonObject() != saved) variants.add(v);
            product.add("variants", variants);
            out.add(product);
        }
        return out;
    }

    /** notifyProduct requests received, oldest first. */
    public List<JsonObject> notifyRequests() {
        return notifyRequests;
    }

    // ---- request reading

    /** The product and variant ids of a RemoveOOS body ({products: [...]}). */
    private static List<long[]> items(JsonObject body) {
        List<long[]> out = new ArrayList<>();
        JsonArray products = body.has("products") && body.get("products").isJsonArray() ? body.getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : products) {
            JsonObject o = e.getAsJsonObject();
            out.add(new long[]{num(o, "product_id", "id"), num(o, "variant_id")});
        }
        return out;
    }

    private static JsonObject firstVariant(JsonObject product) {
        return product.getAsJsonArray("variants").get(0).getAsJsonObject();
    }

    static long num(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && !e.isJsonNull()) return e.getAsBigDecimal().longValue();
        }
        return 0;
    }

    static String text(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && !e.isJsonNull()) return e.getAsString();
        }
        return null;
    }

    static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
