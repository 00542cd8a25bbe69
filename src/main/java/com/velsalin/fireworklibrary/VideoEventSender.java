package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.network.VideoApi;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;

import org.json.JSONObject;

/**
 * Sends video events through coroutines.
 * exceptionHandler logs coroutine failures.
 */
public final class VideoEventSender {

    /**
     * Sends the event as json through a coroutine for the given video
     * @param videoApi The video api to send through
     * @param videoId The id of the video
     */
    public final void sendEvent(VideoApi videoApi, String videoId, JSONObject event) {

        /** Nothing is sent without a video api */
        if(videoApi == null) return;

        /** Launch a new coroutine that posts the event */
        BuildersKt.launch$default(CoroutineScopeKt.CoroutineScope(exceptionHandler), null, null, new EngageVideoPostCoroutine(
                videoApi,
                videoId,
                event,
                null
        ), 3, null);
    }

    /**
     * Singleton; use INSTANCE.
     */
    private VideoEventSender() {}

    public static final VideoEventSender INSTANCE = new VideoEventSender();

    /**
     * Shared by every scope that sendEvent creates. A failed post is logged here rather than
     * thrown, and sendEvent returns before the post finishes.
     */
    private static final CoroutineExceptionHandler exceptionHandler = new ExceptionLogger(CoroutineExceptionHandler.Key);

}
