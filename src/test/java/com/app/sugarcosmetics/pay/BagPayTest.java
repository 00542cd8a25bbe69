/*
 * Drives payment from the bag tab of the launched app against the stub server. Each test first
 * seeds server data: a second address, a remembered last payment, a promotion or a refused
 * pincode. It then signs customer 5001 in, bags one lipstick, opens the bag, presses pay and
 * checks the orders file, started screens, dialogs or toasts. bag() and shownBag() set the home
 * field, which later steps use to find started screens and fragments. Seeding has to come before
 * bag(), since the bag loads its address and method from the server when shown.
 */
package com.app.sugarcosmetics.pay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying from the bag: its delivery address and "Change", the last method paid at once, the pincode refusal. */
@RunWith(RobolectricTestRunner.class)
public class BagPayTest {

    /**
     * Gives each test its own stub server; get() exposes its store and sessions, which tests both
     * seed and read back.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by shownBag, so tests read it only after bag() or shownBag() has run.
     */
    private HomeScreenActivity home;

    /**
     * The live orders array of the server's store: comparing its size before and after pay tells
     * whether an order was placed, and get(before) is then the new one.
     */
    private JsonArray orders() {
        return server.get().store().file("orders").getAsJsonArray("orders");
    }

    /**
     * Adds a remembered payment for customer 5001. The option is spliced in as raw JSON, so
     * callers pass an object literal or the literal null. The bag reads this record to offer that
     * method and pay by it at once.
     */
    private void lastPayment(String method, String option) {
        server.get().store().file("payments").getAsJsonArray("last_payments").add(JsonParser.parseString(
                "{\"customer_id\":5001,\"method\":\"" + method + "\",\"childrensForMethods\":" + option + "}"));
    }

