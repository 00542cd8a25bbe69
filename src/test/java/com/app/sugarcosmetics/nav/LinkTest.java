/*
 * Checks where a tapped link leads. Each link is fed to the deep-link activity as a view intent,
 * and the test inspects the next activity that activity starts. Some links need a /getUrlDetails
 * lookup on the stub server, so those tests wait on the main looper. A product link resolves
 * without a request, and an unknown link leaves the screen open with nothing started. The last
 * test goes through the Navigator instead, with no saved session.
 */
package com.app.sugarcosmetics.nav;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.SugarDeepLinkActivity;
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity;
import com.app.sugarcosmetics.util.Navigator;
import com.app.sugarcosmetics.collections.CollectionActivityV2;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped link opens the right screen: directly, or after the server's redirect lookup. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Builds the deep-link activity from a view intent carrying the URL, the way a tapped link
     * arrives.
     */
    private SugarDeepLinkActivity open(String url) {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return Robolectric.buildActivity(SugarDeepLinkActivity.class, tap).setup().get();
    }

    @Test
    public void linkWithQueryIsLookedUpAndOpensTheCollection() {
        SugarDeepLinkActivity link = open("https://in.brand.example/lipsticks?utm_source=mail");
        // A link with a query is resolved through the server, so the test waits until an activity
        // has been started. The lookup maps it to the collection URL, and the link screen finishes
        // afterwards.
        server.awaitMain(() -> shadowOf(link).peekNextStartedActivity() != null);
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(CollectionActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("https://in.brand.example/collections/lipsticks", next.getDataString());
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/getUrlDetails")));
        assertTrue(link.isFinishing());
    }

    @Test
    public void productLinkOpensTheProductWithoutALookup() {
        SugarDeepLinkActivity link = open("https://in.brand.example/products/matte-lipstick");
        // No server round trip is needed here, so idling the looper once is enough before the
        // product screen is started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(ProductScreenActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/getUrlDetails")));
    }

    @Test
    public void unknownLinkStaysOnTheBlankScreen() {
        SugarDeepLinkActivity link = open("https://in.brand.example/no-such-page");
        // Waits until the lookup request has been made, then idles so its answer is handled. An
        // unknown page starts nothing and does not finish the screen.
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("/getUrlDetails")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(link).getNextStartedActivity());
        assertFalse(link.isFinishing());
    }

    @Test
    public void accountLinkAsksAGuestToLogInFirst() {
        AppCompatActivity web = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No session is saved in this test, so an account link from the web view opens the OTP
        // login screen instead of the orders page.
        Navigator.INSTANCE.openDeepLink(web, "https://in.brand.example/account/orders", null);
        assertEquals(OTPActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
