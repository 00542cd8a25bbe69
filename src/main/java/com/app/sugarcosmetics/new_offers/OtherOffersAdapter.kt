/*
 * Binds a caller-owned list of general offers by position. The adapter never edits the list, so
 * whoever changes it must notify the adapter.
 */
package com.app.sugarcosmetics.new_offers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO
import com.app.sugarcosmetics.listeners.OfferCopyListener

/**
 * One row per offer on the all-offers page: its title and code; tapping the code copies it
 * through the OfferCopyListener.
 */
class OtherOffersAdapter(
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val offers: ArrayList<GeneralOffersDTO>,
    private val copyListener: OfferCopyListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All rows share one layout, inflated against the parent without attaching; the anonymous
     * holder suffices because binding finds views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_new_offer, parent, false)) {}

    override fun getItemCount() = offers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offer = offers[position]
        holder.itemView.findViewById<TextView>(R.id.textview_offer_title).text = offer.title
        holder.itemView.findViewById<TextView>(R.id.textview_offer_code).apply {
            text = offer.code
            // holder.adapterPosition is read when tapped, not when bound, so it tracks moves; it
            // is NO_POSITION once the row is gone.
            setOnClickListener { copyListener.copyGeneralOfferCode(holder.adapterPosition, offer) }
        }
        // Taps on the code view stay with that view; this listener gets the rest of the row.
        holder.itemView.setOnClickListener(clickListener)
    }
}
