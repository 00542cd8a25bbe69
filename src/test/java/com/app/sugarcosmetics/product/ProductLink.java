/*
 * Starts the app the way the launcher does, then steps through splash and home to a product screen
 * opened from a link. Each screen is built from the intent the screen before it started, so the
 * steps must run in this order. The product screen is returned only after the main looper has run
 * its queued work.
 */
package com.app.sugarcosmetics.product;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.util.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app from its launcher to the home screen, then a product link opened there, as a user taps one. */
public final class ProductLink {

    private ProductLink() {
    }

    public static ProductScreenActivity open(String link) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Moves the clock on by the splash delay so the splash has started its next activity,
        // which the following line reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Navigator.INSTANCE.openProductScreenByUrl(home, link, null);
        ProductScreenActivity screen = Robolectric.buildActivity(ProductScreenActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // Runs queued main-thread work so callers find the fragment by id on a screen that has
        // finished starting up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
