/*
 * A ListAdapter of feed items of type T that diffs submitted lists with the given callback.
 * setItems hands the list to submitList, so updates are applied once the diff completes. Display
 * settings are plain fields that subclasses read when binding. One shared click listener reads an
 * Int tag from the tapped view.
 */
package com.velsalin.fireworklibrary.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.views.EventHandler
import com.velsalin.fireworklibrary.views.FeedViewModel

/**
 * The list behind a feed view. A tap on an item reports its position (the item view's tag) to the
 * event handler; the thumbnail styling values are read by the subclass from the feed's styles.
 */
abstract class BaseFeedAdapter<T>(
    private val eventHandler: EventHandler,
    private val feedViewModel: FeedViewModel<T>,
    private val embedInstance: EmbedFeedViewModel?,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * lateinit: it must be assigned before it is first read, or the read throws.
     */
    lateinit var recyclerView: RecyclerView

    /** Set once the feed has no further page: the last item then shows no "loading next". */
    var isAutoPlayEnabled = false

    /** Title lines: minimum and maximum. */
    var visibleCount = 1
    var preloadCount = 2

    /** Thumbnail corner radius, in pixels. */
    var scrollRatio = 0f

    var captionHeight = 0

    /**
     * A view whose tag is not an Int is ignored. The Int tag is passed to
     * eventHandler.onVisibilityChanged.
     */
    val clickListener = View.OnClickListener { view ->
        (view.tag as? Int)?.let { eventHandler.onVisibilityChanged(it) }
    }

    /**
     * Made public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): T = super.getItem(position)

    /**
     * A null list clears the items.
     */
    fun setItems(items: List<T>?) {
        submitList(items)
    }

    /**
     * Writes the same field as isAutoPlayEnabled. No rows are rebound here.
     */
    fun setEmptyState(empty: Boolean) {
        isAutoPlayEnabled = empty
    }
}
