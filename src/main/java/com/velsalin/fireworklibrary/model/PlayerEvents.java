package com.velsalin.fireworklibrary.model;

import androidx.lifecycle.r0;

import h.b.a;
import h.b.c;
import h.b.d;
import h.b.g_2;
import h.b.h_2;

/**
 *   Events for controls
 *  @suppress
 */
public final class PlayerEvents {
    /**
     * Single shared instance. Every field is static, so all emit and get calls act on the same
     * process-wide streams, whichever reference is used.
     */
    public static final PlayerEvents INSTANCE = new PlayerEvents();

    /**
     * Each emitter stays null until its stream's bind method stores one. A later bind replaces the
     * earlier one, so emits reach only the most recently bound emitter.
     */
    private static d<OneShot<String>> nowPlayingEmitter;
    private static d<Integer> playbackCompletedEmitter;
    private static h_2<Integer> rewardedAdCompletedEmitter;
    private static d<Integer> rotationAngleEmitter;
    private static final c<OneShot<String>> nowPlayingEvents;
    private static final h.b.c<Integer> rotationAngle;
    private static final c<Integer> playbackCompleted;
    private static final g_2<Integer> rewardedAdCompleted;
    private static final c<String> errorEvents;

    private final static r0<Boolean> playingState = new r0<>();
    private final static r0<Boolean> adState = new r0<>();

    private PlayerEvents() {
    }

    private static final void bindNowPlaying(d e) {
        PlayerEvents.nowPlayingEmitter = e;
        e.a(() -> onNowPlayingDisposed());
    }

    // The error stream keeps no emitter
    private static final void bindErrorEvents(d it) {
    }

    private static final void onNowPlayingDisposed() {
    }

    private static final void bindPlaybackCompleted(d e) {
        INSTANCE.setPlaybackCompletedEmitter(e);
    }

    private static final void bindRewardedAdCompleted(h_2 e) {
        INSTANCE.setRewardedAdCompletedEmitter(e);
    }

    private static final void bindRotationAngle(d e) {
        INSTANCE.setRotationAngleEmitter(e);
    }

    /**
     * Does nothing while no emitter is bound; the event is not queued for later.
     */
    public final void emitPlaybackCompleted(int mediaId) {
        d<Integer> emitter = PlayerEvents.playbackCompletedEmitter;
        if (emitter != null) {
            emitter.b(mediaId);
        }
    }

    /**
     * Same path as emitNowPlaying, with an empty id in place of an encoded one.
     */
    public final void emitEmptyNowPlaying() {
        d<OneShot<String>> emitter = PlayerEvents.nowPlayingEmitter;
        if (emitter != null) {
            emitter.b(new OneShot<>(""));
        }
    }

    public final c<String> getErrorEvents() {
        return errorEvents;
    }

    public final c<OneShot<String>> getNowPlayingEvents() {
        return nowPlayingEvents;
    }

    public final c<Integer> getPlaybackCompleted() {
        return playbackCompleted;
    }

    public final g_2<Integer> getRewardedAdCompleted() {
        return rewardedAdCompleted;
    }

    /**
     * The value 1 carries no data; only the arrival of the event counts.
     */
    public final void emitRewardedAdCompleted() {
        h_2<Integer> emitter = PlayerEvents.rewardedAdCompletedEmitter;
        if (emitter != null) {
            emitter.b(1);
        }
    }

    /**
     * Rotation has no emit method here, so callers push angles through this emitter and must allow
     * for null before it is bound.
     */
    public final d<Integer> getRotationAngleEmitter() {
        return rotationAngleEmitter;
    }

    public final h.b.c<Integer> getRotationAngle() {
        return rotationAngle;
    }

    public final void emitNowPlaying(String encodedId) {
        d<OneShot<String>> emitter = PlayerEvents.nowPlayingEmitter;
        if (emitter != null) {
            emitter.b(new OneShot<>(encodedId));
        }
    }

    public final void setPlaybackCompletedEmitter(d<Integer> emitter) {
        PlayerEvents.playbackCompletedEmitter = emitter;
    }

    public final void setRewardedAdCompletedEmitter(h_2<Integer> emitter) {
        PlayerEvents.rewardedAdCompletedEmitter = emitter;
    }

    public final void setRotationAngleEmitter(d<Integer> emitter) {
        PlayerEvents.rotationAngleEmitter = emitter;
    }

    static {
        new r0<>();
        // The streams are built once, when the class loads, and the final fields are assigned only
        // here.
        c nowPlaying = c.c(PlayerEvents::bindNowPlaying, a.LATEST).i().g().r();
        nowPlayingEvents = nowPlaying;
        c rotation = c.c(PlayerEvents::bindRotationAngle, a.LATEST).i().g().r();
        rotationAngle = rotation;
        c completed = c.c(PlayerEvents::bindPlaybackCompleted, a.LATEST).i().g().r();
        playbackCompleted = completed;
        g_2 rewarded = g_2.c(PlayerEvents::bindRewardedAdCompleted).g().f().l();
        rewardedAdCompleted = rewarded;
        c errors = c.c(PlayerEvents::bindErrorEvents, a.LATEST).i().g().r();
        errorEvents = errors;
        new r0<>();
        // Both states start at false.
        playingState.postValue(false);
        adState.postValue(false);
    }
}
