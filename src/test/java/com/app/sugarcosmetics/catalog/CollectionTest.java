/*
 * Opens a collection through its deep link and drives the grid, the filter screen, the sort sheet,
 * card buttons and bulk buy against the stub server. Screens started for a result are built from
 * the recorded intent, and their result is fed back by hand with receiveResult. Card lookups use
 * the Result object tagged on each card's button under R.string.tag_collection, so cards are found
 * by product id rather than by position. Tests that touch the bag or wishlist sign Asha in first
 * and read her data back through ServerCalls.
 */
package com.app.sugarcosmetics.catalog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.collections.CollectionActivityV2;
import com.app.sugarcosmetics.collections.FiltersActivity;
import com.app.sugarcosmetics.collections.SortBottomSheet;
import com.app.sugarcosmetics.entity.collection.Result;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A collection opened from its link: the grid, its filter and sort, a card's add to bag, and bulk buy. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Customer id matching SignIn.asha, used to read the signed-in customer's cart and wishlist
     * from the stub.
     */
    private static final long ASHA = 5001;

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * openDeepLink only records a started intent on the throwaway activity, so the collection
     * screen is built from that intent.
     */
    private CollectionActivityV2 open(String handle) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openDeepLink(from, "https://in.brand.example/collections/" + handle, null);
        return Robolectric.buildActivity(CollectionActivityV2.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Lays out at 1080 by 1920 so the RecyclerView binds visible rows. Callers lay it out again
     * after each click so the rows reflect the new state.
     */
    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Searches only rows already laid out, and fails the test with an AssertionError when no row's
     * textview_filter label equals text.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.textview_filter);
            if (label != null && text.contentEquals(label.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void gridShowsTheCollectionAndTheChosenFilterNarrowsIt() {
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("Lipsticks", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());

        screen.findViewById(R.id.button_filter).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(screen).getNextStartedActivityForResult();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, toFilter.intent).setup().get();
        // Ticking one value and pressing Done returns the selection as the filter screen's result,
        // which receiveResult passes back to the collection.
        rowWithText(laidOut(filters, R.id.recycler_view_child), "Lip Liner").performClick();
        filters.findViewById(R.id.button_done).performClick();
        shadowOf(screen).receiveResult(toFilter.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());

        // The refetch with the filter narrows the three lipsticks to one, and the button label
        // counts one chosen filter.
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Filters (1)", ((TextView) screen.findViewById(R.id.textview_filter)).getText().toString());
    }

    @Test
    public void aValueTickedAndUntickedAfterTheChosenOneLeavesTheChosenFilterApplied() {
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.button_filter).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(screen).getNextStartedActivityForResult();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, toFilter.intent).setup().get();
        rowWithText(laidOut(filters, R.id.recycler_view_child), "Lip Liner").performClick();
        // The list is laid out again before each click so the second tap on Lipstick hits a row
        // that shows the first tap's state.
        rowWithText(laidOut(filters, R.id.recycler_view_child), "Lipstick").performClick();
        rowWithText(laidOut(filters, R.id.recycler_view_child), "Lipstick").performClick();
        filters.findViewById(R.id.button_done).performClick();
        shadowOf(screen).receiveResult(toFilter.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());

        server.awaitMain(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Filters (1)", ((TextView) screen.findViewById(R.id.textview_filter)).getText().toString());
    }

    @Test
    public void sortPriceLowToHighPutsTheCheapestFirst() {
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.button_sort).performClick();
        // The sort sheet is reached through its companion instance once its view exists, since it
        // isn't looked up through a fragment manager here.
        server.awaitMain(() -> SortBottomSheet.Companion.getInstance().getView() != null);
        RecyclerView options = SortBottomSheet.Companion.getInstance().requireView().findViewById(R.id.recycler_view_sort);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        rowWithText(options, "Price: Low to High").performClick();
        // The chosen sort must reach the server as price-low in the getCollectionv2 body. The
        // adapter's list must then start with product 1003, the cheapest.
        server.awaitMain(() -> server.get().requests().stream()
                .anyMatch(r -> r.path.endsWith("getCollectionv2") && r.body.contains("price-low")));
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3
                && Long.valueOf(1003).equals(((CollectionActivityV2) screen).getAdapter().getCurrentList().get(0).getId()));
    }

    @Test
    public void cardAddToBagPutsTheProductInTheBag() {
        SignIn.asha(server);
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        laidOut(screen, R.id.recycler_view_collections);
        // Every laid-out card is checked, and only the button whose bound Result has id 1003 is
        // clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View button = grid.getChildAt(i).findViewById(R.id.button);
            Result shown = (Result) button.getTag(R.string.tag_collection);
            if (shown != null && shown.getId() == 1003L) button.performClick();
        }
        server.awaitMain(() -> ServerCalls.cart(server.get(), ASHA).getAsJsonArray("products").size() == 1);
        assertEquals(1003, ServerCalls.cart(server.get(), ASHA).getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsLong());
        // The bag badge in the toolbar follows the bag.
        TextView badge = screen.findViewById(R.id.cart_badge);
        server.awaitMain(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
    }

    @Test
    public void cardHeartAddsToAndRemovesFromTheWishlist() {
        SignIn.asha(server);
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        View heart = card(laidOut(screen, R.id.recycler_view_collections), 1003L).findViewById(R.id.image_view_wish_list);
        heart.performClick();
        Result shown = (Result) heart.getTag(R.string.tag_collection);
        // The card takes the answer in before the second tap, which then removes it.
        server.awaitMain(() -> wishes() == 1 && Boolean.TRUE.equals(shown.isWishlisted()));
        heart.performClick();
        server.awaitMain(() -> wishes() == 0);
    }

    @Test
    public void notifyMeOnAnOutOfStockCardIsSentForTheSignedInCustomer() {
        // Zeroing the stock of variant 100301 before the screen loads makes product 1003's card
        // show notify-me instead of add-to-bag.
        server.get().store().variant(100301).addProperty("inventory_quantity", 0);
        SignIn.asha(server);
        CollectionActivityV2 screen = open("lipsticks");
        RecyclerView grid = screen.findViewById(R.id.recycler_view_collections);
        server.awaitMain(() -> grid.getAdapter().getItemCount() == 3);
        TextView button = card(laidOut(screen, R.id.recycler_view_collections), 1003L).findViewById(R.id.button);
        assertEquals(screen.getString(R.string.title_notify_me), button.getText().toString());
        button.performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/notifyProduct")));
        com.google.gson.JsonObject sent = server.get().requests().stream()
                .filter(r -> r.path.endsWith("/notifyProduct")).findFirst().get().json();
        assertEquals(1003L, sent.get("product_id").getAsLong());
        // The request carries the product id and the customer id as a string.
        assertEquals(String.valueOf(ASHA), sent.get("user_id").getAsString());
    }

    /** The grid's card showing the product. */
    private static View card(RecyclerView grid, long productId) {
        // Only laid-out cards are searched, so callers pass a list that laidOut has already
        // processed. A product not shown fails with AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Result shown = (Result) grid.getChildAt(i).findViewById(R.id.button).getTag(R.string.tag_collection);
            if (shown != null && shown.getId() == productId) return grid.getChildAt(i);
        }
        throw new AssertionError("no card " + productId);
    }

    /**
     * Wraps the checked exception from ServerCalls.post in an AssertionError so the method can be
     * used inside awaitMain lambdas.
     */
    private int wishes() {
        try {
            return ServerCalls.post(server.get(), "/wishlist/prod/getWishlist", ASHA, "{}").getAsJsonArray("resbody").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bulkBuyAddsOnlyTheTickedProducts() {
        SignIn.asha(server);
        CollectionActivityV2 screen = open("bestsellers");
        server.awaitMain(() -> screen.getBulkBuyProducts().size() == 4);
        View first = screen.findViewById(R.id.checkbox_bulk_buy); // Matte Lipstick, Rs.499
        first.setPressed(true); // a finger's tap: the screen acts only on a pressed box
        first.performClick();
        TextView add = screen.findViewById(R.id.button_add_bulk_buy);
        // Four products start ticked. Unticking the 499 lipstick leaves the other three, whose sum
        // is 2247.0, so the ticked total before was 2746.
        assertEquals("Add Selected to Cart(2247.0)", add.getText().toString());
        add.performClick();
        server.awaitMain(() -> ServerCalls.cart(server.get(), ASHA).getAsJsonArray("products").size() == 3);
        // The add goes through the bulk endpoint, and the cart ends up with exactly the three
        // still-ticked products.
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.equals("/qa/addBulkItemTocart2")));
    }

    @Test
    public void backFromTheWishlistKeepsTheBulkBuySelection() {
        SignIn.asha(server);
        CollectionActivityV2 screen = open("bestsellers");
        server.awaitMain(() -> screen.getBulkBuyProducts().size() == 4);
        shadowOf(screen).clickMenuItem(R.id.navigation_wishList);
        Intent toWishlist = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A cancelled return from the wishlist must not reload or clear the four bulk-buy
        // products.
        shadowOf(screen).receiveResult(toWishlist, Activity.RESULT_CANCELED, null);
        assertEquals(4, screen.getBulkBuyProducts().size());
    }
}
