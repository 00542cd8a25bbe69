/*
 * Waits for a YouTube player to become ready, then cues the stored string as its video at second
 * 0, which loads it without starting playback.
 */
package com.app.sugarcosmetics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class CueVideoListener extends AbstractYouTubePlayerListener {
    final String url;

    CueVideoListener(String url) {
        this.url = url;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        youTubePlayer.cueVideo(url.toString(), 0.0f);
    }
}
