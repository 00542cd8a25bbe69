// Stand-in for the video library's player (com.velsalin.fireworkplayer): not served by any registry here.
package com.velsalin.fireworkplayer;

import android.content.Context;

/** Process-wide player setup: keeps the app context and user agent name, and the event listener. */
public final class FireworkPlayer {

    public interface EventListener {
        void onEvent(String event);
    }

    private static Context appContext;
    private static String userAgentName;
    private static EventListener eventListener;

    private FireworkPlayer() {
    }

    public static void initialize(Context context, String userAgent) {
        appContext = context.getApplicationContext();
        userAgentName = userAgent;
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static String getUserAgentName() {
        return userAgentName;
    }
}
