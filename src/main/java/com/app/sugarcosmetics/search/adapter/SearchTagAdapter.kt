/*
 * Binds each tag string to its own chip view inflated from adapter_search_tag; the number of chips
 * is the list size at the moment RecyclerView asks.
 */
package com.app.sugarcosmetics.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.holder.PlainViewHolder

/**
 * Shows a product's tag labels as a row of small chips.
 */
class SearchTagAdapter(private val tags: ArrayList<String>) :
    RecyclerView.Adapter<PlainViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlainViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_search_tag, parent, false)
        return PlainViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlainViewHolder, position: Int) {
        // The text is set on every bind, so a recycled chip never shows the previous tag.
        holder.itemView.findViewById<TextView>(R.id.textview_tag).text = tags[position]
    }

    override fun getItemCount(): Int = tags.size
}