    /** Asha's bag with one lipstick, from the launcher, once its address and payment method are shown. */
    private View bag() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        return shownBag();
    }

    private View shownBag() {
        home = Checkout.bagTab(server);
        View bag = home.findViewById(R.id.fragment_cart_holder);
        // Waits until the delivery address block is visible and the method label has text, so
        // tests press pay only once the bag has both.
        server.awaitMain(() -> bag.findViewById(R.id.address_view_details).getVisibility() == View.VISIBLE
                && ((TextView) bag.findViewById(R.id.text_view_method)).length() > 0);
        return bag;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bagShowsTheDefaultAddressAndChangePicksAnother() throws Exception {
        // Adds a non-default address before the bag loads. The bag still shows the default one,
        // and the chooser lists this one after it.
        server.get().sessions().customer(5001).data.getAsJsonArray("addresses").add(JsonParser.parseString(
                "{\"id\":7002,\"first_name\":\"Asha\",\"address1\":\"4 Janpath\",\"city\":\"New Delhi\",\"zip\":\"110001\","
                        + "\"phone\":\"9000000001\",\"default\":false,\"selected\":false}"));
        View bag = bag();
        assertEquals("Asha, 12 Lake Road, Bengaluru, 560001", text(bag, R.id.textview_default_address));

        bag.findViewById(R.id.text_change_address).performClick();
        // A one-slot array lets the waiting lambda hand back the fragment it found, since locals a
        // lambda captures must be effectively final.
        ChooseAddressFragment[] chooser = new ChooseAddressFragment[1];
        server.awaitMain(() -> {
            // The chooser is a child fragment of one of home's fragments, so each top-level
            // fragment's child manager is searched. The wait ends only once the chooser also has
            // its view.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof ChooseAddressFragment) chooser[0] = (ChooseAddressFragment) child;
                }
            }
            return chooser[0] != null && chooser[0].getView() != null;
        });
        RecyclerView list = chooser[0].getBottomSheetDialogFragmentChooseAddressBinding().addressList;
        // The list is measured and laid out by hand at a fixed size so it creates its row views;
        // otherwise getChildAt below would find no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the address added above, listed after the default in row 0.
        list.getChildAt(1).findViewById(R.id.button_select_address).performClick();
        // Idling lets the selection reach the bag's address text before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha, 4 Janpath, New Delhi, 110001", text(bag, R.id.textview_default_address));
    }

    @Test
    public void lastMethodCashOnDeliveryPlacesTheOrderFromTheBag() throws Exception {
        // With COD remembered, pay places the order from the bag itself and then starts the
        // order-placed screen, which is followed below.
        lastPayment("COD", "null");
        View bag = bag();
        assertEquals("Pay via COD", text(bag, R.id.text_view_method));
        int before = orders().size();
        bag.findViewById(R.id.button_pay).performClick();
        server.awaitMain(() -> orders().size() == before + 1);
        // The new order sits at index before, the array's size before pay was pressed.
        assertEquals("cash_on_delivery", orders().get(before).getAsJsonObject().get("gateway").getAsString());
        server.awaitMain(() -> shadowOf(home).peekNextStartedActivity() != null);
        OrderPlacedActivity done = Checkout.follow(home, OrderPlacedActivity.class);
        assertEquals("(COD)", ((TextView) done.findViewById(R.id.textview_payment_mode)).getText().toString());
    }

    @Test
    public void savedCardAsksForItsCvvBeforeTheRazorpayPayment() throws Exception {
        lastPayment("AVAILABLE", "{\"token\":\"token_5001_visa\",\"last4\":\"1111\",\"network\":\"Visa\"}");
        View bag = bag();
        bag.findViewById(R.id.button_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The CVV prompt is reached through the latest dialog's CVV field; its root view holds the
        // continue button as well.
        View prompt = ShadowDialog.getLatestDialog().findViewById(R.id.editTextCvv).getRootView();
        ((EditText) prompt.findViewById(R.id.editTextCvv)).setText("123");
        prompt.findViewById(R.id.button_continue_save_card).performClick();

        Intent[] pay = new Intent[1];
        // Checkout.started drains the started-activity record, so the assignment keeps the intent
        // it found for the lines after the wait.
        server.awaitMain(() -> (pay[0] = Checkout.started(home, RazorPayWebViewActivity.class)) != null);
        String payload = pay[0].getStringExtra(Constants.Bundle.INSTANCE.getPayload());
        // Passing payload as the message shows the whole payload when either the token or the
        // entered CVV is missing from it.
        assertTrue(payload, payload.contains("\"token\":\"token_5001_visa\"") && payload.contains("\"card[cvv]\":\"123\""));
    }

    @Test
    public void paytmFromTheBagGoesToItsTransactionWhichAnswersCancelled() throws Exception {
        lastPayment("PAYTM", "{\"walletKey\":\"paytm\"}");
        View bag = bag();
        int before = orders().size();
        bag.findViewById(R.id.button_pay).performClick();
        // Waits for the toast that the cancelled transaction leads to; the order count must then
        // be unchanged.
        server.awaitMain(() -> "Transaction cancelled by user".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, orders().size());
    }

    @Test
    public void fullyDiscountedBagIsPlacedAsAFreeOrder() throws Exception {
        SignIn.asha(server);
        Checkout.bagWithOneLipstick(server.get());
        // The promotion is applied through the server's cart API before the bag is shown, so the
        // bag loads already discounted; this is why bag() is not used here.
        ServerCalls.post(server.get(), "/cart/prod/applyPromotionCodeV2", Checkout.CUSTOMER, "{\"promotion_code\":\"SUGARFREE\"}");
        View bag = shownBag();
        int before = orders().size();
        bag.findViewById(R.id.button_pay).performClick();
        server.awaitMain(() -> orders().size() == before + 1);
        // A zero-total order is recorded with gateway free rather than cash_on_delivery.
        assertEquals("free", orders().get(before).getAsJsonObject().get("gateway").getAsString());
    }

    @Test
    public void pincodeWithoutDeliveryShowsTheServersMessage() throws Exception {
        // Changes the zip of the first stored address before the bag loads, so the bag shows an
        // address the server refuses delivery to.
        server.get().sessions().customer(5001).data.getAsJsonArray("addresses").get(0).getAsJsonObject().addProperty("zip", "744101");
        View bag = bag();
        bag.findViewById(R.id.button_pay).performClick();
        // Waits until the latest dialog has its content text, then reads that text through the
        // dialog's root view.
        server.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textview_content) != null);
        assertEquals("We do not deliver to this pincode yet", text(ShadowDialog.getLatestDialog().findViewById(R.id.textview_content).getRootView(), R.id.textview_content));
        // A short idle gives any payment screen time to be started, so the null check shows the
        // refusal stopped checkout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(Checkout.started(home, RazorPayActivityNew.class));
    }
}
