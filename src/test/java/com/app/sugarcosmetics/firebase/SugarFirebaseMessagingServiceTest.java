/*
 * Feeds two incoming push messages to the messaging service and checks, against the list
 * WebEngage.get() reports as received, that only the one whose data has source "webengage" was
 * passed on.
 */
package com.app.sugarcosmetics.firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;
import com.webengage.sdk.android.WebEngage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SugarFirebaseMessagingServiceTest {

    @Test
    public void onlyWebEngagePushesReachWebEngage() {
        SugarFirebaseMessagingService service = new SugarFirebaseMessagingService();
        // The count is taken first so that messages recorded before this test don't skew the
        // result.
        int before = WebEngage.get().getReceivedMessages().size();

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("source", "other").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("source", "webengage").addData("message_data", "{}").build());

        java.util.List<Map<String, String>> received = WebEngage.get().getReceivedMessages();
        // One more than before means the "other" message was dropped, and the last entry's source
        // shows which one got through.
        assertEquals(before + 1, received.size());
        assertEquals("webengage", received.get(received.size() - 1).get("source"));
    }
}
