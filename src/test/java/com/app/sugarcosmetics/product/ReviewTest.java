/*
 * Checks reviews end to end against the stub server: opening the all-reviews and all-photos
 * screens from a product page, and refusing a half-star edit. It also covers the rule that only a
 * delivered order lets a customer review, and writing a review with a camera photo. Each test
 * picks a customer with signIn, which only saves a local session, so what the server holds for
 * that id decides what the screens show. New screens are not started by Robolectric itself: every
 * hop reads the intent the previous screen started and builds the next activity from it. Results
 * are read back from ProductRoutes' stored reviews, which hold three seeded reviews before any is
 * added.
 */
package com.app.sugarcosmetics.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;
import com.app.sugarcosmetics.review.AddReviewDialogFragment;
import com.app.sugarcosmetics.review.ImagePickerDialogFragment;
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity;
import com.app.sugarcosmetics.review.activity.AllPhotosActivity;
import com.app.sugarcosmetics.review.activity.AllReviewActivity;
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment;
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment;
import com.app.sugarcosmetics.stubserver.routes.ProductRoutes;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ratings and reviews: the all-reviews page with the customer's own review, who may review, and writing one with a photo. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void allReviewsShowsTheCustomersOwnReviewToEditOrDelete() {
        signIn(5002); // wrote review 7001 of the lipstick
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        screen.findViewById(R.id.textview_reviewall_product).performClick(); // "view all reviews"

        // The product screen only records that it started the all-reviews activity, so the test
        // builds that activity from the recorded intent.
        AllReviewActivity reviews = Robolectric.buildActivity(AllReviewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        server.awaitMain(() -> reviews.findViewById(R.id.layout_edit_review).getVisibility() == View.VISIBLE);
        assertEquals("Stays all day", ((TextView) reviews.findViewById(R.id.textview_edit_review_title)).getText().toString());
        // While the customer's own review is shown for editing, the plain review layout stays
        // hidden; deleting makes the two swap.
        assertEquals(View.GONE, reviews.findViewById(R.id.layout_review).getVisibility());

        reviews.findViewById(R.id.textview_delete_review).performClick();
        server.awaitMain(() -> reviews.findViewById(R.id.layout_review).getVisibility() == View.VISIBLE);
        // Three reviews are seeded (the write test below brings the list to four), so deleting
        // review 7001 leaves two.
        assertEquals(2, ProductRoutes.of(server.get()).reviews().size());
    }

    @Test
    public void anEditToHalfAStarIsRefusedAndTheProductStillOpens() {
        signIn(5002); // review 7001 of the lipstick, five stars
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        screen.findViewById(R.id.textview_reviewall_product).performClick();
        AllReviewActivity reviews = Robolectric.buildActivity(AllReviewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        server.awaitMain(() -> reviews.findViewById(R.id.layout_edit_review).getVisibility() == View.VISIBLE);
        reviews.findViewById(R.id.textview_edit_review).performClick();
        // Idles so the sheet is committed before it is looked up by its simple class name.
        shadowOf(Looper.getMainLooper()).idle();
        EditReviewBottomSheetDialogFragment sheet = (EditReviewBottomSheetDialogFragment) reviews.getSupportFragmentManager()
                .findFragmentByTag(EditReviewBottomSheetDialogFragment.class.getSimpleName());
        sheet.bottomSheetAddReviewBinding.ratingBar.setRating(0.5f); // above zero for the sheet, sent as 0
        sheet.bottomSheetAddReviewBinding.buttonSubmitReview.performClick();
        // Once the sheet has closed, the stored rating must still be 5, showing that the half-star
        // edit was not saved.
        server.awaitMain(() -> !sheet.isAdded());
        assertEquals(5, ProductRoutes.of(server.get()).reviews().get(0).getAsJsonObject().get("rating").getAsInt());
        // Opening the same product again checks that its page still loads after the refused edit.
        ProductScreenActivity again = ProductLink.open("https://shop.example/products/matte-lipstick");
        ProductFragment second = (ProductFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> second.getProduct() != null);
    }

    @Test
    public void reviewPhotosOpenInTheSlider() {
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        screen.findViewById(R.id.textview_image_more_count).performClick(); // the photo count

        // Built from the intent the photo-count tap started, as with the other screens in these
        // tests.
        AllPhotosActivity photos = Robolectric.buildActivity(AllPhotosActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView grid = photos.findViewById(R.id.recycler_view_all_photos);
        // Laid out by the window itself: each photo is shown (a placeholder while no art loads).
        server.awaitMain(() -> grid.getChildCount() == 3 && grid.getChildAt(1).getHeight() > 0);
        grid.getChildAt(1).findViewById(R.id.other_customer_image_product).performClick();

        // The tap is expected to start the slider, read back from what the photos screen recorded.
        Intent slider = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoSliderActivity.class.getName(), slider.getComponent().getClassName());
        PhotoSliderActivity sliderScreen = Robolectric.buildActivity(PhotoSliderActivity.class, slider).setup().get();
        RecyclerView pages = sliderScreen.findViewById(R.id.recycler_view_single_review);
        // The slider has a page for each of the three photos shown in the grid.
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("/reviews/7001-2.png",
                ((ImageWithReview) slider.getParcelableExtra(Constants.Bundle.INSTANCE.getSelectedImageReview())).getImg());
    }

    @Test
    public void aReviewWaitsUntilTheProductIsDelivered() {
        signIn(5001); // order 9001 with the lipstick is only confirmed
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        screen.findViewById(R.id.textview_write_review).performClick();
        server.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textview_content) != null);
        assertEquals("You can review this product once it is delivered to you",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_content)).getText().toString());
        // The add-review sheet is looked up by its full class name, the tag the delivered case
        // below finds it under; null means it never opened.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(AddReviewBottomSheetDialogFragment.class.getName()));
    }

    @Test
    public void aDeliveredProductIsReviewedWithStarsTextAndACameraPhoto() {
        signIn(5001); // order 9002 with the kajal is delivered
        ProductScreenActivity screen = ProductLink.open("https://shop.example/products/kohl-kajal");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        screen.findViewById(R.id.textview_write_review).performClick();
        server.awaitMain(() -> screen.getSupportFragmentManager().findFragmentByTag(AddReviewBottomSheetDialogFragment.class.getName()) != null);
        AddReviewBottomSheetDialogFragment sheet = (AddReviewBottomSheetDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AddReviewBottomSheetDialogFragment.class.getName());
        assertEquals("Rs. 349.0", sheet.bottomSheetAddReviewBinding.textProductPrice.getText().toString());
        RecyclerView photos = sheet.bottomSheetAddReviewBinding.productImageList;
        photos.measure(0, 0);
        // Lays out the photo list so its first row, the add-photo button, exists to be clicked.
        photos.layout(0, 0, 1080, 200);

        // add photo -> camera: the rationale first, then the system prompt, then the camera
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        photos.getChildAt(0).findViewById(R.id.image_button_add_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ImagePickerDialogFragment) sheet.getChildFragmentManager().findFragmentByTag(ImagePickerDialogFragment.Companion.getClass().getName()))
                .requireView().findViewById(R.id.button_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddReviewDialogFragment rationale = (AddReviewDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("javaClass");
        rationale.requireView().findViewById(R.id.button_grant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records permission requests without answering them, so the test grants the
        // permission and delivers the result to the screen itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // "data" is the extra in which ACTION_IMAGE_CAPTURE returns its thumbnail Bitmap; a 4 by 4
        // bitmap is enough to count as one photo.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        shadowOf(Looper.getMainLooper()).idle();

        sheet.bottomSheetAddReviewBinding.ratingBar.setRating(4f);
        sheet.bottomSheetAddReviewBinding.editTextReviewTitle.setText("Good kajal");
        sheet.bottomSheetAddReviewBinding.editTextReviewDescription.setText("Dark and smooth");
        sheet.bottomSheetAddReviewBinding.buttonSubmitReview.performClick();
        // Three seeded reviews plus this one make four, so the new review is at index 3.
        server.awaitMain(() -> ProductRoutes.of(server.get()).reviews().size() == 4);
        JsonObject review = ProductRoutes.of(server.get()).reviews().get(3).getAsJsonObject();
        assertEquals(2001L, review.get("product_id").getAsLong());
        assertEquals(4, review.get("rating").getAsInt());
        assertEquals("Good kajal", review.get("title").getAsString());
        // The one camera shot becomes the review's single image URL.
        assertEquals(1, review.getAsJsonArray("imageURL").size());
    }

    /**
     * Saves a local session holding only the customer id, with no server call, so requests made
     * afterwards carry that customer.
     */
    private static void signIn(long customerId) {
        UserSession user = new UserSession();
        user.setUserId(String.valueOf(customerId));
        SessionHelper.INSTANCE.saveUserSession(RuntimeEnvironment.getApplication(), user, null);
    }
}
