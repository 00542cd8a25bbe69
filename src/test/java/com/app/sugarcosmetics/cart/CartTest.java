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
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.mycartscreen.OutOfStockRemoveDialogFragment;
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

/** The bag tab: view, change quantity, out-of-stock removal, coupon, checkout as a guest. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private HomeScreenActivity home;

    @Test
    public void bagShowsItemsAndTotals() throws Exception {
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
        ViewGroup picker = row(bag).findViewById(R.id.number_picker);
        picker.findViewById(R.id.increment).performClick();
        server.awaitMain(() -> "Rs. 998.00".equals(text(bag, R.id.textview_subtotal)));
        assertEquals("Rs. 998.00", text(bag, R.id.textview_total));
        assertEquals(2, ServerCalls.cart(server.get(), null).getAsJsonArray("products").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void outOfStockItemsAreRemovedBeforeCheckout() throws Exception {
        ServerCalls.addToBag(server.get(), null, 1001, 100103, 1);
        server.get().store().variant(100103).addProperty("inventory_quantity", 0);
        View bag = openBag();
        assertEquals(View.VISIBLE, row(bag).findViewById(R.id.textview_out_of_stock).getVisibility());
        bag.findViewById(R.id.button_checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OutOfStockRemoveDialogFragment).findFirst().get();
        dialog.getDialog().findViewById(R.id.btn_Remove).performClick();
        server.awaitMain(() -> bag.findViewById(R.id.layout_empty_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ServerCalls.cart(server.get(), null).getAsJsonArray("products").size());
    }

    @Test
    public void couponAppliesItsDiscountAndAnUnknownCodeChangesNothing() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2002, 200201, 1);
        View bag = openBag();
        ((EditText) bag.findViewById(R.id.edit_text_coupon)).setText("BOGUS");
        bag.findViewById(R.id.button_apply_coupon).performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("applyPromotionCodeV2")));
        assertEquals(View.GONE, bag.findViewById(R.id.layout_applied_coupon).getVisibility());

        ((EditText) bag.findViewById(R.id.edit_text_coupon)).setText("SUGAR10");
        bag.findViewById(R.id.button_apply_coupon).performClick();
        server.awaitMain(() -> bag.findViewById(R.id.layout_applied_coupon).getVisibility() == View.VISIBLE);
        // 10% of 899.00 is 89.90; 809.10 is above the free-shipping threshold.
        assertEquals("- Rs. 89.90", text(bag, R.id.textview_discount));
        assertEquals("Rs. 809.10", text(bag, R.id.textview_total));
    }

    @Test
    public void itemOverThePerItemLimitIsBroughtDownOnTheQuantitySheetBeforeCheckout() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2001, 200101, 5);
        server.get().store().file("cart").addProperty("per_item_max", 3);
        View bag = openBag();
        bag.findViewById(R.id.button_checkout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CartQuantityBottomSheet).findFirst().get();
        RecyclerView quantities = sheet.requireView().findViewById(R.id.recycler_view_quantity);
        assertEquals(3, quantities.getAdapter().getItemCount());
        row(quantities).findViewById(R.id.textview_qunatity).performClick();
        sheet.requireView().findViewById(R.id.button_done).performClick();
        server.awaitMain(() -> ServerCalls.cart(server.get(), null).getAsJsonArray("products")
                .get(0).getAsJsonObject().get("quantity").getAsInt() == 1);
    }

    @Test
    public void guestCheckoutGoesToLogin() throws Exception {
        ServerCalls.addToBag(server.get(), null, 2001, 200101, 1);
        View bag = openBag();
        bag.findViewById(R.id.button_checkout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers

    /** The app from its launcher, on the bag tab, once the cart has been bound. */
    private View openBag() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        server.awaitMain(() -> cartView() != null
                && (cartView().findViewById(R.id.layout_content).getVisibility() == View.VISIBLE
                || cartView().findViewById(R.id.layout_empty_state).getVisibility() == View.VISIBLE));
        return cartView();
    }

    private View cartView() {
        return home.findViewById(R.id.fragment_cart_holder);
    }

    private static View row(View bag) {
        RecyclerView list = bag instanceof RecyclerView ? (RecyclerView) bag : bag.findViewById(R.id.recycler_view_variants);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
