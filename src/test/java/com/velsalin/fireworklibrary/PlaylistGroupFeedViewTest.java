package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.velsalin.fireworklibrary.model.Orientation;
import com.velsalin.fireworklibrary.views.PlaylistGroupFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a playlist-group feed shows the group's playlists from the server. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistGroupFeedViewTest {

    @Test
    public void playlistGroupShowsItsPlaylists() throws Exception {
        VideoLibraryHost.started();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlaylistGroupFeedView feed = new PlaylistGroupFeedView(activity, null);
        feed.setLayout(Orientation.HORIZONTAL);
        feed.setPlaylistGroupId("7");
        activity.setContentView(feed);

        VideoLibraryHost.awaitMain(() -> feed.getAdapter().getItemCount() == 3);
        assertEquals("Lips", feed.getAdapter().getItem(0).getName());
        assertEquals("Face", feed.getAdapter().getItem(2).getName());
    }
}
