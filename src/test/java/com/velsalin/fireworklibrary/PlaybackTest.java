package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.AttributeSet;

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

/** Job 3: tapping a video of a feed tells the host and opens the full-screen player at that video. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Test
    public void tapOpensPlayerAtTheVideoAndTellsTheHost() throws Exception {
        VideoLibraryHost.started();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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
        VideoLibraryHost.awaitMain(() -> feed.getRecyclerView().findViewHolderForAdapterPosition(2) != null);

        feed.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(List.of("2:v3"), started);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), intent.getComponent().getClassName());
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        VideoLibraryHost.awaitMain(() -> true);
        ViewPager2 pager = player.findViewById(R.id.player_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("v3", FwSDK.INSTANCE.getSelectedVideo().getId());
    }
}
