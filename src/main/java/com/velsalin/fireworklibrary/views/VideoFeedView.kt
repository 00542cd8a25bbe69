/*
 * Runs auto-play selection and analytics for a scrolling video feed. It copies XML attributes into
 * the view model and fields, marks one visible item for auto play, and sends scroll, click and
 * impression events. Selection always goes through selectBestVideo, which is called from the
 * companion's handleScroll, from the view-tree scroll-changed listener via updateVisibility, from
 * start, and on detach. The fields currentPos2, bestPriority, active and onScreen are the state
 * shared along that path. A video is selected only while both active and onScreen are true;
 * otherwise the current item is released. Adapter refreshes and now-playing reports are posted to
 * the main looper with short delays, so they run after the selection pass has finished.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.AdType
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapter.FeedAdapter
import com.velsalin.fireworklibrary.AdSettings
import com.velsalin.fireworklibrary.model.Alignment
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Orientation
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.roundToLong

/* A FeedView showing video thumbnails that, with the `autoPlay` attribute,
 * selects the most relevant visible item for auto play.
 */
class VideoFeedView(context: Context, attrs: AttributeSet?): FeedView<FeedItem, VideoFeedViewModel, FeedAdapter>(context, attrs) {

    /**
     * Read from the autoPlay XML attribute and false by default; it gates registering the
     * scroll-changed listener, reselection in start, and deselection in stop, on click and on
     * detach.
     */
    private var autoPlay = false
    /**
     * Requires context.applicationContext to be an Application, or the cast throws while the view
     * is being constructed.
     */
    override val viewModel = VideoFeedViewModel(context.applicationContext as Application)
    /**
     * Lazy because it needs embedInstance, which must be non-null on first access or the !!
     * throws.
     */
    override val adapter: FeedAdapter by lazy { FeedAdapter(this, viewModel, embedInstance!!) }
    override val scrollListener: RecyclerView.OnScrollListener by lazy { VideoFeedScrollListener(this) }
    /**
     * Adapter position of the item flagged for auto play; Int.MIN_VALUE means no item is flagged.
     */
    private var currentPos2 = Int.MIN_VALUE
    /**
     * Highest typePriority found in the latest selectBestVideo pass; it is reset to Int.MIN_VALUE
     * at the start of each pass, so it stays there when no item is at least half visible.
     */
    private var bestPriority = Int.MIN_VALUE
    /**
     * Null until reportImpressions first runs; it is then rebuilt on each call and attached to
     * click events.
     */
    private var viewportVideoIds: JSONArray? = null
    /**
     * Written only through the companion's setActive; selectBestVideo releases the current item
     * while it is false.
     */
    private var active = false
    /**
     * Result of the last getGlobalVisibleRect check in updateVisibility; it is cleared on detach.
     */
    private var onScreen = false
    private var hasClicked = false    // set once a video has been clicked
    /**
     * True until the first refreshItemAt call, which skips rebinding currentPos2 once and clears
     * this flag.
     */
    private var initialLoad = true
    /**
     * Posts delayed work to the UI thread so that adapter notifications run outside the current
     * selection or layout pass.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Attributes are read before the layout is inflated, so the view model and autoPlay are
     * already set when the layout is built.
     */
    init {
        readAttributes(attrs)
        inflateLayout(context)
    }

    /**
     * Ranks are ad 4, featured 3, demo 2, null 1 and any other type 0; selectBestVideo refreshes
     * and reports only when the winning rank is above 0.
     */
    private fun typePriority(type: String?): Int{
        // tells that which type of video should be played
        // based on given priority value
        return when(type) {
            null -> 1
            "demo" -> 2
            "featured" -> 3
            "ad" -> 4
            else -> 0
        }
    }

