package com.app.sugarcosmetics.cart;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.promotion.PromotionActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promotions page, opened from the bag: the coupons that fit it, one applied from the list. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void couponPickedOnThePromotionsPageIsAppliedToTheBag() throws Exception {
        SignIn.asha(server);
        ServerCalls.addToBag(server.get(), 5001L, 1001, 100101, 2);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        server.awaitMain(() -> home.findViewById(R.id.fragment_cart_holder).findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.textview_view_all_coupons).performClick();

        PromotionActivity page = Robolectric.buildActivity(PromotionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView coupons = page.findViewById(R.id.recyclerview_available_coupons_promotion);
        server.awaitMain(() -> coupons.getAdapter() != null && coupons.getChildCount() > 0);
        assertEquals(2, coupons.getAdapter().getItemCount());
        coupons.getChildAt(0).findViewById(R.id.textview_apply).performClick();
        server.awaitMain(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("SUGAR10", ServerCalls.cart(server.get(), 5001L).getAsJsonObject("invoice").get("discount_code").getAsString());
    }
}
