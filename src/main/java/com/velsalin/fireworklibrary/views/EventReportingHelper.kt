/*
 * Turns the ticks of one playing video into analytics events. prepareVideo resets the counters and
 * sends the impression, progressEmitter passes each tick to positions and then to onProgress, and
 * release closes the session. Every event goes through report, which sends
 * FwSDK.videoEventListener a snapshot of the one shared properties object that prepareVideo,
 * onPause and onProgress keep overwriting.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FeatureFlags
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.model.FeedItem
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Follows one video of a VideoView and reports its playback to the host's VideoEventListener:
 * video-impression when it is prepared, video-start with the first progress, the quartiles,
 * video-complete, and video-session-end when the view lets it go. Every event carries
 * getProperties(): video_id, caption, has_cta and the feed position.
 */
class EventReportingHelper(private val context: Context) {

    private var contextInfo: EmbedFeedViewModel? = null
    private var listener: VideoView.PlaybackListener? = null
    private var video: FeedItem? = null
    private val properties = JSONObject()
    /**
     * Stays Int.MIN_VALUE until setSequenceIndex is called.
     */
    private var sequenceIndex = Int.MIN_VALUE
    private var duration = 0L
    private var started = false
    /**
     * Quartile events sent for the current video, from 0 to 3; only prepareVideo sets it back to
     * 0.
     */
    private var quartile = 0
    private var completed = false
    private var resumePending = false

    /** Fed (position ms, sequence index) by the view on every progress tick. */
    val progressEmitter: Emitter<Pair<Long, Int>> = object : Emitter<Pair<Long, Int>> {
        override fun onNext(value: Pair<Long, Int>) {
            // Subscribers see the tick before onProgress reports any event for it.
            positions.onNext(value)
            onProgress(value.first)
        }
        override fun onError(error: Throwable) {
            Log.e("VideoView", error.toString())
        }
        // Completion counts as reaching the end, so video-complete fires even without a final tick
        // at the duration.
        override fun onComplete() = onProgress(duration)
    }

    private val positions = PublishSubject.create<Pair<Long, Int>>()

    /** The (position ms, sequence index) ticks, for a page that follows the playback. */
    fun positionUpdates(): Observable<Pair<Long, Int>> = positions

    fun setContextInfo(contextInfo: EmbedFeedViewModel?) {
        this.contextInfo = contextInfo
    }

    fun setListener(listener: VideoView.PlaybackListener?) {
        this.listener = listener
    }

    fun getProperties(): JSONObject = properties

    fun setSequenceIndex(index: Int) {
        sequenceIndex = index
    }

    fun getSequenceIndex(): Int = sequenceIndex

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * Takes the video on and reports its impression. True when it still has to be loaded
     * (loadVideo) before it can start.
     */
    fun prepareVideo(video: FeedItem, position: Int): Boolean {
        // Only a different id resets the counters and sends an impression; preparing the same
        // video again keeps its progress state. JSONObject.put with a null feed id removes that
        // key.
        if (this.video?.id != video.id) {
            this.video = video
            started = false
            completed = false
            quartile = 0
            properties.put("video_id", video.id)
            properties.put("caption", video.caption.orEmpty())
            properties.put("has_cta", !video.actionUrl.isNullOrEmpty())
            properties.put("position", position)
            properties.put("feed_id", contextInfo?.getFeedId())
            properties.put("progress", 0)
            report("video-impression")
        }
        // True whenever no player URL is set, whether or not the video was new.
        return video.playerUrl == null
    }

    /** Fetches the video's player URL (blocking); without one the file URL plays. */
    fun loadVideo(video: FeedItem) {
        // Without contextInfo no fetch is tried; a failed fetch is only logged at verbose level.
        val host = contextInfo ?: return
        try {
            fetchPlayerUrlCoroutine(video, host)
        } catch (e: Exception) {
            Log.v("VideoView", "no player url for ${video.id}: $e")
        }
    }

    fun onResume() {
        resumePending = false
    }

    fun onPause() {
        // Only the progress property goes back to 0; quartile and completion state stay, so a
        // resumed video does not send them again.
        properties.put("progress", 0)
    }

    /** A resume was marked and then cleared by a stop: nothing of it is left to do. */
    fun resumePending() {
        resumePending = true
    }

    /** The volume keys unmute the player, the mute key mutes it. */
    fun onKeyEvent(event: KeyEvent?) {
        // A null event fails this check too, and each key acts once, on its press rather than its
        // release.
        if (event?.action != KeyEvent.ACTION_DOWN) return
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> FeatureFlags.instance.setMuted(false)
            KeyEvent.KEYCODE_VOLUME_MUTE -> FeatureFlags.instance.setMuted(true)
        }
    }

    fun trackCta() {
        FwSDK.trackEvent("engagement:click_cta", "embed_player", contextInfo, video)
    }

    fun release() {
        // Session end only follows a reported start; clearing started keeps a second release
        // silent and lets the next tick send video-start again.
        if (started) report("video-session-end")
        started = false
    }

    private fun onProgress(position: Long) {
        // No events before prepareVideo or while the duration is unknown, which also keeps the
        // division below from dividing by zero.
        if (video == null || duration <= 0) return
        properties.put("progress", position)
        if (!started) {
            started = true
            report("video-start")
        }
        // 25, 50 and 75 % are each reported once; the end once per play-through.
        val reached = (position * 4 / duration).toInt().coerceAtMost(4)
        // A tick back in the first quarter after completion, as when the video loops, re-arms
        // video-complete; quartiles are not sent again.
        if (completed && reached == 0) completed = false
        while (quartile < reached && quartile < 3) {
            quartile++
            report(
                when (quartile) {
                    1 -> "video-first-quartile"
                    2 -> "video-midpoint"
                    else -> "video-third-quartile"
                }
            )
        }
        if (position >= duration && !completed) {
            completed = true
            report("video-complete")
            FwSDK.onVideoWatched(contextInfo)
            listener?.onCompleted()
        }
    }

    private fun report(event: String) {
        // Copying through toString hands the listener a snapshot that later puts to properties
        // leave unchanged.
        FwSDK.videoEventListener?.onSdkEvent(event, JSONObject(properties.toString()))
    }
}
