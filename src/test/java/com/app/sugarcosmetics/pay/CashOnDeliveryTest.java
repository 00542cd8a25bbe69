/*
 * Goes through checkout the long way: the bag tab's checkout button, then the address screen and
 * its own checkout, then the payment methods screen, whose Cash On Delivery row places the order.
 * checkoutFromTheBag and payByCash chain these steps. Each step waits for the next screen to be
 * recorded as started, then builds that screen from the intent that started it. Tests seed the
 * server (pincode, promotion, COD cart limit) before calling them, and count the orders file
 * before and after. The confirmation screen's share and view-details buttons are followed to the
 * screens they start.
 */
package com.app.sugarcosmetics.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.mycartscreen.ChooseAddresScreenActivity;
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity;
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cash on delivery from the bag through the address step; a zero-value order; the order confirmation's referral share. */
@RunWith(RobolectricTestRunner.class)
public class CashOnDeliveryTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private JsonArray orders() {
        return server.get().store().file("orders").getAsJsonArray("orders");
    }

    /**
     * The app from its launcher, on the bag tab: checkout hands the customer's addresses to the address step, which picks
     * the default one; its checkout checks the pincode and opens the payment methods.
     */
    private RazorPayActivityNew checkoutFromTheBag() {
        HomeScreenActivity home = Checkout.bagTab(server);
        home.findViewById(R.id.fragment_cart_holder).findViewById(R.id.button_checkout).performClick();
        // Each step waits for the next screen to be recorded as started before following it;
        // follow fails the test if no screen of that class was started.
        server.awaitMain(() -> shadowOf(home).peekNextStartedActivity() != null);
        ChooseAddresScreenActivity addresses = Checkout.follow(home, ChooseAddresScreenActivity.class);
        // The address screen preselects the default address, the one with zip 560001.
        assertEquals("560001", addresses.getSelectedAddress().getZip());
        addresses.findViewById(R.id.button_checkout).performClick();
        server.awaitMain(() -> shadowOf(addresses).peekNextStartedActivity() != null);
        return Checkout.paymentMethods(server, addresses);
    }

    @Test
    public void addressWithoutCashOnDeliveryShowsTheServersMessage() throws Exception {
        // The zip is changed before sign-in and before the bag is set up. The server refuses cash
        // on delivery for this pincode, so the address step stops with the server's message in a
        // snackbar.
        server.get().sessions().customer(Checkout.CUSTOMER).data.getAsJsonArray("addresses").get(0).getAsJsonObject().addProperty("zip", "400001");
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        HomeScreenActivity home = Checkout.bagTab(server);
        home.findViewById(R.id.fragment_cart_holder).findViewById(R.id.button_checkout).performClick();
        server.awaitMain(() -> shadowOf(home).peekNextStartedActivity() != null);
        ChooseAddresScreenActivity addresses = Checkout.follow(home, ChooseAddresScreenActivity.class);
        addresses.findViewById(R.id.button_checkout).performClick();
        server.awaitMain(() -> {
            // The snackbar is found through the window's decor view, and its text must match the
            // server's message exactly.
            TextView shown = addresses.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && "Cash on delivery is not available for this pincode".equals(shown.getText().toString());
        });
        // No payment methods screen may have been started after the refusal.
        assertNull(Checkout.started(addresses, RazorPayActivityNew.class));
    }

    private OrderPlacedActivity payByCash(RazorPayActivityNew methods, int ordersBefore) {
        // Checkout.row scrolls the COD row into view and returns it; the continue button inside
        // that row places the order.
        Checkout.row(methods, "Cash On Delivery").findViewById(R.id.button_continue_cod).performClick();
        // Waits first for the order to be stored, then for the confirmation to be started, which
        // follow then builds.
        server.awaitMain(() -> orders().size() == ordersBefore + 1);
        server.awaitMain(() -> shadowOf(methods).peekNextStartedActivity() != null);
        return Checkout.follow(methods, OrderPlacedActivity.class);
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndItsConfirmationSharesTheReferralCode() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        int before = orders().size();
        OrderPlacedActivity done = payByCash(checkoutFromTheBag(), before);

        assertEquals("cash_on_delivery", orders().get(before).getAsJsonObject().get("gateway").getAsString());
        assertEquals("(COD)", ((TextView) done.findViewById(R.id.textview_payment_mode)).getText().toString());
        TextView code = done.findViewById(R.id.text_view_referral_code);
        // The referral code is filled in after the screen opens, so it is awaited rather than read
        // at once.
        server.awaitMain(() -> "SUGAR5001".equals(code.getText().toString()));
        done.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser whose EXTRA_INTENT is the real share intent; its text
        // must end with the invite link built from the referral code.
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/invite/SUGAR5001"));
    }

    @Test
    public void viewDetailsOnTheConfirmationOpensThePlacedOrdersDetails() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        int before = orders().size();
        OrderPlacedActivity done = payByCash(checkoutFromTheBag(), before);
        done.findViewById(R.id.button_view_details_confirmPage).performClick();
        server.awaitMain(() -> shadowOf(done).peekNextStartedActivity() != null);
        OrderDetailActivity details = Checkout.follow(done, OrderDetailActivity.class);
        // The order number is read from the server's stored order, so the details heading is
        // checked against what was actually placed.
        String number = orders().get(before).getAsJsonObject().get("order_number").getAsString();
        assertEquals("Order Number : #" + number, ((TextView) details.findViewById(R.id.textview_order_number)).getText().toString());
    }

    @Test
    public void fullyDiscountedBagIsPlacedAsAFreeOrder() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        ServerCalls.post(server.get(), "/cart/prod/applyPromotionCodeV2", Checkout.CUSTOMER, "{\"promotion_code\":\"SUGARFREE\"}");
        int before = orders().size();
        RazorPayActivityNew methods = checkoutFromTheBag();
        // With the promotion applied, the COD button's label shows a zero amount in rupees. Paying
        // still goes through the same row, but the order is recorded as free.
        assertEquals("PAY \u20b9 0 BY CASH", ((TextView) Checkout.row(methods, "Cash On Delivery").findViewById(R.id.button_continue_cod)).getText().toString());

        OrderPlacedActivity done = payByCash(methods, before);
        assertEquals("free", orders().get(before).getAsJsonObject().get("gateway").getAsString());
        assertNotNull(done.findViewById(R.id.textview_order_id));
    }

    @Test
    public void cashOnDeliveryIsNotOfferedAboveTheCartThreshold() throws Exception {
        // Sets the server's COD cart limit to 400, below the bag's one-item total of 499. The
        // methods screen then lists no Cash On Delivery row, while net banking is still offered.
        server.get().store().file("payments").getAsJsonObject("cod").addProperty("max_cart_total", "400");
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        RazorPayActivityNew methods = checkoutFromTheBag();
        assertNull(Checkout.row(methods, "Cash On Delivery"));
        assertNotNull(Checkout.row(methods, "NET BANKING"));
    }
}
