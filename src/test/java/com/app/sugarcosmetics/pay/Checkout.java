/*
 * Shared steps for the payment tests. They seed a bag through the server's cart API, build the
 * extras and host screen that checkout screens are opened with, and launch the app to its bag tab.
 * They follow screen starts through Robolectric's started-activity record. follow and started
 * consume that record in order, so a second look sees only the starts made after the first. row
 * finds a method by title in the payment screen's adapter and scrolls its row into view before
 * returning it.
 */
package com.app.sugarcosmetics.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.addtocart.Cart;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew;
import com.app.sugarcosmetics.stubserver.StubServer;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the checkout screens are handed by the bag: a signed-in customer, their bag and a delivery address. */
final class Checkout {

    /**
     * The customer id every helper here uses; it is the id the first seed customer is signed in
     * with, so server calls made here act on the signed-in customer's bag.
     */
    static final long CUSTOMER = 5001;

    private Checkout() {
    }

    /** The bag (one lipstick) as the cart API answers it to the app. */
    static Cart bagWithOneLipstick(StubServer server) throws Exception {
        // Puts quantity 1 of one item in the customer's server-side bag, then reads the cart back
        // and parses it into the app's Cart type, so the bag is what the app itself would receive.
        ServerCalls.addToBag(server, CUSTOMER, 1001, 100101, 1);
        return new Gson().fromJson(ServerCalls.cart(server, CUSTOMER), Cart.class);
    }

    static Address address() {
        // Same street, city and zip as the default address the bag shows, parsed from JSON into
        // the app's Address type.
        return new Gson().fromJson("{\"id\":7001,\"first_name\":\"Asha\",\"last_name\":\"Rao\",\"address1\":\"12 Lake Road\","
                + "\"city\":\"Bengaluru\",\"province\":\"Karnataka\",\"zip\":\"560001\",\"country\":\"India\",\"phone\":\"9000000001\"}", Address.class);
    }

    /**
     * The bundle keys come from Constants.Bundle, which the screens read, so opening a checkout
     * screen with this bundle skips the bag and address steps.
     */
    static Bundle extras(Cart cart) {
        Bundle b = new Bundle();
        b.putParcelable(Constants.Bundle.INSTANCE.getCart(), cart);
        b.putParcelable(Constants.Bundle.INSTANCE.getSelectAddress(), address());
        return b;
    }

    /** A screen of the app to start checkout from (every app screen sets up the session on creation). */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(SugarActivity.class).setup().get();
    }

    /** The screen started (of those started since the last look) of this class, created from the very intent that started it. */
    static <T extends AppCompatActivity> T follow(AppCompatActivity from, Class<T> screen) {
        Intent next = started(from, screen);
        assertNotNull(screen.getSimpleName() + " was not started", next);
        // The screen is built from the recorded intent, so it gets the same extras; setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Takes the started screens off the record up to the first of this class; null when none was started. */
    static Intent started(AppCompatActivity from, Class<?> screen) {
        Intent next;
        // getNextStartedActivity removes each intent it returns. Starts of other classes before
        // the match are discarded, and a later call finds only later starts.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** The app from its launcher, on the bag tab, once the bag is shown. */
    static HomeScreenActivity bagTab(StubServerRule server) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The splash is started with the launcher intent, then the main looper is advanced by
        // SPLASH_MILLIS so that the splash's delayed start of the home screen is recorded.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_bag);
        // Waits until the cart fragment exists and its content layout is visible, meaning the
        // bag's data has loaded.
        server.awaitMain(() -> home.findViewById(R.id.fragment_cart_holder) != null
                && home.findViewById(R.id.fragment_cart_holder).findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return home;
    }

    /** The payment methods screen started from this one, once it lists its methods. */
    static RazorPayActivityNew paymentMethods(StubServerRule server, AppCompatActivity from) {
        RazorPayActivityNew methods = follow(from, RazorPayActivityNew.class);
        // The adapter exists once the methods have arrived; the extra 100 ms of idling lets the
        // list lay out its rows.
        server.awaitMain(() -> methods.getMethodsAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return methods;
    }

    /** The row of the method with this title, scrolled into view; null when the screen does not offer it. */
    static View row(RazorPayActivityNew methods, String title) {
        int position = 0;
        // Linear search by title: position stops at the first match, or reaches count when no
        // method has that title, which row then reports as null.
        int count = methods.getMethodsAdapter().getMethods().size();
        while (position < count && !title.equals(methods.getMethodsAdapter().getMethods().get(position).getTitle())) position++;
        if (position == count) return null;
        RecyclerView list = methods.findViewById(R.id.expandble_listview_methods);
        // Scrolling and idling make the list create the row, since findViewByPosition finds only
        // rows that are laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }
}
