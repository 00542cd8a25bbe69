/*
 * Plays one FeedItem's video through the FireworkExoPlayer found in the inflated fw_ima_videoview
 * layout. setVideo stores the item and its IMA listener, and bindVideo copies the item's reveal,
 * layout, autoplay and URL settings onto that player and picks resize modes. prepareStart then
 * launches a main-thread check that starts playback when the view is on screen and shouldResume is
 * set. Attaching to a window releases a player that is not playing and repeats that check, while
 * detaching cancels pending launches, clears the listener, pauses and releases the ExoPlayer.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.exoplayer2.ui.PlayerView
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworkplayer.FireworkExoPlayer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inflates fw_ima_videoview once and configures the FireworkExoPlayer from the FeedItem given to
 * setVideo. Its coroutines run on the main thread under a SupervisorJob whose children are
 * cancelled on detach.
 */
class ImaVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs), CoroutineScope {
    /**
     * A supervisor, so one failing launch does not cancel the other children.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Rebuilt on each access; the Main dispatcher makes every launch run on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = (Dispatchers.Main + supervisorJob)
    /**
     * Non-null once bindVideo has inflated the layout; it is the guard that keeps inflation to a
     * single time.
     */
    private var rootView: View? = null
    /**
     * The FeedItem last passed to setVideo; bindVideo throws while it is null, and releasePlayer
     * and prepareVideo do nothing while it is null.
     */
    private var player: FeedItem? = null
    /**
     * Reset to true by each setVideo; checkAutoPlay starts playback only while it is true.
     */
    private var shouldResume: Boolean = true
    /**
     * Taken from the layout as the parent of imaPlayerView; null until the first bindVideo.
     */
    private var fireworkPlayer: FireworkExoPlayer? = null
    private var imaAdListener: FireworkExoPlayer.ImaListener? = null

    var duration: Long = 0

    fun clearImaListener() {
        imaAdListener = null
    }

    /**
     * Releases only when a video is set and fireworkPlayer.bPlay is false, then nulls exoPlayer so
     * it cannot be released twice.
     */
    private fun releasePlayer() {
        player?.let {
            fireworkPlayer?.let { player ->
                if (!player.bPlay) {
                    player.exoPlayer?.stop()
                    player.exoPlayer?.release()
                    player.exoPlayer = null
                }

            }
        }
    }

    /**
     * The listener and video must be stored before bindVideo. bindVideo throws if no video is set,
     * and it hands the listener to fireworkPlayer on every call.
     */
    fun setVideo(video: FeedItem, imaAdListener: FireworkExoPlayer.ImaListener) {
        this.imaAdListener = imaAdListener
        player = video
        shouldResume = true
        bindVideo(context)
        // Reached only if bindVideo did not throw; the play check itself runs later, in a launch.
        prepareStart(video)
    }

    /**
     * Playback starts only when some part of the view is on screen and shouldResume is true;
     * focusable-in-touch-mode is set whenever the view is visible, even if playback does not
     * start.
     */
    fun checkAutoPlay() {
        val shouldAutoPlay = fireworkPlayer?.exoPlayer.let {
            (it == null || (it.currentPosition > 1000))
        }

        if (isVisibleOnScreen()) {
            if (shouldResume) {
                setPlaying(true)
            }
            isFocusableInTouchMode = true
        }
    }

    private fun prepareVideo() {
        player?.let { prepareStart(it) }
    }

    /**
     * Drops the listener, then clears bPlay and playWhenReady, then releases; unlike releasePlayer
     * it releases whatever the bPlay state was.
     */
    private fun stopAndRelease() {
        clearImaListener()
        pausePlayer()

        fireworkPlayer?.let {
            it.exoPlayer?.release()
            it.exoPlayer = null
        }
    }

    /**
     * Counts as on screen while some part of the view is visible, horizontally and vertically.
     */
    private fun isVisibleOnScreen(): Boolean {
        // The Rect is only a required argument; only the boolean result is used.
        return this.getGlobalVisibleRect(Rect())
    }