    private fun isItemHalfVisible(layoutManager: LinearLayoutManager, recyclerView: RecyclerView, index: Int): Boolean {
        // checks if given child is half visible on screen
        val view = layoutManager.findViewByPosition(index) ?: return false


        // Screen coordinates are used for both the item and the recycler, so the two rectangles
        // are compared in the same frame.
        val intArrayOfTargetItemView = IntArray(2)
        view.getLocationOnScreen(intArrayOfTargetItemView)

        val intArrayOfRecyclerView = IntArray(2)
        recyclerView.getLocationOnScreen(intArrayOfRecyclerView)
        // Compares the part of the item inside the recycler bounds on screen against half of the
        // measured size. Example: measuredHeight 400 needs at least 200 shown, and width follows
        // the same rule.
        val isTopPartOfViewShown = minOf(intArrayOfTargetItemView[1] + view.height, intArrayOfRecyclerView[1] + recyclerView.height) -
                maxOf(intArrayOfTargetItemView[1], intArrayOfRecyclerView[1]) >= view.measuredHeight / 2
        val isVisible: Boolean = isTopPartOfViewShown
        // Example: an item at y 900 with height 400, inside a recycler at y 0 with height 1000,
        // shows min(1300, 1000) - max(900, 0) = 100 pixels, which is below 200, so it fails.
        val widthNeededToShowHalfOfTheView = view.measuredWidth / 2
        val isWidthShownOfTheView = minOf(intArrayOfTargetItemView[0] + view.width, intArrayOfRecyclerView[0] + recyclerView.width) -
                maxOf(intArrayOfTargetItemView[0], intArrayOfRecyclerView[0]) >= widthNeededToShowHalfOfTheView
        // Both axes must pass, so an item pushed half out sideways fails even when it is fully
        // visible vertically.
        return isWidthShownOfTheView && isVisible
    }

    /**
     * Clears the flag, rebinds the row so it can reflect the change, and forgets the selection;
     * stop checks that the position is in range before calling this.
     */
    private fun deselectItem(position: Int) {
        val item = adapter.getItem(position)
        item.autoPlay = false
        adapter.notifyItemChanged(position)
        currentPos2 = Int.MIN_VALUE
    }

