/*
 * Plays one video item full-bleed, with a call-to-action intro, caption fading, tilt-driven
 * overlay transparency and a banner ad that replaces the description once loaded. onCreateView
 * binds the item and looks up the views, and onViewCreated subscribes to rotation angles, attaches
 * the playback listener and waits for the first layout to measure the animated container. When
 * playback starts with an empty product list, revealCta runs the animator set and watches position
 * updates; a qualifying update posts loadAd one second later. AdListener.onAdLoaded then fades the
 * description and CTA out before fading the ad in, and onDestroyView cancels posts, listeners and
 * subscriptions.
 */
package com.velsalin.fireworklibrary.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.AdSettings
import com.velsalin.fireworklibrary.databinding.AdCardBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Fragment playing a full-bleed video item with an animated call-to-action and a banner ad.
 */
class FullBleedVideoFragment : BaseVideoViewFragment<AdCardBinding>(){
    private var descriptionContainer: View? = null
    private var colorfulView: View? = null
    private var lightView: View? = null
    private var captionView: View? = null
    private var captionOverlay: View? = null
    private var revealContainer: View? = null
    private var shareButton: View? = null
    private var adParentLayout: ViewGroup? = null
    private var adView: AdView? = null
    private var viewTreeObserver: ViewTreeObserver? = null
    private var sdkSubscription: Disposable? = null
    private var trackerSubscription: Disposable? = null
    private var sequenceSet: AnimatorSet? = null
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    private var playbackPositionMs: Int = 0
    private var adUnitId: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Falls back to 250 ms when the fragment has no context at first read; the value is cached for
     * the fragment's lifetime after that.
     */
    val animationDurationLazy by lazy {
        context?.resources?.getInteger(android.R.integer.config_longAnimTime)?.toLong() ?: 250L
    }

    private val adListener = object : AdListener() {
        override fun onAdClosed() {

        }

        // Any previous ad is removed first, and the new AdView is added at alpha 0 so the fade-in
        // below starts from invisible.
        override fun onAdLoaded() {
            adParentLayout?.removeAllViews()
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adView?.alpha = 0.0f
            adParentLayout!!.visibility = View.VISIBLE
            adParentLayout?.addView(adView, layoutParams)
            // Running fades are cancelled before being replaced, so two animators never write the
            // same alpha at once. The fade-out starts from the description's current alpha rather
            // than 1, so a partly faded view does not jump.
            fadeOutAnimator?.cancel()
            fadeOutAnimator =
                ValueAnimator.ofFloat(descriptionContainer?.alpha ?: 1.0f, 0.0f).apply {
                    duration = animationDurationLazy
                    addUpdateListener(this@FullBleedVideoFragment::fadeDescriptionAndCta)
                }
            fadeInAnimator?.cancel()
            fadeInAnimator =
                ValueAnimator.ofFloat(adView?.alpha ?: 0f, 1f).apply {
                    duration = animationDurationLazy
                    addUpdateListener(this@FullBleedVideoFragment::fadeAdView)
                }
            // playSequentially runs the fade-out fully before the ad fades in; both use
            // animationDurationLazy, so the swap takes twice that duration.
            sequenceSet = AnimatorSet().apply {
                playSequentially(fadeOutAnimator, fadeInAnimator)
                start()
            }
            sendAnalyticsEvent("ad:admob_banner_displayed")
        }

        override fun onAdOpened() {
            sendAnalyticsEvent("ad:admob_banner_clicked")
        }

        override fun onAdClicked() {
        }
    }

    private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var containerHeight: Int = 0
    private var revealHeight: Int = 0
    private var slideAnimator: ValueAnimator? = null
    private var colorfulAnimator: ValueAnimator? = null
    private var captionAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var impressionLogged: Boolean = false
    private val colorfulUpdateListener = AnimatorUpdateListener(this::updateIntroAnimation)
    private val captionUpdateListener = AnimatorUpdateListener(this::updateCaptionAnimation)
    private val marginUpdateListener = AnimatorUpdateListener(this::updateTopMargin)
    var rotationOffset = 0

    private var ctaContainer: View? = null
    private var ctaView: TextView? = null
    private var introPlayed: Boolean = false
    private var animatedContainer: LinearLayout? = null
    var rotationDirection: RotationDirection = RotationDirection.NONE

