/*
 * Builds a VideoFeedView from an attribute set with the discover feed type and vertical layout, as
 * inflating it from XML would supply, and attaches it to a set-up activity. started() runs first,
 * so FwSDK already holds its token when the feed is built.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.velsalin.fireworklibrary.views.VideoFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a video feed configured in XML loads its videos from the server's feed API. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedViewTest {

    @Test
    public void discoverFeedFromXmlShowsTheServersVideos() throws Exception {
        VideoLibraryHost.started();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.feedType, "discover")
                .addAttribute(R.attr.feedLayout, "vertical")
                .build();
        VideoFeedView feed = new VideoFeedView(activity, attrs);
        activity.setContentView(feed);

        // Exactly eight items are awaited; any other count leaves the wait to fail after
        // awaitMain's 15 seconds.
        VideoLibraryHost.awaitMain(() -> feed.getAdapter().getItemCount() == 8);
        assertEquals("Matte As Hell lipstick: all-day wear test", feed.getAdapter().getItem(0).getCaption());
    }
}