    private fun bindVideo(context: Context) {
        val layoutInflater = LayoutInflater.from(context)

        // Inflation happens only the first time. Later calls reuse the same fireworkPlayer and
        // hand it the current listener.
        if (rootView == null) {
            rootView =
                layoutInflater.inflate(R.layout.fw_ima_videoview, this, true).apply {
                    fireworkPlayer =
                        findViewById<PlayerView>(R.id.imaPlayerView)?.parent as FireworkExoPlayer
                }
        }
        // setImaListener is skipped while the listener is null, so fireworkPlayer is then left as
        // it was.
        imaAdListener?.let {
            fireworkPlayer?.setImaListener(it)
        }
        // Becomes true only when both a video and fireworkPlayer exist; the throw below depends on
        // it.
        var bound = false
        player?.let {
            // A null revealType leaves the player's previous value in place.
            if (it.revealType != null) {
                fireworkPlayer?.revealType = it.revealType.toString()
            }

            // Example: "frameless" with autoPlay false gives bFrameless true and autoPlayFrameless
            // false; with autoPlay true it is the reverse.
            fireworkPlayer?.bFrameless = ((it.layoutType == "frameless") && !it.autoPlay)
            fireworkPlayer?.autoPlay = it.autoPlay
            fireworkPlayer?.autoPlayFrameless = it.autoPlay && it.layoutType == "frameless"

            // For the first video, autoPlay is checked before layout type, and the landscape and
            // portrait cases end up the same: mode 0 on imaPlayerView plus the 9:16 constraint.
            if (FwSDK.videoWatchedCount == 0) {
                if (it.autoPlay) {
                    findViewById<PlayerView>(R.id.player_view_texture).apply {
                        resizeMode = 4
                    }
                } else if (it.layoutType == "frameless") {
                    findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 0
                } else if (it.width > it.height) {
                    findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 0
                    // This view's parent must be a ConstraintLayout, or the cast throws
                    // ClassCastException.
                    setConstraints(parent as ConstraintLayout)
                } else {
                    findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 0
                    setConstraints(parent as ConstraintLayout)
                }
            } else {
                when {
                    it.autoPlay -> {
                        findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 4
                    }
                    it.layoutType == "frameless" -> {
                        // Clearing layoutType on the stored FeedItem means a later bind of the
                        // same item falls through to the width and height cases.
                        it.layoutType = ""
                        findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 1
                    }
                    // Example: 1920x1080 takes this case and sets player_view_texture to 2,
                    // 1080x1920 takes the next one and sets 1, and equal sides fall to else.
                    it.width > it.height -> {
                        findViewById<PlayerView>(R.id.player_view_texture).resizeMode = 2
                    }
                    it.height > it.width -> {
                        findViewById<PlayerView>(R.id.player_view_texture).resizeMode = 1
                    }
                    else -> {
                        findViewById<PlayerView>(R.id.imaPlayerView).resizeMode = 0
                    }
                }
            }
            fireworkPlayer?.imaUrl = it.videoUrl
            fireworkPlayer?.let { exoPlayerView ->
                exoPlayerView.url = it.videoUrl
                bound = true
            }
        }

        if (!bound) {
            throw IllegalStateException("Attempt os initialize VideoPlayer without before setting video. Please use one of the setVideoMethods ")
        }
    }

    /**
     * Clearing bPlay as well lets a later releasePlayer release this player.
     */
    private fun pausePlayer() {
        fireworkPlayer?.bPlay = false
        fireworkPlayer?.exoPlayer?.setPlayWhenReady(false)
    }

    private fun setPlaying(playing: Boolean) {
        fireworkPlayer?.setPlaying(playing)
    }

    /**
     * Launched in the view's scope, so the check is cancelled if the view detaches before it runs.
     */
    private fun prepareStart(feedItem: FeedItem) {
        launch {
            withContext(Dispatchers.Main) {
                checkAutoPlay()
            }
        }
    }

    /**
     * On each attach: black background, release a player that is not playing, stop playback, then
     * queue the play check again for the stored video.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()


        background = ColorDrawable(Color.BLACK)

        releasePlayer()

        setPlaying(false)

        prepareVideo()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the children are cancelled, so launches after a later re-attach still run.
        supervisorJob.takeIf { it.isCancelled == false }?.let {  supervisorJob.cancelChildren() }
        // Runs after the cancellation, so no queued checkAutoPlay can start playback on the
        // released player.
        stopAndRelease()
    }

    /**
     * Pins player_view to the parent's start, end and top, removes its bottom link and gives it a
     * 9:16 width-to-height ratio, so a 1080-wide view becomes 1920 tall.
     */
    private fun setConstraints(layout: ConstraintLayout) {
        val layoutConstraints = ConstraintSet()
        layoutConstraints.clone(layout)
        layoutConstraints.connect(R.id.player_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        layoutConstraints.connect(R.id.player_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        layoutConstraints.connect(R.id.player_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        layoutConstraints.clear(R.id.player_view, ConstraintSet.BOTTOM)
        layoutConstraints.setDimensionRatio(R.id.player_view, "9:16")
        layoutConstraints.applyTo(layout)
        requestLayout()
    }
}
