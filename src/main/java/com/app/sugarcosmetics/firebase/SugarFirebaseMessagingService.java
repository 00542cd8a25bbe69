/*
 * Firebase Cloud Messaging entry point that hands WebEngage traffic to the WebEngage SDK. A
 * message whose data has source equal to webengage is printed and passed to
 * WebEngage.get().receive, and other messages are ignored. Each new token is registered with
 * WebEngage after the superclass has handled it.
 */
package com.app.sugarcosmetics.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.webengage.sdk.android.WebEngage;

import java.util.Map;

public final class SugarFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final Map<String, String> map = remoteMessage.getData();
        final boolean containsKey = map.containsKey("source");
        if (containsKey && "webengage".equals(map.get("source"))) {
            System.out.println(map);
            WebEngage.get().receive(map);
            return;
        }
    }

    @Override
    public void onNewToken(final String s) {
        super.onNewToken(s);
        WebEngage.get().setRegistrationID(s);
    }
}
