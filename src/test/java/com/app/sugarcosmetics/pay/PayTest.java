/*
 * Pays by net banking end to end. A host screen opens the net banking list with the bag and a
 * one-bank list, and choosing the bank starts the Razorpay checkout screen. The test then either
 * arranges the next payment to succeed, with a signature computed for that order, or leaves it to
 * be cancelled. Afterwards the tests read the server's orders, cart and remembered last payment,
 * and follow the order-placed screen. The last test posts a draft order itself and opens the
 * order-placed screen straight from a bundle.
 */
package com.app.sugarcosmetics.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity;
import com.app.sugarcosmetics.razorpay.NetBankingActivity;
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity;
import com.app.sugarcosmetics.stubserver.routes.PaymentRoutes;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Razorpay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout: pay by net banking through Razorpay, a cancelled payment, the order-placed screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private JsonArray orders() {
        return server.get().store().file("orders").getAsJsonArray("orders");
    }

    /** Net banking list -> Razorpay draft order -> checkout in the WebView screen -> the order is placed. */
    private RazorPayWebViewActivity checkoutByNetBanking(boolean pay) throws Exception {
        SignIn.asha(server);
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        Bundle extras = Checkout.extras(cart);
        ArrayList<ChildrensForMethods> banks = new ArrayList<>();
        // One bank with title HDFC Bank and key HDFC; its other fields are null.
        banks.add(new ChildrensForMethods(null, null, null, null, null, null, "HDFC Bank", "HDFC", null));
        extras.putParcelableArrayList(Constants.Bundle.INSTANCE.getBankList(), banks);
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openNetBanking(host, extras);
        NetBankingActivity netBanking = Checkout.follow(host, NetBankingActivity.class);

        RecyclerView list = netBanking.findViewById(R.id.recycler_view_banks);
        // The list holds the single bank added above, so child 0 is that bank.
        list.getChildAt(0).performClick();
        // Robolectric keeps every start in its for-result record, the net banking screen's own among them:
        // wait for the checkout to be the latest.
        server.awaitMain(() -> shadowOf(netBanking).peekNextStartedActivityForResult() != null
                && RazorPayWebViewActivity.class.getName().equals(shadowOf(netBanking).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // The checkout intent's payload carries the Razorpay order id; the regex pulls it out so
        // the success can be signed for that order.
        Intent checkout = shadowOf(netBanking).getNextStartedActivityForResult().intent;
        Matcher order = Pattern.compile("\"order_id\":\"([^\"]+)\"").matcher(checkout.getStringExtra(Constants.Bundle.INSTANCE.getPayload()));
        assertTrue(order.find());
        // Arranges the next payment to succeed with payment id pay_test_1 and the signature
        // PaymentRoutes computes for this order and payment; when pay is false nothing is
        // arranged.
        if (pay) Razorpay.succeedNextPayment("pay_test_1", PaymentRoutes.razorpaySignature(order.group(1), "pay_test_1"));
        // The WebView screen is built from the captured intent, so it runs the checkout with the
        // same payload.
        return org.robolectric.Robolectric.buildActivity(RazorPayWebViewActivity.class, checkout).setup().get();
    }

    @Test
    public void netBankingPaymentPlacesThePaidOrderAndRemembersTheMethod() throws Exception {
        int before = orders().size();
        RazorPayWebViewActivity checkout = checkoutByNetBanking(true);
        // The screen finishing marks the end of the payment in either outcome.
        server.awaitMain(checkout::isFinishing);

        assertEquals(before + 1, orders().size());
        JsonObject placed = orders().get(before).getAsJsonObject();
        assertEquals("nb", placed.get("gateway").getAsString());
        // The stored total is 499, the bag's one-item total.
        assertEquals(499.0, placed.get("total_price").getAsDouble(), 0.001);
        // A paid order leaves the server-side cart empty.
        assertEquals(0, ServerCalls.cart(server.get(), Checkout.CUSTOMER).getAsJsonArray("products").size());
        JsonArray remembered = server.get().store().file("payments").getAsJsonArray("last_payments");
        // The method may be remembered after the order is stored, so the test waits for the record
        // rather than reading it at once.
        server.awaitMain(() -> remembered.size() > 0);
        JsonObject last = remembered.get(0).getAsJsonObject();
        assertEquals("NET BANKING", last.get("method").getAsString());

        OrderPlacedActivity done = Checkout.follow(checkout, OrderPlacedActivity.class);
        // The confirmation shows the server's order_number after the ORDER NUMBER prefix.
        assertEquals("ORDER NUMBER " + placed.get("order_number").getAsLong(), ((TextView) done.findViewById(R.id.textview_order_id)).getText().toString());
        assertEquals("(Prepaid)", ((TextView) done.findViewById(R.id.textview_payment_mode)).getText().toString());
    }

    @Test
    public void cancelledPaymentPlacesNoOrderAndKeepsTheBag() throws Exception {
        int before = orders().size();
        // Nothing lets the payment through: the stand-in gateway answers "cancelled by user".
        RazorPayWebViewActivity checkout = checkoutByNetBanking(false);
        server.awaitMain(checkout::isFinishing);
        // A cancelled payment starts no confirmation, stores no order and leaves the single item
        // in the cart.
        assertNull(Checkout.started(checkout, OrderPlacedActivity.class));
        assertEquals(before, orders().size());
        assertEquals(1, ServerCalls.cart(server.get(), Checkout.CUSTOMER).getAsJsonArray("products").size());
    }

    @Test
    public void orderPlacedScreenOpensTheOrderDetails() throws Exception {
        SignIn.asha(server);
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        // The Address is turned back into JSON so it can go into the draft as both shipping and
        // billing address.
        JsonObject address = new Gson().toJsonTree(Checkout.address()).getAsJsonObject();
        JsonObject draft = new JsonObject();
        draft.addProperty("financial_status", "COD");
        draft.addProperty("gateway", "paytm");
        // The total is taken from the invoice of the parsed bag.
        draft.addProperty("total_price", cart.getInvoice().getTotal());
        draft.add("shipping_address", address);
        draft.add("billing_address", address);
        PlacedOrderDetailResponse placed = new Gson().fromJson(
                ServerCalls.post(server.get(), "/orders/prod/draftOrderV2", Checkout.CUSTOMER, draft.toString()), PlacedOrderDetailResponse.class);
        // The gateway is set to cod on the parsed response before it is handed over, so the
        // confirmation shows (COD) although the draft was posted with another gateway.
        placed.getResbody().setGateway("cod");
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.Bundle.INSTANCE.getPlacedOrder(), placed);
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openOrderPlaced(host, bundle);
        OrderPlacedActivity done = Checkout.follow(host, OrderPlacedActivity.class);
        assertEquals("(COD)", ((TextView) done.findViewById(R.id.textview_payment_mode)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.recycler_view_products_images).getVisibility());

        done.findViewById(R.id.button_view_details_confirmPage).performClick();
        // started is called inside the wait because it drains the record until it finds the
        // details screen.
        server.awaitMain(() -> Checkout.started(done, OrderDetailActivity.class) != null);
    }
}
