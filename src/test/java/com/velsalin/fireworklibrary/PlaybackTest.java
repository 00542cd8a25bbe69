/*
 * Builds a discover-type VideoFeedView in a bare activity, records onPlayerStart calls through a
 * registered EventHandler, and taps the third video. The started intent is used to build
 * PlaybackActivity by hand. The test then checks the pager's position and the library's selected
 * video, and swipes by setting the pager's item. Last, it sets the stream volume and sends volume
 * keys, checking that the current page's volume control shows the mute state.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.velsalin.fireworklibrary.views.EventHandler;
import com.velsalin.fireworklibrary.views.VideoFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 3: tapping a video of a feed tells the host and opens the full-screen player at that video; swipe and volume keys. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Test
    public void tapOpensPlayerAtTheVideoAndTellsTheHostThenSwipeAndVolumeKeys() throws Exception {
        VideoLibraryHost.started();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view reads feedType from its XML attributes, so the value is supplied through a
        // built attribute set.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.feedType, "discover").build();
        VideoFeedView feed = new VideoFeedView(activity, attrs);
        List<String> started = new ArrayList<>();
        feed.registerEventHandler(new EventHandler() {
            @Override
            public void onPlayerStart(int position, String title, String id, long videoDuration) {
                started.add(position + ":" + id);
            }
        });
        activity.setContentView(feed);
        // Position 2 being bound means at least three videos have loaded and been laid out.
        VideoLibraryHost.awaitMain(() -> feed.getRecyclerView().findViewHolderForAdapterPosition(2) != null);

        feed.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();

        // Positions start at zero, so position 2 is the video with id v3. The host has been told
        // before the player is built.
        assertEquals(List.of("2:v3"), started);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), intent.getComponent().getClassName());
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // A condition that is already true still runs the looper once, letting the pager settle on
        // its starting item.
        VideoLibraryHost.awaitMain(() -> true);
        ViewPager2 pager = player.findViewById(R.id.player_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("v3", FwSDK.INSTANCE.getSelectedVideo().getId());

        // a swipe up plays the next video
        pager.setCurrentItem(3);
        VideoLibraryHost.awaitMain(() -> "v4".equals(FwSDK.INSTANCE.getSelectedVideo().getId()));

        // turned down to nothing with the volume key, the player shows itself muted
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before the key is sent, so the player reads 0 when it handles the key.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        VideoLibraryHost.awaitMain(() -> true);
        // f3 is the tag of the page at item 3, the one now showing after the swipe.
        Fragment page = player.getSupportFragmentManager().findFragmentById(R.id.player_fragment).getChildFragmentManager().findFragmentByTag("f3");
        // Selected is how the volume control shows mute.
        assertTrue(page.getView().findViewById(R.id.volume).isSelected());
        // and turned up again, it shows the sound back on
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        VideoLibraryHost.awaitMain(() -> true);
        assertFalse(page.getView().findViewById(R.id.volume).isSelected());
    }
}
