/*
 * Drives the shade picker end to end through the product page. Each test opens the page from its
 * link and waits for the product to load. It then taps the page's all-shades control and builds
 * the picker from the intent the page started for a result. Shades are tapped by adapter position
 * after a forced layout. Results are checked on both sides: the requests and bag held by the
 * StubServer, and the picker's own button, badge, snackbar and result intent. The bag is read back
 * through ServerCalls under the session's user id, so with no one signed in it reads a guest's
 * bag.
 */
package com.app.sugarcosmetics.productscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.product.ProductLink;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen shade picker opened from the product page's "View all shades": pick a shade,
 * add it to the bag and hand it back to the page; the out-of-stock shade's notify-me; the
 * server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ShadePickerTest {

    /**
     * Each test gets its own server, started before the test and stopped after it, with the app's
     * base URLs pointed at it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void pickedShadeGoesToTheBagAndBackToTheProductPage() throws Exception {
        SwatchesShadeActivity picker = open(1001);
        tapShade(picker, 2); // 03 Berry Wine, 7 in stock
        TextView button = picker.findViewById(R.id.button_add_to_cart);
        assertEquals(picker.getString(R.string.title_add_to_cart), button.getText().toString());

        button.performClick();
        // Adding to the bag is answered on another thread, so the test polls the server's bag
        // while running the main looper rather than asserting right after the click.
        server.awaitMain(() -> bag().size() == 1);
        JsonObject line = bag().get(0).getAsJsonObject();
        assertEquals(1001, line.get("id").getAsLong());
        // 100103 is the variant of the shade at position 2, and the same id is expected back in
        // the result intent below.
        assertEquals(100103, line.getAsJsonArray("variants").get(0).getAsJsonObject().get("id").getAsLong());

        // The server has the line; the app's own answer (the bag badge) arrives before leaving.
        TextView badge = picker.findViewById(R.id.cart_badge);
        server.awaitMain(() -> "1".contentEquals(badge.getText()));
        // Back hands the chosen shade and the bag count to the product page.
        picker.onBackPressed();
        // The shadow keeps the result the picker set, so it can still be read once the activity
        // has handled back.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Long.valueOf(100103), ((Variants) result.getParcelableExtra(Constants.Intent.INSTANCE.getClicked_Variant())).getId());
        // The bag count travels as a double. 1.0 matches the single line added above, and the 0.0
        // default would show only if the extra were absent.
        assertEquals(1.0, result.getDoubleExtra(Constants.Intent.INSTANCE.getBag_Quantity(), 0.0), 0.0);
    }

    @Test
    public void outOfStockShadeAsksToNotifyAndTheServerRecordsIt() throws Exception {
        // The notify request carries the signed-in user's id, here 5001, so this test signs in
        // first; the other two tests run as a guest.
        SignIn.asha(server);
        SwatchesShadeActivity picker = open(1001);
        tapShade(picker, 1); // 02 Nude Rose, none in stock
        TextView button = picker.findViewById(R.id.button_add_to_cart);
        assertEquals(picker.getString(R.string.title_notify_me), button.getText().toString());

        button.performClick();
        // The request is matched by path suffix, so whatever prefix the app's base URL adds does
        // not matter.
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/notifyProduct")));
        JsonObject sent = server.get().requests().stream().filter(r -> r.path.endsWith("/notifyProduct")).findFirst().get().json();
        assertEquals("02 Nude Rose", sent.get("variant_title").getAsString());
        assertEquals("5001", sent.get("user_id").getAsString());
        // Asking to be notified must leave the out-of-stock shade out of the bag.
        assertEquals(0, bag().size());
    }

    @Test
    public void refusalFromTheServerShowsItsMessage() {
        SwatchesShadeActivity picker = open(1001);
        tapShade(picker, 2);
        // Sold out after the picker was drawn: the button still offers the bag, the server refuses.
        server.get().store().variant(100103).addProperty("inventory_quantity", 0);
        picker.findViewById(R.id.button_add_to_cart).performClick();
        // The snackbar is looked up from the decor view because it need not sit inside the
        // picker's content view; polling continues until it exists.
        server.awaitMain(() -> picker.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        TextView message = picker.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("This product is out of stock", message.getText().toString());
        assertEquals(0, bag().size());
    }

    /** Opens the product page from its link, then its "View all shades", as a user does. */
    private SwatchesShadeActivity open(long productId) {
        // The handle comes from the seeded store, so the link names a product the server will
        // actually serve.
        String handle = server.get().store().product(productId).get("handle").getAsString();
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/" + handle);
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        // The product arrives asynchronously, and the shades control is clicked only after it has
        // loaded.
        server.awaitMain(() -> page.getProduct() != null);
        page.requireView().findViewById(R.id.textview_all_shades).performClick();
        // Building the picker from the page's own started intent means it reads exactly the extras
        // the page sent.
        SwatchesShadeActivity picker = Robolectric.buildActivity(SwatchesShadeActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        // The shade list is built once remote config has answered.
        server.awaitMain(() -> ((RecyclerView) picker.findViewById(R.id.recyclerview_swatches)).getAdapter() != null);
        return picker;
    }

    static void tapShade(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_swatches);
        // Robolectric does not lay views out by itself. Measuring and laying out in a 1080×1920
        // box binds the visible view holders; without this, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.constraintlayout_swatch).performClick();
        // Runs the work the click posted, so the button text already reflects the chosen shade
        // when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray bag() {
        String user = SessionHelper.INSTANCE.getUserId(RuntimeEnvironment.getApplication());
        // A null user id reads the guest bag. Otherwise the id string becomes the Long that
        // ServerCalls sends as the Authorization value.
        return ServerCalls.cart(server.get(), user == null ? null : Long.valueOf(user)).getAsJsonArray("products");
    }
}
