/*
 * Shows a playlist group as a recycler feed and reports its analytics events. The setters pass
 * layout, group id and title options to PlaylistGroupFeedViewModel. When an item is chosen,
 * onVisibilityChanged opens playback for its content through the embed instance and sends a click
 * event. Scroll callbacks send the visible playlist ids, and reportImpressions reports each
 * playlist id once, retrying later while a thumbnail is still loading. Every event is built into a
 * JSON object by trackEvent and handed to FwSDK.sendEvent.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.model.Alignment
import com.velsalin.fireworklibrary.model.Orientation
import com.velsalin.fireworklibrary.model.PlaylistItem
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

class PlaylistGroupFeedView(context: Context, attrs: AttributeSet?): FeedView<PlaylistItem, PlaylistGroupFeedViewModel, PlaylistAdapter>(context, attrs) {
    /**
     * A new view model for each view, built on the application context.
     */
    override val viewModel: PlaylistGroupFeedViewModel = PlaylistGroupFeedViewModel(context.applicationContext as Application)
    /**
     * Built on first access, so embedInstance is read then and not during construction.
     */
    override val adapter: PlaylistAdapter by lazy { PlaylistAdapter(this, viewModel, embedInstance) }
    /**
     * Ids collected by the latest reportImpressions, sent with click events as
     * _viewport_playlist_ids; null until the first report.
     */
    private var viewportPlaylistIds: JSONArray? = null

    init {
        // As VideoFeedView does without a feedId attribute: the view's embed instance is keyed by a new id.
        viewModel.setFeedId(View.generateViewId())
        viewModel.setFeedType(FeedSourceType.PLAYLIST_GROUP)
        inflateLayout(context)
    }

    /**
     * Acts only when feedBuffer is a PlaylistGroupFeed; otherwise nothing is opened or tracked.
     */
    override fun onVisibilityChanged(position: Int) {
        val playlistGroup = viewModel.feedBuffer
        if (playlistGroup is PlaylistGroupFeed) {
            val playListItem: PlaylistItem = adapter.getItem(position)
            val playlistGroupId = playlistGroup.resolvedName
            val playlistId = playListItem.id
            val feed =
                FeedRegistry.getFeedFor(playListItem.contentId, FeedSourceType.PLAYLIST, playlistGroupId, playlistId)
            // playlistId is set on the embed before openPlayback; the one-element list lets
            // trackEvent send that item's id as _playlist_id.
            embedInstance?.playlistId = playlistId
            embedInstance?.openPlayback(context,0, playListItem.contentId,embedInstance?.getFeedId())
            val playList = ArrayList<PlaylistItem>()
            playList.add(playListItem)
            trackEvent("feed:click_video", embedInstance, playList, viewportPlaylistIds)
        }
    }

    /**
     * Clearing attachedToWindow makes any later reportImpressions return at once.
     */
    override fun onDetachedFromWindow() {
        job.cancel()
        attachedToWindow = false
        reportThumbnailJob?.cancel()
        eventHandler = null
        super.onDetachedFromWindow()
    }

    /**
     * A null orientation falls back to horizontal.
     */
    fun setLayout(orientation: Orientation?) {
        viewModel.setLayoutType(orientation?.value ?: Orientation.HORIZONTAL.value)
    }

    fun setPlaylistGroupId(playlistGroupId: String?) {
        viewModel.setSearchQuery(playlistGroupId)
    }

    /**
     * The title position is stored through setPageCount; a null gives Alignment.BELOW.
     */
    fun setTitlePosition(titlePosition: Alignment?) {
        viewModel.setPageCount(titlePosition?.value ?: Alignment.BELOW.value)
    }

    /**
     * The flag is stored through setAutoPlay; a null gives true.
     */
    fun setTitleVisible(visible: Boolean?) {
        viewModel.setAutoPlay(visible ?: true)
    }

    /**
     * Collects the ids of partly visible items; scrolling picks the event name. Example: positions
     * 3 to 6 with 5 items give ids 3 and 4. With nothing visible both positions are -1; the first
     * clamps to 0, the range 0..-1 is empty and no event is sent.
     */
    override fun onLayoutScrolled(layoutManager: LinearLayoutManager, scrolling: Boolean) {
        val idArray = JSONArray()
        val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
        var firstVisibleAdjusted = firstVisible
        val lastVisibleAdjusted = lastVisible

        // Ensure indices don't go below 0 or above the last index of your adapter's list
        firstVisibleAdjusted = max(0, firstVisibleAdjusted)

        for (i in firstVisibleAdjusted..min(lastVisibleAdjusted, adapter.itemCount - 1)) {
            idArray.put(adapter.getItem(i).id)
        }

        if (idArray.length() > 0) {
            if (scrolling) {
                trackEvent("feed:scroll_videos", embedInstance, null, idArray)
            } else {
                trackEvent("feed:scroll_end_videos", embedInstance, null, idArray)
            }
        }
    }

    /**
     * Only completely visible positions are walked. Positions more than gridColumns away from both
     * ends count directly. Example: first 0, last 9, gridColumns 2 makes positions 2 to 6 count
     * directly, while 0, 1, 7, 8 and 9 need the half-visible check. Counted ids join
     * viewportPlaylistIds, and ids not yet in thumbnailImpressions are reported.
     */
    override fun reportImpressions(recyclerView: RecyclerView) {
        if (!attachedToWindow) {
            return
        }
        val itemsWithInfluxImpressions = ArrayList<PlaylistItem>()
        viewportPlaylistIds = JSONArray()
        val playLayout = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible: Int = playLayout.findFirstCompletelyVisibleItemPosition()
        val lastVisible: Int = playLayout.findLastCompletelyVisibleItemPosition()
        // One thumbnail still loading stops this pass's event and schedules a retry.
        var shouldTrack = true
        for (i in firstVisible..lastVisible) {
            val view: View? = playLayout.findViewByPosition(i)
            val thumbnail = view?.findViewById<FireworkImageView>(R.id.thumbnail)
            val imageLoaded: Boolean
            // A position with no laid-out view counts as loaded.
            if (view != null && thumbnail != null && !thumbnail.getImageLoaded()) {
                shouldTrack = false
                imageLoaded = false
            } else {
                imageLoaded = true
            }
            if (imageLoaded && adapter != null && adapter.itemCount > i) {
                if (i >= firstVisible + viewModel.gridColumns && i < lastVisible - viewModel.gridColumns) {
                    viewportPlaylistIds?.put(adapter.getItem(i).id)
                    if (!thumbnailImpressions.contains(adapter.getItem(i).id)) {
                        itemsWithInfluxImpressions.add(adapter.getItem(i))
                        thumbnailImpressions.add(adapter.getItem(i).id)
                    }
                } else {
                    if (view != null) {
                        val visibleRect =
                            Rect(0, 0, view.getWidth(), view.getHeight())
                        recyclerView.getChildVisibleRect(view, visibleRect, null)
                        val inCarousel =
                            playLayout.orientation == LinearLayoutManager.HORIZONTAL
                        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid
                        // takes the height check.
                        if (inCarousel && playLayout !is GridLayoutManager) {
                            // Example: a 300-px-wide item counts when at least 150 px of it is
                            // inside the recycler.
                            if (visibleRect.width() >= view.getWidth() / 2) {
                                viewportPlaylistIds?.put(adapter.getItem(i).id)
                                if (!thumbnailImpressions.contains(adapter.getItem(i).id)) {
                                    itemsWithInfluxImpressions.add(adapter.getItem(i))
                                    thumbnailImpressions.add(adapter.getItem(i).id)
                                }
                            }
                        } else {
                            if (visibleRect.height() >= view.getHeight() / 2) {
                                viewportPlaylistIds?.put(adapter.getItem(i).id)
                                if (!thumbnailImpressions.contains(adapter.getItem(i).id)) {
                                    itemsWithInfluxImpressions.add(adapter.getItem(i))
                                    thumbnailImpressions.add(adapter.getItem(i).id)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sent only in a pass where every visible thumbnail had loaded.
        if (itemsWithInfluxImpressions.size > 0 && shouldTrack) {
            trackEvent(
                "feed:create_thumbnail_impression",
                embedInstance,
                itemsWithInfluxImpressions,
                null
            )
        }
        if (!shouldTrack) {
            tryReportingLater(recyclerView)
        }
    }

    override fun markEmbedImpression() {
        trackEvent("feed:create_feed_impression", embedInstance, null, null)
    }

    /**
     * Every event carries app_context_type, context and _playlist_group_id. The listed events add
     * oauth_app_uid and presentation, and any other name is sent with the common fields only.
     */
    private fun trackEvent(
        eventName: String,
        embed: EmbedFeedViewModel?,
        playlistItems: ArrayList<PlaylistItem>?,
        viewportPlaylistIds: JSONArray?
    ) {
        val influxProperties = JSONObject()
        influxProperties.put("app_context_type", "embed_grid")
        // With a null embed, org.json's put with a null value leaves context and
        // _playlist_group_id out instead of writing JSON null.
        influxProperties.put("context", embed?.getContext())
        influxProperties.put("_playlist_group_id", embed?.sourceId)
        when (eventName) {
            "feed:create_feed_impression" -> {
                influxProperties.put("oauth_app_uid", FwSDK.oauthAppUid)
                influxProperties.put("presentation", embed?.orientation ?: null)
            }
            "feed:scroll_videos", "feed:scroll_end_videos" -> {
                influxProperties.put("oauth_app_uid", FwSDK.oauthAppUid)
                influxProperties.put("presentation", embed?.orientation ?: null)
                viewportPlaylistIds?.let { influxProperties.put("_viewport_playlist_ids", it) }
            }
            "feed:create_thumbnail_impression" -> {
                // A null list still sends the event with the common fields, while an empty list
                // returns without sending.
                playlistItems?.let {
                    val idArray = JSONArray()
                    for (playlistItem in it) {
                        val item = JSONObject()
                        item.put("_playlist_id", playlistItem.id)
                        idArray.put(item)
                    }
                    if (idArray.length() > 0) {
                        influxProperties.put("playlists", idArray)
                    } else {
                        return
                    }
                    influxProperties.put("oauth_app_uid", FwSDK.oauthAppUid)
                    influxProperties.put("presentation", embed?.orientation ?: null)
                }
            }
            "feed:click_video" -> {
                influxProperties.put("oauth_app_uid", FwSDK.oauthAppUid)
                influxProperties.put("presentation", embed?.orientation ?: null)
                // Only the first item's id is sent; onVisibilityChanged passes exactly one.
                playlistItems?.get(0)?.let { influxProperties.put("_playlist_id", it.id) }
                viewportPlaylistIds?.let { influxProperties.put("_viewport_playlist_ids", it) }
            }
        }
        // Reached for every name except a thumbnail impression with an empty list.
        FwSDK.sendEvent(eventName, embed, influxProperties)
    }
}
