package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;




import com.app.sugarcosmetics.stubserver.Exchange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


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
        // the process lifecycle events FwSDK observes: the app goes to the background and comes back
        FwSDK.INSTANCE.onAppBackgrounded();
        FwSDK.INSTANCE.onAppForegrounded();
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
