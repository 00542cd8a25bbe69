/*
 * Opens product pages from links through ProductLink against the stub server and checks them from
 * what the server received and what the page shows. This covers ratings, sharing, adding to the
 * bag (including a gift card that needs a recipient), notify-me, the wishlist, similar and
 * recently viewed lists, and the pincode check in its three outcomes. Work finishes
 * asynchronously, so most checks poll with server.awaitMain on the fragment's state or on the
 * server's request log. A final test calls the view model directly, with no screen. open, guestBag
 * and loaded are shared helpers: the fragment in the screen's holder, the signed-out bag, and a
 * web view's loaded text.
 */
package com.app.sugarcosmetics.product;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.app.sugarcosmetics.entity.product.ProductDetailsResponse;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page opened from a product link: the product, its ratings, the pincode check. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void productLinkOpensThePageWithItsRatings() {
        ProductFragment page = open("https://shop.example/products/matte-lipstick");
        server.awaitMain(() -> page.getProduct() != null);
        assertEquals("Matte Lipstick", page.getProduct().getTitle());
        assertEquals(3, page.getProduct().getVariants().size());
        // Two seeded reviews of 1001 (5 and 4 stars).
        server.awaitMain(() -> "2 Reviews".contentEquals(page.getFragmentProductBinding().reviewLayout.reviewCountText.getText()));
        // 4.5 is the mean of the two seeded ratings, (5 + 4) / 2.
        assertEquals("4.5", page.getFragmentProductBinding().reviewLayout.averageRatingText.getText().toString());

        // Share hands the product's link to another app.
        shadowOf(page.requireActivity()).clickMenuItem(R.id.navigation_share);
        Intent share = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/products/matte-lipstick"));
    }

    @Test
    public void addToBagFromThePageSendsTheProductToTheBag() throws Exception {
        ProductFragment page = open("https://shop.example/products/kohl-kajal");
        server.awaitMain(() -> page.getProduct() != null);
        page.requireView().findViewById(R.id.button_add_to_cart).performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/addItemToCartV2")));
        // No one is signed in for this test, so the item lands in the guest bag that guestBag
        // reads.
        server.awaitMain(() -> guestBag().size() == 1);
        assertEquals(2001, guestBag().get(0).getAsJsonObject().get("id").getAsLong());
        // The bag badge shows the new count.
        TextView badge = page.requireActivity().findViewById(R.id.hotlist_hot);
        server.awaitMain(() -> "1".contentEquals(badge.getText()));
    }

    @Test
    public void pageListsSimilarAndRecentlyViewedProducts() {
        ProductFragment page = open("https://shop.example/products/matte-lipstick");
        server.awaitMain(() -> page.getProduct() != null);
        RecyclerView similar = page.requireView().findViewById(R.id.recyclerview_similar_products);
        server.awaitMain(() -> similar.getAdapter() != null && similar.getAdapter().getItemCount() > 0);
        // The view is recorded, then the list comes back with this product in it.
        RecyclerView recent = page.requireView().findViewById(R.id.recyclerview_recently_viewed_products);
        // Exactly one entry is expected: the product just opened is the only one viewed in this
        // run.
        server.awaitMain(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1);
        assertEquals(Long.valueOf(1001), page.getRecentlyViewedProducts().get(0).getProduct_id());
    }

    @Test
    public void giftCardGoesToTheBagOnlyWithTheRecipientsNameAndEmail() {
        ProductFragment page = open("https://shop.example/products/gift-card");
        server.awaitMain(() -> page.getProduct() != null);
        EditText name = page.getFragmentProductBinding().recipientForm.productCodeEdit;
        EditText email = page.getFragmentProductBinding().recipientForm.emailEdit;
        // The email lacks an @ and the name is empty, so the first tap should set an error on both
        // fields.
        email.setText("asha.example.com");
        page.requireView().findViewById(R.id.button_add_to_cart).performClick();
        assertEquals(page.getString(R.string.title_recipient_name_is_empty_error), String.valueOf(name.getError()));
        assertEquals(page.getString(R.string.title_email_should_valid_error), String.valueOf(email.getError()));

        name.setText("Asha");
        email.setText("asha@example.com");
        page.requireView().findViewById(R.id.button_add_to_cart).performClick();
        // findFirst below takes the earliest add-to-cart request, so it has to be the second
        // tap's; the rejected first tap is expected to send nothing.
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/addItemToCartV2")));
        String body = server.get().requests().stream().filter(r -> r.path.endsWith("/addItemToCartV2")).findFirst().get().body;
        assertTrue(body, body.contains("\"email\":\"asha@example.com\"") && body.contains("\"name\":\"Asha\""));
    }

    @Test
    public void notifyMeForAnOutOfStockShadeIsSentForTheSignedInCustomer() {
        SignIn.asha(server);
        ProductFragment page = open("https://shop.example/products/matte-lipstick");
        server.awaitMain(() -> page.getProduct() != null);
        // Sets the variant on the fragment directly rather than tapping a swatch; index 1 is the
        // second of the three variants.
        page.setSelectedVariant(page.getProduct().getVariants().get(1)); // 02 Nude Rose, none in stock
        page.requireView().findViewById(R.id.button_notify_me).performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/notifyProduct")));
        String body = server.get().requests().stream().filter(r -> r.path.endsWith("/notifyProduct")).findFirst().get().body;
        assertTrue(body.contains("\"product_id\":1001"));
        assertTrue(body.contains("02 Nude Rose"));
    }

    @Test
    public void wishlistIconOnThePageAddsTheProductForTheSignedInCustomer() {
        SignIn.asha(server);
        ProductFragment page = open("https://shop.example/products/kohl-kajal");
        server.awaitMain(() -> page.getProduct() != null);
        page.getFragmentProductBinding().iconWishlist.performClick();
        // Passes only once an addWishlist request whose body holds the kajal's id 2001 reaches the
        // server.
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/addWishlist") && r.body.contains("2001")));
    }

    @Test
    public void pincodeCheckShowsTheDeliveryDateOrTheRefusal() {
        ProductFragment page = open("https://shop.example/products/matte-lipstick");
        server.awaitMain(() -> page.getProduct() != null);
        WebView message = page.requireView().findViewById(R.id.textview_pincode_message);

        ((EditText) page.requireView().findViewById(R.id.editext_pincode)).setText("560001");
        page.requireView().findViewById(R.id.button_submit).performClick();
        server.awaitMain(() -> loaded(message).contains("Delivery by"));
        assertTrue(loaded(message).contains("Bengaluru"));

        // A malformed pincode: the page's own message, and no request.
        ((EditText) page.requireView().findViewById(R.id.editext_pincode)).setText("56001");
        page.requireView().findViewById(R.id.button_submit).performClick();
        assertEquals(page.getString(R.string.title_pincode_should_valid_error_pdp), loaded(message));

        // An unserviceable pincode: the server's message comes up in the app's message dialog.
        ((EditText) page.requireView().findViewById(R.id.editext_pincode)).setText("999999");
        page.requireView().findViewById(R.id.button_submit).performClick();
        // The dialog may not exist yet or may lack the content view, so each step is null-checked
        // inside the poll.
        server.awaitMain(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.textview_content);
            return text != null && text.getText().toString().contains("do not deliver to 999999");
        });
    }

    @Test
    public void reviewPhotoThumbnailsOpenNothingAndHideWithoutPhotos() {
        ProductFragment page = open("https://shop.example/products/matte-lipstick");
        server.awaitMain(() -> "2 Reviews".contentEquals(page.getFragmentProductBinding().reviewLayout.reviewCountText.getText()));
        page.requireView().findViewById(R.id.review_image_view_1).performClick();
        // A null next activity means the tap on the thumbnail started nothing.
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());

        ProductFragment plain = open("https://shop.example/products/lip-liner");
        server.awaitMain(() -> plain.getFragmentProductBinding().reviewLayout.thumbnailsLayout.getVisibility() == View.GONE);
        // isShown is false whenever the view or any ancestor is hidden, so this holds while the
        // thumbnails layout is GONE.
        assertFalse(plain.requireView().findViewById(R.id.review_image_view_1).isShown());
    }

    @Test
    public void orderScreenAsksProductCategoriesWithoutSignIn() {
        // The view model is built with no screen, to call the unsigned product-details request
        // directly.
        ProductScreenViewModel viewModel = new ProductScreenViewModel();
        // AtomicReference lets the observer lambda store the reply, since a lambda can capture
        // only effectively final locals.
        AtomicReference<ProductDetailsResponse> reply = new AtomicReference<>();
        ((androidx.lifecycle.LiveData<Object>) (androidx.lifecycle.LiveData<?>) viewModel.getNoAuthHttpServiceRetrofitProductDetails("getProductDetail?productIds=1001")).observeForever(r -> {
            // the live data starts with a loading placeholder (a plain SugarResponse)
            if (r instanceof ProductDetailsResponse) reply.set((ProductDetailsResponse) r);
        });
        server.awaitMain(() -> reply.get() != null);
        assertEquals("Lipstick, Lipsticks, Bestsellers", reply.get().getProducts().get(0).getCategories());
    }

    private ProductFragment open(String link) {
        ProductScreenActivity screen = ProductLink.open(link);
        return (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
    }

    private JsonArray guestBag() {
        // A null customer reads the guest bag, the one a signed-out add goes to.
        return ServerCalls.cart(server.get(), null).getAsJsonArray("products");
    }

    private static String loaded(WebView view) {
        // Returns the empty string until something has been loaded, so polls calling contains on
        // it never meet null.
        return shadowOf(view).getLastLoadDataWithBaseURL() == null ? "" : String.valueOf(shadowOf(view).getLastLoadDataWithBaseURL().data);
    }
}
