// Stand-in for the app's backend: checkout. The pincode check, draft orders (cash on delivery, prepaid through Razorpay or
// Paytm, free), Razorpay signature and Paytm checksum verification (each places the paid order), saved
// card tokens and the customer's last payment method. Rules and seed data: stubs/data/payments.json;
// the bag is the customer's cart (read through the cart API); placed orders go to orders.json "orders".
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
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentRoutes implements Routes {

    /** A draft waiting for its payment: who, what was to be paid, and where it goes. */
    static final class Pending {
        final Sessions.Customer customer;
        final String authorization;
        final JsonObject draft;
        final JsonObject cart;

        Pending(Sessions.Customer customer, String authorization, JsonObject draft, JsonObject cart) {
            this.customer = customer;
            this.authorization = authorization;
            this.draft = draft;
            this.cart = cart;
        }
    }

    private final Map<String, Pending> pending = new HashMap<>();
    private int nextPaymentOrder = 1;
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.api("POST", "orders", "draftOrderV2", this::draftOrder);
        // The checkout's pincode check: can this pincode be delivered to, and paid on delivery?
        s.api("GET", "pincode", "pincode_check", ex -> {
            JsonObject pin = pincode(ex.query("pincode"));
            JsonObject body = new JsonObject();
            // Neither way of paying is open where the shop does not deliver (an unknown pincode, or one marked "delivery": false).
            if (pin == null || (pin.has("delivery") && !pin.get("delivery").getAsBoolean())) {
                body.addProperty("pincode_cod", 0);
                body.addProperty("pincode_prepaid", 0);
                return Reply.failed("We do not deliver to this pincode yet", body);
            }
            body.addProperty("pincode_cod", pin.get("cod").getAsBoolean() && rules().getAsJsonObject("cod").get("enabled").getAsBoolean() ? 1 : 0);
            body.addProperty("pincode_prepaid", 1);
            body.addProperty("city", text(pin, "city"));
            body.addProperty("state", text(pin, "state"));
            return Reply.success(body.get("pincode_cod").getAsInt() == 1 ? "Delivery available" : "Cash on delivery is not available for this pincode", body);
        });
        s.api("POST", "payments", "verifyRazorpaySignature", this::verifyRazorpay);
        s.api("POST", "payments", "verifyChecksumPaytmv2", this::verifyPaytm);
        s.api("POST", "payments", "fetchCustomerPaymentTokens", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to see your saved cards");
            return Reply.success("Saved cards", cards(c.id));
        });
        s.api("POST", "payments", "deleteCustomerPaymentTokens", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please login to manage your saved cards");
            String token = text(ex.json(), "token");
            JsonArray all = rules().getAsJsonArray("saved_cards");
            boolean removed = false;
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject card = all.get(i).getAsJsonObject();
                if (card.get("customer_id").getAsLong() == c.id && card.get("token").getAsString().equals(token)) {
                    all.remove(i);
                    removed = true;
                }
            }
            if (!removed) return Reply.failed("This card is not saved");
            return Reply.success("Card removed", cards(c.id));
        });
        // No Authorization on these two: the customer is named in the body / the query.
        s.openApi("POST", "users", "addLastPaymentGatewayData", ex -> {
            JsonObject body = ex.json();
            if (!body.has("customer_id") || body.get("customer_id").isJsonNull()) return Reply.failed("customer_id is required");
            rememberLastPayment(body);
            return Reply.success("Last payment saved", body);
        });
        s.openApi("GET", "users", "getLastPaymentDataForCustomer", ex -> {
            String id = ex.query("customer_id");
            if (id == null) return Reply.failed("customer_id is required");
            for (JsonElement e : rules().getAsJsonArray("last_payments")) {
                if (e.getAsJsonObject().get("customer_id").getAsString().equals(id)) return Reply.success("Last payment", e);
            }
            return Reply.failed("No payment made yet");
        });
    }

    /** The customer's last way of paying, in place of the one before. */
    private void rememberLastPayment(JsonObject payment) {
        long customer = payment.get("customer_id").getAsLong();
        JsonArray all = rules().getAsJsonArray("last_payments");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("customer_id").getAsLong() == customer) all.remove(i);
        }
        all.add(payment);
    }

    private JsonObject rules() {
        return server.store().file("payments");
    }

    /** The saved-card answers carry {items: [{id, token, card: {network, last4}}]} as resbody. */
    private JsonObject cards(long customer) {
        JsonArray items = new JsonArray();
        for (JsonElement e : rules().getAsJsonArray("saved_cards")) {
            if (e.getAsJsonObject().get("customer_id").getAsLong() == customer) items.add(e);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- draft orders

    /**
     * COD places the order at once (when the pincode and the amount allow it); FREE places it when
     * nothing is to be paid; PREPAID starts a Razorpay order or a Paytm transaction for the bag's total.
     */
    private Reply draftOrder(Exchange ex) throws Exception {
        Sessions.Customer c = ex.customer();
        if (c == null) return Reply.failed("Please login to place your order");
        JsonObject draft = ex.json();
        JsonObject cart = cart(ex);
        if (cart == null || cart.getAsJsonArray("products").size() == 0) return Reply.failed("Your bag is empty");
        JsonObject invoice = cart.getAsJsonObject("invoice");
        BigDecimal total = new BigDecimal(invoice.get("total").getAsString());
        String status = text(draft, "financial_status");
        String gateway = text(draft, "gateway");
        if (!draft.has("shipping_address") || draft.get("shipping_address").isJsonNull()) return Reply.failed("Please choose a delivery address");
        if ("COD".equals(status)) {
            String refusal = codRefusal(draft.getAsJsonObject("shipping_address"), total);
            if (refusal != null) return Reply.failed(refusal);
            JsonObject placed = place(c, ex.header("Authorization"), draft, cart, "cash_on_delivery");
            // The app records only the prepaid methods itself: cash on delivery is remembered here.
            JsonObject last = new JsonObject();
            last.addProperty("customer_id", c.id);
            last.addProperty("method", "COD");
            rememberLastPayment(last);
            return Reply.success("Order placed", placed);
        }
        if ("FREE".equals(status)) {
            if (total.signum() != 0) return Reply.failed("This order is not free");
            return Reply.success("Order placed", place(c, ex.header("Authorization"), draft, cart, "free"));
        }
        if (!"PREPAID".equals(status)) return Reply.failed("Unknown payment type");
        if (total.signum() == 0) return Reply.failed("Nothing to pay for this order");
        String key = ("paytm".equals(gateway) ? "TXN" : "order_") + (1000 + nextPaymentOrder++);
        pending.put(key, new Pending(c, ex.header("Authorization"), draft, cart));
        JsonObject body = new JsonObject();
        body.add("invoice", invoice);
        if ("paytm".equals(gateway)) {
            body.addProperty("transaction_id", key);
            body.addProperty("checksum", paytmChecksum(key, invoice.get("total").getAsString()));
            return Reply.success("Transaction created", body);
        }
        body.addProperty("orderId", key);
        body.addProperty("razorpay_customer_id", "cust_" + c.id);
        return Reply.success("Draft order created", body);
    }

    /** Null when cash on delivery is allowed for this address and amount, else why not. */
    private String codRefusal(JsonObject address, BigDecimal total) {
        JsonObject cod = rules().getAsJsonObject("cod");
        if (!cod.get("enabled").getAsBoolean()) return "Cash on delivery is not available right now";
        JsonObject pin = pincode(text(address, "zip"));
        if (pin == null || !pin.get("cod").getAsBoolean()) return "Cash on delivery is not available for this pincode";
        if (total.compareTo(new BigDecimal(cod.get("max_cart_total").getAsString())) > 0) {
            return "Cash on delivery is available only up to Rs." + cod.get("max_cart_total").getAsString();
        }
        return null;
    }

    private JsonObject pincode(String code) {
        if (code == null) return null;
        for (JsonElement e : server.store().array("pincodes", "pincodes")) {
            if (e.getAsJsonObject().get("pincode").getAsString().equals(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- payment verification

    private Reply verifyRazorpay(Exchange ex) throws Exception {
        JsonObject body = ex.json();
        String orderId = text(body, "orderId");
        String paymentId = text(body, "paymentId");
        String signature = text(body, "signature");
        Pending p = orderId == null ? null : pending.get(orderId);
        if (p == null) return Reply.failed("Unknown order");
        if (paymentId == null || signature == null || !signature.equals(razorpaySignature(orderId, paymentId))) {
            return Reply.failed("Payment verification failed");
        }
        pending.remove(orderId);
        String gateway = text(body, "gateway");
        return Reply.success("Order placed", place(p.customer, p.authorization, p.draft, p.cart, gateway == null ? "razorpay" : gateway));
    }

    private Reply verifyPaytm(Exchange ex) throws Exception {
        JsonObject body = ex.json();
        String orderId = text(body, "ORDERID");
        Pending p = orderId == null ? null : pending.get(orderId);
        if (p == null) return Reply.failed("Unknown transaction");
        String amount = p.cart.getAsJsonObject("invoice").get("total").getAsString();
        if (!"01".equals(text(body, "RESPCODE")) || !"TXN_SUCCESS".equals(text(body, "STATUS"))
                || !paytmChecksum(orderId, amount).equals(text(body, "CHECKSUMHASH"))) {
            return Reply.failed("Payment verification failed");
        }
        pending.remove(orderId);
        return Reply.success("Order placed", place(p.customer, p.authorization, p.draft, p.cart, "paytm"));
    }

    /** Razorpay's payment signature: HMAC-SHA256 of "orderId|paymentId" with the key secret, in hex. */
    public static String razorpaySignature(String orderId, String paymentId) {
        return hmac(Store.load().file("payments").getAsJsonObject("razorpay").get("key_secret").getAsString(), orderId + "|" + paymentId);
    }

    /** The checksum of a Paytm transaction: HMAC-SHA256 of "transactionId|amount" with the merchant key. */
    public static String paytmChecksum(String transactionId, String amount) {
        // This stub makes the checksum as an HMAC-SHA256 of only the transaction id and amount, so
        // the same pair always gives the same hex string and verifyPaytm can check it by comparing
        // strings. Paytm's own checksum covers the request's parameters with a random salt and is
        // AES-encrypted with the merchant key, so it differs from call to call and is checked by
        // decrypting it rather than by recomputing and comparing.
        return hmac(Store.load().file("payments").getAsJsonObject("paytm").get("merchant_key").getAsString(), transactionId + "|" + amount);
    }

    private static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- placing an order

    /** Turns the bag into an order in orders.json (the shape the order history reads) and empties the bag. */
    private JsonObject place(Sessions.Customer c, String authorization, JsonObject draft, JsonObject cart, String gateway) throws Exception {
        JsonArray orders = OrderRoutes.orders(server);
        long id = 9001;
        long number = 1001;
        for (JsonElement e : orders) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            number = Math.max(number, e.getAsJsonObject().get("order_number").getAsLong() + 1);
        }
        JsonObject invoice = cart.getAsJsonObject("invoice");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_number", number);
        order.addProperty("customer_id", c.id);
        order.addProperty("email", text(c.data, "email"));
        JsonObject address = draft.getAsJsonObject("shipping_address");
        order.addProperty("phone", text(address, "phone"));
        String now = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).withNano(0).toString();
        order.addProperty("created_at", now);
        order.addProperty("updated_at", now.substring(0, 10));
        order.addProperty("gateway", gateway);
        order.addProperty("order_status", "CONFIRMED");
        order.addProperty("isOrderCancellable", true);
        order.add("orderCancelMessage", null);
        order.addProperty("subtotal_price", invoice.get("subtotal").getAsDouble());
        order.addProperty("total_tax", invoice.get("taxes").getAsDouble());
        order.addProperty("total_discounts", invoice.get("discount_price").getAsDouble());
        order.addProperty("total_price", invoice.get("total").getAsDouble());
        order.add("total_price_set", moneySet(invoice.get("total").getAsDouble()));
        order.add("total_shipping_price_set", moneySet(invoice.get("shipping").getAsDouble()));
        JsonArray lines = new JsonArray();
        int n = 1;
        for (JsonElement e : cart.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject v = p.getAsJsonArray("variants").get(0).getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("id", n++);
            line.addProperty("product_id", p.get("id").getAsLong());
            line.addProperty("variant_id", v.get("id").getAsLong());
            line.addProperty("title", text(p, "title"));
            line.addProperty("name", text(p, "title"));
            line.addProperty("variant_title", text(v, "title"));
            line.addProperty("sku", text(v, "sku"));
            line.addProperty("quantity", p.get("quantity").getAsInt());
            line.addProperty("price", v.get("price").getAsDouble());
            line.addProperty("fulfillment_status", "CONFIRMED");
            if (p.has("image") && p.get("image").isJsonObject()) line.addProperty("image_url", text(p.getAsJsonObject("image"), "src"));
            lines.add(line);
        }
        order.add("line_items", lines);
        JsonObject status = new JsonObject();
        status.addProperty("order_status", "CONFIRMED");
        status.add("order_items", new JsonArray());
        JsonArray statuses = new JsonArray();
        statuses.add(status);
        order.add("orders", statuses);
        JsonObject sStatus = new JsonObject();
        sStatus.addProperty("current_status", "CONFIRMED");
        JsonArray history = new JsonArray();
        JsonObject h = new JsonObject();
        h.addProperty("status", "CONFIRMED");
        h.addProperty("date", now.substring(0, 10));
        history.add(h);
        sStatus.add("history", history);
        order.add("s_status", sStatus);
        order.add("billing_address", orderAddress(draft.has("billing_address") && draft.get("billing_address").isJsonObject()
                ? draft.getAsJsonObject("billing_address") : address));
        order.add("shipping_address", orderAddress(address));
        orders.add(order);
        for (JsonElement e : cart.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject remove = new JsonObject();
            remove.addProperty("product_id", p.get("id").getAsLong());
            remove.addProperty("variant_id", p.getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong());
            call("/cart/prod/removeItemFromCartV2", authorization, remove);
        }
        return order;
    }

    private static JsonObject moneySet(double amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount);
        money.addProperty("currency_code", "INR");
        JsonObject set = new JsonObject();
        set.add("shop_money", money);
        return set;
    }

    /** The app's address (first/last name, zip as text) in the order's shape (name, numeric zip). */
    private static JsonObject orderAddress(JsonObject a) {
        JsonObject o = new JsonObject();
        String first = text(a, "first_name");
        String last = text(a, "last_name");
        o.addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
        o.addProperty("first_name", first);
        o.addProperty("last_name", last);
        o.addProperty("address1", text(a, "address1"));
        o.addProperty("address2", text(a, "address2"));
        o.addProperty("city", text(a, "city"));
        o.addProperty("province", text(a, "province"));
        String zip = text(a, "zip");
        if (zip != null && zip.trim().matches("\\d+")) o.addProperty("zip", Long.parseLong(zip.trim()));
        o.addProperty("phone", text(a, "phone"));
        return o;
    }

    // ---- the customer's bag, through the cart API

    private JsonObject cart(Exchange ex) throws Exception {
        JsonObject reply = call("/cart/prod/getCartV2", ex.header("Authorization"), new JsonObject());
        JsonElement body = reply.get("resbody");
        return body == null || !body.isJsonObject() ? null : body.getAsJsonObject();
    }

    private JsonObject call(String path, String authorization, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (authorization != null) http.setRequestProperty("Authorization", authorization);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
