/*
 * Turns a feed type plus optional channel and playlist ids into a FeedBuffer, then into pages of
 * feed items exposed as LiveData. Changes to feedType, playlistId and channelId meet in
 * feedResult, whose handlers call buildFeed once canLoadFeed finds the needed ids. Changes to
 * feedBufferLive and refreshFlag meet in feedSource, and each one puts a new page-loading LiveData
 * there. switchMap makes getFeedLive follow only the latest of these.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.velsalin.fireworklibrary.FeedSourceType
import com.velsalin.fireworklibrary.model.Error
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Result2

// maintains an actual feed object
class VideoFeedViewModel(application: Application) : FeedViewModel<FeedItem>(application) {
    private val channelId = MutableLiveData<String?>()
    private val playlistId = MutableLiveData<String?>()
    /**
     * Holds the buffer picked by buildFeed, or null when the type or a needed id is missing.
     */
    private val feedResult = MediatorLiveData<FeedBuffer<FeedItem>>()
    override fun getFeedBufferLive(): MediatorLiveData<FeedBuffer<FeedItem>> = feedResult

    /**
     * Each value is a LiveData for one page load; replacing it makes feedLiveData drop the
     * previous load.
     */
    private val feedSource = MediatorLiveData<LiveData<Result2<FeedItem>>>()

    private val feedLiveData = feedSource.switchMap { it }
    override fun getFeedLive(): LiveData<Result2<FeedItem>> = feedLiveData

    /**
     * These hold the last inputs seen, so each change handler can test canLoadFeed against the
     * other two.
     */
    private var currentFeedType: FeedSourceType? = null
    private var currentChannelId: String? = null
    private var currentPlaylistId: String? = null
    private var currentFeedBuffer: FeedBuffer<FeedItem>? = null

    init {
        // A MediatorLiveData only listens to its sources while it has an active observer, so no
        // feed is built or loaded until feedResult or feedSource is observed.
        feedResult.addSource(feedType) { onFeedTypeChanged(it) }
        feedResult.addSource(playlistId) { onPlaylistIdChanged(it) }
        feedResult.addSource(channelId) { onChannelIdChanged(it) }

        feedSource.addSource(feedBufferLive) { onFeedChanged(it) }
        feedSource.addSource(refreshFlag) { onLoadRequested(it) }
    }

    fun setChannelId(id: String?) {
        channelId.value = id
    }

    fun setPlaylistId(id: String?) {
        playlistId.value = id
    }

    /**
     * Passes the buffer to the current embed instance, if there is one, and sets layoutMode as its
     * orientation.
     */
    fun onFeedLoaded(feed: FeedBuffer<FeedItem>) {
        (embedInstances.value)?.setVideoFeed(feed as FeedMerger)
        (embedInstances.value)?.orientation = layoutMode
    }

    /**
     * Looks up the buffer for the current type in FeedRegistry and publishes it, or null when the
     * type is null or unknown or lacks an id; for example, PLAYLIST with channel "a" and no
     * playlist id gives null.
     */
    private fun buildFeed() {
        val feedType = currentFeedType
        val feed = if (feedType == null) {
            null
        } else {
            // reuse the stored feed id, or generate one and store it
            val feedId = getFeedId() ?: View.generateViewId().also { setFeedId(it) }

            when (feedType) {
                FeedSourceType.DISCOVER ->
                    FeedRegistry.getFeedFor(
                        feedId,
                        feedType,
                        null, null
                    )
                FeedSourceType.CHANNEL -> {
                    val channelId = currentChannelId
                    if (channelId == null) null
                    else FeedRegistry.getFeedFor(feedId, feedType, channelId, null)
                }
                FeedSourceType.PLAYLIST -> {
                    val channelId = currentChannelId
                    val playlistId = currentPlaylistId
                    if (channelId == null || playlistId == null) null
                    else FeedRegistry.getFeedFor(feedId, feedType, channelId, playlistId)
                }
                else -> null
            }
        }

        // Publishing null also replaces any earlier feed, so observers see it cleared.
        feedResult.value = feed
    }

    private fun onFeedTypeChanged(feedType: FeedSourceType?) {
        // The type is stored even when loading is not yet possible, so a later id change can
        // complete it.
        this.currentFeedType = feedType
        if (!canLoadFeed(feedType, currentChannelId, currentPlaylistId)) return
        buildFeed()
    }

    private fun onPlaylistIdChanged(playlistId: String?) {
        // A null id is ignored and the last non-null one is kept, so setPlaylistId(null) cannot
        // clear it.
        if (playlistId == null) return
        this.currentPlaylistId = playlistId
        if (!canLoadFeed(currentFeedType, currentChannelId, playlistId)) return
        buildFeed()
    }

    private fun onChannelIdChanged(channelId: String?) {
        // As with the playlist id, a null channel id leaves the stored one in place.
        if (channelId == null) return
        this.currentChannelId = channelId
        if (!canLoadFeed(currentFeedType, channelId, currentPlaylistId)) return
        buildFeed()
    }

    /**
     * load a page of data from the FeedBuffer and emit it via a LiveData
     */
    private fun fetchFeed(n: Int) {
        // Without a buffer there is nothing to page from, so no load is set up.
        val buffer = currentFeedBuffer ?: return
        // The block runs when feedLiveData is observed; any exception from loadPage is emitted as
        // an Error result instead of being thrown.
        feedSource.value = liveData {
            try {
                @Suppress("UNCHECKED_CAST")
                val page = buffer.loadPage(n) as Result2<FeedItem>
                emit(page)
            } catch(e: Exception) {
                emit(Error<FeedItem>(e.toString()))
            }
        }
    }

    private fun onFeedChanged(feedBuffer: FeedBuffer<FeedItem>?) {
        feedBuffer ?: return
        onFeedLoaded(feedBuffer)
        // This must be stored before fetchFeed runs, because fetchFeed returns early while
        // currentFeedBuffer is null.
        this.currentFeedBuffer = feedBuffer
        fetchFeed(pageSize)
    }

    private fun onLoadRequested(loadRequested: Boolean) {
        // Only a true flag starts a load, and that load passes a fixed 10 instead of pageSize.
        if (!loadRequested) return
        fetchFeed(10)
    }

    /**
     * DISCOVER needs no ids, CHANNEL needs a channel id and PLAYLIST needs both; a null or other
     * type never loads. These are the same conditions under which buildFeed gives a non-null feed.
     */
    private fun canLoadFeed(feedType: FeedSourceType?, channelId: String?, playlistId: String?): Boolean {
        return when (feedType) {
            FeedSourceType.DISCOVER -> true
            FeedSourceType.CHANNEL -> channelId != null
            FeedSourceType.PLAYLIST -> channelId != null && playlistId != null
            else -> false
        }
    }
}
