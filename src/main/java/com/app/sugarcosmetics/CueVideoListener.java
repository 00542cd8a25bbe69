package com.app.sugarcosmetics;

import com.pierfrancescosoffritti.androidyoutubeplayer.a.a.e_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.a.a.s.a;

public final class CueVideoListener extends a {
    final String url;

    CueVideoListener(String url) {
        this.url = url;
    }

    @Override
    public void h(e_2 youTubePlayer) {
        // url must not be null, or toString() throws here. YouTubeActivity only creates this
        // listener with a non-empty url.
        youTubePlayer.g(url.toString(), 0.0f);
    }
}