    /**
     * Several attributes feed setters with other names: showTitle goes to setAutoPlay, itemLayout
     * to setInitialPosition, titlePosition to setPageCount, textStyle to setCurrentPage and
     * imageStyle to setSpacing; setTitlePosition and setTitleVisible below use the same mapping.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FireworkFeed)
        viewModel.setGridColumns(array.getInteger(R.styleable.FireworkFeed_columns, 2))
        viewModel.setLayoutType(array.getInt(R.styleable.FireworkFeed_feedLayout, 1))
        viewModel.setAutoPlay(array.getBoolean(R.styleable.FireworkFeed_showTitle, true))
        viewModel.setInitialPosition(array.getResourceId(R.styleable.FireworkFeed_itemLayout, -1))
        viewModel.setPageCount(array.getInteger(R.styleable.FireworkFeed_titlePosition, 2))
        gutterSpace = array.getDimensionPixelSize(R.styleable.FireworkFeed_gutterSpace, gutterSpace)
        autoPlay = array.getBoolean(R.styleable.FireworkFeed_autoPlay, autoPlay)
        viewModel.setCurrentPage(array.getResourceId(R.styleable.FireworkFeed_textStyle, R.style.FWFeedTextStyle))
        viewModel.setSpacing(array.getResourceId(R.styleable.FireworkFeed_imageStyle, R.style.FwFeeThumbnailStyle))
        if (array.hasValue(R.styleable.FireworkFeed_pageSize)) {
            // The page size is capped at 20, so an attribute value of 50 becomes 20; the current
            // viewModel.pageSize is used as the fallback.
            viewModel.setPageSize(minOf(array.getInteger(R.styleable.FireworkFeed_pageSize, viewModel.pageSize), 20))
        }
        if (array.hasValue(R.styleable.FireworkFeed_feedId)) {
            val feedId = array.getInt(R.styleable.FireworkFeed_feedId, Int.MIN_VALUE)
            // A negative feedId such as -1, like a missing one, is replaced by
            // View.generateViewId().
            viewModel.setFeedId(if (feedId < 0) View.generateViewId() else feedId)
        } else {
            viewModel.setFeedId(View.generateViewId())
        }
        if (array.hasValue(R.styleable.FireworkFeed_feedType)) {
            // Falls back to DISCOVER only when the attribute is present but the lookup yields no
            // value.
            val feedType = array.getInt(R.styleable.FireworkFeed_feedType, FeedSourceType.DISCOVER.sourceId)
            viewModel.setFeedType(FeedSourceType.Companion.fromValue(feedType))
        }
        if (array.hasValue(R.styleable.FireworkFeed_channelId)) {
            viewModel.setChannelId(array.getString(R.styleable.FireworkFeed_channelId))
        }
        if (array.hasValue(R.styleable.FireworkFeed_playlistId)) {
            viewModel.setPlaylistId(array.getString(R.styleable.FireworkFeed_playlistId))
        }
        if (array.hasValue(R.styleable.FireworkFeed_adLabel)) {
            // Writes to the shared AdSettings.INSTANCE, so it affects more than this view; the
            // last view inflated with adLabel sets the value.
            AdSettings.INSTANCE.setAdType(array.getInt(R.styleable.FireworkFeed_adLabel, AdType.SPONSORED.typeId))
        }
        if (array.hasValue(R.styleable.FireworkFeed_clip)) {
            clip = array.getBoolean(R.styleable.FireworkFeed_clip, clip)
        }
        // Must come after every read, because the TypedArray is not usable once it has been
        // recycled.
        array.recycle()
    }

    /**
     * The helpers take the view explicitly, so outside callers can read and drive its private
     * state without holding a reference to its members.
     */
    companion object {
        fun isAutoPlay(view: VideoFeedView): Boolean {
            return view.autoPlay
        }

        fun isInitialLoad(view: VideoFeedView): Boolean {
            return view.initialLoad
        }

        fun handleScroll(instance: VideoFeedView, recyclerView: RecyclerView) {
            instance.selectBestVideo(recyclerView)
        }

        fun setActive(instance: VideoFeedView, value: Boolean) {
            instance.active = value
        }

        /**
         * Runs 25 ms after a selection change. oldPosition may be Int.MIN_VALUE, in which case it
         * is skipped. currentPos2 is read when the posted block runs, so a selection made in
         * between is the one that gets rebound.
         */
        private fun refreshItemAt(oldPosition: Int, instance: VideoFeedView) {
            // refreshes item at given position
            if (oldPosition >= 0) {
                instance.adapter.notifyItemChanged(oldPosition)
            }
            if (instance.initialLoad) {
                instance.initialLoad = false
            } else {
                instance.adapter.notifyItemChanged(instance.currentPos2)
            }
        }

        /**
         * Runs 50 ms after a pass; it reports whichever item is selected at that moment and does
         * nothing when none is selected.
         */
        private fun reportPlayback(instance: VideoFeedView) {
            if (instance.currentPos2 >= 0) {
                val item = instance.adapter.getItem(instance.currentPos2)
                FwSDK.playerEvents.emitNowPlaying(item.id)
            }
        }

        /**
         * Reselects only when visibility changes. Coming on screen while active selects a video.
         * Going off screen calls selectBestVideo with onScreen already false, so that call
         * releases the current item.
         */
        private fun updateVisibility(instance: VideoFeedView) {
            val globalVisibleRect = Rect()
            val isGloballyVisible = instance.getGlobalVisibleRect(globalVisibleRect)
            val wasOnScreen = instance.onScreen
            // The view counts as on screen only while some part of it is visible on screen,
            // horizontally and vertically.
            instance.onScreen = isGloballyVisible
            if (!wasOnScreen && instance.onScreen && instance.active && instance.recyclerView != null) {
                instance.selectBestVideo(instance.recyclerView!!)
            }
            if (wasOnScreen && !instance.onScreen) {
                if (instance.recyclerView != null) {
                    instance.selectBestVideo(instance.recyclerView!!)
                }
            }
        }
    }