    override fun onDestroyView() {
        // Drops every pending post (revealCta, resetAnimations, requestAdDelayed) so none of them
        // runs against views that are being torn down.
        mainHandler.removeCallbacksAndMessages(null)
        // layoutListener is assigned whenever ctaView is non-null. When it is null, ?. skips the
        // lateinit read. The observer is asked of the view again: the one read before the view was
        // attached is no longer alive.
        ctaView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        binding?.setHandler(null)
        animatorSet?.cancel()
        animatorSet = null
        // Update listeners are detached so animators still held in fields stop writing to the
        // released views.
        slideAnimator?.removeUpdateListener(marginUpdateListener)
        colorfulAnimator?.removeUpdateListener(colorfulUpdateListener)
        captionAnimator?.removeUpdateListener(captionUpdateListener)
        videoView?.setPlaybackListener(null)
        videoView = null
        adParentLayout?.removeAllViews()
        adView?.setAdListener(null)
        adView = null
        rootView = null
        sdkSubscription?.dispose()
        trackerSubscription?.dispose()
        trackerSubscription = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rotation angles arrive on the main thread because onRotationChanged writes view alpha.
        sdkSubscription = FwSDK.playerEvents.rotationAngle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onRotationChanged)
        // onPlaying may reveal the CTA, onStopped resets the reveal animations, and position and
        // duration updates feed the progress bar.
        videoView?.setPlaybackListener(object : VideoView.PlaybackListener {
            override fun onPlaying() {
                onPlaylistEmpty()
                setPlayerBaseUrl()
            }

            override fun onPaused() {
            }

            override fun onStopped() {
                scheduleAnimationReset()
            }

            override fun onCompleted() {
                FwSDK.playerEvents.emitPlaybackCompleted(videoPosition)
            }

            override fun onPositionChanged(currentPositionMs: Long) {
                val position = currentPositionMs.toInt()
                setProgress(position)
            }

            override fun onDurationChanged(durationMs: Long) {
                val duration = durationMs.toInt()
                // playbackPositionMs holds the media duration here, not the current position.
                playbackPositionMs = duration
                setProgressMax(duration)
            }

        })
        // The listener captures the CTA and root view so onLayoutReady can measure them once real
        // sizes exist; before the first layout, heights read as 0.
        val rootView = rootView
        if (rootView != null) {
            viewTreeObserver = ctaView?.viewTreeObserver
            val cta = ctaView
            if (cta != null) {
                layoutListener =
                    ViewTreeObserver.OnGlobalLayoutListener { onLayoutReady(cta, rootView) }
                viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override val layoutId get() = R.layout.fw_playback_item_video_full_bleed

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and rootView are only read after the super call; if either is null, the binding
        // calls and view lookups are skipped through ?.
        super.onCreateView(inflater, container, savedInstanceState)
        binding?.setItem(video)
        binding?.setPosition(videoPosition)
        binding?.setAdType(AdSettings.INSTANCE.getAdType())
        binding?.setHandler(this)
        binding?.setViewModel(this)
        binding?.executePendingBindings()
        rootView?.apply {
            videoView = findViewById(R.id.player_view)
            ctaContainer = findViewById(R.id.cta_container)
            ctaView = findViewById(R.id.cta)
            animatedContainer = findViewById(R.id.animated_container)
            descriptionContainer = findViewById(R.id.description_container)
            colorfulView = findViewById(R.id.colorful)
            lightView = findViewById(R.id.light)
            progressBar = findViewById(R.id.progress_bar)
            adParentLayout = findViewById(R.id.ad_parent_layout)
            captionView = findViewById(R.id.caption)
            captionOverlay = findViewById(R.id.caption)
            revealContainer = findViewById(R.id.reveal_container)
            playPauseIcon = findViewById(R.id.playPauseBtn)
            shareButton = findViewById(R.id.share)
            playerContainer = findViewById(R.id.detailInfoLayout)
            favoriteIcon = findViewById(R.id.volume)
        }
        // The player is bound only when a video item is present.
        video?.let { videoView?.bind(it, videoPosition, eventListener) }
        return binding?.root
    }

    private fun revealCta() {
        captionOverlay?.alpha = 1.0f
        revealContainer?.alpha = 1.0f
        shareButton?.alpha = 1.0f
        // Known action types map to localized labels and any other type yields empty text; a
        // non-empty actionTypeTranslation overrides both. Empty text makes buildAnimatorSet skip
        // the slide and colour intro, so only the caption fade runs.
        video?.actionType?.let { cta ->
            if (cta.isNotEmpty()) {
                context?.let { context ->
                    ctaView?.text = when (cta.lowercase()) {
                        "buy" -> context.getString(R.string.fw_buy)
                        "book" -> context.getString(R.string.fw_book_now)
                        "view" -> context.getString(R.string.fw_see_more)
                        "download" -> context.getString(R.string.fw_download)
                        else -> ""
                    }
                }
                video?.actionTypeTranslation?.let { if (it.isNotEmpty()) ctaView?.text = it }
            }
        }
        animatorSet = buildAnimatorSet(!ctaView?.text.isNullOrEmpty())
        animatorSet?.start()
        adUnitId = ""
        // Subscribes at most once at a time; onPlaybackProgress and onDestroyView null the field,
        // so the ad request is scheduled once per subscription.
        if (trackerSubscription == null) {
            trackerSubscription = videoView?.playbackTracker?.positionUpdates()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.subscribe(this@FullBleedVideoFragment::onPlaybackProgress)
        }
    }

    private fun onPlaybackProgress(it: Pair<Long, Int>) {
        val positionToPlay = it.first + it.first * it.second
        if (positionToPlay >= playbackPositionMs * 0 - 1000 &&
            (video?.videoType != "ad")) {
            mainHandler.postDelayed(::requestAdDelayed, 1000)
            // Disposing right after posting keeps later position updates from queueing more ad
            // requests.
            trackerSubscription?.dispose()
            trackerSubscription = null
        }
    }

    private fun requestAdDelayed() {
        loadAd()
    }

    /**
     * Angles under 15 degrees in either direction restore full opacity. Otherwise the offset from
     * 20 degrees, capped at ±50, dims the overlays by 2% per degree: 30 gives offset 10 and alpha
     * 0.8, -40 gives offset -20 and alpha 0.6, and 80 caps at 50 and gives alpha 0. rotationOffset
     * and rotationDirection keep their last values while the angle stays under 15.
     */
    private fun onRotationChanged(it: Int) {
        var alpha = 100
        if (Math.abs(it) >= 15) {
            if (it < 0) {
                rotationOffset = it + 20
                rotationDirection = RotationDirection.CLOCKWISE
            } else {
                rotationOffset = it - 20
                rotationDirection = RotationDirection.ANTICLOCKWISE
            }
            val offset = if (rotationOffset > 0) {
                rotationOffset.coerceAtMost(50)
            } else {
                rotationOffset.coerceAtLeast(-50)
            }
            when (rotationDirection) {
                RotationDirection.ANTICLOCKWISE -> alpha =
                    if (offset > 0) 100 - 2 * offset else 100 + 2 * offset
                RotationDirection.CLOCKWISE -> alpha =
                    if (offset > 0) 100 - 2 * offset else 100 + 2 * offset
                else -> {
                }
            }
        }
        captionOverlay?.alpha = alpha.toFloat() / 100
        revealContainer?.alpha = alpha.toFloat() / 100
        shareButton?.alpha = alpha.toFloat() / 100
    }

    private fun loadAd() {
        // Returns without loading when the fragment is detached or no unit id has been set. The
        // AdView uses the application context so it does not hold the activity.
        val context = context ?: return
        val adUnitId = adUnitId ?: return
        adView = AdView(context.applicationContext).apply {
            setAdSize(AdSize.BANNER)
            setAdUnitId(adUnitId.trim())
            loadAd(AdRequest.Builder().build())
            setAdListener(this@FullBleedVideoFragment.adListener)
        }
    }

    /**
     * Runs on each global layout until animatedContainer exists; the listener is then removed so
     * the measurements and the offset are applied only once.
     */
    private fun onLayoutReady(cta: TextView, rootView: View) {
        video?.actionType?.let { cta.tag = it.lowercase() }
        animatedContainer?.let {
            containerHeight = it.height
            revealHeight = rootView.height
            cta.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            animatedContainer?.visibility = View.VISIBLE
            applyLayoutOffsets()
        }
    }

    /**
     * animatedContainer must be non-null here, which onLayoutReady guarantees by calling from
     * inside its let. Setting the top margin to the root's height places the container below the
     * visible area, ready to slide up.
     */
    private fun applyLayoutOffsets() {
        val params = animatedContainer?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = revealHeight
        animatedContainer?.requestLayout()
        colorfulView?.alpha = 0.0f
        lightView?.alpha = 1.0f
    }

    /**
     * Builds a set only when none exists; resetAnimations clears the field so the next reveal
     * builds a fresh one. The set's duration overrides each child's. Separate play calls start all
     * children together, so the start delays alone order them: slide at 1 s, colour at 1.5 s,
     * caption at 3 s. introPlayed limits the slide and colour intro to the first set built by this
     * fragment.
     */
    private fun buildAnimatorSet(ctaPresent: Boolean): AnimatorSet? {
        if (animatorSet == null) {
            animatorSet = AnimatorSet().apply {
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                if (ctaPresent && !introPlayed) {
                    colorfulAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        startDelay = 1500
                        addUpdateListener(colorfulUpdateListener)
                    }
                    // containerHeight comes from onLayoutReady; if layout has not happened yet it
                    // is 0 and the slide does not move the container.
                    slideAnimator = ValueAnimator.ofInt(0, containerHeight).apply {
                        startDelay = 1000
                        addUpdateListener(marginUpdateListener)
                    }
                    play(slideAnimator)
                    play(colorfulAnimator)
                    introPlayed = true
                }
                captionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    startDelay = 3000
                    addUpdateListener(captionUpdateListener)
                }
                play(captionAnimator)
            }
        }
        return animatorSet
    }

    private fun updateTopMargin(animation: ValueAnimator?) {
        animation ?: return
        val value = animation.animatedValue as Int
        animatedContainer?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Raises the container from revealHeight by the animated amount, e.g. root height 1920
            // and container height 300 end with a top margin of 1620.
            params.topMargin = revealHeight - value
            it.requestLayout()
        }
    }

    private fun updateIntroAnimation(animation: ValueAnimator?) {
        animation ?: return
        val value = animation.animatedValue as Float
        colorfulView?.alpha = value
        lightView?.alpha = 1.0f - value
        // The impression and the view event fire once per fragment, when the colour cross-fade
        // passes 90%.
        if (value > 0.9 && !impressionLogged) {
            impressionLogged = true
            sendAnalyticsEvent("engagement:create_cta_impression")
            eventListener?.sendVideoViewEvent(video)
        }
    }

    private fun updateCaptionAnimation(animation: ValueAnimator?) {
        animation ?: return
        val value = animation.animatedValue as Float
        captionOverlay?.alpha = 1 - value
        revealContainer?.alpha = 1 - value
        // At the end of the fade the caption view reaches alpha 0, and both overlays are made
        // invisible so they no longer take touches while hidden.
        if (captionView?.alpha == 0f) {
            captionOverlay?.visibility = View.INVISIBLE
            revealContainer?.visibility = View.INVISIBLE
        }
    }

    private fun fadeDescriptionAndCta(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        descriptionContainer?.alpha = value
        // The CTA container is found through the fragment's view on each frame, so the fade is
        // skipped once that view is gone.
        view?.findViewById<ConstraintLayout>(R.id.cta_container)?.alpha = value
    }

    private fun fadeAdView(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        adView?.alpha = value
    }

    private fun scheduleAnimationReset() {
        // Posted rather than run inline, so the reset happens after the stop callback returns and
        // on the main thread.
        mainHandler.post(this::resetAnimations)
    }

    private fun resetAnimations() {
        // introPlayed stays true after a reset, so a later reveal replays only the caption fade.
        slideAnimator?.removeUpdateListener(marginUpdateListener)
        colorfulAnimator?.removeUpdateListener(colorfulUpdateListener)
        captionAnimator?.removeUpdateListener(captionUpdateListener)
        animatorSet?.cancel()
        animatorSet = null
        updateRevealState()
    }

    private fun updateRevealState() {
        captionOverlay?.alpha = 1.0f
        revealContainer?.alpha = 1.0f
        captionOverlay?.visibility = View.VISIBLE
        // Only the frameless layout keeps the reveal container shown after a reset; other layouts
        // remove it from layout.
        if (video?.layoutType == "frameless") {
            revealContainer?.visibility = View.VISIBLE
        } else {
            revealContainer?.visibility = View.GONE
        }
    }


    private fun onPlaylistEmpty() {
        // Runs only for an item whose products list exists and is empty; a null list or any
        // products skip the reveal.
        if (video?.products?.isEmpty() == true) {
            mainHandler.post(this::revealCta)
        }
    }

}
