/*
 * Follows a kit from its product link into the kit chooser, fills each slot through the shade
 * picker, and reads the add-to-cart request the stub server received. The product screen hands a
 * kit over by starting the chooser for a result and finishing, so openFromProductLink waits for
 * that before building the chooser. pick opens the picker for one slot, chooses a shade, and feeds
 * the picker's result back to the chooser by hand. kitRequest always returns the first add-to-cart
 * request, so the tap with no picks must send nothing for the later checks to read the right one.
 */
package com.app.sugarcosmetics.productscreen.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.product.ProductLink;
import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kit chooser as the product page opens it for the seed's Lip Kit (a lipstick slot and a liner
 * slot): each slot is filled through the shade picker, and the kit goes to the bag only once every
 * slot has its pick.
 */
@RunWith(RobolectricTestRunner.class)
public class KitChooserTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void kitGoesToTheBagOnceEverySlotIsChosen() {
        ChooseProductActivity chooser = openFromProductLink("lip-kit");

        // With no slot picked yet, add to cart sends nothing.
        chooser.findViewById(R.id.button_add_to_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked before any pick because a request sent here would be the one kitRequest returns
        // below.
        assertFalse(kitRequest().isPresent());

        pick(chooser, 0, 2); // lipstick: 03 Berry Wine
        pick(chooser, 1, 0); // liner: its one shade
        chooser.findViewById(R.id.button_add_to_cart).performClick();
        server.awaitMain(() -> kitRequest().isPresent());
        JsonArray picks = kitRequest().get().json().getAsJsonArray("product_option");
        // Entries in product_option follow slot order: index 0 is the lipstick slot picked at
        // shade 2, index 1 the liner.
        assertEquals(100103, picks.get(0).getAsJsonObject().get("variant_id").getAsLong());
        assertEquals(100301, picks.get(1).getAsJsonObject().get("variant_id").getAsLong());
        assertEquals(3002, kitRequest().get().json().get("product_id").getAsLong());
    }

    /** Opens the product page from its link, as a user does; for a kit it hands over to the chooser. */
    private ChooseProductActivity openFromProductLink(String handle) {
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/" + handle);
        // Only once the product screen is finishing is the chooser's for-result intent read from
        // it.
        server.awaitMain(screen::isFinishing);
        return Robolectric.buildActivity(ChooseProductActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps a slot, picks a shade in the shade picker and hands the pick back to the chooser. */
    private void pick(ChooseProductActivity chooser, int slot, int shade) {
        RecyclerView rows = chooser.findViewById(R.id.recyclerview_sugar_options);
        rows.measure(0, 0);
        // Measuring and laying out the list by hand creates the view holders that
        // findViewHolderForAdapterPosition returns.
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(slot).itemView.performClick();
        Intent toPicker = shadowOf(chooser).getNextStartedActivityForResult().intent;
        SwatchesShadeActivity picker = Robolectric.buildActivity(SwatchesShadeActivity.class, toPicker).setup().get();
        ShadePickerTest.tapShade(picker, shade);
        picker.findViewById(R.id.button_select_shades).performClick();
        // The picker's result code and intent are delivered to the chooser directly, matched to
        // the intent that started the picker.
        shadowOf(chooser).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private Optional<Exchange> kitRequest() {
        return server.get().requests().stream().filter(r -> r.path.endsWith("/addItemToCartV2")).findFirst();
    }
}
