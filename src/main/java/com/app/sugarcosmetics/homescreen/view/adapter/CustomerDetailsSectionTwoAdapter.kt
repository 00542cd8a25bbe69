/*
 * Binds CustomerDetails items to rows of the section-two layout with an icon and a title. Every
 * row shares one listener, which identifies a row by its tag rather than by its position.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CustomerDetails

/**
 * Rows of section two of the account menu. Each row's icon id is its key: it is kept under
 * R.string.tag_detail_image, and a tap goes to [clickListener] with the row (id main_rv_two).
 */
class CustomerDetailsSectionTwoAdapter(
    private val clickListener: View.OnClickListener,
    private val details: ArrayList<CustomerDetails>
) : RecyclerView.Adapter<CustomerDetailsSectionTwoAdapter.DetailViewHolder>() {

    /**
     * A bare holder; each bind looks up the views again.
     */
    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
        DetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_customer_detail_section_two, parent, false))

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val detail = details[position]
        /**
         * A null icon leaves the image unset and makes the tag below null.
         */
        detail.icon?.let { holder.itemView.findViewById<ImageView>(R.id.imageview_detail).setImageResource(it) }
        holder.itemView.findViewById<TextView>(R.id.textview_detail).text = detail.title
        /**
         * Set on every bind, because a recycled row would otherwise keep the tag of its previous
         * item.
         */
        holder.itemView.setTag(R.string.tag_detail_image, detail.icon)
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * The adapter keeps the caller's list by reference, so changes show only after a notify call.
     */
    override fun getItemCount(): Int = details.size
}
