/*
 * Drives the search screen against the stub server. For a signed-in customer it checks the landing
 * lists, a search that is recorded in history, wishlisting a result and clearing history. For a
 * guest it checks when typing is posted. It also checks the search deep link and the landing
 * wishlist icon. The helpers read the server's request log and the customer's wishlist and search
 * history, so assertions reflect what reached the server.
 */
package com.app.sugarcosmetics.catalog;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity;
import com.app.sugarcosmetics.orders.SignIn;
import com.app.sugarcosmetics.testsupport.ServerCalls;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.app.sugarcosmetics.wishlist.WishListActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: landing (trending, hot picks, history), a search, wishlisting a result, and clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Customer id used to read Asha's wishlist and search history from the stub.
     */
    private static final long ASHA = 5001;

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * openSearch only records a started intent on a throwaway activity, and the search screen is
     * then built from it.
     */
    private static UpdateSearchScreenActivity open() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openSearch(from, null);
        return Robolectric.buildActivity(UpdateSearchScreenActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * True once any request to /postSearch is in the stub's log, whatever its body.
     */
    private boolean posted() {
        return server.get().requests().stream().anyMatch(r -> r.path.endsWith("/postSearch"));
    }

    /**
     * Wraps the checked exception from ServerCalls.post so the method can be called inside
     * awaitMain lambdas.
     */
    private int wishes() {
        try {
            return ServerCalls.post(server.get(), "/wishlist/prod/getWishlist", ASHA, "{}").getAsJsonArray("resbody").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the recorded search texts at resbody.userSearch.search_text, wrapping any failure as
     * AssertionError for use in lambdas.
     */
    private JsonArray history() {
        try {
            return ServerCalls.post(server.get(), "/search/prod/search", ASHA, "{}")
                    .getAsJsonObject("resbody").getAsJsonObject("userSearch").getAsJsonArray("search_text");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchShowsResultsRecordsAndClearsTheHistory() throws Exception {
        SignIn.asha(server);
        UpdateSearchScreenActivity screen = open();
        RecyclerView hotPicks = screen.findViewById(R.id.recycler_view_hot_picks);
        server.awaitMain(() -> hotPicks.getAdapter() != null && hotPicks.getAdapter().getItemCount() == 2);
        // Trending searches are chips in a ChipGroup rather than a list, so their count is its
        // child count.
        assertEquals(3, ((ChipGroup) screen.findViewById(R.id.recycler_view_frequently_searched)).getChildCount());

        EditText field = screen.findViewById(R.id.editext_search);
        field.setText("lip");
        // The editor action submits the search. The results list fills after the server answers,
        // and history gets "lip" as its first entry.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView results = screen.findViewById(R.id.recycler_view_search);
        server.awaitMain(() -> results.getAdapter().getItemCount() == 4);
        assertEquals("lip", history().get(0).getAsString());

        // Lays out the results so the first card exists before its heart is tapped.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).findViewById(R.id.image_view_wish_list).performClick();
        server.awaitMain(() -> wishes() == 1);

        screen.findViewById(R.id.textview_clear_history).performClick();
        server.awaitMain(() -> history().size() == 0);
    }

    @Test
    public void aGuestsTypingIsRecordedOnlyFromThreeLetters() {
        UpdateSearchScreenActivity screen = open();
        EditText field = screen.findViewById(R.id.editext_search);
        field.setText("li");
        // After idling, a two-letter input has sent nothing. A third letter then triggers the
        // post, so the threshold is three letters.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted());
        field.setText("lip");
        server.awaitMain(this::posted);
    }

    @Test
    public void theSearchLinkOpensTheSearchScreen() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openDeepLink(from, "https://in.brand.example/search", null);
        // Only the started intent's target class is checked, and the search screen isn't built.
        assertEquals(UpdateSearchScreenActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landingWishlistIconOpensTheWishlist() {
        SignIn.asha(server);
        UpdateSearchScreenActivity screen = open();
        screen.findViewById(R.id.image_view_wishlist).performClick();
        // The icon only starts WishListActivity, and the test checks the recorded intent's target.
        assertEquals(WishListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
