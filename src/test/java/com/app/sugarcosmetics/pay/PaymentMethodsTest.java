/*
 * Opens the payment methods screen directly from a host screen, with the bag, a fixed address and
 * a Razorpay method list of one bank and one wallet. The saved-cards row lists cards and deletes
 * them through the server. The card row validates its form before the card's details go into the
 * checkout payload. The last test instead adds a remembered net banking payment, launches the bag
 * tab and checks that the bag offers that method.
 */
package com.app.sugarcosmetics.pay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.AdapterCardBinding;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.razorpay.CardViewHolder;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.gson.JsonParser;
import com.razorpay.Razorpay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment methods screen: a new card's details reach the payment; saved cards are listed and can be deleted there; the bag offers the last method first. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private RazorPayActivityNew openPaymentMethods() throws Exception {
        SignIn.asha(server);
        Cart cart = Checkout.bagWithOneLipstick(server.get());
        // Sets the methods the Razorpay library reports: one net banking bank and one wallet.
        Razorpay.setPaymentMethods("{\"netbanking\":{\"HDFC\":\"HDFC Bank\"},\"wallet\":{\"freecharge\":true}}");
        AppCompatActivity host = Checkout.host();
        Navigator.INSTANCE.openRazorPayNew(host, Checkout.extras(cart));
        return Checkout.paymentMethods(server, host);
    }

    @Test
    public void savedCardIsListedAndDeleted() throws Exception {
        RazorPayActivityNew methods = openPaymentMethods();
        // The AVAILABLE row holds saved cards; clicking it expands the row, and the one-second
        // idle lets its cards load.
        View saved = Checkout.row(methods, "AVAILABLE");
        saved.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView cards = saved.findViewById(R.id.rv_available);
        assertEquals(2, cards.getAdapter().getItemCount());

        // Deleting the first card goes through the server. The test waits for the list to shrink
        // to one, then asks the server's token list, which must also hold one.
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_view_card_delete).performClick();
        server.awaitMain(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(1, ServerCalls.post(server.get(), "/payments/prod/fetchCustomerPaymentTokens", Checkout.CUSTOMER, "{}")
                .getAsJsonObject("resbody").getAsJsonArray("items").size());
    }

    @Test
    public void enteredCardReachesThePaymentAndAnExpiredOneIsRefused() throws Exception {
        RazorPayActivityNew methods = openPaymentMethods();
        View row = Checkout.row(methods, "CARD");
        // The row's view holder exposes the card form's binding, so the fields are set directly.
        AdapterCardBinding card = ((CardViewHolder) ((RecyclerView) methods.findViewById(R.id.expandble_listview_methods))
                .getChildViewHolder(row)).getBinding();
        card.creditCardEdit.setText("4111111111111111");
        card.cardNameEdit.setText("Asha Rao");
        // 01/20 is an expiry already past, which the submit below refuses.
        card.expiryDateEdit.setText("01/20");
        card.cvvEdit.setText("123");
        // Leaving the number field sizes the CVV for the card's type.
        card.creditCardEdit.getOnFocusChangeListener().onFocusChange(card.creditCardEdit, false);
        shadowOf(Looper.getMainLooper()).idle();

        // A form that fails its checks (here the empty name) goes no further to the payment.
        card.cardNameEdit.setText("");
        card.buttonSubmit.performClick();
        // No selected payment type means the submit stopped before choosing a payment.
        assertNull(methods.getSelectedPaymentType());
        card.cardNameEdit.setText("Asha Rao");

        card.buttonSubmit.performClick();
        // With the name restored, the expiry check fails next: its error is shown and no checkout
        // is started.
        assertEquals(methods.getString(R.string.title_expiry_should_valid_error), String.valueOf(card.inputLayoutExpiry.getError()));
        assertNull(Checkout.started(methods, RazorPayWebViewActivity.class));

        // A future expiry; the payload then carries month 12 and year 39 as typed.
        card.expiryDateEdit.setText("12/39");
        card.buttonSubmit.performClick();
        Intent[] pay = new Intent[1];
        server.awaitMain(() -> (pay[0] = Checkout.started(methods, RazorPayWebViewActivity.class)) != null);
        String payload = pay[0].getStringExtra(Constants.Bundle.INSTANCE.getPayload());
        // Each entered card field must appear in the payload under its card[...] key.
        for (String field : new String[]{"\"card[number]\":\"4111111111111111\"", "\"card[name]\":\"Asha Rao\"",
                "\"card[expiry_month]\":\"12\"", "\"card[expiry_year]\":\"39\"", "\"card[cvv]\":\"123\""}) {
            assertTrue(field + " in " + payload, payload.contains(field));
        }
    }

    @Test
    public void bagOffersTheLastPaymentMethodFirst() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        // The remembered net banking record names HDFC Bank, so the bag labels pay with that
        // bank's title.
        server.get().store().file("payments").getAsJsonArray("last_payments").add(JsonParser.parseString(
                "{\"customer_id\":5001,\"method\":\"NET BANKING\",\"childrensForMethods\":{\"bankTitle\":\"HDFC Bank\",\"bankKey\":\"HDFC\"}}"));
        View bag = Checkout.bagTab(server).findViewById(R.id.fragment_cart_holder);
        TextView method = bag.findViewById(R.id.text_view_method);
        server.awaitMain(() -> method.getText().length() > 0);
        assertEquals("Pay via HDFC Bank", method.getText().toString());
        assertEquals(View.VISIBLE, bag.findViewById(R.id.image_view_lastPayment).getVisibility());
    }
}
