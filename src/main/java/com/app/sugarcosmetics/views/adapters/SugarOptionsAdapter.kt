/*
 * Renders items into adapter_kit_option rows. Each bind sets the title and the choice text: the
 * pick's variant title, or the title_choose_kit_item string when nothing is picked. It also sets a
 * text color chosen from the pick and the selectionEnabled flag. The activity itself is every
 * row's click listener and reads the slot back from the tag.
 */
package com.app.sugarcosmetics.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.productscreen.activity.ChooseProductActivity

/**
 * The kit chooser's slots: each row shows the slot's title and the shade picked for it. A tap on
 * a row reaches the activity (R.id.click_container) with the slot in the R.string.tag_sugar tag.
 * Once selection is enabled (after the first add-to-cart tap), slots still without a pick are
 * marked so the user sees what is left to choose.
 */
class SugarOptionsAdapter(
    private val activity: ChooseProductActivity,
    private val items: ArrayList<SugarOptions>
) : RecyclerView.Adapter<SugarOptionsAdapter.OptionViewHolder>() {

    /**
     * Starts false, so unpicked slots first appear in the normal gray.
     */
    private var selectionEnabled = false

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.textview_option_title)
        val choice: TextView = view.findViewById(R.id.textview_option_choice)
    }

    /**
     * Only stores the flag. Rows take the new color at their next bind, so the caller must notify
     * the adapter.
     */
    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_kit_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = items[position]
        holder.title.text = option.title
        val picked = option.product_options_kit
        holder.choice.text = picked?.variant_title ?: activity.getString(R.string.title_choose_kit_item)
        // Accent only when both hold: no pick and selection enabled. For example, a picked slot
        // stays gray after enabling, and an unpicked one stays gray before it.
        holder.choice.setTextColor(
            activity.resources.getColor(
                if (picked == null && selectionEnabled) R.color.colorAccent else R.color.colorGrayScale
            )
        )
        // The string resource id serves only as a unique tag key. The whole SugarOptions object is
        // stored under it.
        holder.itemView.setTag(R.string.tag_sugar, option)
        holder.itemView.setOnClickListener(activity)
    }

    override fun getItemCount(): Int = items.size
}
