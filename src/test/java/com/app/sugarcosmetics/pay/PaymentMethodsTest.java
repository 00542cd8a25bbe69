package com.app.sugarcosmetics.pay;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.stubserver.routes.PaymentRoutes;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Razorpay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The payment methods screen: saved cards (listed first, deletable) and paying with the Paytm wallet. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private RazorPayActivityNew openPaymentMethods() throws Exception {
        Checkout.signIn();
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        Razorpay.setPaymentMethods("{\"netbanking\":{\"HDFC\":\"HDFC Bank\"},\"wallet\":{\"freecharge\":true}}");
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openRazorPayNew(host, Checkout.extras(cart));
        RazorPayActivityNew methods = Checkout.follow(host, RazorPayActivityNew.class);
        server.awaitMain(() -> methods.getMethodsAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return methods;
    }

    /** The row of the method with this title, scrolled into view. */
    private View row(RazorPayActivityNew methods, String title) {
        int position = 0;
        while (!title.equals(methods.getMethodsAdapter().getMethods().get(position).getTitle())) position++;
        RecyclerView list = methods.findViewById(R.id.expandble_listview_methods);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void savedCardIsListedAndDeleted() throws Exception {
        RazorPayActivityNew methods = openPaymentMethods();
        View saved = row(methods, "AVAILABLE");
        saved.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cards = saved.findViewById(R.id.rv_available);
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_view_card_delete).performClick();
        server.awaitMain(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(1, Checkout.post(server.get(), "/payments/prod/fetchCustomerPaymentTokens", "{}")
                .getAsJsonObject("resbody").getAsJsonArray("items").size());
    }

    @Test
    public void paytmWalletPaymentPlacesTheOrder() throws Exception {
        RazorPayActivityNew methods = openPaymentMethods();
        // The gateway's answer for the first Paytm transaction of this server (TXN1001): paid.
        Bundle paid = new Bundle();
        paid.putString("ORDERID", "TXN1001");
        paid.putString("RESPCODE", "01");
        paid.putString("STATUS", "TXN_SUCCESS");
        paid.putString("TXNAMOUNT", "499.00");
        paid.putString("CHECKSUMHASH", PaymentRoutes.paytmChecksum("TXN1001", "499.00"));
        PaytmPGService.setNextResponse(paid);

        View wallets = row(methods, "WALLET");
        wallets.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView walletList = row(methods, "WALLET").findViewById(R.id.recyclerview_wallet);
        walletList.getLayoutManager().findViewByPosition(0).performClick();
        server.awaitMain(() -> Checkout.started(methods, OrderPlacedActivity.class) != null);

        JsonArray orders = server.get().store().file("orders").getAsJsonArray("orders");
        JsonObject placed = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("paytm", placed.get("gateway").getAsString());
    }
}
