/*
 * Binds feed items to RecyclerView rows whose layout depends on the layout manager, the item's
 * autoplay flag and the row's position. getItemViewType returns a layout resource id as the view
 * type, and onCreateViewHolder inflates that id and picks the holder class from it, so the two
 * methods must list the same layouts. onAttachedToRecyclerView stores the RecyclerView and reads
 * line counts and a corner radius from styles. Holder creation and binding then reuse those
 * values. onBindViewHolder fills the thumbnail, caption, click tag and ad badge according to the
 * holder's type.
 */
package com.velsalin.fireworklibrary.adapter

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.velsalin.fireworklibrary.AdSettings
import com.velsalin.fireworklibrary.AdType
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.v2.DeviceInfo
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.views.EventHandler
import com.velsalin.fireworklibrary.views.FeedViewModel
import com.velsalin.fireworklibrary.views.FireworkImageView

class FeedAdapter(eventHandler: EventHandler,
                           private val viewModel: FeedViewModel<FeedItem>,
                           private val embedInstance: EmbedFeedViewModel
                           )
    : BaseFeedAdapter<FeedItem>(eventHandler, viewModel, embedInstance,
    VideoDiffCallback()
) {

    init {
        val longClickListener = View.OnLongClickListener { v: View -> handleLongClick(v) }
    }

    /**
     * Builds an overlay holder from the view model's currentPage and pageCount. The title is
     * hidden unless autoplay is on in the view model, and its line range comes from visibleCount
     * and preloadCount, which onAttachedToRecyclerView reads from styles.
     */
    private fun createVideoViewHolder(itemView: View): OverlayViewHolder {
        val holder = OverlayViewHolder(itemView, viewModel.currentPage, viewModel.pageCount, itemView.context)
        holder.titleView.visibility = if(!viewModel.isAutoPlay) View.GONE else View.VISIBLE
        holder.titleView.minLines = visibleCount
        holder.titleView.maxLines = preloadCount
        return holder
    }

    private fun handleLongClick(view: View?): Boolean {
        when (view?.tag) {
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        // A positive value from the view model fixes the view type for every item
        if (viewModel.initialPosition > 0) return viewModel.initialPosition
        val item = getItem(position)
        // Grid rows choose only between the autoplay and plain grid layouts. Linear rows also
        // depend on orientation and on whether the row is the last one.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            if (item.autoPlay) R.layout.fw_autoplay_grid_item else R.layout.fw_grid_video_item
        } else {
            // Any manager that is not a grid is cast to LinearLayoutManager. recyclerView is set
            // only in onAttachedToRecyclerView, so this method must run after attachment.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                // The last row gets a loading-next layout unless autoplay is enabled. For example,
                // in a vertical list with autoplay disabled, a final item with autoPlay true gets
                // fw_autoplay_loading_vertical_next.
                if (position == itemCount - 1 && !isAutoPlayEnabled) {
                    if (item.autoPlay) R.layout.fw_autoplay_loading_vertical_next else R.layout.fw_loading_vertical_next
                } else {
                    if (item.autoPlay) R.layout.fw_autoplay_vertical_item else R.layout.fw_vertical_video_item
                }
            } else {
                // The same last-row rule applies to horizontal lists, which use the horizontal
                // loading layouts.
                if (position == itemCount - 1 && !isAutoPlayEnabled)  {
                    if (item.autoPlay) R.layout.fw_autoplay_loading_horizontal_next else R.layout.fw_loading_horizontal_next
                } else {
                    if (item.autoPlay) R.layout.fw_autoplay_item else R.layout.fw_video_item
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        captionHeight = this.recyclerView.context.resources.getDimensionPixelSize(R.dimen.fw_font_size_14)
        val attributeSet = intArrayOf(
            android.R.attr.textColor,
            android.R.attr.textSize,
            android.R.attr.lines,
            R.attr.maxLines,
            android.R.attr.gravity,
        )

        val roundAttributes = intArrayOf(
            android.R.attr.radius,
            android.R.attr.bottomLeftRadius,
            android.R.attr.bottomRightRadius,
            android.R.attr.topLeftRadius,
            android.R.attr.topRightRadius
        )

        // The text attributes come from the style resource held in viewModel.currentPage and the
        // radius from the one in viewModel.spacing. A null context leaves both arrays null, so
        // every field keeps its current value.
        val styleables: TypedArray? = recyclerView.context?.obtainStyledAttributes(viewModel.currentPage, attributeSet)
        val arrays: TypedArray? = recyclerView.context?.obtainStyledAttributes(viewModel.spacing, roundAttributes)

        try {
            // Each index is a position within the requested attribute array, so reordering those
            // arrays changes which value each read gets.
            val lineIndex = attributeSet.indexOf(android.R.attr.lines)
            visibleCount = styleables?.getInt(lineIndex,visibleCount) ?: visibleCount
            // With no maxLines in the style, preloadCount falls back to visibleCount, which makes
            // the title's minimum and maximum line counts equal.
            preloadCount = styleables?.getInt(attributeSet.indexOf(R.attr.maxLines),visibleCount) ?: visibleCount
            scrollRatio = arrays?.getDimension(roundAttributes.indexOf(android.R.attr.radius),scrollRatio) ?: scrollRatio
        } catch (e: Exception) {
            // A failed read is logged, and the values already assigned are kept.
            DeviceInfo.log(e.toString(),"ErrorLog", e.toString(),false)
        } finally {
            // Both arrays are recycled whether or not a read threw.
            styleables?.recycle()
            arrays?.recycle()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is AutoPlayViewHolder) {
            holder.thumbnail.setRadius(scrollRatio)
            val posterList = item.posters
            // Prefers the first poster whose format is jpg. For example, posters [png, jpg A, jpg
            // B] give A's url, while no posters or no jpg poster falls back to thumbnailUrl.
            val webpPosters = posterList?.filter {
                it.format == "jpg"
            }
            if (!posterList.isNullOrEmpty() && !webpPosters.isNullOrEmpty()) {
                holder.thumbnail.setImageUrl(webpPosters[0].url)
            } else {
                holder.thumbnail.setImageUrl(item.thumbnailUrl)
            }
            holder.thumbnail.visibility = View.VISIBLE
            // The autoplay view receives the item, its position and the embed instance, plus a
            // playback listener tied to this holder.
            holder.autoPlayView.bind(item, position, embedInstance)
            holder.autoPlayView.setPlaybackListener(AutoPlayListener(holder))
            // The row position is stored as the tag, where the shared clickListener can read it.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(clickListener)
            // The badge shows only for items whose videoType is "ad" in any letter case while ads
            // are enabled. Its text then follows adType, and any other adType leaves the text from
            // the inflated layout.
            holder.adBadge?.visibility = if (item.videoType.equals("ad", true) && AdSettings.INSTANCE.isEnabled) View.VISIBLE else View.GONE
            if (holder.adBadge?.visibility == View.VISIBLE ) {
                when (AdSettings.INSTANCE.adType) {
                    AdType.SPONSORED.typeId -> {
                        holder.adBadge?.let { it.text = it.context.getString(R.string.fw_sponsored)}
                    }
                    AdType.AD.typeId -> {
                        holder.adBadge?.let{ it.text  = it.context.getString(R.string.fw_ad)}
                    }
                }
            }
        } else if (holder is OverlayViewHolder) {
            // Uses the same jpg-first poster choice and corner radius as the autoplay branch.
            holder.thumbnail.setRadius(scrollRatio)
            val posterList = item.posters
            val webpPosters = posterList?.filter {
                it.format == "jpg"
            }
            if (!posterList.isNullOrEmpty() && !webpPosters.isNullOrEmpty()) {
                holder.thumbnail.setImageUrl(webpPosters[0].url)
            } else {
                holder.thumbnail.setImageUrl(item.thumbnailUrl)
            }
            holder.titleView.text = item.caption
            // The caption is hidden when it is null or blank, or when the view model has autoplay
            // off.
            holder.titleView.visibility =
                if (item.caption.isNullOrBlank() || !viewModel.isAutoPlay) View.GONE else View.VISIBLE
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(clickListener)
            holder.adBadge?.visibility = if (item.videoType.equals("ad", true) && AdSettings.INSTANCE.isEnabled) View.VISIBLE else View.GONE
            if (holder.adBadge?.visibility == View.VISIBLE ) {
                when (AdSettings.INSTANCE.adType) {
                    AdType.SPONSORED.typeId -> {
                        holder.adBadge?.let { it.text = it.context.getString(R.string.fw_sponsored)}
                    }
                    AdType.AD.typeId -> {
                        holder.adBadge?.let { it.text = it.context.getString(R.string.fw_ad )}
                    }
                }
            }
        } else if (holder is ThumbnailViewHolder) {
            // Thumbnail setup runs only when the view is a FireworkImageView. The caption and
            // click tag are set in either case.
            if (holder.thumbnail is FireworkImageView) {
                (holder.thumbnail as FireworkImageView).setRadius(scrollRatio)
                val posterList = item.posters
                val webpPosters = posterList?.filter {
                    it.format == "jpg"
                }
                if (!posterList.isNullOrEmpty() && !webpPosters.isNullOrEmpty()) {
                    (holder.thumbnail as FireworkImageView).setImageUrl(webpPosters[0].url)
                } else {
                    (holder.thumbnail as FireworkImageView).setImageUrl(item.thumbnailUrl)
                }
            }
            holder.caption.text = item.caption
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is itself a layout id, so it is inflated directly, and the five autoplay
        // layouts get an AutoPlayViewHolder.
        return if (viewType == R.layout.fw_autoplay_item
            || viewType == R.layout.fw_autoplay_vertical_item
            || viewType == R.layout.fw_autoplay_loading_horizontal_next
            || viewType == R.layout.fw_autoplay_loading_vertical_next
            || viewType == R.layout.fw_autoplay_grid_item) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            AutoPlayViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            when (viewType) {
                // The five non-autoplay video layouts get an overlay holder. Any other id, such as
                // a fixed type from viewModel.initialPosition, gets a ThumbnailViewHolder.
                R.layout.fw_vertical_video_item,
                R.layout.fw_video_item,
                R.layout.fw_grid_video_item,
                R.layout.fw_loading_horizontal_next,
                R.layout.fw_loading_vertical_next -> {
                    createVideoViewHolder(itemView)
                }
                else -> {
                    ThumbnailViewHolder(itemView)
                }
            }
        }
    }


}
