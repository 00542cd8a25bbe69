/*
 * Binds each sub-category of the list to an inflated tile: its title, its image through Glide with
 * a placeholder, and two view tags that the fragment's click handler reads back. The fragment is
 * both the click listener and Zoomy's tap, double-tap and long-press listener, so every gesture on
 * a tile ends in Fragment_1. The list is held by reference, so the adapter must be notified before
 * changes to it show.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.Zoomy
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.SubCategory
import com.app.sugarcosmetics.homescreen.view.fragments.Fragment_1
import com.app.sugarcosmetics.homescreen.view.holder.ViewContainerHolder
import com.bumptech.glide.Glide

/**
 * Sub-category tiles of one category tab. The tile's image can be zoomed; a tap, double tap or
 * long press on it, like a click on the tile, goes to the fragment with the url and position tags.
 */
class SubCategoryAdapter(
    private val fragment: Fragment_1,
    private val subCategories: ArrayList<SubCategory>
) : RecyclerView.Adapter<ViewContainerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewContainerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_sub_category, parent, false)
        return ViewContainerHolder(view)
    }

    override fun onBindViewHolder(holder: ViewContainerHolder, position: Int) {
        val subCategory = subCategories[position]
        val tile = holder.itemView.findViewById<View>(R.id.subCategory_layout_new)
        tile.findViewById<TextView>(R.id.textview_sub_category).text = subCategory.title
        val image = tile.findViewById<AppCompatImageView>(R.id.imageview_sub_category)
        Glide.with(holder.itemView.context).load(subCategory.image)
            .placeholder(R.drawable.ic_placeholder)
            .into(image)
        // The tags are keyed by string resource ids, and the fragment reads the url and the
        // bind-time position back from the clicked tile.
        tile.setTag(R.string.tag_clicked_subcategory, subCategory.url)
        tile.setTag(R.string.tag_position, position)
        tile.setOnClickListener(fragment)
        // Zoomy needs the host activity. While the fragment has none, the tile still binds and
        // clicks but gets no zoom or gesture listeners. Registration runs again on every bind,
        // including the rebind of a recycled tile.
        fragment.activity?.let {
            Zoomy.Builder(it)
                .target(tile)
                .tapListener(fragment)
                .doubleTapListener(fragment)
                .longPressListener(fragment)
                .register()
        }
    }

    override fun getItemCount(): Int = subCategories.size
}
