/*
 * Forwards Firework video events to WebEngage tracking, tagging each with the feed position of the
 * video whose start created this listener. Eight event names, from impression through the quartile
 * marks to session end, are passed to trackSugarStreaming with the same fields read from the
 * event's JSON. Every other name is ignored.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import com.app.sugarcosmetics.firebase.WebEngageTracker;
import com.velsalin.fireworklibrary.FwSDK;

import org.json.JSONException;
import org.json.JSONObject;

public final class FireworkVideoEventListener implements FwSDK.VideoEventListener {

    /**
     * Fixed at construction from the position given to onPlayerStart, and sent unchanged with
     * every event this listener tracks.
     */
    final int position;

    FireworkVideoEventListener(int position) {
        this.position = position;
    }

    @Override
    public void onSdkEvent(String eventName, JSONObject jsonObject) throws JSONException {

        // A switch on a String compares with equals, so names must match exactly, including case
        // and hyphens.
        switch (eventName) {
            case "video-impression":
                // Arguments go in a fixed order: the constant "11", the event name itself, then
                // video_id, caption and has_cta from the payload, then position. A payload missing
                // any of those three keys makes the org.json getter throw JSONException, which
                // leaves this method before tracking.
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-start":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-complete":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-click-cta":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-session-end":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            // The three progress events (first quartile, midpoint, third quartile) are forwarded
            // exactly like the lifecycle events above. A new event name needs its own case here,
            // or it falls through to default.
            case "video-first-quartile":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-midpoint":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            case "video-third-quartile":
                WebEngageTracker.INSTANCE.trackSugarStreaming(
                        "11",
                        eventName,
                        jsonObject.getString("video_id"),
                        jsonObject.getString("caption"),
                        jsonObject.getBoolean("has_cta"),
                        position
                );
                break;

            // Other event names are dropped without tracking.
            default:
                //Do nothing
        }
    }
}
