package com.app.sugarcosmetics.catalog;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity;
import com.app.sugarcosmetics.testsupport.StubServerRule;
import com.app.sugarcosmetics.util.Navigator;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: landing (trending, hot picks, history), a search, and clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static final long ASHA = 5001;

    @Rule
    public final StubServerRule server = new StubServerRule();

    private JsonArray history() throws Exception {
        return CatalogCalls.post(server.get(), "/search/prod/search", ASHA, "{}")
                .getAsJsonObject("resbody").getAsJsonObject("userSearch").getAsJsonArray("search_text");
    }

    @Test
    public void searchShowsResultsRecordsAndClearsTheHistory() throws Exception {
        CatalogCalls.signIn(ASHA);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Navigator.INSTANCE.openSearch(from, null);
        UpdateSearchScreenActivity screen = Robolectric.buildActivity(UpdateSearchScreenActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView hotPicks = screen.findViewById(R.id.recycler_view_hot_picks);
        server.awaitMain(() -> hotPicks.getAdapter() != null && hotPicks.getAdapter().getItemCount() == 2);
        assertEquals(3, ((ChipGroup) screen.findViewById(R.id.recycler_view_frequently_searched)).getChildCount());

        EditText field = screen.findViewById(R.id.editext_search);
        field.setText("lip");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView results = screen.findViewById(R.id.recycler_view_search);
        server.awaitMain(() -> results.getAdapter().getItemCount() == 4);
        assertEquals("lip", history().get(0).getAsString());

        screen.findViewById(R.id.textview_clear_history).performClick();
        server.awaitMain(() -> server.get().requests().stream().anyMatch(r -> r.path.endsWith("deleteUserSearch")));
        assertEquals(0, history().size());
    }
}
