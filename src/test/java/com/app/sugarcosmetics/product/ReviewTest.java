package com.app.sugarcosmetics.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.review.ImageWithReview;
import com.app.sugarcosmetics.entity.review.ReviewRequest;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity;
import com.app.sugarcosmetics.review.activity.AllPhotosActivity;
import com.app.sugarcosmetics.review.activity.AllReviewActivity;
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel;
import com.app.sugarcosmetics.stubserver.routes.ProductRoutes;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ratings and reviews: the all-reviews page with the customer's own review, and who may review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void allReviewsShowsTheCustomersOwnReviewToEdit() {
        signIn(5002); // wrote review 7001 of the lipstick
        ProductScreenActivity screen = openProduct("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.Bundle.INSTANCE.getProduct(), page.getProduct());
        bundle.putLong(Constants.Bundle.INSTANCE.getProduct_Id(), 1001L);
        Navigator.INSTANCE.openAllReviews(page, bundle, Constants.RequestCode.INSTANCE.getReview());

        AllReviewActivity reviews = Robolectric.buildActivity(AllReviewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        server.awaitMain(() -> reviews.findViewById(R.id.layout_edit_review).getVisibility() == View.VISIBLE);
        assertEquals("Stays all day", ((TextView) reviews.findViewById(R.id.textview_edit_review_title)).getText().toString());
        assertEquals(View.GONE, reviews.findViewById(R.id.layout_review).getVisibility());
    }

    @Test
    public void reviewPhotosOpenInTheSlider() {
        ProductScreenActivity screen = openProduct("https://shop.example/products/matte-lipstick");
        ProductFragment page = (ProductFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentholder);
        server.awaitMain(() -> page.getProduct() != null);
        Bundle bundle = new Bundle();
        bundle.putLong(Constants.Bundle.INSTANCE.getProduct_Id(), 1001L);
        bundle.putString(Constants.Bundle.INSTANCE.getTitle(), "Matte Lipstick");
        Navigator.INSTANCE.openAllPhotos(page, bundle, Constants.RequestCode.INSTANCE.getReview());

        AllPhotosActivity photos = Robolectric.buildActivity(AllPhotosActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView grid = photos.findViewById(R.id.recycler_view_all_photos);
        server.awaitMain(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(1).findViewById(R.id.other_customer_image_product).performClick();

        Intent slider = shadowOf(photos).getNextStartedActivity();
        assertEquals(PhotoSliderActivity.class.getName(), slider.getComponent().getClassName());
        PhotoSliderActivity sliderScreen = Robolectric.buildActivity(PhotoSliderActivity.class, slider).setup().get();
        RecyclerView pages = sliderScreen.findViewById(R.id.recycler_view_single_review);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals("/reviews/7001-2.png",
                ((ImageWithReview) slider.getParcelableExtra(Constants.Bundle.INSTANCE.getSelectedImageReview())).getImg());
    }

    private ReviewResponse post(ReviewRequest request) {
        AtomicReference<ReviewResponse> reply = new AtomicReference<>();
        ((androidx.lifecycle.LiveData<Object>) (androidx.lifecycle.LiveData<?>) new ReviewViewModel().postReview(request)).observeForever(r -> {
            // the live data starts with a loading placeholder (a plain SugarResponse)
            if (r instanceof ReviewResponse) reply.set((ReviewResponse) r);
        });
        server.awaitMain(() -> reply.get() != null);
        return reply.get();
    }

    private static void signIn(long customerId) {
        UserSession user = new UserSession();
        user.setUserId(String.valueOf(customerId));
        SessionHelper.INSTANCE.saveUserSession(RuntimeEnvironment.getApplication(), user, null);
    }

    private static ProductScreenActivity openProduct(String link) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Navigator.INSTANCE.openProductScreenByUrl(home, link, null);
        ProductScreenActivity screen = Robolectric.buildActivity(ProductScreenActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
