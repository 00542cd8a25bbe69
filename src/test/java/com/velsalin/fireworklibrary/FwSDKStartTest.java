package com.velsalin.fireworklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.sugarcosmetics.stubserver.Exchange;
import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the app's start initialises the library, which gets its token for the app's client; sessions follow the app's foreground. */
@RunWith(RobolectricTestRunner.class)
public class FwSDKStartTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void appStartGetsTheTokenForItsClientAndAReturnOpensASession() {
        AppWithVideos app = new AppWithVideos(server).start();

        Exchange token = request("/oauth/token");
        assertNotNull(token);
        assertEquals("sugarcosmetics-android", formValue(token.body, "client_id"));
        assertEquals("bearer " + FwSDK.INSTANCE.getAccessToken(), FwSDK.INSTANCE.getHeaders().get("Authorization"));

        // the app goes to the background and comes back
        app.homeScreen.pause().stop();
        // the process lifecycle reports the app stopped a moment after its last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.homeScreen.restart().start().resume();
        app.await(() -> request("/trk/system:deactivate_app") != null && request("/trk/session:session_create") != null);
    }

    private Exchange request(String path) {
        for (Exchange ex : server.get().requests()) if (ex.path.equals(path)) return ex;
        return null;
    }

    private static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return null;
    }
}
