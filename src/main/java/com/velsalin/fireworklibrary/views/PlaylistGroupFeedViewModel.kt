/*
 * Drives a playlist group feed from two LiveData inputs: the inherited feed type and a search
 * query that serves as the group ID. Whenever either changes, feedResult asks FeedRegistry for the
 * group feed under a lazily assigned feedId. playlistFeedSource reacts to new feed buffers and
 * refresh flags by starting a page load. switchMap exposes the latest load's result through
 * getFeedLive.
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
import com.velsalin.fireworklibrary.model.PlaylistItem
import com.velsalin.fireworklibrary.model.Result2

class PlaylistGroupFeedViewModel(application: Application) : FeedViewModel<PlaylistItem>(application) {

    private val searchQuery = MutableLiveData<String>()

    private val feedResult = MediatorLiveData<FeedBuffer<PlaylistItem>?>().apply {
        var groupId: String? = null
        var feedType: FeedSourceType? = null
        fun setFeed() {
            // Emits null until a feed type is known; only PLAYLIST_GROUP with a non-null group ID
            // yields a feed.
            value = if (feedType == null) {
                null
            } else {
                var id = feedId
                // The generated ID is stored in feedId, so later updates reuse it and the registry
                // can return the same cached feed.
                if (id == null) {
                    id = View.generateViewId()
                    feedId = id
                }
                if (feedType == FeedSourceType.PLAYLIST_GROUP && groupId != null) {
                    FeedRegistry.getPlaylistGroupFeed(id, groupId!!)
                } else {
                    null
                }
            }
        }
        addSource(this@PlaylistGroupFeedViewModel.feedType) {
            feedType = it
            setFeed()
        }
        addSource(searchQuery) {
            groupId = it
            setFeed()
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun getFeedBufferLive(): MediatorLiveData<FeedBuffer<PlaylistItem>> = feedResult as MediatorLiveData<FeedBuffer<PlaylistItem>>

    private val playlistFeedSource =
        MediatorLiveData<LiveData<Result2<PlaylistItem>>>().apply {
            var feed: FeedBuffer<PlaylistItem>? = null
            // Each call wraps one loadPage in a new liveData block, and an exception becomes an
            // Error result carrying its toString text. Nothing happens before a feed has arrived.
            fun loadFeed(page: Int) {
                feed?.let { f ->
                    value = liveData {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            emit(f.loadPage(page) as Result2<PlaylistItem>)
                        } catch (ex: Exception) {
                            emit(Error<PlaylistItem>(ex.toString()))
                        }
                    }
                }
            }
            addSource(feedBufferLive) { f ->
                if (f != null) {
                    pushFeed(f)
                    feed = f
                    loadFeed(pageSize)
                }
            }
            // A true refresh flag reloads with page argument 10, while a newly arrived feed loads
            // with pageSize.
            addSource(refreshFlag) {
                if (it) {
                    loadFeed(10)
                }
            }
        }

    /**
     * switchMap follows only the newest result LiveData, so a load started earlier stops being
     * observed.
     */
    private val feedLiveData = playlistFeedSource.switchMap { it }

    override fun getFeedLive(): LiveData<Result2<PlaylistItem>> = feedLiveData

    /**
     * Does nothing when embedInstances has no value.
     */
    open fun pushFeed(feed: FeedBuffer<PlaylistItem>) {
        embedInstances.value?.setPlayerVideoFeed(feed)
        embedInstances.value?.orientation = layoutMode
    }

    /**
     * A null query clears the group ID, so feedResult then emits null.
     */
    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }

}
