/*
 * Holds the per-feed state of an embedded video feed and reports what happens in it to the backend
 * as JSON tracking events. Attaching a feed through setVideoFeed or setPlayerVideoFeed records
 * channel, playlist or source ids and then calls setContext, which either borrows a parent feed's
 * embed instance id or registers a new embed instance. Ad pacing rests on shownCount,
 * fallbackCount, adSequence and adInProgress: incrementAdCount advances the sequence,
 * checkInterstitial decides when to start an interstitial, and showAdAt walks an ad tag list by
 * index through callbacks. Each tracking payload repeats the same device fields and adds channel
 * or playlist ids according to the context string.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.model.AdModel
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.PlaylistItem
import com.velsalin.fireworklibrary.network.TrackingRequests
import io.reactivex.Emitter
import io.reactivex.Flowable
import com.velsalin.fireworklibrary.network.VideoApi
import com.velsalin.fireworklibrary.views.ChannelVideoFeed
import com.velsalin.fireworklibrary.views.DiscoverFeed
import com.velsalin.fireworklibrary.views.FeedBuffer
import com.velsalin.fireworklibrary.views.FeedMerger
import com.velsalin.fireworklibrary.views.PlaylistGroupFeed
import com.velsalin.fireworklibrary.views.PlaylistVideoFeed
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Embed-feed owner. Manages per-feed state: embedInstanceId, play/view tracking,
 * ad-sequence, selected tag, loading flag and position, and sends the feed's
 * tracking events.
 */
