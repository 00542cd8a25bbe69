/*
 * Drives the app from its launcher through the splash screen to the home screen against a stub
 * server. It then checks the home feed's paging, adding to the bag and notify-me from a home card,
 * and the categories tab. openFeed builds the activities and stores the home activity in a field
 * that the other helpers read. await advances the main looper frame by frame while the server rule
 * polls a condition. request and homepageRequest search the requests the server recorded, so a
 * test can check what the app sent.
 */
package com.app.sugarcosmetics.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.collections.CollectionActivityV2;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment;
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feed, adding to the bag from a home card, and the categories tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own server; its store data
     * and recorded requests are what the assertions read and change.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by openFeed; fragment and the tab lookups read it, so every test calls openFeed first.
     */
    private HomeScreenActivity home;

    @Test
    public void homeFeedLoadsSectionsPageByPage() {
        RecyclerView feed = openFeed();
        assertEquals("Bestsellers", ((TextView) row(feed, 1).findViewById(R.id.textview_section_title)).getText().toString());
        // Scrolled to its end, the feed asks for the next page from where the first one ended; past the
        // end of the feed it gets none.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        await(() -> homepageRequest("11") != null);
        // The first request, at offset 0, asked for up to 20 sections.
        assertEquals("20", homepageRequest("0").query("limit"));
        // The count is still 11 after the request above, so that page added no rows; the offset 11
        // asked for equals this count.
        assertEquals(11, feed.getAdapter().getItemCount());
    }

    @Test
    public void addToBagFromAHomeCardUpdatesTheBagBadge() {
        RecyclerView feed = openFeed();
        // The Bestsellers cards sit in a nested list inside feed row 1.
        RecyclerView cards = row(feed, 1).findViewById(R.id.recycler_view_section);
        // Bestsellers: the second card is a single-shade product in stock.
        View card = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Kohl Kajal", ((TextView) card.findViewById(R.id.text_view_promotion_title)).getText().toString());
        card.findViewById(R.id.button_add_to_cart_with_plus_button).performClick();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_home);
        // The badge may not exist right after the click, so the test waits until the tab has one
        // before reading its number.
        await(() -> tabs.getBadge(R.id.navigation_bag) != null);
        assertEquals(1, tabs.getBadge(R.id.navigation_bag).getNumber());
    }

    @Test
    public void notifyMeOnAnOutOfStockHomeCardIsSentForTheSignedInCustomer() {
        // The session is saved before openFeed, so the app starts already signed in as user 5001.
        UserSession user = new UserSession();
        user.setUserId("5001");
        SessionHelper.INSTANCE.saveUserSession(RuntimeEnvironment.getApplication(), user, null);
        // With this variant's stock at 0 in the stub store, the same card button is expected to
        // send a notify request instead of adding to the bag.
        server.get().store().variant(200101).addProperty("inventory_quantity", 0);
        RecyclerView cards = row(openFeed(), 1).findViewById(R.id.recycler_view_section);
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_add_to_cart_with_plus_button).performClick();
        await(() -> request("/notifyProduct") != null);
        // The body names product 2001, the card whose variant was emptied, and the Authorization
        // header carries the saved user id 5001 unchanged.
        assertEquals(2001, request("/notifyProduct").json().get("product_id").getAsLong());
        assertEquals("5001", request("/notifyProduct").header("Authorization"));
    }

    @Test
    public void categoriesListLoadsAndATapOpensTheCollection() {
        openFeed();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_categories);
        await(() -> {
            Fragment f = fragment(CategoriesFragment.class);
            return f != null && f.getView() != null && ((CategoriesFragment) f).isDataLoaded()
                    && ((RecyclerView) f.getView().findViewById(R.id.recycler_view_categories)).findViewHolderForAdapterPosition(0) != null;
        });
        RecyclerView list = fragment(CategoriesFragment.class).getView().findViewById(R.id.recycler_view_categories);
        // Four category rows, with Lips first.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lips", ((TextView) first.findViewById(R.id.textview_category)).getText().toString());
        first.performClick();
        // The tap must start CollectionActivityV2 and pass the lipsticks collection in either the
        // link or an extra; the failure message prints the extras to show what was sent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()), carries(next, "collections/lipsticks"));
    }

    /** The app from its launcher, on the home tab, once the first page of sections is shown. */
    private RecyclerView openFeed() {
        // Built like a launcher's intent, so the splash receives the same action, category and
        // package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advancing the looper by the splash delay lets the splash start its next activity, whose
        // intent then builds the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Each poll fails until the fragment has a view and the feed has an adapter, and until
        // feed row 1 and that row's card 1 are laid out, which are what the tests reach into.
        await(() -> {
            Fragment f = fragment(HomeFragment_V2.class);
            if (f == null || f.getView() == null) return false;
            RecyclerView feed = f.getView().findViewById(R.id.recycler_view_home);
            if (feed.getAdapter() == null || feed.findViewHolderForAdapterPosition(1) == null) return false;
            // The second section's cards are laid out too.
            RecyclerView cards = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_section);
            return cards.findViewHolderForAdapterPosition(1) != null;
        });
        return fragment(HomeFragment_V2.class).getView().findViewById(R.id.recycler_view_home);
    }

    /** Runs the main looper, a frame at a time so views lay out, until the condition holds. */
    private void await(BooleanSupplier condition) {
        // 16 ms per poll is about one frame at 60 frames a second, so layout passes run between
        // checks.
        server.awaitMain(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Only fragments added directly to the activity's manager are searched, not child
        // fragments; the first of the type wins, and null means none yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static View row(RecyclerView feed, int position) {
        // Throws a NullPointerException if that position is not laid out, so callers wait for it
        // first.
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the intent's link or one of its extras names the text. */
    private static boolean carries(Intent intent, String text) {
        if (intent.getDataString() != null && intent.getDataString().contains(text)) return true;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;
        // Each extra is compared through String.valueOf, so a null extra reads "null" and a nested
        // value is matched by its string form.
        for (String key : extras.keySet()) if (String.valueOf(extras.get(key)).contains(text)) return true;
        return false;
    }

    private Exchange request(String endpoint) {
        // Returns the first recorded request, in the server's order, whose path ends with the
        // endpoint, or null if there is none yet, which the await conditions rely on.
        for (Exchange ex : server.get().requests()) if (ex.path.endsWith(endpoint)) return ex;
        return null;
    }

    private Exchange homepageRequest(String offset) {
        for (Exchange ex : server.get().requests()) {
            // The offset must match the query value exactly as text, so "11" does not match "110".
            if (ex.path.endsWith("/homepageV2") && offset.equals(ex.query("offset"))) return ex;
        }
        return null;
    }
}
