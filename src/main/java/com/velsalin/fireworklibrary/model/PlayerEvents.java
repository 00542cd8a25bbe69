/*
 * Holds process-wide RxJava streams for player controls: now-playing ids, playback completion,
 * rewarded-ad completion, rotation angle and errors. The static initializer builds each stream
 * once from a create source that stores its emitter in a static field, then shares it with
 * publish().autoConnect(). The emit methods and the rotation-angle emitter getter push into those
 * stored emitters, so events flow only after a stream's first subscriber has connected it. All
 * state is static, and INSTANCE is the single object through which callers reach it.
 */
package com.velsalin.fireworklibrary.model;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 *   Events for controls
 *  @suppress
 */
public final class PlayerEvents {
    public static final PlayerEvents INSTANCE = new PlayerEvents();

    /**
     * Set when the first subscriber connects the now-playing stream. It is kept afterwards because
     * autoConnect does not disconnect the upstream when subscribers leave.
     */
    private static FlowableEmitter<OneShot<String>> nowPlayingEmitter;
    private static FlowableEmitter<Integer> playbackCompletedEmitter;
    private static ObservableEmitter<Integer> rewardedAdCompletedEmitter;
    private static FlowableEmitter<Integer> rotationAngleEmitter;
    private static final Flowable<OneShot<String>> nowPlayingEvents;
    private static final Flowable<Integer> rotationAngle;
    private static final Flowable<Integer> playbackCompleted;
    private static final Observable<Integer> rewardedAdCompleted;
    private static final Flowable<String> errorEvents;

    private final static MutableLiveData<Boolean> playingState = new MutableLiveData<>();
    private final static MutableLiveData<Boolean> adState = new MutableLiveData<>();

    private PlayerEvents() {
    }

    private static final void bindNowPlaying(FlowableEmitter e) {
        PlayerEvents.nowPlayingEmitter = e;
        // Registers onNowPlayingDisposed to run when the shared connection is cancelled.
        e.setCancellable(() -> onNowPlayingDisposed());
    }

    // The error stream keeps no emitter
    private static final void bindErrorEvents(FlowableEmitter it) {
    }

    private static final void onNowPlayingDisposed() {
    }

    private static final void bindPlaybackCompleted(FlowableEmitter e) {
        INSTANCE.setPlaybackCompletedEmitter(e);
    }

    private static final void bindRewardedAdCompleted(ObservableEmitter e) {
        INSTANCE.setRewardedAdCompletedEmitter(e);
    }

    private static final void bindRotationAngle(FlowableEmitter e) {
        INSTANCE.setRotationAngleEmitter(e);
    }

    public final void emitPlaybackCompleted(int mediaId) {
        // Reads the field into a local once, so the null check and onNext act on the same emitter.
        // An event sent before any subscriber has connected is dropped without error.
        FlowableEmitter<Integer> emitter = PlayerEvents.playbackCompletedEmitter;
        if (emitter != null) {
            emitter.onNext(mediaId);
        }
    }

    public final void emitEmptyNowPlaying() {
        FlowableEmitter<OneShot<String>> emitter = PlayerEvents.nowPlayingEmitter;
        if (emitter != null) {
            emitter.onNext(new OneShot<>(""));
        }
    }

    public final Flowable<String> getErrorEvents() {
        return errorEvents;
    }

    public final Flowable<OneShot<String>> getNowPlayingEvents() {
        return nowPlayingEvents;
    }

    public final Flowable<Integer> getPlaybackCompleted() {
        return playbackCompleted;
    }

    public final Observable<Integer> getRewardedAdCompleted() {
        return rewardedAdCompleted;
    }

    public final void emitRewardedAdCompleted() {
        ObservableEmitter<Integer> emitter = PlayerEvents.rewardedAdCompletedEmitter;
        if (emitter != null) {
            // Sends the fixed value 1, so subscribers learn only that the event happened.
            emitter.onNext(1);
        }
    }

    /**
     * Exposes the raw emitter so callers can push angles themselves. It stays null until
     * getRotationAngle has been subscribed to at least once.
     */
    public final FlowableEmitter<Integer> getRotationAngleEmitter() {
        return rotationAngleEmitter;
    }

    public final Flowable<Integer> getRotationAngle() {
        return rotationAngle;
    }

    public final void emitNowPlaying(String encodedId) {
        FlowableEmitter<OneShot<String>> emitter = PlayerEvents.nowPlayingEmitter;
        if (emitter != null) {
            emitter.onNext(new OneShot<>(encodedId));
        }
    }

    public final void setPlaybackCompletedEmitter(FlowableEmitter<Integer> emitter) {
        PlayerEvents.playbackCompletedEmitter = emitter;
    }

    public final void setRewardedAdCompletedEmitter(ObservableEmitter<Integer> emitter) {
        PlayerEvents.rewardedAdCompletedEmitter = emitter;
    }

    public final void setRotationAngleEmitter(FlowableEmitter<Integer> emitter) {
        PlayerEvents.rotationAngleEmitter = emitter;
    }

    static {
        new MutableLiveData<>();
        // publish shares one upstream among all subscribers, and autoConnect subscribes it on the
        // first subscriber. That is when bindNowPlaying runs and stores the emitter. Later
        // subscribers see only events sent after they join. LATEST keeps just the newest pending
        // value for a slow subscriber.
        Flowable nowPlaying = Flowable.create(PlayerEvents::bindNowPlaying, BackpressureStrategy.LATEST).onBackpressureLatest().publish().autoConnect();
        nowPlayingEvents = nowPlaying;
        Flowable rotation = Flowable.create(PlayerEvents::bindRotationAngle, BackpressureStrategy.LATEST).onBackpressureLatest().publish().autoConnect();
        rotationAngle = rotation;
        Flowable completed = Flowable.create(PlayerEvents::bindPlaybackCompleted, BackpressureStrategy.LATEST).onBackpressureLatest().publish().autoConnect();
        playbackCompleted = completed;
        // serialize makes onNext calls from several threads reach subscribers one at a time.
        Observable rewarded = Observable.create(PlayerEvents::bindRewardedAdCompleted).serialize().publish().autoConnect();
        rewardedAdCompleted = rewarded;
        Flowable errors = Flowable.create(PlayerEvents::bindErrorEvents, BackpressureStrategy.LATEST).onBackpressureLatest().publish().autoConnect();
        errorEvents = errors;
        new MutableLiveData<>();
        // postValue hands the value to the main thread, so these false defaults are set later
        // rather than while the class loads.
        playingState.postValue(false);
        adState.postValue(false);
    }
}