class EmbedFeedViewModel(
    private val feedId: Int,
    fireworkWebService: VideoApi,
    private val parentFeedId: Int?
) : CoroutineScope {

    /**
     * Shared by the embed instance, view, viewport and reveal requests, and exposed through
     * getWebService.
     */
    private val webService = fireworkWebService

    /**
     * Read on each launch, so coroutines started in this class run on the main dispatcher as
     * children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Counted up by incrementAdCount and compared against each placement's initialOffset in
     * checkInterstitial and pickNextAd.
     */
    internal var shownCount: Int = 0
    /**
     * Starting at the largest Int makes the videoInterval test in pickNextAd pass until the
     * counter is changed elsewhere; pickNextAd adds one on each turn that yields no ad.
     */
    internal var fallbackCount: Int = Int.MAX_VALUE
    internal var channelId: String? = null
    internal var playlistId: String? = null
    internal var sourceId: String? = null
    /**
     * Filled by setContext from FwSDK.getPlayer when parentFeedId is given; while it is non-null
     * this feed does not register its own embed instance.
     */
    internal var parentViewModel: EmbedFeedViewModel? = null

    /**
     * Replaced by the parent's id in setContext when a parent feed is found, so parent and child
     * report under one embed instance.
     */
    internal var embedInstanceId = generateEmbedId()
    /**
     * Sent as "context" in every payload and compared with "channel" and "playlist" to decide
     * which ids are added; setContext overwrites it.
     */
    private var context = FeedSourceType.DISCOVER.label

    private val job = Job()

    /**
     * getSeenIds hands out this same mutable set, so callers add to it directly.
     */
    private val seenIds: HashSet<String> = HashSet()

    internal var presentation = "pop"
    internal var playMode = "launchplay"

    internal var selectedTag: String = ""
    internal var orientation: String? = "horizontal"
    /**
     * Filled on the first trackDisplayedVideos call and reused for every later reveal request.
     */
    private val commonParams = JSONObject()
    private var playUid: String = ""

    private val bufferWithIds = ArrayList<FeedItem>()

    private val loadingState = MutableLiveData(false)

    /**
     * Built on first access by ObservableSupplier, which receives this view model.
     */
    val itemsFlow: Flowable<AdModel> by lazy(ObservableSupplier(this))

    internal var lastPosition = 0

    private var adConfig: AdPlacements? = null
    internal var feedListener: Emitter<AdModel>? = null

    private var adSequence: Int = 0

    /**
     * Set when an interstitial starts and blocks further ones; cleared when showAdAt runs past the
     * last tag or setAdSequence receives 1.
     */
    internal var adInProgress = false

    /**
     * Creates a new embed instance on the backend.
     */
    private fun createEmbedInstance(id: String) {
        // Reads context, channelId, playlistId and orientation, so these must be set before
        // setContext triggers this call.
        val jsonObject = JSONObject()
        jsonObject.put("app_context_type", "embed_grid")
        jsonObject.put("context", this.context)
        jsonObject.put("oauth_app_uid", FwSDK.oauthAppUid)
        jsonObject.put("embed_instance_id", id)
        jsonObject.put("locale", DeviceInfo.locale)
        jsonObject.put("product", DeviceInfo.product)
        jsonObject.put("product_version", DeviceInfo.productVersion)
        jsonObject.put("country", DeviceInfo.country)
        jsonObject.put("os", DeviceInfo.os)
        jsonObject.put("os_version", Build.VERSION.RELEASE)
        jsonObject.put("platform", DeviceInfo.platform)
        jsonObject.put("track_version", DeviceInfo.trackVersion)
        jsonObject.put("mode",this.orientation)

        // Channel feeds add the channel id, playlist feeds add channel and playlist ids, and other
        // contexts add neither; each tracking method below repeats this rule.
        if (this.context == "channel") {
            jsonObject.put("channel_id", this.channelId)
        } else if (this.context == "playlist") {
            jsonObject.put("channel_id", this.channelId)
            jsonObject.put("playlist_id", this.playlistId)
        }

        // enqueue returns at once and QuietRetrofitCallback receives the result, so the tracking
        // event on the next line is recorded whatever the response.
        webService.postEmbedInstances(jsonObject.toString(), FwSDK.headers).enqueue(QuietRetrofitCallback())
        FwSDK.trackEvent("feed:create_embed_instance", "embed_grid", this)
    }

    /**
     * Handles the feed source, fetching its ad config.
     */
    private fun handleFeedSource(q: FeedMerger) {
        // Only channel and playlist feeds fetch their own ad config, in main-dispatcher coroutines
        // guarded by FwSDK.placementErrorHandler; any other feed drops adConfig so lookups fall
        // back to FwSDK.adPlacements.
        when (q) {
            is ChannelVideoFeed -> {
                launch(FwSDK.placementErrorHandler) { CheckFeedAdConfigRunner(q, this@EmbedFeedViewModel).run() }
            }
            is PlaylistVideoFeed -> {
                launch(FwSDK.placementErrorHandler) { CheckFeedAdConfigLoader(q, this@EmbedFeedViewModel).run() }
            }
            else -> {
                adConfig = null
            }
        }
    }

    /**
     * Shows the interstitial ad once its offset or interval is reached and no ad is in progress.
     */
    private fun checkInterstitial(currentX: Int) {
        (adConfig ?: FwSDK.adPlacements)?.let { config ->
            val c = config.ads["interstitial"]
            // Example with initialOffset 3 and videoInterval 5: the first interstitial starts when
            // shownCount is exactly 3; later ones need shownCount above 3 and currentX, the
            // adSequence passed by setAdSequence, of at least 5. The chain always begins at tag
            // index 0.
            if(c != null) {
                // Check has the ad shown or not
                if(this.shownCount == c.initialOffset && !adInProgress) {
                    this.showAdAt(c.id, c.adTags, 0)
                    adInProgress = true
                }else if((this.shownCount > c.initialOffset) && (currentX >= c.videoInterval) && !adInProgress){
                    this.showAdAt(c.id, c.adTags, 0)
                    adInProgress = true
                }
            }
        }
    }

    /**
     * Dashes are removed from the UUID, leaving 32 hex characters; their Base64 form is 44
     * characters followed by a line break from Base64.DEFAULT, and only the first 25 characters
     * are kept, lowercased.
     */
    private fun generateEmbedId(): String {
        val uuid = UUID.randomUUID().toString()
        val id = uuid.replace("-","")
        val ret = Base64.encodeToString(id.toByteArray(),Base64.DEFAULT)
        return ret.substring(0,25).lowercase()
    }

    /**
     * Loads and displays an ad tag based on its format and SDK.
     */
    fun showAdAt(id: String, adTags: ArrayList<AdTag>, index: Int) {
        // An index past the end finishes the chain and frees the ad slot; an empty tag list ends
        // here on the first call.
        if(index >= adTags.size) {
            adInProgress = false
            return
        }
        val currentTag = adTags[index]
        val adFormat = currentTag.adFormat
        val sdk = currentTag.sdk
        val tag = currentTag.tag
        // A missing adInsertion counts as SSAI, and uppercasing lets any letter case match; values
        // other than SSAI, FWAI and CSAI do nothing and leave adInProgress unchanged.
        val inventoryControl: String = currentTag.adInsertion?.uppercase() ?: "SSAI"

        when (inventoryControl) {
            "SSAI" -> {
                // SSAI needs a placement config; without one nothing is submitted and the chain
                // stops at this index.
                val extractedAds = getAdConfig()
                if (extractedAds != null) {
                    FwSDK.submitVisitorEvent(extractedAds.currentPlacement, id, currentTag.adId, TokenChainCallback(this, id, adTags, index))
                }
            }
            "FWAI" -> {
                // The tag, id, tag list and current index go to adQueueCallback in a
                // main-dispatcher coroutine.
                launch { adQueueCallback(tag, this@EmbedFeedViewModel, id, adTags, index) }
            }
            "CSAI" -> {
                // For CSAI, admob "reward" or "rewarded" tags go to loadInterstitial and "native"
                // tags to showInterstitial, with other admob formats ignored; ima tags go to
                // adQueueFetch; other SDKs do nothing.
                if (sdk == "admob") {
                    when (adFormat) {
                        "reward", "rewarded" -> {
                            FwSDK.loadInterstitial(tag, StreamChainCallback(this, id, adTags, index))
                        }
                        "native" -> {
                            FwSDK.showInterstitial(tag, ConfigChainCallback(this, id, adTags, index))
                        }
                    }
                } else if (sdk == "ima") {
                    launch { adQueueFetch(tag, this@EmbedFeedViewModel, id, adTags, index) }
                }
            }
        }
    }

    /**
     * Sends the embed player create event for the given video.
     */
    fun sendEmbedPlayerCreate(encodedId: String, autoplay: Boolean) {
        val jsonObject = JSONObject()
        // Autoplayed videos are reported as grid events and tapped videos as player events.
        jsonObject.put("app_context_type", if(autoplay) "embed_grid" else "embed_player")
        jsonObject.put("context", this.getContext())
        jsonObject.put("embed_instance_id", this.getEmbedInstanceId())
        jsonObject.put("oauth_app_uid", FwSDK.oauthAppUid)
        jsonObject.put("autoplay", autoplay)
        jsonObject.put("locale", DeviceInfo.locale)
        jsonObject.put("product", DeviceInfo.product)
        jsonObject.put("product_version", DeviceInfo.productVersion)
        jsonObject.put("country", DeviceInfo.country)
        jsonObject.put("os", DeviceInfo.os)
        jsonObject.put("os_version", Build.VERSION.RELEASE)
        jsonObject.put("platform", DeviceInfo.platform)
        jsonObject.put("track_version", DeviceInfo.trackVersion)
        if (this.getContext() == "channel") {
            jsonObject.put("channel_id", this.channelId)
        } else if (this.getContext() == "playlist") {
            jsonObject.put("channel_id", this.channelId)
            jsonObject.put("playlist_id", this.playlistId)
        }

        // Posted to the views endpoint for encodedId; SilentRetrofitCallback receives the result.
        webService.postViews(encodedId, jsonObject.toString(), FwSDK.headers).enqueue(SilentRetrofitCallback())
    }

    /**
     * Sends the embed player create event to the server.
     */
    fun onVideoSelected(actualPosition: Int, video: FeedItem?) {
        // A null video changes nothing; a negative position clears FwSDK.selectedVideo without
        // sending an event.
        video?.let {
            if(actualPosition >= 0) {
                FwSDK.selectedVideo = video
                sendEmbedPlayerCreate(video.id, video.autoPlay)
            } else {
                FwSDK.selectedVideo = null
            }
        }
    }

    /**
     * Opens the video playback activity.
     */
    fun openPlayback(context: Context, poisition: Int, feedId: Int, parentId: Int? = null) {
        // Throws on any other thread before audio focus, play mode or the activity are touched.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw IllegalThreadStateException("getFeed method must be called on the main (UI) thread")
        FwSDK.requestAudioFocus(context)
        // Stays "clickplay" for this view model from here on, so later getPlayMode calls report
        // it.
        playMode = "clickplay"
        val activityIntent = Intent(context, PlaybackActivity::class.java)
        // SINGLE_TOP reuses a PlaybackActivity already on top of the stack instead of stacking a
        // second one.
        activityIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        activityIntent.putExtra("poisition", poisition)
        activityIntent.putExtra("feed_id", feedId)
        activityIntent.putExtra("embedinstance_parent_feed_id", parentId)
        context.startActivity(activityIntent)
    }

    /**
     * Sends a video view event to the server.
     */
    fun sendVideoViewEvent(video: FeedItem?) {
        // Timestamps come from DeviceInfo at call time, and play_uid from getPlayUid.
        video?.let {
            val jsonObject = JSONObject()
            jsonObject.put("app_context_type", "embed_player")
            jsonObject.put("context", this.getContext())
            jsonObject.put("country", DeviceInfo.country)
            jsonObject.put("locale", DeviceInfo.locale)
            jsonObject.put("os", DeviceInfo.os)
            jsonObject.put("os_version", Build.VERSION.RELEASE)
            jsonObject.put("embed_instance_id", this.getEmbedInstanceId())
            jsonObject.put("oauth_app_uid", FwSDK.oauthAppUid)
            jsonObject.put("platform", DeviceInfo.platform)
            jsonObject.put("product",DeviceInfo.product)
            jsonObject.put("product_version",DeviceInfo.productVersion)
            jsonObject.put("track_version",DeviceInfo.trackVersion)
            jsonObject.put("video_id", video.id)
            jsonObject.put("variant", video.variant)
            jsonObject.put("displayed_at", DeviceInfo.getDisplayedAt())
            jsonObject.put("displayed_at_local", DeviceInfo.getDisplayedAtLocal())
            jsonObject.put("play_uid", this.getPlayUid())
            jsonObject.put("duration", 2)
            if(this.getContext() == "channel") {
                jsonObject.put("channel_id", this.channelId)
            } else if(this.getContext() == "playlist") {
                jsonObject.put("channel_id", this.channelId)
                jsonObject.put("playlist_id", this.playlistId)
            }
            // video_type is sent only for frameless videos; other types omit the key.
            if(video.videoType == "frameless") {
                jsonObject.put("video_type", "frameless")
            }

            FwSDK.postEvent(jsonObject.toString())
        }

    }

    /**
     * Tracks the player being closed (action "close") as an engagement of this feed.
     */
    fun sendCloseEvent(action: String) {
        // The action is appended to the event name, so "close" becomes "engagement:close".
        FwSDK.trackEvent("engagement:$action", "embed_player", this)
    }

    /**
     * Tracks a rotate-reveal engagement for the given video.
     */
    fun rotateRevealVideo(video: FeedItem, feedPosition: Int?) {
        FwSDK.trackEvent("engagement:rotate_reveal_video", "embed_player", this, video, feedPosition)
    }

    /**
     * Sends a player loaded event to the server.
     */
    fun sendPlayerLoaded(encodedId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("app_context_type", "embed_player")
        jsonObject.put("context", this.getContext())
        jsonObject.put("embed_instance_id", getEmbedInstanceId())
        jsonObject.put("oauth_app_uid", FwSDK.oauthAppUid)
        jsonObject.put("os", DeviceInfo.os)
        jsonObject.put("os_version", Build.VERSION.RELEASE)
        jsonObject.put("platform", DeviceInfo.platform)
        jsonObject.put("product", DeviceInfo.product)
        jsonObject.put("product_version", DeviceInfo.productVersion)
        jsonObject.put("locale", DeviceInfo.locale)
        jsonObject.put("country", DeviceInfo.country)
        jsonObject.put("track_version",DeviceInfo.trackVersion)
        if(this.getContext() == "channel") {
            jsonObject.put("channel_id", this.channelId)
        } else if(this.getContext() == "playlist") {
            jsonObject.put("channel_id", this.channelId)
            jsonObject.put("playlist_id", this.playlistId)
        }
        // Sent through FwSDK.postVisitorEvent keyed by encodedId rather than through webService.
        FwSDK.postVisitorEvent(encodedId, jsonObject.toString())
    }

    /**
     * Sends a viewport event to the server.
     */
    fun sendViewportEvent(mode: String, viewportIds: JSONArray, immediate: Boolean) {
        val playerViewEvent = JSONObject()
        playerViewEvent.put("app_context_type", "embed_grid")
        playerViewEvent.put("context", getContext())
        playerViewEvent.put("product", DeviceInfo.product)
        playerViewEvent.put("product_version", DeviceInfo.productVersion)
        playerViewEvent.put("oauth_app_id", FwSDK.oauthAppUid)
        playerViewEvent.put("embed_instance_id", getEmbedInstanceId())
        playerViewEvent.put("mode", mode)
        playerViewEvent.put("country", DeviceInfo.country)
        playerViewEvent.put("locale", DeviceInfo.locale)
        playerViewEvent.put("os", DeviceInfo.os)
        playerViewEvent.put("os_version", Build.VERSION.RELEASE)
        playerViewEvent.put("platform", DeviceInfo.platform)
        playerViewEvent.put("track_version",DeviceInfo.trackVersion)
        playerViewEvent.put("viewport_video_ids", viewportIds)
        if(getContext() == "channel") {
            playerViewEvent.put("channel_id", this.channelId)
        } else if(getContext() == "playlist") {
            playerViewEvent.put("channel_id", this.channelId)
            playerViewEvent.put("playlist_id", this.playlistId)
        }
        // immediate is passed straight to TrackingRequests.sendJson, which decides whether the
        // event goes out now.
        TrackingRequests.sendJson(playerViewEvent.toString(), FwSDK.headers, webService, immediate)
    }

    /**
     * Attaches a VideoFeed and takes over its channel and playlist ids.
     */
    fun setVideoFeed(videoFeed: FeedMerger) {
        // Ad config loading starts first, the ids are set next, and setContext runs last so the
        // embed instance payload sees them; a discover feed clears both ids to empty strings,
        // while other feed types leave earlier ids in place.
        this.handleFeedSource(videoFeed)
        when(videoFeed) {
            is DiscoverFeed -> {
                this.playlistId = ""
                this.channelId = ""
            }
            is ChannelVideoFeed -> {
                this.playlistId = ""
                this.channelId = videoFeed.channelId
            }
            is PlaylistVideoFeed -> {
                this.playlistId = videoFeed.playlistId
                this.channelId = videoFeed.channelId
            }
        }
        setContext(videoFeed.feedType.label)
    }

    fun setContext(value: String) {
        context = value
        // With a parent id, the parent model is looked up each time; when found, this feed takes
        // its embed instance id and, if present, its source id.
        if (parentFeedId != null) {
            parentViewModel = FwSDK.getPlayer(parentFeedId)
            parentViewModel?.let { parent ->
                embedInstanceId = parent.getEmbedInstanceId()
                parent.getSourceId()?.let { sourceId = it }
            }
        }
        // Only a feed without a parent registers its own embed instance
        if (parentViewModel == null) {
            // The test reads the field, so a parent found earlier also stops registration; without
            // a parent, every setContext call posts the embed instance again under the same id.
            createEmbedInstance(embedInstanceId)
        }
    }

    /**
     * Attaches a player video feed.
     */
    fun setPlayerVideoFeed(videoFeed: FeedBuffer<PlaylistItem>) {
        // Player feeds use the global placements; a group feed's groupId becomes sourceId, though
        // setContext may replace it with the parent's source id.
        adConfig = null
        if (videoFeed is PlaylistGroupFeed) {
            sourceId = videoFeed.groupId
        }
        setContext(videoFeed.feedType.label)
    }

    /**
     * Posts to the caller-supplied trackUrl, with encodedId sent as video_id and the current play
     * uid attached.
     */
    fun sendTrackEvent(encodedId: String, trackUrl: String) {
        val jsonObject = JSONObject()
        jsonObject.put("app_context_type", "embed_player")
        jsonObject.put("context", this.getContext())
        jsonObject.put("embed_instance_id", getEmbedInstanceId())
        jsonObject.put("oauth_app_uid", FwSDK.oauthAppUid)
        jsonObject.put("os", DeviceInfo.os)
        jsonObject.put("os_version", Build.VERSION.RELEASE)
        jsonObject.put("platform", DeviceInfo.platform)
        jsonObject.put("product", DeviceInfo.product)
        jsonObject.put("product_version", DeviceInfo.productVersion)
        jsonObject.put("locale", DeviceInfo.locale)
        jsonObject.put("country", DeviceInfo.country)
        jsonObject.put("play_uid", getPlayUid())
        jsonObject.put("track_version",DeviceInfo.trackVersion)
        jsonObject.put("video_id", encodedId)

        if(this.getContext() == "channel") {
            jsonObject.put("channel_id", this.channelId)
        } else if(this.getContext() == "playlist") {
            jsonObject.put("channel_id", this.channelId)
            jsonObject.put("playlist_id", this.playlistId)
        }
        FwSDK.postJson(jsonObject.toString(), trackUrl)
    }

    /**
     * Sets the ad sequence count and checks whether an interstitial is due.
     */
    fun setAdSequence(adSequence: Int) {
        // Reset ad-in-progress flag when starting new sequence
        if (adSequence == 1) {
            adInProgress = false
        }
        // Stored before the check so checkInterstitial compares the new sequence value; the reset
        // above lets a new sequence start an ad even if the last one never finished.
        this.adSequence = adSequence
        checkInterstitial(adSequence)
    }

    fun setAdConfigOf(config: AdPlacements?) {
        adConfig = config
    }

    fun getAdConfig(): AdPlacements? {
        // A feed-specific config wins; otherwise the global FwSDK placements are used, which may
        // also be null.
        return adConfig ?: FwSDK.adPlacements
    }

    fun getFeedListener(): Emitter<AdModel>? = feedListener

    fun setFeedListener(listener: Emitter<AdModel>?) {
        feedListener = listener
    }

    /**
     * Tracks displayed videos and sends a reveal event.
     */
    fun trackDisplayedVideos(videos: ArrayList<FeedItem>) {
        // isNull is true while the key is absent, so the shared fields are built only once; later
        // changes to context, ids or orientation do not reach this payload.
        if(this.commonParams.isNull("context")) {
            this.commonParams.put("app_context_type", "embed_grid")
            this.commonParams.put("context", this.context)
            this.commonParams.put("oauth_app_uid", FwSDK.oauthAppUid)
            this.commonParams.put("embed_instance_id", this.embedInstanceId)
            this.commonParams.put("country", DeviceInfo.country)
            this.commonParams.put("locale", DeviceInfo.locale)
            this.commonParams.put("product", DeviceInfo.product)
            this.commonParams.put("product_version", DeviceInfo.productVersion)
            this.commonParams.put("os", DeviceInfo.os)
            this.commonParams.put("os_version", Build.VERSION.RELEASE)
            this.commonParams.put("track_version", DeviceInfo.trackVersion)
            this.commonParams.put("platform", DeviceInfo.platform)
            this.commonParams.put("mode",this.orientation)

            if (this.context == "channel") {
                this.commonParams.put("channel_id", this.channelId)
            } else if (this.context == "playlist") {
                this.commonParams.put("channel_id", this.channelId)
                this.commonParams.put("playlist_id", this.playlistId)
            }
        }
        // Timestamps are overwritten on every call, including calls with an empty list.
        this.commonParams.put("displayed_at", DeviceInfo.getDisplayedAt())
        this.commonParams.put("displayed_at_local", DeviceInfo.getDisplayedAtLocal())

        val videosArray = JSONArray()
        for (item in videos) {
            val videoObject = JSONObject()
            videoObject.put("video_id", item.id)
            videoObject.put("variant", item.variant)
            // Only jpg posters count, and the first one's id is sent; with null posters or no jpg
            // poster the key is omitted.
            val filtered = item.posters?.filter { it.format == "jpg" }
            if (filtered?.isNotEmpty() != false) {
                val posterId = filtered?.get(0)?.id
                if (posterId != null) {
                    videoObject.put("video_poster_id", posterId)
                }
            }
            videosArray.put(videoObject)
        }

        // An empty list sends nothing; otherwise the same commonParams object, now holding this
        // batch, goes to TrackingRequests.getRequest.
        if (videosArray.length() > 0) {
            this.commonParams.put("videos", videosArray)
            TrackingRequests.getRequest(this.commonParams.toString(), FwSDK.headers, webService)
        }
    }

    fun isAdInProgress(): Boolean {
        return adInProgress
    }

    fun getSelectedTag(): String {
        return selectedTag
    }

    /**
     * Picks the display ad to show next, or null when none is due yet.
     */
    internal fun pickNextAd(): AdTag? {
        // Example with initialOffset 2 and videoInterval 3: at shownCount 0 or 1 the result is
        // null and fallbackCount grows; at shownCount 2 the first display tag is returned; after
        // that a tag needs fallbackCount of at least 3, and this method never resets it.
        val config = adConfig ?: FwSDK.adPlacements
        val ad = if (config != null) {
            val display = config.ads["display"]
            if (display != null && !display.adTags.isNullOrEmpty() &&
                this.shownCount >= display.initialOffset &&
                (this.fallbackCount >= display.videoInterval || this.shownCount == display.initialOffset)) {
                display.adTags[0]
            } else {
                fallbackCount += 1
                null
            }
        } else {
            null
        }
        // With no config at all the counter still advances, so pacing keeps counting until a
        // config appears.
        if (ad == null && config == null) {
            fallbackCount += 1
        }
        return ad
    }

    fun getChannelId(): String? {
        return channelId
    }

    fun getLastPosition(): Int {
        return lastPosition
    }

    fun getEmbedInstanceId(): String {
        return embedInstanceId
    }

    fun getContext(): String {
        return context
    }

    fun onIndexSelected(index: Int){
    }

    fun getFeedId(): Int {
        return this.feedId
    }

    fun getWebService(): VideoApi {
        return webService
    }

    fun getPresentation(): String {
        return presentation
    }

    fun getParentViewModel(): EmbedFeedViewModel? {
        return parentViewModel
    }

    fun getPlayUid(): String {
        return playUid
    }

    fun getPlayMode(): String {
        return playMode
    }

    fun getSeenIds(): HashSet<String> {
        return seenIds
    }

    fun getSourceId(): String? {
        return sourceId
    }

    fun getPlaylistId(): String? {
        return playlistId
    }

    fun incrementAdCount() {
        // Counts the ad, then advances adSequence through setAdSequence so the interstitial check
        // runs; moving from 0 to 1 also clears adInProgress.
        shownCount++
        setAdSequence(adSequence + 1)
    }

    fun getFallbackCount(): Int {
        return fallbackCount
    }

    fun getShownCount(): Int {
        return shownCount
    }

    fun getOrientationValue(): String? {
        return orientation
    }

    /**
     * Returns the live object itself, so callers can both observe and post loading changes.
     */
    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }
}
