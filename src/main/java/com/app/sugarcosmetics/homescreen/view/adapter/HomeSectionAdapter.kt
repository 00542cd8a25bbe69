/*
 * Feeds a paged list of Section objects into an outer RecyclerView and compares items with the
 * callback from SectionDiffCallbacks. getItemViewType returns the section's layoutType, so
 * onCreateViewHolder builds one of three holders: a banner pager, a video feed, or a generic
 * titled row with a nested RecyclerView. For generic rows, onBindViewHolder picks a layout manager
 * and a nested adapter on every bind. Banner rows go through bindBanners, whose page views carry
 * the item data as tags.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.homescreen.view.holder.HomeBannerViewHolder
import com.app.sugarcosmetics.homescreen.view.holder.ViewContainerHolder
import com.bumptech.glide.Glide
import com.github.demono.AutoScrollViewPager
import com.github.demono.adapter.InfinitePagerAdapter
import com.rd.PageIndicatorView
import com.velsalin.fireworklibrary.views.VideoFeedView

/**
 * The home feed: one row per section, paged in from the server. The section's layoutType picks the
 * row: a banner pager, or a titled list filled by that layout's adapter. Every item shares the
 * fragment's click listener, which reads the item from the view tags the adapters set.
 */
class HomeSectionAdapter(
    private val activity: AppCompatActivity,
    private val clickListener: View.OnClickListener
) : PagedListAdapter<Section, RecyclerView.ViewHolder>(SectionDiffCallbacks.getSectionDiffCallback()) {

    /**
     * These are layoutType values from the server; a value without a constant here falls to the
     * else branch of onBindViewHolder.
     */
    companion object {
        const val LAYOUT_BANNER = 2
        const val LAYOUT_PRODUCT_CARD = 3
        const val LAYOUT_FOUR = 4
        const val LAYOUT_FIVE = 5
        const val LAYOUT_SIX = 6
        const val LAYOUT_PRODUCT_CAROUSEL = 7
        const val LAYOUT_MEDIA_HEADER = 8
        const val LAYOUT_PRODUCT_COLLECTION = 9
        const val LAYOUT_VIDEO = 11
        const val LAYOUT_CONTENT = 12
    }

    /**
     * A page that has not loaded yet, or a missing layoutType, gives 0; that row gets the generic
     * holder and, on bind, the else branch, which hides the title.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.layoutType ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only banner and video rows get their own layouts; every other type shares
        // adapter_home_section, though each type still gets its own view pool.
        return if (viewType == LAYOUT_BANNER) {
            // The pager height is set once per holder from the screen width: a width of 1080 px
            // gives 1080 × 0.8333333 = 899.99996, which truncates to 899.
            val view = inflater.inflate(R.layout.adapter_layout_two, parent, false)
            // Banners keep the 5:6 shape of the first home screen.
            view.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two).layoutParams.height =
                (activity.resources.displayMetrics.widthPixels * 0.8333333f).toInt()
            HomeBannerViewHolder(view)
        } else if (viewType == LAYOUT_VIDEO) {
            // The event handler is registered once, when the holder is created, not on each bind.
            val view = inflater.inflate(R.layout.adapter_layout_eleven, parent, false)
            // Each video the feed starts reports its events to WebEngage with its position.
            view.findViewById<VideoFeedView>(R.id.video_feed_layout_eleven).registerEventHandler(FireworkVideoCallback())
            ViewContainerHolder(view)
        } else {
            ViewContainerHolder(inflater.inflate(R.layout.adapter_home_section, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = getItem(position)
        // Banner rows return early, because their layout has no title or nested list.
        if (holder is HomeBannerViewHolder) {
            bindBanners(holder, section, position)
            return
        }
        val title = holder.itemView.findViewById<TextView>(R.id.textview_section_title)
        title.text = section?.title
        // A null or empty title hides the header, so the row starts with its items.
        title.visibility = if (section?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Video rows show only the title; the feed view was set up when the holder was created.
        if (section?.layoutType == LAYOUT_VIDEO) return

        val items = section?.contentData
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_section)
        // A fresh layout manager is made on each bind, because a LayoutManager can belong to only
        // one RecyclerView. Only the horizontal branches use it.
        val horizontal = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val type = section?.layoutType
        when (type) {
            LAYOUT_PRODUCT_CARD -> {
                recyclerView.layoutManager = horizontal
                // Every nested adapter gets the items, this row's position, the section title and
                // the layout type.
                recyclerView.adapter = ProductCardAdapter(items, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_FOUR -> {
                recyclerView.layoutManager = horizontal
                recyclerView.adapter = LayoutFourAdapter(items, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_FIVE -> {
                recyclerView.layoutManager = horizontal
                recyclerView.adapter = LayoutFiveAdapter(items, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_SIX -> {
                // Three columns; the product collection branch below uses two.
                recyclerView.layoutManager = GridLayoutManager(activity, 3)
                recyclerView.adapter = LayoutSixAdapter(items, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_PRODUCT_CAROUSEL -> {
                recyclerView.layoutManager = horizontal
                // This adapter takes a list of nullable items, so the list is copied into an
                // ArrayList<ContentData?>; a null list stays null.
                recyclerView.adapter = ProductCarouselAdapter(items?.let { ArrayList<ContentData?>(it) }, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_MEDIA_HEADER -> {
                recyclerView.layoutManager = horizontal
                recyclerView.adapter = MediaHeaderAdapter(items?.let { ArrayList<ContentData?>(it) }, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_PRODUCT_COLLECTION -> {
                recyclerView.layoutManager = GridLayoutManager(activity, 2)
                recyclerView.adapter = ProductCollectionAdapter(items, activity, clickListener, position, section?.title, type)
            }
            LAYOUT_CONTENT -> {
                recyclerView.layoutManager = horizontal
                recyclerView.adapter = HomeContentAdapter(items, activity, clickListener, position, section?.title, type)
            }
            else -> {
                // A layout this app does not know shows nothing.
                recyclerView.adapter = null
                // The header is hidden even when the section has a title, so an unknown row shows
                // nothing at all.
                title.visibility = View.GONE
            }
        }
    }

    /**
     * Rebinds a banner row that may be recycled: a new page adapter, the indicator count, a single
     * page listener and a restart of auto-scroll.
     */
    private fun bindBanners(holder: HomeBannerViewHolder, section: Section?, position: Int) {
        val items = section?.contentData
        val pager = holder.itemView.findViewById<AutoScrollViewPager>(R.id.viewpager_layout_two)
        val bannerAdapter = SectionBannerAdapter(items, section, position)
        pager.adapter = bannerAdapter
        // The indicator counts the real banners, not the pager's repeated pages; a null list gives
        // 0.
        holder.itemView.findViewById<PageIndicatorView>(R.id.indicator_layout_two).count = items?.size ?: 0
        // Cleared first because holders are recycled; otherwise listeners tied to older adapters
        // would pile up and all drive the indicator.
        pager.clearOnPageChangeListeners()
        // The mapper turns a pager position into a banner index through getRealPosition, so the
        // indicator stays within 0 to count − 1.
        pager.addOnPageChangeListener(HomeBannerPageListener(holder, PageIndicatorMapper { bannerAdapter.getRealPosition(it) }))
        // Restarted on every bind, including when the same row is bound again.
        pager.startAutoScroll()
    }

    /**
     * One page per banner of a section, repeated without end by the pager.
     */
    private inner class SectionBannerAdapter(
        private val items: ArrayList<ContentData>?,
        private val section: Section?,
        private val mainItemIndex: Int
    ) : InfinitePagerAdapter() {

        /**
         * The real number of banners; 0 when the section has no items.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        /**
         * convertView is ignored, and a new page view is inflated each time.
         */
        override fun getItemView(position: Int, convertView: View?, container: ViewGroup): View {
            val data = items?.get(position)
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.adapter_layout_two_item, container, false)
            val image = view.findViewById<AppCompatImageView>(R.id.imageview_layout_two)
            Glide.with(container.context).load(data?.mediaUrl)
                .placeholder(R.drawable.ic_placeholder)
                .into(image)
            // The shared listener reads everything it needs from these tags: the item, the layout
            // type, the banner index, the outer row position and the section title.
            view.setOnClickListener(clickListener)
            view.setTag(R.string.tag_adapter_layout_two, data)
            view.setTag(R.string.tag_layout_type, section?.layoutType)
            view.setTag(R.string.tag_index, position)
            view.setTag(R.string.tag_main_item_view_index, mainItemIndex)
            view.setTag(R.string.tag_section_title, section?.title)
            return view
        }
    }
}
