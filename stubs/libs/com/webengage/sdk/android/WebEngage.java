// Stand-in for the WebEngage SDK (com.webengage:android-sdk): not served by any registry here.
// Nothing is sent anywhere: the SDK records what the app hands it (events, screens, push messages, the
// push token, log-outs) so that a run or test can read it back.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final Analytics analytics = new Analytics();
    private final User user = new User();
    private final List<Map<String, String>> receivedMessages = Collections.synchronizedList(new ArrayList<>());
    private volatile String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    /**
     * Only keeps a copy; WebEngage's receive shows the push notification.
     */
    public void receive(Map<String, String> data) {
        receivedMessages.add(new HashMap<>(data));
    }

    /**
     * Only kept here; WebEngage sends the token to its servers.
     */
    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    /** The push messages received so far, oldest first. */
    public List<Map<String, String>> getReceivedMessages() {
        return new ArrayList<>(receivedMessages);
    }

    public String getRegistrationID() {
        return registrationId;
    }
}
