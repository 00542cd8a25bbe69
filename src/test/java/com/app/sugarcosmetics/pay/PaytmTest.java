/*
 * Drives checkout through to the Paytm wallet against the stub server and checks both outcomes. A
 * queued successful response with a matching checksum yields one new stored order and the
 * order-placed screen. A run with nothing queued ends in a cancellation toast and no order. Both
 * tests go through payWithPaytm, which signs in, fills the bag, opens the payment methods and taps
 * the first wallet, so any response must be queued on PaytmPGService before that call. orders()
 * rereads the server's store on every call, so a count taken before paying can be compared with
 * later ones.
 */
package com.app.sugarcosmetics.pay;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.stubserver.routes.PaymentRoutes;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.gson.JsonArray;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Paytm wallet row: the checksum flow, paid or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PaytmTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Looks the orders array up afresh on each call rather than keeping it, so every poll in
     * awaitMain sees orders the server wrote since.
     */
    private JsonArray orders() {
        return server.get().store().file("orders").getAsJsonArray("orders");
    }

    /** Opens the payment methods for a one-lipstick bag and taps Paytm in the wallets. */
    private RazorPayActivityNew payWithPaytm() throws Exception {
        SignIn.asha(server);
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openRazorPayNew(host, Checkout.extras(cart));
        RazorPayActivityNew methods = Checkout.paymentMethods(server, host);
        View wallets = Checkout.row(methods, "WALLET");
        wallets.performClick();
        // Advances the main looper by one second so the work posted by the wallets click runs
        // before the wallet list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = wallets.findViewById(R.id.recyclerview_wallet);
        // Measuring and laying out the list by hand gives it child views; without this
        // getChildAt(0) would have no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        return methods;
    }

    @Test
    public void paidTransactionPlacesTheOrderOnceTheChecksumIsVerified() throws Exception {
        int before = orders().size();
        // The first transaction the stand-in server opens is TXN1001, for the bag's 499.00.
        Bundle paid = new Bundle();
        paid.putString("ORDERID", "TXN1001");
        paid.putString("TXNAMOUNT", "499.00");
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("RESPCODE", "01");
        // The hash comes from the server routes' own function over the same order id and amount,
        // so the server's check of the returned fields passes.
        paid.putString("CHECKSUMHASH", PaymentRoutes.paytmChecksum("TXN1001", "499.00"));
        // Queued before payWithPaytm because the wallet tap inside it starts the transaction that
        // takes this response.
        PaytmPGService.setNextResponse(paid);
        RazorPayActivityNew methods = payWithPaytm();

        server.awaitMain(() -> orders().size() == before + 1);
        // The new order is appended at index before: with 3 orders at the start, the list grows to
        // 4 and the new one is get(3).
        assertEquals("paytm", orders().get(before).getAsJsonObject().get("gateway").getAsString());
        server.awaitMain(() -> shadowOf(methods).peekNextStartedActivity() != null);
        OrderPlacedActivity done = Checkout.follow(methods, OrderPlacedActivity.class);
        assertEquals("ORDER NUMBER " + orders().get(before).getAsJsonObject().get("order_number").getAsLong(),
                ((TextView) done.findViewById(R.id.textview_order_id)).getText().toString());
    }

    @Test
    public void cancelledTransactionShowsItsMessageAndPlacesNoOrder() throws Exception {
        int before = orders().size();
        // No response is queued with setNextResponse here, and the test expects the cancellation
        // message and no new order instead.
        RazorPayActivityNew methods = payWithPaytm();
        server.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Transaction cancelled by user", ShadowToast.getTextOfLatestToast());
        assertEquals(before, orders().size());
        assertNull(Checkout.started(methods, OrderPlacedActivity.class));
    }
}
