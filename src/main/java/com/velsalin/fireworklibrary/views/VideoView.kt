/*
 * VideoView hosts an ExoPlayer-based player for one feed item and starts or stops it in response
 * to now-playing events published by the SDK. `bind` stores the item and inflates and configures
 * the player. It then creates an `EventReportingHelper`, loads the video on the IO dispatcher and
 * starts playback on Main only if the item is still the current one. `onAttachedToWindow`
 * subscribes to the now-playing and error streams; each now-playing event updates
 * `currentEncodedId`, which either starts this item or stops it. While playing, a 16 ms handler
 * loop pushes position and duration to the listener and the tracker. `onDetachedFromWindow`
 * cancels pending coroutines and releases the player, subscriptions and tracker.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.PlayerView
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.OneShot
import com.velsalin.fireworklibrary.model.PlayerEvents
import com.velsalin.fireworklibrary.FeatureFlags
import com.velsalin.fireworkplayer.FireworkExoPlayer
import com.velsalin.fireworkplayer.LiveEventsController
import io.reactivex.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Coroutines launched here run on Main under a SupervisorJob, so one failed child does not cancel
 * the others, and detaching cancels all of them.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs), CoroutineScope {

    /**
     * Durations and positions are passed straight from ExoPlayer, so they are in milliseconds.
     */
    interface PlaybackListener {

        fun onDurationChanged(duration: Long)

        fun onPositionChanged(position: Long)

        fun onPlaying()

        fun onPaused()

        fun onStopped()

        fun onCompleted()

    }

    /**
     * Null until `bind`; `pauseVideo` and `resumeVideo` return early while it is null.
     */
    private var video: FeedItem? = null
    private var videoId: String? = null
    private var player: FireworkExoPlayer? = null
    private var eventSubscription: Disposable? = null
    private var errorSubscription: Disposable? = null
    private var contextInfo: EmbedFeedViewModel? = null
    /**
     * Assigned on attach; while it is null, both subscribe calls store null and no events arrive.
     */
    private var dataSource: PlayerEvents? = null
    /**
     * Cleared by `pauseVideo`, set by `bind` and `resumeVideo`; `startPlayback` calls
     * `setPlaying(true)` only while this is true.
     */
    private var isActive = true
    /**
     * True while playing; it gates the progress loop and decides whether a now-playing event for
     * another item pauses this one.
     */
    private val playStatus = MutableLiveData<Boolean>(false)
    val playStatusLiveData: MutableLiveData<Boolean>
        get() = playStatus
    /**
     * Set once more than 65% is buffered; `startPlayback` resets it when the position is at or
     * below 1000 ms.
     */
    private var thresholdReached = false

    /**
     * Adapter position from `bind`, forwarded to `prepareVideo` and `onVideoSelected`.
     */
    private var startPosition: Int = 0
    /**
     * Consumed at most once by `clearPendingResume`, which then tells the tracker `resumePending`.
     */
    private var isPendingResume = false
    var currentPosition: Long = 0
    var duration: Long = 0

    /**
     * A frame can only be read when the player surface is a TextureView; any other surface type
     * yields null.
     */
    val bitmap: Bitmap?
        get() {
            val textureView = findViewById<PlayerView>(R.id.player_view_texture).videoSurfaceView
            return if (textureView is TextureView) textureView.bitmap else null
        }

    /**
     * Replaced on every `bind` and nulled by `release`; `handlePlaybackEvent` recreates it if an
     * event arrives while it is null.
     */
    var playbackTracker: EventReportingHelper? = null
        private set

    /**
     * A single instance, so `removeCallbacks` can cancel whichever tick is pending.
     */
    private val progressRunnable = Runnable { onProgressTick() }

    /**
     * Id of the item the SDK last reported as now playing; reset to empty on release so no item id
     * matches it afterwards.
     */
    private var currentEncodedId: String = ""

    /**
     * Job and coroutine context that will be used for VideoView together with Main dispatcher
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var inflatedView: View? = null
    private var listener: PlaybackListener? = null

    /**
     * `onPlaying` is only reported once the player knows a positive duration, but playback is
     * requested regardless.
     */
    private fun resumeIfVisible() {
        if (!isVisibleOnScreen()) {
            return
        }
        if ((player?.getExoPlayer()?.duration ?: 0L) > 0) {
            listener?.onPlaying()
        }
        setPlaying(true)
    }

    private fun seekTo(position: Long) {
        player?.getExoPlayer()?.seekTo(position)
    }

    /**
     * A position past 1000 ms counts as already playing; otherwise the listener hears paused. When
     * visible and active, playback restarts from 0 and a ready listener passes the player rotation
     * to `rotateRevealVideo`. `isPendingResume` is set whenever the view is visible, even if it is
     * inactive.
     */
    private fun startPlayback() {
        val pl = player
        val exo = pl?.getExoPlayer()
        if (pl != null && exo != null && exo.currentPosition > 1000) {
            listener?.onPlaying()
        } else {
            thresholdReached = false
            listener?.onPaused()
        }
        if (isVisibleOnScreen()) {
            if (isActive) {
                setPlaying(true)
                seekTo(0)
                player?.setReadyListener(object : FireworkExoPlayer.ReadyListener {
                    override fun onReady() {
                        val videoItem = video
                        if (videoItem != null) {
                            contextInfo?.rotateRevealVideo(videoItem, player?.rotation?.toInt())
                        }
                    }

                })
            }
            isPendingResume = true
            isFocusableInTouchMode = true
        }
    }

    private fun subscribeToErrors() {
        errorSubscription = dataSource?.errorEvents?.subscribe {
            handlePlaybackError(it)
        }
    }

    /**
     * Error events carry a video URL. A URL different from this item's comes from an earlier
     * player, whose ExoPlayer is stopped and released only while `getBPlay()` is false; no error
     * is reported for it.
     */
    private fun handlePlaybackError(videoUrl: String) {
        video?.let {
            // differentiate error event from different players
            if (it.videoUrl != videoUrl) {
                // clean up event form the older player
                val currentPlayer = player
                if (currentPlayer != null && !currentPlayer.getBPlay()) {
                    currentPlayer.getExoPlayer()?.stop()
                    currentPlayer.getExoPlayer()?.release()
                    currentPlayer.setExoPlayer(null)
                }
                return
            }
            // Payload for the SDK's `playback_error` event; `play_uid` is sent as the fixed text
            // "unknown".
            val data = JSONObject()
            data.put("app_context_type", "embed_player")
            data.put("context", contextInfo?.getContext())
            data.put("_video_id", videoId ?: "")
            data.put("play_uid", "unknown")
            data.put("variant", it.variant ?: "")
            FwSDK.sendEvent("video_player:playback_error", contextInfo, data)

            // Items whose `videoType` is "ad" report `video-ad-start-error`; all others report
            // `video-start-error`.
            playbackTracker?.let { tracker ->
                FwSDK.videoEventListener?.onSdkEvent(
                        if (it.videoType == "ad") "video-ad-start-error"
                        else "video-start-error",
                        tracker.getProperties())
            }
        }

    }


    private fun subscribeToEvents() {
        eventSubscription = dataSource?.nowPlayingEvents?.subscribe {
            handlePlaybackEvent(it)
        }
    }

    /**
     * The event id is stored even when it belongs to another item. For this item, a null from
     * `consume()` ends handling, so an already-consumed event does not prepare playback again.
     */
    private fun handlePlaybackEvent(event: OneShot<String>) {
        currentEncodedId = event.value
        video?.let {
            if (it.id == currentEncodedId) {
                if (event.consume() == null) return@let
                if (playbackTracker == null) {
                    playbackTracker = EventReportingHelper(context.applicationContext).apply {
                        setContextInfo(contextInfo)
                        setListener(listener)
                    }
                }
                // A false from `prepareVideo` skips loading and starts playback at once; true, or
                // null with no tracker, loads first.
                if (playbackTracker?.prepareVideo(it, startPosition) != false) {
                    prepareStart(it)
                } else {
                    startPlayback()
                }
            } else {
                // Another item is now current: this one reports stopped and, only if it was
                // playing, pauses and drops any pending resume.
                listener?.onStopped()
                if (playStatus.value == true) {
                    setPlaying(false)
                    clearPendingResume()
                }
            }
        }
    }

    /**
     * Ignored unless `encodedId` matches the now-playing id, so a resume meant for another item
     * does not start this one.
     */
    fun resumeVideo(encodedId: String) {
        if (video == null || currentEncodedId != encodedId) {
            return
        }
        isActive = true
        isPendingResume = true

        playbackTracker?.onResume()

        resumeIfVisible()
    }

    /**
     * About 60 ticks per second, scheduled only while playing; when the view is detached,
     * `handler` is null and nothing is posted.
     */
    private fun scheduleProgressUpdate() {
        if (playStatus.value == true) {
            handler?.postDelayed(progressRunnable, 16)
        }

    }

    private fun pausePlayback() {
        playStatus.value = false
        listener?.onStopped()
        player?.setBPlay(false)
        player?.getExoPlayer()?.playWhenReady = false
        clearPendingResume()

    }

    /**
     * Any pending tick is removed before rescheduling, so only one progress loop runs at a time.
     */
    private fun setPlaying(playing: Boolean) {
        playStatus.value = playing
        player?.let { pl ->
            pl.updatePlayState(playing)
            handler?.removeCallbacks(progressRunnable)
            if (playStatus.value == true) {
                scheduleProgressUpdate()
                val exo = pl.getExoPlayer()
                if (exo != null) {
                    listener?.onDurationChanged(exo.duration)
                }
            }
        }

    }

    /**
     * `video` must be set before `initPlayerView`, which reads it and throws without it.
     * `onVideoSelected` fires only if this item is already the now-playing one.
     */
    fun bind(video: FeedItem, position: Int, contextInfo: EmbedFeedViewModel?) {
        this.videoId = video.id
        this.video = video
        this.contextInfo = contextInfo
        this.startPosition = position
        this.isActive = true
        initPlayerView(this.context)
        playbackTracker = EventReportingHelper(context.applicationContext).apply {
            setContextInfo(contextInfo)
        }
        val tracked = playbackTracker?.prepareVideo(video, position)
        if (tracked != false) {
            prepareStart(video)
        }
        if (video.id == currentEncodedId) {
            contextInfo?.onVideoSelected(position, video)
        }
    }

    /**
     * After the IO load, the id is checked again on Main, so an item that lost focus during
     * loading does not start. Failures go to `FwSDK.errorHandler`.
     */
    private fun prepareStart(video: FeedItem) {
        launch(FwSDK.errorHandler) {
            withContext(Dispatchers.IO) {
                playbackTracker?.loadVideo(video)
            }
            withContext(Dispatchers.Main) {
                if (video.id == currentEncodedId) {
                    startPlayback()
                }
            }
        }
    }

    /**
     * Inflates only on the first call. Example: with `videoWatchedCount` 0, a non-autoplay,
     * non-frameless 1920×1080 item with the flag off and `sdkEnabled` true gets FIT plus 9:16
     * constraints. On later videos, a 1080×1920 non-autoplay item gets FIXED_WIDTH.
     */
    private fun initPlayerView(context: Context) {
        val inflater = LayoutInflater.from(context)
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fw_videoview_item, this, true)
            // The player is the PlayerView's parent, cast to `FireworkExoPlayer`; the cast throws
            // if the layout nests it differently.
            player = findViewById<PlayerView>(R.id.player_view_texture)?.parent as FireworkExoPlayer
        }
        var isInitialised = false
        video?.let {

            if (it.revealType != null) {
                player?.setRevealType(it.revealType.toString())
            }

            player?.setBFrameless(it.layoutType == "frameless" && !it.autoPlay)
            player?.setAutoPlay(it.autoPlay)
            player?.setAutoPlayFrameless(it.autoPlay && it.layoutType == "frameless")
            if (FwSDK.videoWatchedCount == 0) {
                if (it.autoPlay) {
                    findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_ZOOM)
                } else if (it.layoutType == "frameless") {
                    findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIT)
                } else {
                    if(it.width>it.height){ // landscape video
                       if(FeatureFlags.instance.isEnabled)
                           findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_ZOOM)
                        else{
                           if(FwSDK.sdkEnabled)
                              findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIT)
                           else
                               findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIXED_WIDTH)
                           (parent as ConstraintLayout).let { setConstraints(it) } 
                       }
                    }else{ //portrait video
                        findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIT)
                        if(!FeatureFlags.instance.isEnabled)
                            (parent as ConstraintLayout).let { setConstraints(it) }
                    }

                }
            } else {
                if (it.autoPlay) {
                    findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_ZOOM)
                } else if (it.layoutType == "frameless") {
                    // Clears `layoutType` on the shared item, so a later bind of the same item is
                    // no longer treated as frameless.
                    it.layoutType = ""
                    findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIXED_WIDTH)
                } else {
                    if (it.width > it.height) {
                        findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIXED_HEIGHT)
                    }else if(it.height > it.width){
                        findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIXED_WIDTH)
                    }
                    else {
                        findViewById<PlayerView>(R.id.player_view_texture).setResizeMode(RESIZE_MODE_FIT)
                    }
                }
            }
            player?.let { pl ->
                pl.setUrl(it.videoUrl)
                isInitialised = true
            }
        }

        // Reached when no item is bound or the player is missing, because `isInitialised` is only
        // set inside both lets.
        if (!isInitialised) {
            throw IllegalStateException("Attempt os initialize VideoPlayer without before setting video. Please use one of the setVideoMethods ")
        }
    }

    private fun isVisibleOnScreen(): Boolean {
        // Counts as on screen while some part of the view is visible, horizontally and vertically.
        return getGlobalVisibleRect(Rect())
    }

    /**
     * `dataSource` must be assigned before subscribing, since both subscribe methods read it; the
     * tracker's sequence index is reset to Int.MIN_VALUE.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        background = ColorDrawable(Color.BLACK)
        dataSource = FwSDK.playerEvents
        LiveEventsController.reset()
        playbackTracker?.setSequenceIndex(Int.MIN_VALUE)
        subscribeToErrors()
        setPlaying(false)
        subscribeToEvents()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        playbackTracker?.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }


    /**
     * `cancelChildren` leaves the job usable, so a re-attached view can still launch coroutines.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(!job.isCancelled){
            job.cancelChildren()
        }

        release()
    }

    /**
     * Matches `resumeVideo`: only the now-playing item pauses, and it stays inactive until
     * resumed.
     */
    fun pauseVideo(encodedId: String) {
        if (video == null || encodedId != currentEncodedId) {
            return
        }
        isActive = false
        playbackTracker?.onPause()
        pausePlayback()
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        this.listener = listener
        playbackTracker?.setListener(listener)
    }

    /**
     * Clearing the id first makes any in-flight `prepareStart` fail its id check. The ExoPlayer is
     * released and detached, and the tracker is dropped.
     */
    private fun release() {
        currentEncodedId = ""
        eventSubscription?.dispose()
        errorSubscription?.dispose()

        pausePlayback()
        // dispose media player

        video?.let {
            if (!it.isPaused) {
                it.isPaused = true
            }
        }
        player?.let {
            it.getExoPlayer()?.release()
            it.setExoPlayer(null)
        }

        playbackTracker?.release()
        playbackTracker = null

    }

    /**
     * Returns early when nothing is pending, so the tracker is told `resumePending` at most once
     * per pending resume.
     */
    private fun clearPendingResume() {
        if (!isPendingResume) {
            return
        }
        isPendingResume = false
        playbackTracker?.resumePending()
    }


    /**
     * ExoPlayer reports an unknown duration as a negative value, so positions are only published
     * once the duration is positive. Each emitted pair holds the position and the tracker's
     * sequence index, or 0 without a tracker. The tick reschedules itself, and
     * `scheduleProgressUpdate` stops the loop once playback stops.
     */
    private fun onProgressTick() {
        player?.let {
            it.getExoPlayer()?.let { exo ->

                if (exo.duration > 0) {
                    duration = exo.duration
                    video?.duration = duration.toDouble()
                    playbackTracker?.setDuration(exo.duration)
                    currentPosition = exo.currentPosition
                    listener?.onPositionChanged(exo.currentPosition)
                    playbackTracker?.progressEmitter?.let { emitter ->
                        emitter.onNext(Pair(exo.currentPosition, playbackTracker?.getSequenceIndex() ?: 0))
                    }
                }
                if (exo.bufferedPercentage > 65 && !thresholdReached) {
                    thresholdReached = true
                }
            }
        }

        scheduleProgressUpdate()
    }


    /**
     * Progress is written into the tracker's property map before sending, so the event carries the
     * last position seen by the progress loop.
     */
    fun onClickCta() {
        playbackTracker?.let {
            it.getProperties().put("progress", currentPosition)
            FwSDK.videoEventListener?.onSdkEvent("video-click-cta", it.getProperties())

        }
        playbackTracker?.trackCta()

    }

    fun onShare() {
        playbackTracker?.let {
            it.getProperties().put("progress", currentPosition)
            FwSDK.videoEventListener?.onSdkEvent("video-share", it.getProperties())
        }

    }

    /**
     * Pins `player_view` to the parent's top, start and end with the bottom cleared and a 9:16
     * ratio, so height follows width: 1080 px wide gives 1920 px tall. When the SDK is not
     * enabled, the description and progress bar are also pinned to the parent bottom.
     */
    private fun setConstraints(parent: ConstraintLayout) {
        val constraints = ConstraintSet().apply {
            clone(parent)
            connect(R.id.player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            connect(R.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            connect(R.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            clear(R.id.player_view, ConstraintSet.BOTTOM)
            setDimensionRatio(R.id.player_view, "9:16")
            if (!FwSDK.sdkEnabled) {
                connect(R.id.description_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                connect(R.id.progress_bar, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            }


        }
        constraints.applyTo(parent)
        requestLayout()
    }
}
