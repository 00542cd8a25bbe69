/*
 * Opens PlaybackActivity on a discover feed already loaded under id 1234 and checks the first
 * video-impression event the library sends to a listener registered on FwSDK. The listener is
 * added after the library is started and before the feed loads. awaitMain then runs the main
 * looper until an impression arrives, and the first one must name video v1, its caption and a call
 * to action.
 */
package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Events: the player reports the video it shows to the host's video event listener. */
@RunWith(RobolectricTestRunner.class)
public class VideoEventsTest {

    @Test
    public void playerReportsTheShownVideoToTheHostListener() throws Exception {
        VideoLibraryHost.started();
        List<JSONObject> impressions = new ArrayList<>();
        // Only video-impression events are kept, in arrival order, so get(0) below is the
        // earliest.
        FwSDK.INSTANCE.addVideoEventListener((event, data) -> {
            if (event.equals("video-impression")) impressions.add(data);
        });
        VideoLibraryHost.loadedDiscoverFeed(1234);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("poisition", 0).putExtra("feed_id", 1234);
        Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        VideoLibraryHost.awaitMain(() -> !impressions.isEmpty());

        JSONObject first = impressions.get(0);
        assertEquals("v1", first.getString("video_id"));
        assertEquals("Matte As Hell lipstick: all-day wear test", first.getString("caption"));
        assertTrue(first.getBoolean("has_cta"));
    }
}
