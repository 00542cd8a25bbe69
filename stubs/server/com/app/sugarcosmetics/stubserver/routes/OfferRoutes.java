// Stand-in for the app's backend: the offers list, the all-offers page, promotions, the referral
// programme (code, referrals, UPI payout id) and loyalty rewards. Seed in stubs/data/offers.json.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class OfferRoutes implements Routes {

    /** A UPI id: a name, "@", a handle. */
    static final Pattern UPI = Pattern.compile("[\\w.\\-]{2,}@[a-zA-Z]{2,}");

    /** Saved UPI ids by customer id. */
    private final Map<Long, String> upiIds = new HashMap<>();

    @Override
    public void register(StubServer server) {
        // Offers list: the general offers, plus the personal ones for a known customer.
        server.openApi("GET", "appconfig", "getoffers", ex -> {
            JsonArray offers = new JsonArray();
            for (JsonElement e : seed(server).getAsJsonArray("general_offers")) offers.add(offer(e.getAsJsonObject()));
            if (ex.query("customer_id") != null && !ex.query("customer_id").isEmpty()) {
                for (JsonElement e : seed(server).getAsJsonArray("for_you")) offers.add(offer(e.getAsJsonObject()));
            }
            return Reply.success("Offers", offers);
        });
        // All-offers page: guests get the general offers, signed-in customers theirs too.
        server.openApi("POST", "gwp", "promotionOfferPage", ex -> {
            JsonObject body = new JsonObject();
            body.add("general_offers", seed(server).getAsJsonArray("general_offers"));
            if (ex.customer() != null) body.add("for_you", seed(server).getAsJsonArray("for_you"));
            return Reply.success("Offers", body);
        });
        // Promotions for a cart: each coupon, gift-with-purchase ones with their products.
        server.openApi("POST", "gwp", "getPromotionOffers", ex -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed(server).getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (p.has("gwp_product_ids")) {
                    JsonArray products = new JsonArray();
                    for (JsonElement id : p.remove("gwp_product_ids").getAsJsonArray()) {
                        JsonObject product = server.store().product(id.getAsLong());
                        if (product != null) products.add(product);
                    }
                    p.add("gwpProducts", products);
                }
                list.add(p);
            }
            return Reply.success("Promotions", list);
        });
        server.api("POST", "referral", "getReferralCode", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please log in to refer a friend");
            JsonObject body = new JsonObject();
            body.addProperty("referralCode", "SUGAR" + c.id);
            body.addProperty("referralUrl", "https://share.example/invite/SUGAR" + c.id);
            body.addProperty("status", 1);
            body.addProperty("upi", upiIds.get(c.id));
            body.addProperty("totalBenefits", earned(server, c.id));
            body.add("config", seed(server).getAsJsonObject("referral").get("config"));
            return Reply.success("Referral code", body);
        });
        server.api("POST", "referral", "fetchReferrals", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please log in to see your rewards");
            JsonObject body = new JsonObject();
            body.addProperty("totalAmount", earned(server, c.id));
            body.add("referredCustomers", referred(server, c.id));
            return Reply.success("Referrals", body);
        });
        server.api("POST", "referral", "updateUPI", ex -> {
            Sessions.Customer c = ex.customer();
            if (c == null) return Reply.failed("Please log in to save your UPI id");
            JsonElement upi = ex.json().get("upi");
            if (upi == null || upi.isJsonNull() || !UPI.matcher(upi.getAsString()).matches()) return Reply.failed("Please enter a valid UPI id");
            upiIds.put(c.id, upi.getAsString());
            JsonObject body = new JsonObject();
            body.addProperty("upi", upi.getAsString());
            return Reply.success("UPI id saved", body);
        });
        // Loyalty: level and rewards from the customer's delivered orders this year.
        server.openApi("POST", "loyalty", "getLoyaltyDetails", ex -> {
            JsonElement id = ex.json().get("customer_id");
            if (id == null || id.isJsonNull()) return Reply.failed("Please log in to see your rewards");
            double shopped = 0;
            JsonArray history = new JsonArray();
            for (JsonElement e : OrderRoutes.orders(server)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("customer_id").getAsLong() != id.getAsLong() || !"DELIVERED".equals(o.get("order_status").getAsString())) continue;
                shopped += o.get("total_price").getAsDouble();
                JsonObject h = new JsonObject();
                h.addProperty("days", o.get("updated_at").getAsString());
                h.addProperty("amount_shopped", o.get("total_price").getAsDouble());
                h.addProperty("total_discount_earned", o.get("total_discounts").getAsDouble());
                history.add(h);
            }
            JsonObject loyalty = seed(server).getAsJsonObject("loyalty");
            JsonArray rewards = loyalty.getAsJsonArray("rewards");
            JsonObject current = null;
            JsonArray upcoming = new JsonArray();
            for (JsonElement r : rewards) {
                if (r.getAsJsonObject().get("triggerVal").getAsDouble() <= shopped) current = r.getAsJsonObject();
                else upcoming.add(r);
            }
            JsonObject status = new JsonObject();
            status.addProperty("total_shopping", shopped);
            status.addProperty("target_amt", upcoming.size() > 0 ? upcoming.get(0).getAsJsonObject().get("triggerVal").getAsDouble() : shopped);
            status.addProperty("message", upcoming.size() > 0 ? "Shop for more to unlock your next reward" : "You have unlocked every reward");
            JsonArray levelDates = new JsonArray();
            for (JsonElement l : loyalty.getAsJsonArray("levels")) {
                JsonObject d = new JsonObject();
                d.addProperty("level", l.getAsJsonObject().get("level").getAsString());
                d.addProperty("level_date", l.getAsJsonObject().get("date").getAsString());
                levelDates.add(d);
            }
            status.add("level_dates", levelDates);
            JsonObject body = new JsonObject();
            body.addProperty("level", current == null ? "0" : current.get("level").getAsString());
            body.addProperty("total_amt", shopped);
            body.add("status", status);
            if (current != null) body.add("current_rewards", current);
            body.add("upcoming_rewards", upcoming);
            body.add("order_history", history);
            body.addProperty("terms", loyalty.get("terms").getAsString());
            return Reply.success("Loyalty", body);
        });
    }

    static JsonObject seed(StubServer server) {
        return server.store().file("offers");
    }

    /** What the customer's delivered orders add up to. */
    static double shopped(StubServer server, long customerId) {
        double sum = 0;
        for (JsonElement e : OrderRoutes.orders(server)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customer_id").getAsLong() == customerId && "DELIVERED".equals(o.get("order_status").getAsString())) sum += o.get("total_price").getAsDouble();
        }
        return sum;
    }

    /** The highest loyalty reward the customer's delivered orders unlock, or null. */
    static JsonObject currentReward(StubServer server, long customerId) {
        JsonObject current = null;
        double shopped = shopped(server, customerId);
        for (JsonElement r : seed(server).getAsJsonObject("loyalty").getAsJsonArray("rewards")) {
            if (r.getAsJsonObject().get("triggerVal").getAsDouble() <= shopped) current = r.getAsJsonObject();
        }
        return current;
    }

    /** The seed customers who joined with this customer's code: name and status (1 once the friend's first order is delivered). */
    static JsonArray referred(StubServer server, long referrer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.store().array("customers", "customers")) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("referred_by") || f.get("referred_by").getAsLong() != referrer) continue;
            JsonObject r = new JsonObject();
            r.addProperty("name", f.get("first_name").getAsString() + " " + f.get("last_name").getAsString());
            r.addProperty("status", shopped(server, f.get("id").getAsLong()) > 0 ? 1 : 0);
            list.add(r);
        }
        return list;
    }

    /** The seed's reward for each referral earned, e.g. two earned at 100 give "200". */
    static String earned(StubServer server, long referrer) {
        int count = 0;
        for (JsonElement r : referred(server, referrer)) if (r.getAsJsonObject().get("status").getAsInt() == 1) count++;
        return String.valueOf(count * seed(server).getAsJsonObject("referral").get("reward").getAsInt());
    }

    static JsonObject offer(JsonObject o) {
        JsonObject offer = new JsonObject();
        offer.addProperty("title", o.get("title").getAsString());
        offer.addProperty("description", o.get("title").getAsString());
        offer.addProperty("code", o.get("code").getAsString());
        return offer;
    }
}
