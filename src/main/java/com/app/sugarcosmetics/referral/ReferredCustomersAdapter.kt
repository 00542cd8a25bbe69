/*
 * Binds one row per ReferredCustomer, setting the name and choosing the earned or pending label
 * from the status.
 */
package com.app.sugarcosmetics.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.referral.ReferredCustomer

/**
 * The rewards screen's list of referred friends: each one's name and whether their referral has
 * earned the reward yet (status 1).
 */
class ReferredCustomersAdapter(private val customers: ArrayList<ReferredCustomer>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The anonymous holder keeps no views, so each bind finds them by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_referred_customer, parent, false)) {}

    /**
     * A null list shows no rows rather than failing.
     */
    override fun getItemCount() = customers?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val customer = customers?.get(position)
        holder.itemView.findViewById<TextView>(R.id.text_view_customer_name).text = customer?.name
        // Only status 1 counts as earned; 0, any other number, a null status or a missing customer
        // shows pending.
        holder.itemView.findViewById<TextView>(R.id.text_view_customer_status).setText(
            if (customer?.status == 1) R.string.title_reward_earned else R.string.title_reward_pending
        )
    }
}
