/*
 * Plays the first video and checks that its page is a FullBleedVideoFragment bound through
 * AdCardBindingImpl that shows the video's caption. It then waits for the product card to become
 * visible, taps its image, waits for a ProductDialogFragment among the page's child fragments to
 * show an add-to-cart button, and taps that. The server's recorded /addItemToCartV2 request must
 * carry variant 100101, and only the success toast may show. The sheet's product-page button must
 * start an activity from app.home whose data holds /products/matte-lipstick.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.velsalin.fireworklibrary.cart.ProductDialogFragment;
import com.velsalin.fireworklibrary.databinding.AdCardBindingImpl;
import com.velsalin.fireworklibrary.views.FullBleedVideoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: shop the video from the home feed's player: the product card opens the sheet, "add to
 * cart" puts the unit into the app's bag through the callbacks the home tab registers, and the
 * product-page link opens the app's product page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShopTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void productSheetAddsTheUnitToTheAppsBagAndLinksToTheProductPage() {
        AppWithVideos app = new AppWithVideos(server).start();
        PlaybackActivity player = app.play(0);
        Fragment page = AppWithVideos.page(player);
        assertTrue(page instanceof FullBleedVideoFragment);
        // the page is inflated through the library's data binding, which binds the video's caption
        assertTrue(DataBindingUtil.getBinding(page.getView()) instanceof AdCardBindingImpl);
        assertEquals("Matte As Hell lipstick: all-day wear test", ((TextView) page.getView().findViewById(R.id.caption)).getText().toString());
        View card = page.getView().findViewById(R.id.product_card);
        app.await(() -> card.getVisibility() == View.VISIBLE);

        card.findViewById(R.id.product_image).performClick();
        // The sheet is looked up afresh on each poll, since it can be present before its view
        // exists.
        app.await(() -> sheet(page) != null && sheet(page).getView() != null);
        // the video has one product: the sheet opens on its options and price
        app.await(() -> sheet(page).getView().findViewById(R.id.add_to_cart) != null);
        sheet(page).getView().findViewById(R.id.add_to_cart).performClick();

        // request scans the server's recorded exchanges, so this waits until the add-to-cart call
        // has reached the server.
        app.await(() -> request("/addItemToCartV2") != null);
        assertEquals(100101, request("/addItemToCartV2").json().get("variant_id").getAsLong());
        // the bag's answer reaches the sheet while the home tab is stopped under the player
        app.await(() -> ShadowToast.showedToast("Added to cart"));
        assertFalse(ShadowToast.showedToast("Failed to add to the cart"));

        sheet(page).getView().findViewById(R.id.product_web_btn).performClick();
        // The product page is expected as an activity started from app.home, not from the player.
        Intent productPage = shadowOf(app.home).getNextStartedActivity();
        // String.valueOf turns a null data URI into "null", which fails the check with the whole
        // intent as the message.
        assertTrue(String.valueOf(productPage), String.valueOf(productPage.getData()).contains("/products/matte-lipstick"));
    }

    private static ProductDialogFragment sheet(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof ProductDialogFragment) return (ProductDialogFragment) f;
        }
        return null;
    }

    /**
     * The earliest recorded exchange whose path ends with the endpoint is returned, or null when
     * none does.
     */
    private Exchange request(String endpoint) {
        for (Exchange ex : server.get().requests()) if (ex.path.endsWith(endpoint)) return ex;
        return null;
    }
}
