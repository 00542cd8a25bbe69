/*
 * Handles Firework player callbacks. Visibility changes and item clicks fall back to the
 * interface's default implementations. Each player start logs its position and registers a new
 * FireworkVideoEventListener with the SDK, carrying that position.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.util.Log;

import com.velsalin.fireworklibrary.FwSDK;
import com.velsalin.fireworklibrary.views.EventHandler;

public final class FireworkVideoCallback implements EventHandler {

    FireworkVideoCallback() {}

    @Override
    public void onVisibilityChanged(int index) {
        EventHandler.DefaultImpls.onVisibilityChanged(this, index);
    }

    @Override
    public boolean onItemClick(int first, int second) {
        return EventHandler.DefaultImpls.onItemClick(this, first, second);
    }

    @Override
    public void onPlayerStart(int position, String title, String id, long videoDuration) {

        Log.d("index", String.valueOf(position));
        FwSDK.INSTANCE.addVideoEventListener(new FireworkVideoEventListener(position));
    }
}
