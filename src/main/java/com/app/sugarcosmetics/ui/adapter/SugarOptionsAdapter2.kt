/*
 * Binds each SugarOptions slot of items to an adapter_sugar_option row: the slot title, the
 * variant title of its current kit pick, and a horizontal nested list run by VariantSelectAdapter.
 * The nested adapter gets the slot, its adapter position and its own RecyclerView, so a tap can be
 * traced back to the slot it belongs to. Every bind rebuilds the row completely.
 */
package com.app.sugarcosmetics.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.adapters.VariantSelectAdapter
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.ui.ProductClickListener

/**
 * The kit's choice slots on the product page: each slot shows its title, the product chosen so far
 * and a row of the variants it can take (VariantSelectAdapter, whose taps go to the click listener
 * with the slot and its index).
 */
class SugarOptionsAdapter2(
    private val activity: AppCompatActivity,
    val items: ArrayList<SugarOptions>,
    private val minQuantity: Long,
    private val clickListener: View.OnClickListener,
    private val productClickListener: ProductClickListener
) : RecyclerView.Adapter<SugarOptionsAdapter2.OptionViewHolder>() {

    /**
     * Holds no view references, so onBindViewHolder looks each view up by id on every bind.
     */
    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The kit slots (the same list as items). */
    fun getSugarOptions(): ArrayList<SugarOptions> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_sugar_option, parent, false))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.itemView.findViewById<TextView>(R.id.textview_option_title).text = option.title
        // A slot with no pick yet (product_options_kit null) shows an empty choice line.
        holder.itemView.findViewById<TextView>(R.id.textview_option_choice).text = option.product_options_kit?.variant_title ?: ""
        val variantsList = holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_option_variants)
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous slot's variants.
        variantsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The nested adapter receives the pick's variant_id, or 0L when the slot has no pick.
        variantsList.adapter = VariantSelectAdapter(activity, option.products, option.product_options_kit?.variant_id ?: 0L,
            clickListener, option, variantsList, position)
    }

    override fun getItemCount(): Int = items.size
}
