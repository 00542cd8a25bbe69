package com.app.sugarcosmetics.productscreen.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.SugarOptions;
import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kit chooser as the product page opens it for the seed's Lip Kit: a slot is filled through
 * the shade picker, and the kit goes to the bag only once every slot has its pick.
 */
@RunWith(RobolectricTestRunner.class)
public class KitChooserTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void kitGoesToTheBagOnceEverySlotIsChosen() {
        // Slot 0: a lipstick shade, not picked yet (shown as a list); slot 1: the liner, picked.
        SugarOptions liner = slot("Liner", "1", 1003);
        Variants linerShade = liner.getProducts().get(0);
        liner.setProduct_options_kit(new ProductOptionsKit(linerShade.getTitle(), 1003L, linerShade.getId(), null, "Lip Liner", 5.0));
        ArrayList<SugarOptions> slots = new ArrayList<>();
        slots.add(slot("Lipstick", "0", 1001));
        slots.add(liner);
        ChooseProductActivity.Companion.setSavedOptions(slots);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseProductActivity.class)
                .putExtra(Constants.Intent.INSTANCE.getProductID(), 3002L)
                .putExtra(Constants.Intent.INSTANCE.getVariantID(), 300201L)
                .putExtra(Constants.Intent.INSTANCE.getProductName(), "Lip Kit")
                .putExtra(Constants.Intent.INSTANCE.getProductPrice(), 999.0)
                .putExtra(Constants.Intent.INSTANCE.getSugarType(), 5);
        ChooseProductActivity chooser = Robolectric.buildActivity(ChooseProductActivity.class, intent).setup().get();

        // With the lipstick still unpicked, add to cart sends nothing.
        chooser.findViewById(R.id.button_add_to_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kitRequest().isPresent());

        RecyclerView rows = chooser.findViewById(R.id.recyclerview_sugar_options);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toPicker = shadowOf(chooser).getNextStartedActivityForResult().intent;
        SwatchesShadeActivity picker = Robolectric.buildActivity(SwatchesShadeActivity.class, toPicker).setup().get();
        ShadePickerTest.tapShade(picker, 2); // 03 Berry Wine
        picker.findViewById(R.id.button_select_shades).performClick();
        shadowOf(chooser).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        chooser.findViewById(R.id.button_add_to_cart).performClick();
        server.awaitMain(() -> kitRequest().isPresent());
        JsonArray picks = kitRequest().get().json().getAsJsonArray("product_option");
        assertEquals(100103, picks.get(0).getAsJsonObject().get("variant_id").getAsLong());
        assertEquals(linerShade.getId().longValue(), picks.get(1).getAsJsonObject().get("variant_id").getAsLong());
        assertEquals(3002, kitRequest().get().json().get("product_id").getAsLong());
    }

    private Optional<Exchange> kitRequest() {
        return server.get().requests().stream().filter(r -> r.path.endsWith("/addItemToCartV2")).findFirst();
    }

    /** One kit slot offering the seed product's shades, as the product data carries it. */
    private SugarOptions slot(String title, String swatch, long productId) {
        JsonObject product = server.get().store().product(productId);
        ArrayList<Variants> shades = new ArrayList<>();
        for (JsonElement v : product.getAsJsonArray("variants")) {
            shades.add(new Gson().fromJson(v, Variants.class));
        }
        return new SugarOptions(title, swatch, shades, null);
    }
}
