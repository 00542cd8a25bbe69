// Stand-in for the app's backend: order history, order details, the cancellability check,
// cancellation and its reasons. Orders live in stubs/data/orders.json ("orders"); checkout adds to it.
package com.app.sugarcosmetics.stubserver.routes;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.stubserver.Reply;
import com.app.sugarcosmetics.stubserver.Routes;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class OrderRoutes implements Routes {

    static final String CANCELLED = "CANCELLED";

    @Override
    public void register(StubServer server) {
        // ?customer_id=&offset=&limit= : the customer's orders, newest first, one page; each line
        // item carries the customer's review of its product (rating, customerReviewid), if any.
        server.api("GET", "orders", "getCustomerOrders", ex -> {
            long customer = Long.parseLong(ex.query("customer_id"));
            int offset = ex.query("offset") == null ? 0 : Integer.parseInt(ex.query("offset"));
            int limit = ex.query("limit") == null ? 20 : Integer.parseInt(ex.query("limit"));
            JsonArray mine = new JsonArray();
            for (JsonElement e : orders(server)) {
                if (e.getAsJsonObject().get("customer_id").getAsLong() == customer) mine.add(e);
            }
            JsonArray page = new JsonArray();
            for (int i = mine.size() - 1 - offset; i >= 0 && page.size() < limit; i--) page.add(withReviews(server, mine.get(i).getAsJsonObject(), customer));
            return Reply.success("Orders", page);
        });
        server.openApi("GET", "orders", "getOrdersbyID", ex -> {
            JsonObject order = order(server, Long.parseLong(ex.query("id")));
            return order == null ? Reply.failed("Order not found") : Reply.success("Order", order);
        });
        server.api("GET", "orders", "getOrderCancelReasons", ex ->
                Reply.success("Reasons", server.store().file("orders").getAsJsonArray("cancel_reasons")));
        // Typed form (body {order_id}) and URL form (?order_id=).
        server.api("POST", "orders", "checkOrderStatus", ex -> status(server, orderId(ex)));
        server.api("GET", "orders", "checkOrderStatus", ex -> status(server, orderId(ex)));
        server.api("POST", "orders", "cancelOrder", ex -> cancel(server, orderId(ex), ex.json()));
    }

    static JsonArray orders(StubServer server) {
        return server.store().file("orders").getAsJsonArray("orders");
    }

    static JsonObject order(StubServer server, long id) {
        for (JsonElement e : orders(server)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == id) return o;
        }
        return null;
    }

    static JsonObject withReviews(StubServer server, JsonObject order, long customer) {
        JsonObject copy = order.deepCopy();
        for (JsonElement l : copy.getAsJsonArray("line_items")) {
            JsonObject item = l.getAsJsonObject();
            for (JsonElement e : server.store().file("reviews").getAsJsonArray("reviews")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("customer_id").getAsLong() != customer || r.get("product_id").getAsLong() != item.get("product_id").getAsLong()) continue;
                item.add("rating", r.get("rating"));
                item.add("customerReviewid", r.get("id"));
            }
        }
        return copy;
    }

    static long orderId(Exchange ex) {
        String q = ex.query("order_id");
        if (q != null) return Long.parseLong(q);
        return ex.json().get("order_id").getAsLong();
    }

    /** Whether the order can still be cancelled: only a confirmed (not yet shipped) order can. */
    static Reply status(StubServer server, long id) {
        JsonObject order = order(server, id);
        JsonObject body = new JsonObject();
        body.addProperty("orderId", id);
        if (order == null) {
            body.addProperty("orderStatus", "not_found");
            body.addProperty("message", "We could not find this order.");
            return Reply.success("Order status", body);
        }
        String status = order.get("order_status").getAsString();
        body.addProperty("cod", "cash_on_delivery".equals(order.get("gateway").getAsString()));
        body.addProperty("orderTotalPrice", order.get("total_price").getAsDouble());
        body.addProperty("giftCard", false);
        if ("CONFIRMED".equals(status)) {
            body.addProperty("orderStatus", "processing");
            body.addProperty("message", "Your order #" + order.get("order_number").getAsLong() + " has not shipped yet. Do you want to cancel it?");
        } else if (CANCELLED.equals(status)) {
            body.addProperty("orderStatus", "cancel");
            body.addProperty("message", "This order is already cancelled.");
        } else {
            body.addProperty("orderStatus", "completed");
            body.addProperty("message", "This order has shipped and can no longer be cancelled.");
        }
        return Reply.success("Order status", body);
    }

    static Reply cancel(StubServer server, long id, JsonObject details) {
        JsonObject order = order(server, id);
        if (order == null) return Reply.failed("Order not found");
        if (!"CONFIRMED".equals(order.get("order_status").getAsString())) return Reply.failed("This order can no longer be cancelled");
        order.addProperty("order_status", CANCELLED);
        order.addProperty("isOrderCancellable", false);
        // Its packages go with it: the history's rows show their status.
        for (JsonElement pack : order.getAsJsonArray("orders")) pack.getAsJsonObject().addProperty("order_status", CANCELLED);
        JsonObject body = new JsonObject();
        body.addProperty("orderId", id);
        body.addProperty("message", "Order cancelled successfully");
        return Reply.success("Order cancelled successfully", body);
    }
}
