/*
 * Keeps process-wide playback flags in static fields behind a single instance, so every caller
 * reads and writes the same state. Autoplay and visibility start true and muted starts false.
 * setMuted keeps the unmuted flag as its inverse and also pushes the new value to PlayerSettings.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworkplayer.PlayerSettings;

public final class FeatureFlags {
    private static boolean enabled;
    private static boolean ready;
    private static boolean visible;
    private static boolean paused;
    private static boolean muted;
    private static boolean unmuted;
    private static boolean autoPlay;

    public static final FeatureFlags instance;

    public final boolean isUnmuted() {
        return unmuted;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final void setVisible(boolean visible) {
        FeatureFlags.visible = visible;
    }

    public final void setReady(boolean ready) {
        FeatureFlags.ready = ready;
    }

    public final void setPaused(boolean paused) {
        FeatureFlags.paused = paused;
    }

    public final void setMuted(boolean muted) {
        FeatureFlags.muted = muted;
        // unmuted is never set on its own, so it always stays the inverse of muted.
        unmuted = !muted;
        PlayerSettings.instance.setMuted(FeatureFlags.muted);
    }

    public final void setAutoPlay(boolean autoPlay) {
        FeatureFlags.autoPlay = autoPlay;
    }

    private FeatureFlags() {
    }


    static {
        autoPlay = true;
        FeatureFlags flags = new FeatureFlags();
        instance = flags;
        visible = true;
        // muted still holds its default false here, so unmuted starts as true.
        unmuted = !muted;
    }
}
