/*
 * Opens the promotions page from a signed-in customer's bag and checks what a choice there does to
 * that customer's cart on the stub server. promotionsForABagOf does the shared setup: it signs in,
 * seeds a number of lipsticks, builds home directly without the splash, opens the bag tab and taps
 * view-all-coupons. It then builds PromotionActivity from the started intent and stores it in
 * page, which the tests use to wait for the page to finish.
 */
package com.app.sugarcosmetics.cart;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.promotion.PromotionActivity;
import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promotions page, opened from the bag: the coupons that fit it, one applied from the list, a gift picked on a gift promotion. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void couponPickedOnThePromotionsPageIsAppliedToTheBag() throws Exception {
        // The first coupon row's apply button closes the page with RESULT_OK, and the code then
        // shows up as the cart invoice's discount_code.
        RecyclerView coupons = promotionsForABagOf(2);
        coupons.getChildAt(0).findViewById(R.id.textview_apply).performClick();
        server.awaitMain(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("SUGAR10", ServerCalls.cart(server.get(), 5001L).getAsJsonObject("invoice").get("discount_code").getAsString());
    }

    @Test
    public void giftPickedOnAGiftPromotionIsPutInTheBag() throws Exception {
        // With four lipsticks the second row is the gift promotion. Its variant pager fills in
        // after the list does, so the test waits for the first variant view before tapping it.
        RecyclerView coupons = promotionsForABagOf(4);
        View gift = coupons.getChildAt(1);
        server.awaitMain(() -> gift.findViewById(R.id.layout_gwp_variant_for_pager_1) != null);
        gift.findViewById(R.id.layout_gwp_variant_for_pager_1).performClick();
        gift.findViewById(R.id.textview_apply_gwp).performClick();
        server.awaitMain(page::isFinishing);
        assertEquals(2001, ServerCalls.cart(server.get(), 5001L).getAsJsonArray("gwp_products").get(0).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void thePromotionsRequestCarriesTheBagsGiftCardPrice() throws Exception {
        // The gift card goes in before the helper adds a lipstick, so the bag holds both when the
        // promotions request is made.
        ServerCalls.addToBag(server.get(), 5001L, 3001, 300101, 1); // a Rs. 500 gift card
        promotionsForABagOf(1);
        Exchange request = server.get().requests().stream().filter(r -> r.path.endsWith("getPromotionOffers")).findFirst().get();
        // The request body is read back from the stub's log, and its gift_card_price must equal
        // the card's 500.
        assertEquals(500, request.json().get("gift_card_price").getAsInt());
    }

    /**
     * Set by promotionsForABagOf. The tests read it after that call to wait for the page to finish
     * and to read its result.
     */
    private PromotionActivity page;

    /** Asha signed in with that many lipsticks in the bag, on the promotions page opened from the bag. */
    private RecyclerView promotionsForABagOf(int lipsticks) throws Exception {
        SignIn.asha(server);
        ServerCalls.addToBag(server.get(), 5001L, 1001, 100101, lipsticks);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        server.awaitMain(() -> home.findViewById(R.id.fragment_cart_holder).findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.textview_view_all_coupons).performClick();

        page = Robolectric.buildActivity(PromotionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView coupons = page.findViewById(R.id.recyclerview_available_coupons_promotion);
        // Waiting for more than one laid-out child as well as an adapter makes getChildAt(0) and
        // getChildAt(1) safe for the callers. The item count of 2 is then asserted.
        server.awaitMain(() -> coupons.getAdapter() != null && coupons.getChildCount() > 1);
        assertEquals(2, coupons.getAdapter().getItemCount());
        return coupons;
    }
}
