// Stand-in for the video library's player (com.velsalin.fireworkplayer): not served by any registry here.
package com.velsalin.fireworkplayer;

/** Live-stream event state of the player; there are no live streams here, so a reset clears nothing. */
public final class LiveEventsController {
    private LiveEventsController() {
    }

    public static void reset() {
    }
}
