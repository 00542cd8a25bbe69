// Stand-in for the video library's player (com.velsalin.fireworkplayer): not served by any registry here.
// A plain holder around ExoPlayer's PlayerView: it keeps the video URL and the play flags the
// library sets. It decodes nothing: no ExoPlayer engine is built here, so getExoPlayer() is null
// unless one is handed in with setExoPlayer.
package com.velsalin.fireworkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class FireworkExoPlayer extends FrameLayout {

    public interface ReadyListener {
        void onReady();
    }

    /** Told of an IMA ad's progress; this stand-in plays no ads, so it is only kept. */
    public interface ImaListener {
    }

    private SimpleExoPlayer exoPlayer;
    private ReadyListener readyListener;
    private ImaListener imaListener;
    private String imaUrl;
    private String url;
    private String revealType;
    private boolean bPlay;
    private boolean bFrameless;
    private boolean autoPlay;
    private boolean autoPlayFrameless;

    public FireworkExoPlayer(Context context) {
        super(context);
    }

    public FireworkExoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void setExoPlayer(SimpleExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    /** Told once the player is ready to show the current URL; a new listener replaces the old. */
    public void setReadyListener(ReadyListener listener) {
        this.readyListener = listener;
        if (url != null && listener != null) listener.onReady();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean getBPlay() {
        return bPlay;
    }

    public void setBPlay(boolean play) {
        this.bPlay = play;
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(play);
    }

    /** Playing or paused, as the view shows it. */
    public void updatePlayState(boolean playing) {
        setBPlay(playing);
    }

    public void setImaListener(ImaListener listener) {
        this.imaListener = listener;
    }

    public String getImaUrl() {
        return imaUrl;
    }

    public void setImaUrl(String imaUrl) {
        this.imaUrl = imaUrl;
    }

    public void setPlaying(boolean playing) {
        setBPlay(playing);
    }

    public String getRevealType() {
        return revealType;
    }

    public boolean getBFrameless() {
        return bFrameless;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public boolean getAutoPlayFrameless() {
        return autoPlayFrameless;
    }

    public void setRevealType(String revealType) {
        this.revealType = revealType;
    }

    public void setBFrameless(boolean frameless) {
        this.bFrameless = frameless;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoPlayFrameless(boolean autoPlayFrameless) {
        this.autoPlayFrameless = autoPlayFrameless;
    }
}
