/*
 * Drives the real bag screen against the stub server. Each test seeds the cart through
 * ServerCalls, then opens the bag the way a user would: launcher, splash, home, and the bag tab.
 * It then taps views and waits until the screen shows what the stub's cart holds. The openBag
 * helper stores the started HomeScreenActivity in home, so a test must call it before any helper
 * that reads the fragment manager or the bag view. The null customer id in ServerCalls calls
 * stands for the guest's cart, and 5001 for the signed-in customer's.
 */
package com.app.sugarcosmetics.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.CartQuantityBottomSheet;
import com.app.sugarcosmetics.homescreen.view.fragments.CodeAppliedDialog;
import com.app.sugarcosmetics.homescreen.view.fragments.InstantCodeAppliedDialog;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OtpRecFragment;
import com.app.sugarcosmetics.mycartscreen.OutOfStockRemoveDialogFragment;
import com.app.sugarcosmetics.stubserver.routes.NavRoutes;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bag tab: view, change quantity, out-of-stock removal, coupons, checkout as a guest (login keeps the bag). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The rule supplies the stub server that every ServerCalls call and every awaitMain wait goes
     * through.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by openBag. shownDialog and cartView read it, so both fail if called before openBag.
     */
    private HomeScreenActivity home;

    @Test
    public void bagShowsItemsAndTotals() throws Exception {
        // Two units of the same variant give one row, and a subtotal of 998.00 means a unit price
        // of 499.00.
        ServerCalls.addToBag(server.get(), null, 1001, 100101, 2);
        View bag = openBag();
        assertEquals(1, ((RecyclerView) bag.findViewById(R.id.recycler_view_variants)).getAdapter().getItemCount());
        assertEquals("Rs. 998.00", text(bag, R.id.textview_subtotal));
        // 998 is above the free-shipping threshold (499): the total is the subtotal.
        assertEquals("Rs. 0.00", text(bag, R.id.textview_shipping));
        assertEquals("Rs. 998.00", text(bag, R.id.textview_total));
    }

    @Test
    public void plusOnTheRowUpdatesQuantityAndTotal() throws Exception {
        ServerCalls.addToBag(server.get(), null, 1001, 100101, 1);
        View bag = openBag();
        // row() lays out the list so that its first child exists before the picker inside it is
        // looked up.
        ViewGroup picker = row(bag).findViewById(R.id.number_picker);
        picker.findViewById(R.id.increment).performClick();
        // The new totals arrive after the server round trip, so the test waits for the subtotal
        // rather than asserting straight away: 1 unit × 499 becomes 2 × 499 = 998.
        server.awaitMain(() -> "Rs. 998.00".equals(text(bag, R.id.textview_subtotal)));
        assertEquals("Rs. 998.00", text(bag, R.id.textview_total));
        assertEquals(2, ServerCalls.cart(server.get(), null).getAsJsonArray("products").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void outOfStockItemsAreRemovedBeforeCheckout() throws Exception {
        ServerCalls.addToBag(server.get(), null, 1001, 100103, 1);
        // Stock is zeroed after the item is already in the bag, so the bag loads it and marks the
        // row out of stock instead of refusing the add.
        server.get().store().variant(100103).addProperty("inventory_quantity", 0);
        View bag = openBag();
        assertEquals(View.VISIBLE, row(bag).findViewById(R.id.textview_out_of_stock).getVisibility());
        // Idling the main looper lets the checkout click commit the dialog transaction before the
        // fragment list is searched.
        bag.findViewById(R.id.button_checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The out-of-stock dialog sits on the activity's own fragment manager, unlike the quantity
        // sheet and coupon dialogs, which are searched one level down.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OutOfStockRemoveDialogFragment).findFirst().get();
        dialog.getDialog().findViewById(R.id.btn_Remove).performClick();
        server.awaitMain(() -> bag.findViewById(R.id.layout_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ServerCalls.cart(server.get(), null).getAsJsonArray("products").size());
    }

    @Test
    public void couponsApplyAndComeOff() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2001, 200101, 1);
        View bag = openBag();
        // An unknown code must leave the applied-coupon panel hidden. The test waits for the apply
        // request to reach the server so that this check isn't made before any answer.
        applyCoupon(bag, "BOGUS");
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("applyPromotionCodeV2")));
        assertEquals(View.GONE, bag.findViewById(R.id.layout_applied_coupon).getVisibility());

        // 10% of 349.00 is 34.90; 314.10 is below the free-shipping threshold (499): 49 is added.
        applyCoupon(bag, "SUGAR10");
        server.awaitMain(() -> bag.findViewById(R.id.layout_applied_coupon).getVisibility() == View.VISIBLE);
        assertEquals("- Rs. 34.90", text(bag, R.id.textview_discount));
        assertEquals("Rs. 363.10", text(bag, R.id.textview_total));
        assertEquals(CodeAppliedDialog.class, shownDialog().getClass());
        // Tapping the dialog's button dismisses it, so it doesn't linger as the first dialog found
        // when shownDialog runs again below.
        shownDialog().requireView().findViewById(R.id.textViewLoveIt).performClick();

        bag.findViewById(R.id.text_remove_coupon).performClick();
        server.awaitMain(() -> bag.findViewById(R.id.layout_coupon_entry).getVisibility() == View.VISIBLE);
        // With the coupon gone, the total is back to 349.00 plus 49 shipping, that is 398.00.
        assertEquals("Rs. 398.00", text(bag, R.id.textview_total));

        // A code that takes nothing off the items (free shipping) shows the plain confirmation.
        applyCoupon(bag, "FREESHIP");
        server.awaitMain(() -> bag.findViewById(R.id.layout_applied_coupon).getVisibility() == View.VISIBLE);
        assertEquals("Rs. 0.00", text(bag, R.id.textview_shipping));
        assertEquals("Rs. 349.00", text(bag, R.id.textview_total));
        assertEquals(InstantCodeAppliedDialog.class, shownDialog().getClass());
    }

    @Test
    public void itemOverThePerItemLimitIsBroughtDownOnTheQuantitySheetBeforeCheckout() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2001, 200101, 5);
        // A cap of 3 against a quantity of 5 puts the item over the limit, so checkout opens the
        // quantity sheet instead of proceeding.
        server.get().store().file("cart").addProperty("per_item_max", 3);
        View bag = openBag();
        bag.findViewById(R.id.button_checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CartQuantityBottomSheet).findFirst().get();
        RecyclerView quantities = sheet.requireView().findViewById(R.id.recycler_view_quantity);
        // The sheet offers one row per allowed quantity, so a cap of 3 gives 3 rows.
        assertEquals(3, quantities.getAdapter().getItemCount());
        // The first row is quantity 1. After Done, the test waits until the server's cart holds 1.
        row(quantities).findViewById(R.id.textview_qunatity).performClick();
        sheet.requireView().findViewById(R.id.button_done).performClick();
        server.awaitMain(() -> ServerCalls.cart(server.get(), null).getAsJsonArray("products")
                .get(0).getAsJsonObject().get("quantity").getAsInt() == 1);
    }

    @Test
    public void guestLogsInFromCheckoutAndKeepsTheBag() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2001, 200101, 1);
        View bag = openBag();
        bag.findViewById(R.id.button_checkout).performClick();
        // Checkout as a guest starts OTPActivity rather than the next checkout step, and the test
        // takes that intent from the shadow.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, next).setup().get();
        ((EditText) otp.findViewById(R.id.edittext_phone_number)).setText("9000000001");
        otp.findViewById(R.id.button_send_me_otp).performClick();
        // The OTP field is filled only after the fragment holds a transaction id, which shows the
        // send request has been answered.
        server.awaitMain(() -> otp.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OtpRecFragment && ((OtpRecFragment) f).getTransactionId() != null));
        ((EditText) otp.findViewById(R.id.edittext_otp)).setText(NavRoutes.of(server.get()).sentCode("+919000000001"));
        otp.findViewById(R.id.button_validate_this).performClick();
        server.awaitMain(otp::isFinishing);
        // Robolectric doesn't hand a finished activity's result back on its own, so the OTP
        // screen's result code and intent are delivered to home by hand.
        shadowOf(home).receiveResult(next, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        // The bag signed in is the customer's: the guest's item has been carried into it.
        server.awaitMain(() -> ServerCalls.cart(server.get(), 5001L).getAsJsonArray("products").size() == 1
                && cartView() != null && cartView().findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals("Kohl Kajal", text(row(cartView()), R.id.textview_product_title));
    }

    // ---- helpers

    /** The app from its launcher, on the bag tab, once the cart has been bound. */
    private View openBag() {
        // The launcher intent for this package makes the test enter through SplashActivity just as
        // a real launch would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash starts home only after SPLASH_MILLIS, so the main looper is advanced by that
        // much before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        // The bag counts as bound once either the content layout or the empty state is visible.
        // Checking both lets the same helper serve a seeded bag and an emptied one.
        server.awaitMain(() -> cartView() != null
                && (cartView().findViewById(R.id.layout_content).getVisibility() == View.VISIBLE
                || cartView().findViewById(R.id.layout_empty_state).getVisibility() == View.VISIBLE));
        return cartView();
    }

    private void applyCoupon(View bag, String code) {
        ((EditText) bag.findViewById(R.id.edit_text_coupon)).setText(code);
        bag.findViewById(R.id.button_apply_coupon).performClick();
    }

    /** The dialog the bag shows over itself. */
    private DialogFragment shownDialog() {
        // Idling commits any pending dialog transaction before the search, which looks one level
        // down in each top-level fragment's child manager and returns the first DialogFragment
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof DialogFragment).findFirst().get();
    }

    private View cartView() {
        return home.findViewById(R.id.fragment_cart_holder);
    }

    /**
     * Accepts either a RecyclerView itself, such as the quantity sheet's list, or a bag view
     * holding recycler_view_variants.
     */
    private static View row(View bag) {
        RecyclerView list = bag instanceof RecyclerView ? (RecyclerView) bag : bag.findViewById(R.id.recycler_view_variants);
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080 by 1920 before getChildAt(0). Without this the child would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Throws a ClassCastException or NullPointerException if the id isn't a TextView under root,
     * and a test fails on that.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
