package com.app.sugarcosmetics.nav;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.homescreen.view.fragments.HelpBottomSheetFragment;
import com.app.sugarcosmetics.homescreen.view.fragments.MoreFragment;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More menu: help and support lists the server's customer care contacts and the chat. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void helpListsCustomerCareAndChatAnswers() {
        // The home screen hosts it, as its menu holds the items the fragment hides.
        HomeScreenActivity host = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = host.findViewById(R.id.recycler_view_more);
        menu.getChildAt(1).performClick();
        server.awaitMain(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HelpBottomSheetFragment));
        Fragment sheet = host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HelpBottomSheetFragment).findFirst().get();
        RecyclerView help = sheet.requireView().findViewById(R.id.recycler_view_help);
        assertEquals(3, help.getAdapter().getItemCount());
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.endsWith("/customercare")));

        help.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chat = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.title_chat_unavailable), ((TextView) chat.findViewById(android.R.id.message)).getText().toString());
    }
}
