/*
 * Drives the More tab of the home screen. openMoreTab selects the tab through the bottom
 * navigation, and row finds a menu entry by its title tag after forcing a tall layout. The help
 * test signs a customer in first and waits for the server's customer care list in a bottom sheet.
 * It then opens the chat and checks that a restore id is registered with the server and stored
 * locally. The second test opens the FAQ page in the web view and checks that the site's
 * surrounding parts were stripped from it. It then clicks the Blog, Store Locator and Offers rows
 * in turn, consuming one started intent per row.
 */
package com.app.sugarcosmetics.nav;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.StoreLocatorActivity;
import com.app.sugarcosmetics.SugarWebViewActivity;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.HelpBottomSheetFragment;
import com.app.sugarcosmetics.local_storage.AuthTokens;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.local_storage.UserSession;
import com.app.sugarcosmetics.offers.OffersActivity;
import com.app.sugarcosmetics.stubserver.Sessions;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab: help and support with the server's customer care contacts and the chat; web pages; offers; the store locator. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private HomeScreenActivity openMoreTab() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_home)).setSelectedItemId(R.id.navigation_more);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * With the zero measure specs and a 1080 by 4000 layout, the RecyclerView binds rows beyond
     * the default screen height, so any row can be found by its title tag. A missing title fails
     * with an AssertionError naming it.
     */
    private static View row(HomeScreenActivity home, String title) {
        RecyclerView menu = home.findViewById(R.id.recycler_view_more);
        // Every row laid out, as on a tall screen.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(menu.getChildAt(i).getTag(R.string.tag_menu_title))) return menu.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void helpListsCustomerCareAndChatKeepsTheConversationId() {
        Context context = RuntimeEnvironment.getApplication();
        Sessions.Customer asha = server.get().sessions().issueTokens(server.get().sessions().customer(5001));
        SessionHelper.INSTANCE.saveUserSession(context,
                new UserSession("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.INSTANCE.getNORMAL(), asha.accessToken, "5001", "9000000001"),
                new AuthTokens(asha.accessToken, asha.refreshToken));
        HomeScreenActivity home = openMoreTab();
        row(home, "Help & support").performClick();
        // The sheet appears only after the customer care request returns, so the test waits for
        // the fragment before reading its list.
        server.awaitMain(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HelpBottomSheetFragment));
        Fragment sheet = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HelpBottomSheetFragment).findFirst().get();
        RecyclerView help = sheet.requireView().findViewById(R.id.recycler_view_help);
        // The server's contacts and the chat make three entries, and the chat is the third one, at
        // index 2.
        assertEquals(3, help.getAdapter().getItemCount());
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/customercare")));

        help.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chat = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.title_chat_unavailable), ((TextView) chat.findViewById(android.R.id.message)).getText().toString());
        // A first chat: the server holds no id yet, so a new one is registered and kept here.
        server.awaitMain(() -> restoreId(context) != null);
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/registerRestoreId")));
    }

    private static String restoreId(Context context) {
        // Reads the stored id from the session manager's preferences; it stays null until one has
        // been saved.
        return SessionHelper.sessionManager.prefs(context).getString("restore_id", null);
    }

    @Test
    public void pagesOpenCleanedInTheWebViewAndOffersAndStoresFromTheirRows() {
        HomeScreenActivity home = openMoreTab();
        row(home, "FAQs").performClick();
        // The FAQ row starts the web view screen. The page is loaded as data with a base URL, so
        // the test waits until that call has been recorded.
        SugarWebViewActivity page = Robolectric.buildActivity(SugarWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        server.awaitMain(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The site's top bar, banner, header and footer are cleaned out; the page's content stays.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("When will my order arrive?"));
        for (String part : new String[] {"Free shipping over", "Sale now on", "Shop menu", "Site footer"}) assertFalse(html.contains(part));

        row(home, "Blog").performClick();
        List<Analytics.Event> events = WebEngage.get().analytics().getTrackedEvents();
        // Clicking Blog records a tracked event, which must be the latest one.
        assertEquals("more_blog", events.get(events.size() - 1).name);
        // Removes the intent started by the Blog row, so the next getNextStartedActivity returns
        // the one for the Store Locator.
        shadowOf(home).getNextStartedActivity();
        row(home, "Store Locator").performClick();
        assertEquals(StoreLocatorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(home, "Offers").performClick();
        assertEquals(OffersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
