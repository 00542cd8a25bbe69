/*
 * Shows ContentData items as small tiles, each with a square image a third of the screen wide and
 * the item's mediaText as a caption. Images are loaded with Glide and fitted inside the square
 * without cropping. Each tile is tagged with its item, position and section details for the shared
 * click listener.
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
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.homescreen.view.holder.LayoutSixViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class LayoutSixAdapter(private var items: ArrayList<ContentData>?,
                       activity: AppCompatActivity,
                       private var clickListener: View.OnClickListener?,
                       private val mainItemIndex :Int?,
                       private val sectionTitle:String?,
                       private val layoutType: Int?
) : RecyclerView.Adapter<LayoutSixViewHolder>() {

    private var itemWidth: Int?=null
    private var itemHeight: Int?=null

    init {
        // Example: a 1080 px wide screen gives 360 px images. Multiplying by 1.0 keeps them
        // square, so three image widths equal the screen width.
        itemWidth = activity.resources?.displayMetrics?.widthPixels?.div(3)
        itemHeight = itemWidth?.times(1.0f)?.toInt()
    }

    override fun onBindViewHolder(holder: LayoutSixViewHolder, position: Int) {
        val data = items?.get(position)

        // centerInside shrinks a larger image to fit the square without cropping. When the aspect
        // ratio differs, this leaves empty bands.
        Glide.with(holder.itemView.context).load(data?.mediaUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
            .apply(RequestOptions.centerInsideTransform())
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_six))
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_six, data)
        // A null mediaText clears the caption left by the previous item on this reused view.
        holder.itemView.findViewById<TextView>(R.id.textview_six).text = data?.mediaText
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutSixViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_six, parent, false)
        // Only the image view is resized here. The tile root keeps the size from its layout file.
        itemWidth?.let { view.findViewById<AppCompatImageView>(R.id.imageview_six).layoutParams.width = it }
        itemHeight?.let { view.findViewById<AppCompatImageView>(R.id.imageview_six).layoutParams.height = it }
        return LayoutSixViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
