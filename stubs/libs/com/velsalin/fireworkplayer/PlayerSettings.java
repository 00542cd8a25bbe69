// Stand-in for the video library's player (com.velsalin.fireworkplayer): not served by any registry here.
package com.velsalin.fireworkplayer;

/** Player-wide settings shared by every player. */
public final class PlayerSettings {
    public static final PlayerSettings instance = new PlayerSettings();

    private boolean muted;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
