/*
 * Mirrors a registered feed's items into a local list that backs a vertical ViewPager2 of
 * FullBleedVideoFragment pages. setFeed fills the list, first loading a page when the feed is
 * empty; showItems then jumps to the start position and announces it, and every page change runs
 * onVideoSelected, which updates FwSDK and emits the now-playing id. Call setStartPosition before
 * setFeed, since showItems reads it.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.model.FeedItem
import kotlinx.coroutines.launch

/**
 * The full-screen player of PlaybackActivity: one FullBleedVideoFragment page per video of a feed,
 * swiped vertically, starting at the video that was tapped.
 */
class FireworkPlayerFragment : Fragment() {

    private var startPosition = 0
    private var feedId = 0
    private var parentFeedId: Int? = null
    private var pager: ViewPager2? = null
    private val items = ArrayList<FeedItem>()

    fun setStartPosition(position: Int) {
        startPosition = position
    }

    /**
     * Shows the videos the feed registered under feedId holds.
     */
    fun setFeed(feedId: Int, parentFeedId: Int?) {
        this.feedId = feedId
        this.parentFeedId = parentFeedId
        // An unregistered id leaves the pager empty, though feedId is still kept for page
        // creation.
        val feed = FeedRegistry.getFeed(feedId) ?: return
        if (feed.items.isEmpty()) {
            // A feed opened before any page of it was shown (a playlist of a playlist group)
            // loads its first page here.
            lifecycleScope.launch {
                try {
                    feed.loadPage(PAGE_SIZE)
                } catch (e: Exception) {
                    Log.e("FireworkPlayer", e.toString())
                }
                // Runs after a failed load too, showing whatever the feed holds, possibly nothing.
                showItems(feed.items)
            }
        } else {
            showItems(feed.items)
        }
    }

    private fun showItems(feedItems: List<FeedItem>) {
        // A copy, so the pager only sees changes that arrive through showItems.
        items.clear()
        items.addAll(feedItems)
        pager?.adapter?.notifyDataSetChanged()
        // Clamped into range: start 7 with 5 items gives 4, and an empty list gives 0. Before
        // onCreateView the pager is null and only the list is filled.
        pager?.setCurrentItem(startPosition.coerceIn(0, maxOf(items.size - 1, 0)), false)
        // Called directly because ViewPager2 sends no onPageSelected when the current item does
        // not change, as when starting at 0; without a pager the raw start position is used, and
        // getOrNull drops it if it is out of range.
        onVideoSelected(pager?.currentItem ?: startPosition)
    }

    fun handleBackPressed() {
        FwSDK.selectedVideo = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fw_fragment_player, container, false)
        pager = view.findViewById<ViewPager2>(R.id.player_pager).apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = PageAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onVideoSelected(position)
                }
            })
        }
        return view
    }

    private fun onVideoSelected(position: Int) {
        val video = items.getOrNull(position) ?: return
        FwSDK.selectedVideo = video
        FwSDK.getPlayer(feedId)?.onVideoSelected(position, video)
        // the page's VideoView starts when its video is announced as now playing
        FwSDK.playerEvents.emitNowPlaying(video.id)
    }

    private inner class PageAdapter : FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment = FullBleedVideoFragment().apply {
            // Pages are created on demand, each with its own item, its position and the player
            // registered for feedId, which may be null.
            setVideo(items[position], position, FwSDK.getPlayer(feedId))
        }

        /**
         * Follows items, which is why showItems must call notifyDataSetChanged after replacing
         * them.
         */
        override fun getItemCount() = items.size
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
