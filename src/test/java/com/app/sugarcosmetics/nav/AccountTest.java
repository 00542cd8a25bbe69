/*
 * Signs a customer in by storing a session built from tokens the stub server issued, then opens
 * the home screen on its account page and checks three things: the profile fields, the saved cards
 * screen with a card deletion, and logout. Every test starts from openAccountTab, so the server
 * already knows the customer and its tokens before any screen asks for data. Rows in the account
 * lists are found by the drawable tag they carry, not by their position. The server's request log
 * and its customer record are read back to confirm what the app sent.
 */
package com.app.sugarcosmetics.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.local_storage.AuthTokens;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.SessionManager;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.razorpay.SavedPaymentModeActivity;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab shows the signed in customer and logs them out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The tokens are issued on the server first, so the session saved here holds tokens the server
     * accepts. The customer id is saved separately as well. The intent opens page index 3 of the
     * home pager, and idling the main looper runs the work the screen posted during setup.
     */
    private HomeScreenActivity openAccountTab() {
        Context context = RuntimeEnvironment.getApplication();
        Sessions.Customer asha = server.get().sessions().issueTokens(server.get().sessions().customer(5001));
        SessionHelper.INSTANCE.saveUserSession(context,
                new UserSession("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.INSTANCE.getNORMAL(), asha.accessToken, "5001", "9000000001"),
                new AuthTokens(asha.accessToken, asha.refreshToken));
        SessionManager.INSTANCE.saveCustomerId(context, 5001L);
        Intent intent = new Intent(context, HomeScreenActivity.class).putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 3);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void accountTabShowsTheSessionsCustomer() {
        HomeScreenActivity home = openAccountTab();
        // The expected name is the first name and last name joined by a tab character.
        assertEquals("Asha\tRao", ((TextView) home.findViewById(R.id.textview_customer_name)).getText().toString());
        assertEquals("9000000001", ((TextView) home.findViewById(R.id.textview_customer_phone_number)).getText().toString());
        assertEquals("asha@example.com", ((TextView) home.findViewById(R.id.textview_customer_email_id)).getText().toString());
    }

    @Test
    public void paymentMethodsListsTheSavedCardsAndDeletesOne() {
        HomeScreenActivity home = openAccountTab();
        RecyclerView one = home.findViewById(R.id.recycler_view_customer_detail_section_one);
        // Every row whose image tag matches the payment-methods drawable is clicked. Only rows
        // that are currently laid out are children, so a row off screen would be skipped.
        for (int i = 0; i < one.getChildCount(); i++) {
            if (Integer.valueOf(R.drawable.ic_payment_methods).equals(one.getChildAt(i).getTag(R.string.tag_detail_image))) one.getChildAt(i).performClick();
        }
        // Robolectric records the started activity but does not launch it, so the saved cards
        // screen is built from that recorded intent.
        SavedPaymentModeActivity cards = Robolectric.buildActivity(SavedPaymentModeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler_view_saved_cards);
        // The server supplies two cards. Once the first card is deleted, the list must shrink to
        // the one ending in 4444, which shows the list followed the deletion.
        server.awaitMain(() -> list.getChildCount() == 2);
        assertEquals("CARD ENDING XXXX 1111", ((TextView) list.getChildAt(0).findViewById(R.id.textview_card_number)).getText().toString());
        list.getChildAt(0).findViewById(R.id.image_view_card_delete).performClick();
        server.awaitMain(() -> list.getChildCount() == 1);
        assertEquals("CARD ENDING XXXX 4444", ((TextView) list.getChildAt(0).findViewById(R.id.textview_card_number)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndHere() {
        HomeScreenActivity home = openAccountTab();
        RecyclerView two = home.findViewById(R.id.recycler_view_customer_detail_section_two);
        View logout = null;
        for (int i = 0; i < two.getChildCount(); i++) {
            // If no row carries the logout drawable, logout stays null and the click below fails.
            if (Integer.valueOf(R.drawable.ic_logout).equals(two.getChildAt(i).getTag(R.string.tag_detail_image))) logout = two.getChildAt(i);
        }
        logout.performClick();
        // Waits for the server to clear the customer's access token, then for the local session to
        // be removed, so both ends of the logout are checked.
        server.awaitMain(() -> server.get().sessions().customer(5001).accessToken == null);
        server.awaitMain(() -> SessionHelper.INSTANCE.getUserSession(home) == null);
        assertNull(SessionHelper.INSTANCE.getUserSession(home));
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/logout")));
    }
}
