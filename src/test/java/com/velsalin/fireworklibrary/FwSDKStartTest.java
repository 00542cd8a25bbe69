package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;


import com.app.sugarcosmetics.stubserver.Exchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1: the library starts, gets its OAuth token from the server and opens a session. */
@RunWith(RobolectricTestRunner.class)
public class FwSDKStartTest {

    @Test
    public void initGetsTokenForTheClientAndSendsItWithRequests() throws Exception {
        VideoLibraryHost.started();

        String token = FwSDK.INSTANCE.getAccessToken();
        assertEquals("bearer: " + token, FwSDK.INSTANCE.getHeaders().get("Authorization"));
        boolean asked = false;
        for (Exchange ex : VideoLibraryHost.server().requests()) {
            if (ex.path.equals("/oauth/token") && ex.body.contains("client_id=" + VideoLibraryHost.CLIENT_ID)) asked = true;
        }
        assertTrue(asked);
        // the refresh token is kept for the next start
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(FwSDK.INSTANCE.getAppContext()).getString("refresh_token", null));
    }

    @Test
    public void comingBackToTheForegroundOpensASessionAndReportsIt() throws Exception {
        VideoLibraryHost.started();
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        first.pause().stop();
        // the process counts as backgrounded a moment after its last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoLibraryHost.awaitMain(() -> sawEvent("session:session_create") && sawEvent("session:session_resume"));
        assertTrue(sawEvent("session:session_pause"));
        assertTrue(!FwSDK.INSTANCE.getSessionId().isEmpty());
    }

    private static boolean sawEvent(String type) {
        try {
            for (Exchange ex : VideoLibraryHost.server().requests()) {
                if (ex.path.equals("/trk/" + type)) return true;
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