    /**
     * Among visible positions that are at least half visible, picks the one with the highest
     * typePriority. Ties keep the earlier position because the comparison is strict. Example:
     * half-visible positions 3, 4 and 5 with types demo, ad and ad give ranks 2, 4 and 4, so
     * position 4 wins.
     */
    private fun selectBestVideo(pager: RecyclerView) {
        // only select a video while the feed is active and on screen; otherwise release the current one
        if (!active || !onScreen || adapter.itemCount == 0) {
            // The range check guards against an adapter that has shrunk since the item was
            // selected.
            if (currentPos2 >=0 && adapter.itemCount > currentPos2) {
                adapter.getItem(currentPos2).autoPlay = false
                adapter.notifyItemChanged(currentPos2)
                currentPos2= Int.MIN_VALUE
            }
            return
        }
        // gets the position of visibleChild
        val layoutManager = pager.layoutManager as LinearLayoutManager
        // findFirstVisibleItemPosition returns -1 when nothing is laid out; the value is raised to
        // 0 so getItem receives a valid index.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val oldPosition = currentPos2
        // set current position to next visible
        currentPos2 = firstVisiblePosition
        bestPriority = Int.MIN_VALUE
        // Provisional choice; it is kept only if no half-visible item produces a priority above
        // Int.MIN_VALUE.
        adapter.getItem(currentPos2).autoPlay = true

        if(firstVisiblePosition<=lastVisiblePosition) {
            for (position in firstVisiblePosition..lastVisiblePosition) {
                // gets the view of the visible position
                // if the position is half visible
                if (isItemHalfVisible(layoutManager, pager, position)) {
                    val item = adapter.getItem(position)

                    val isPlaying = item.isPlaying
                    var priority = typePriority(item.videoType)
                    if (isPlaying) {
                        // A playing item of unknown type, rank 0, is raised to 1 so it can still
                        // win; higher ranks are unchanged.
                        priority = priority.coerceAtLeast(1)
                    }
                    if (priority > bestPriority) {
                        // Moves the flag from the previous candidate to the new one, so within a
                        // pass at most one scanned item keeps it.
                        adapter.getItem(currentPos2).autoPlay = false
                        currentPos2 = position
                        bestPriority = priority
                        adapter.getItem(currentPos2).autoPlay = true
                    }
                }
            }
        }

        // Refreshes only when the selection moved and a ranked item won. The old item is unflagged
        // immediately, and the rebind is deferred by 25 ms.
        if (currentPos2 != oldPosition && bestPriority > 0) {
            if (oldPosition >= 0 && oldPosition < adapter.itemCount) {
                adapter.getItem(oldPosition).autoPlay = false
            }
            mainHandler.postDelayed({ refreshItemAt(oldPosition, instance = this) },
                25
            )
        }
        // Now-playing is reported after every pass with a positive winner, even when the selection
        // did not change.
        if (bestPriority > 0) {
            mainHandler.postDelayed({ reportPlayback(this) }, 50)
        }
    }

