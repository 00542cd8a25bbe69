/*
 * Shows a list of ContentData items as square media tiles, each with a Glide-loaded image and a
 * caption. The image size is computed once at construction, then applied to every tile as it is
 * inflated. Binding fills in the image and text, and attaches the shared click listener and keyed
 * tags to the tile. A null list yields zero tiles.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.dpToPx
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.homescreen.view.holder.MediaViewHolder
import com.bumptech.glide.Glide

class MediaHeaderAdapter(
    private var contentList: ArrayList<ContentData?>?,
    activity: AppCompatActivity,
    private var clickListener: View.OnClickListener?,
    private var mainItemIndex: Int?,
    private var sectionTitle: String?,
    private var layoutType: Int?
) : RecyclerView.Adapter<MediaViewHolder>() {
    /**
     * Target pixel size of each tile's image. If the value is null, onCreateViewHolder keeps the
     * size from the layout.
     */
    private var imageWidth: Int? = 0
    private var imageHeight: Int? = 0
    init {
        val metrics = activity.resources?.displayMetrics
        // Width and height come from the same 128 dp, so the tile image is square at any screen
        // density.
        imageWidth = dpToPx(activity.resources, 128f)?.toInt()
        imageHeight = dpToPx(activity.resources, 128f)?.toInt()
    }


    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val data = contentList?.get(position)
        val product = data?.product_json
                // skipMemoryCache(true) stops Glide from serving this image from its memory cache,
                // so each bind loads it again. The placeholder shows until the load finishes.
                Glide.with(holder.itemView.context).load(data?.mediaUrl)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(holder.itemView.findViewById(R.id.image_view_header))
                holder.itemView.findViewById<TextView>(R.id.text_view_title).text = data?.mediaText
                holder.itemView.setOnClickListener(clickListener)
                // Tags keyed by string resource ids store the position, the item, its caption and
                // its section on the tile itself. The shared clickListener can read them back from
                // the clicked view.
                holder.itemView.setTag(R.string.tag_index,position)
                holder.itemView.setTag(R.string.tag_adapter_layout_eight,data)
                holder.itemView.setTag(R.string.tag_product_name, data?.mediaText)
                holder.itemView.setTag(R.string.tag_layout_type, layoutType)
                holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
                holder.itemView.setTag(R.string.tag_section_title, sectionTitle)

            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val layoutRecyclerItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_eight, parent, false)
        imageWidth?.let{
            layoutRecyclerItem.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams.width=it
        }
        imageHeight?.let {
            layoutRecyclerItem.findViewById<AppCompatImageView>(R.id.image_view_header).layoutParams.height=it
        }
        return MediaViewHolder(layoutRecyclerItem)
    }

    /**
     * A null list reports zero items, so onBindViewHolder is never asked to index into it.
     */
    override fun getItemCount() = contentList?.let {
        it.size
    } ?: run {
        0
    }
}
