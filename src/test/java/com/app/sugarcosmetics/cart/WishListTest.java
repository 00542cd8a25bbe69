/*
 * Covers the wishlist screen and the bag's wishlist strip for a signed-in customer whose wishlist
 * and bag are seeded on the stub server. Each test enters through start(), which goes launcher,
 * splash, home just as a real launch does. Each test then checks results by reading the customer's
 * cart or wishlist back from the server, not just the screen.
 */
package com.app.sugarcosmetics.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.app.sugarcosmetics.wishlist.WishListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wishlist screen (list, remove, move to bag) and the wishlist strip in the bag. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

    /**
     * Customer id given to ServerCalls for the customer signed in by SignIn.asha, so seeding and
     * read-back hit that customer's cart and wishlist.
     */
    private static final long ASHA = 5001;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void wishlistScreenRemovesAndMovesToBag() throws Exception {
        SignIn.asha(server);
        ServerCalls.wish(server.get(), ASHA, 1001, 100101);
        ServerCalls.wish(server.get(), ASHA, 2001, 200101);
        HomeScreenActivity home = start();
        Navigator.INSTANCE.openWishList(home, null);
        // openWishList only starts an intent, so the screen is built from the intent that home
        // recorded.
        WishListActivity screen = Robolectric.buildActivity(WishListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_wish_list);
        server.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Laying the list out creates the row views that getChildAt reads below.
        layout(list);

        // Newest first: the kajal (one shade, in stock) can go straight to the bag.
        list.getChildAt(0).findViewById(R.id.button_tags).performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("addItemToCartV2")));
        // The add request reaching the server isn't enough on its own, so the test also waits
        // until the cart holds the item and then checks it is product 2001.
        server.awaitMain(() -> bagProducts().size() == 1);
        assertEquals(2001, bagProducts().get(0).getAsJsonObject().get("id").getAsLong());

        // After the move, row 1 is still the other wish (product 1001). Its heart removes it,
        // which leaves one item both on screen and on the server.
        list.getChildAt(1).findViewById(R.id.image_view_wish_list).performClick();
        server.awaitMain(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, ServerCalls.post(server.get(), "/wishlist/prod/getWishlist", ASHA, "{}").getAsJsonArray("resbody").size());
    }

    @Test
    public void bagStripAddsAWishlistedProduct() throws Exception {
        SignIn.asha(server);
        ServerCalls.wish(server.get(), ASHA, 2001, 200101);
        ServerCalls.addToBag(server.get(), ASHA, 1001, 100101, 1);
        HomeScreenActivity home = start();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        // The strip view is looked up afresh on each check, because it exists only once the bag
        // tab's fragment has inflated. One item is expected: the single wish.
        server.awaitMain(() -> {
            RecyclerView strip = home.findViewById(R.id.recycler_missed_something);
            return strip != null && strip.getAdapter() != null && strip.getAdapter().getItemCount() == 1;
        });
        RecyclerView strip = home.findViewById(R.id.recycler_missed_something);
        layout(strip);
        strip.getChildAt(0).findViewById(R.id.button).performClick();
        // The bag already held one product, so the strip's add brings it to two.
        server.awaitMain(() -> bagProducts().size() == 2);
    }

    private HomeScreenActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the main looper past the splash delay so that the splash has started home
        // before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        return Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private JsonArray bagProducts() {
        return ServerCalls.cart(server.get(), ASHA).getAsJsonArray("products");
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 so the RecyclerView binds children for
     * getChildAt.
     */
    private static void layout(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