    /**
     * Sends a feed analytics event for scrolling, clicks and impressions
     */
    private fun trackEvent(s: String, y: EmbedFeedViewModel?, feed: ArrayList<FeedItem>?, viewPortVideoIds: JSONArray? = null) {
        // Every payload carries app_context_type and context; an event name that matches no branch
        // sends only these two keys.
        val eventData = JSONObject()
        eventData.put("app_context_type", "embed_grid")
        eventData.put("context", y?.getContext())
        when(s) {
            "feed:scroll_videos", "feed:scroll_end_videos"  -> {
                eventData.put("oauth_app_uid", FwSDK.oauthAppUid)
                eventData.put("presentation", y?.orientation)
                if (viewPortVideoIds != null) {
                    eventData.put("_viewport_video_ids", viewPortVideoIds)
                }
            }
            "feed:click_video" -> {
                eventData.put("oauth_app_uid", FwSDK.oauthAppUid)
                eventData.put("presentation", y?.orientation)
                if (feed != null) {
                    // Only the first item is reported, so a non-null list must hold at least one
                    // item or the index throws.
                    val video = feed[0]
                    video?.let {
                        eventData.put("_video_id", it.id)

                        if (it.variant != null) {
                            eventData.put("variant", it.variant)
                        }

                        // The poster id comes from the first poster whose format is jpg; an empty
                        // poster list, or one with no jpg, leaves _video_poster_id out.
                        val imageArr = if (it.posters
                                ?.isEmpty() == true
                        ) null
                        else {
                            it.posters?.filter { image ->
                                image.format == "jpg"
                            }
                        }
                        if (it.posters?.isNotEmpty() == true && imageArr?.isEmpty() == false) {
                            eventData.put(
                                "_video_poster_id",
                                imageArr[0].id
                            )
                        }


                    }
                }
                if (viewPortVideoIds != null) {
                    eventData.put("_viewport_video_ids", viewPortVideoIds)
                }
            }
            "feed:create_feed_impression" -> {
                eventData.put("oauth_app_uid", FwSDK.oauthAppUid)
                eventData.put("presentation", y?.orientation)
            }
            "feed:create_thumbnail_impression" -> {
                if (feed != null) {
                    val eventList = JSONArray()
                    feed.forEach {
                        val video = JSONObject().also { json ->
                            json.put("_video_id",it.id)
                            json.put("variant", it.variant)
                            val imageArr = if (it.posters
                                    ?.isEmpty() == true
                            ) null
                            else {
                                it.posters?.filter { image ->
                                    image.format == "jpg"
                                }
                            }
                            if (imageArr?.isEmpty() == false) {
                                imageArr[0].id?.let { it1 -> json.put("_video_poster_id", it1) }
                            }
                        }
                        eventList.put(video)
                    }
                    // An empty feed list sends nothing, because the method returns before
                    // sendEvent.
                    if (eventList.length() > 0) {
                        eventData.put("videos", eventList)
                        eventData.put("oauth_app_uid", FwSDK.oauthAppUid)
                        eventData.put("presentation", y?.orientation)
                    } else return
                }
            }
        }

        FwSDK.sendEvent(s,  y, eventData)
    }

    /**
     * Only completely visible positions are checked. Each id is reported at most once per view,
     * through thumbnailImpressions. While any thumbnail in range is still loading, no event is
     * sent and tryReportingLater is asked to retry.
     */
    override fun reportImpressions(pager: RecyclerView) {
        if (!attachedToWindow) return
        // Videos that became visible and were not reported before (tracked in thumbnailImpressions).
        val displayedVideos = ArrayList<FeedItem>()

        // VideoId's for videos that count as visible in the viewport
        viewportVideoIds = JSONArray()

        // Loop through all visible positions.
        // A thumbnail that is still loading postpones the report.
        var pendingThumbnails = false
        val layoutManager = pager.layoutManager as LinearLayoutManager
        // When no item is completely visible, both calls return -1; the single pass over -1 finds
        // no view and adds nothing.
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val view = layoutManager.findViewByPosition(position)
            val imageView = view?.findViewById<FireworkImageView>(R.id.thumbnail)
            val pendingThumbnail = imageView != null && !imageView.getImageLoaded()
            if (pendingThumbnail) pendingThumbnails = true
            if (!pendingThumbnail) {
                if (adapter.itemCount <= position) {
                    continue
                }

                // Positions away from the first and last n rows of a grid count as visible directly;
                // the edge rows must be at least half visible.
                if (position >= firstVisiblePosition + viewModel.gridColumns &&
                    (position < lastVisiblePosition - viewModel.gridColumns)
                ) {

                    viewportVideoIds?.put(adapter.getItem(position).id)
                    if (!thumbnailImpressions.contains(adapter.getItem(position).id)) {
                        displayedVideos.add(adapter.getItem(position))
                        thumbnailImpressions.add(adapter.getItem(position).id)
                    }
                } else if (view != null) {
                    // Intersect the current item view with the visible area
                    val portion = Rect(0, 0, view.width, view.height)
                    // Clips portion to the part of the child that is visible inside the pager.
                    pager.getChildVisibleRect(view, portion, null)
                    // A grid is always treated as vertical, so its items are measured by height.
                    val isVertical = if (layoutManager is GridLayoutManager) true else layoutManager.orientation == RecyclerView.VERTICAL
                    if (isVertical) {
                        if (portion.height() >= view.height / 2) {
                            viewportVideoIds?.put(adapter.getItem(position).id)
                            if (!thumbnailImpressions.contains(adapter.getItem(position).id)) {
                                displayedVideos.add(adapter.getItem(position))
                                thumbnailImpressions.add(adapter.getItem(position).id)
                            }
                        }
                    } else {
                        if (portion.width() >= view.width / 2) {
                            viewportVideoIds?.put(adapter.getItem(position).id)
                            if (!thumbnailImpressions.contains(adapter.getItem(position).id)) {
                                displayedVideos.add(adapter.getItem(position))
                                thumbnailImpressions.add(adapter.getItem(position).id)
                            }
                        }
                    }
                }
            }
        }
        // Report the newly displayed videos.
        if (displayedVideos.size > 0 && !pendingThumbnails) {
            trackEvent("feed:create_thumbnail_impression", embedInstance, displayedVideos)
            embedInstance?.trackDisplayedVideos(displayedVideos)
        }

