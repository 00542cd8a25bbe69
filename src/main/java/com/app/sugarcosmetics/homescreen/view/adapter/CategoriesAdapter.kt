/*
 * Binds a category list that may be null to rows that show each category's name and image; a null
 * list shows zero rows. The tags go on the inner row view rather than the item view, and the
 * fragment itself is the click listener.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import com.app.sugarcosmetics.homescreen.view.holder.ViewContainerHolder
import com.bumptech.glide.Glide

/**
 * One row per category. A tap goes to the fragment, which reads the category and its position
 * from the row's tags.
 */
class CategoriesAdapter(
    private val fragment: CategoriesFragment,
    private val categories: ArrayList<Category>?
) : RecyclerView.Adapter<ViewContainerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewContainerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_category, parent, false)
        return ViewContainerHolder(view)
    }

    override fun onBindViewHolder(holder: ViewContainerHolder, position: Int) {
        // get is reached only when the list is non-null, because getItemCount returns 0 otherwise.
        val category = categories?.get(position)
        val row = holder.itemView.findViewById<android.view.View>(R.id.category)
        row.findViewById<TextView>(R.id.textview_category).text = category?.text
        // The placeholder shows until Glide has loaded the image.
        Glide.with(holder.itemView.context).load(category?.image)
            .placeholder(R.drawable.ic_placeholder)
            .into(row.findViewById<AppCompatImageView>(R.id.imageview_category))
        // Set on every bind because rows are recycled; without this, a tap could report the
        // previous category and position.
        row.setTag(R.string.tag_clicked_category, category)
        row.setTag(R.string.tag_position, position)
        row.setOnClickListener(fragment)
    }

    override fun getItemCount(): Int = categories?.size ?: 0
}
