/*
 * Builds a PlaylistGroupFeedView in a bare activity, sets its layout and group id, and attaches
 * it. It then waits for the group's three playlists to arrive from the server. Next it taps the
 * first playlist and builds PlaybackActivity from the recorded intent. Finally it checks that the
 * pager holds that playlist's three videos, with the first one selected.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.velsalin.fireworklibrary.model.Orientation;
import com.velsalin.fireworklibrary.views.PlaylistGroupFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a playlist-group feed shows the group's playlists from the server; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistGroupFeedViewTest {

    @Test
    public void playlistGroupShowsItsPlaylists() throws Exception {
        VideoLibraryHost.started();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaylistGroupFeedView feed = new PlaylistGroupFeedView(activity, null);
        feed.setLayout(Orientation.HORIZONTAL);
        // Layout and group id are set before setContentView attaches the view.
        feed.setPlaylistGroupId("7");
        activity.setContentView(feed);

        // Items 0 and 2 are the first and last of the three, checked by name so the server's order
        // is shown to be kept.
        VideoLibraryHost.awaitMain(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals("Lips", feed.getAdapter().getItem(0).getName());
        assertEquals("Face", feed.getAdapter().getItem(2).getName());

        // a tap plays the playlist's videos
        VideoLibraryHost.awaitMain(() -> feed.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        feed.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        ViewPager2 pager = player.findViewById(R.id.player_pager);
        VideoLibraryHost.awaitMain(() -> pager.getAdapter().getItemCount() == 3);
        // Tapping a playlist opens the player at its first video, v1.
        assertEquals("v1", FwSDK.INSTANCE.getSelectedVideo().getId());
    }
}