        if (pendingThumbnails) {
            tryReportingLater(pager)
        }
    }


    /**
     * Sends the feed impression event first, then the grid layout mode.
     */
    override fun markEmbedImpression() {
        trackEvent("feed:create_feed_impression", embedInstance, null)
        FwSDK.sendEmbedGridMode(viewModel.layoutMode, embedInstance)
    }

    /**
     * The scroll-changed listener is added here only when the embed reports loading as true, the
     * root view exists and autoPlay is on.
     */
    override fun bindTo(lifecycleOwner: LifecycleOwner) {
        super.bindTo(lifecycleOwner)
        if (embedInstance?.getLoadingState()?.value == true && myRootView != null) {
            if (autoPlay) {
                myRootView!!.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }
        }
    }


    /**
     * Configure the feed to display videos from a channel
     */
    fun setChannel(channelId: String) {
        // Passes a null playlist, so any playlist set earlier is cleared.
        setFeed(channelId, null, FeedSourceType.CHANNEL)
    }

    fun setLayout(orientation: Orientation?) {
        // A null orientation falls back to HORIZONTAL.
        viewModel.setLayoutType(orientation?.value ?: Orientation.HORIZONTAL.value)
    }

    fun setTitlePosition(alignment: Alignment?) {
        viewModel.setPageCount(alignment?.value?: Alignment.BELOW.value)
    }

    fun setTitleVisible(visible: Boolean?) {
        viewModel.setAutoPlay(visible?: true)
    }

    /**
     * Configure the feed to display videos from a channel or playlist
     */
    fun setFeed(channelId: String?, playlistId: String?, feedType: FeedSourceType) {
        viewModel.setChannelId(channelId)
        viewModel.setPlaylistId(playlistId)
        viewModel.setFeedType(feedType)
    }

    /**
     * Built once per view with the handler key; nothing in this class installs it on a coroutine.
     */
    val feedExceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    override fun onLifecycleResume(owner: LifecycleOwner) {
        super.onLifecycleResume(owner)

        if (myRootView != null) {
            if (autoPlay) {
                // Removing before adding keeps repeated resumes from registering the same listener
                // twice.
                myRootView!!.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                myRootView!!.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }
        }
    }

    /**
     * Reselects only after a video has been clicked. The position is restored from
     * embedInstance.lastPosition only when that value is above 0.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // hasClicked - check to not scroll if no play clicked
        if (hasClicked && autoPlay) {
            if (recyclerView != null) {
                selectBestVideo(recyclerView!!)
            }
        }
        if ((embedInstance?.lastPosition ?: 0) > 0) {
            currentPos = embedInstance?.lastPosition ?: currentPos
        }
    }

    /**
     * Releases the auto-play item; an index that is past the adapter's end is simply forgotten
     * without a rebind.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        if (currentPos2 >= 0 && autoPlay) {
            if (currentPos2 < adapter.itemCount) {
                deselectItem(currentPos2)
            }
            else {
                currentPos2 = Int.MIN_VALUE
            }
        }
    }

    /**
     * A single instance is kept so that removeOnScrollChangedListener matches the object that was
     * added.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateVisibility(this) }

    /**
     * Collects the ids of the visible range, clamped to the adapter: first -1 becomes 0, and last
     * is capped at itemCount - 1. The scroll event is sent only when ids exist, while the viewport
     * event is always sent, even with an empty array.
     */
    override fun onLayoutScrolled(
        layoutManager: LinearLayoutManager,
        isScrolling: Boolean
    ) {
        val currentPageIds = JSONArray()
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val startPos = firstVisiblePosition.coerceAtLeast(0)
        val endPos = lastVisiblePosition.coerceAtMost(adapter.itemCount - 1)
        for (itemPosition in startPos..endPos) {
            val json = adapter.getItem(itemPosition).id
            currentPageIds.put(json)
        }

        if (currentPageIds.length() > 0) {
            if (isScrolling) {
                trackEvent("feed:scroll_videos", embedInstance, null, currentPageIds)
            } else {
                trackEvent("feed:scroll_end_videos", embedInstance, null, currentPageIds)
            }
        }
        embedInstance?.sendViewportEvent(viewModel.layoutMode, currentPageIds, isScrolling)
    }


    /**
     * Handles a click at position. It reports the grid click, clears flags, and opens playback
     * unless onItemClick returns true. It then notifies onPlayerStart and sends click analytics
     * with the last viewport ids.
     */
    override fun onVisibilityChanged(position: Int) {
        // the item at position was clicked

        FwSDK.sendEmbedGrid(adapter.getItem(position), viewportVideoIds, viewModel.layoutMode, player = embedInstance)

        adapter.getItem(position).autoPlay = false
        if (!hasClicked) hasClicked = true
        // if auto play is an expectation and there is an old position of played video
        // then just release old position
        if (currentPos2 >= 0 && autoPlay) {
            deselectItem(currentPos2)
        }
        val liveVideo= adapter.getItem(position)

        // A null feedId skips opening playback, but onPlayerStart and the click event still run.
        val feedId = viewModel.feedId?.toInt()

        // if the event listener is not assigned by SDK user
        // or user returns false from onItemClick
        // call open playback default method to show video
        if (feedId != null && eventHandler?.onItemClick(position, feedId) != true) {
            embedInstance?.openPlayback(context, position, feedId)
        }
        eventHandler?.onPlayerStart(position, liveVideo.title.orEmpty(), liveVideo.id, liveVideo.duration.roundToLong())
        //Report clicked
        val clickedVideos = ArrayList<FeedItem>()
        clickedVideos.add(adapter.getItem(position))
        trackEvent("feed:click_video", embedInstance, clickedVideos, viewportVideoIds)
    }

    /**
     * attachedToWindow is cleared so reportImpressions returns early. onScreen is set false before
     * selectBestVideo, so that call releases the current item instead of choosing a new one. super
     * runs last.
     */
    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        if (myRootView != null) {
            if (autoPlay) {
                myRootView!!.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            }
        }
        onScreen = false
        if (recyclerView != null) {
            recyclerView!!.removeOnScrollListener(scrollListener)
            if(autoPlay) selectBestVideo(recyclerView!!)
        }
        eventHandler = null

        if (autoPlay) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
        }
        super.onDetachedFromWindow()
    }
}
