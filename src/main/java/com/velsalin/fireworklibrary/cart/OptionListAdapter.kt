/*
 * Takes the selected product's values for optionName from the view model once, sorted, and binds
 * one fw_product_unit_item row per value. Each bind asks the view model whether the value is
 * available; if not, it shows the inventory note and disables the row. A tap records the choice
 * through selectVariant and then calls showOptions.
 */
package com.velsalin.fireworklibrary.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R

/**
 * The values of one option of the selected product (a row each, marked when no unit has that
 * value with the other options kept). A tap on an available value selects it and goes back to the
 * product.
 */
internal class OptionListAdapter(
    private val owner: ProductDialogFragment,
    private val optionName: String?,
    private val viewModel: ProductViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once, at construction. A null option name, no selected product or no entry for the
     * name leaves the list empty, and later product changes are not reflected.
     */
    private val values: List<String> =
        optionName?.let { viewModel.selectedProduct?.optionsMap?.get(it)?.sorted() } ?: emptyList()

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        UnitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fw_product_unit_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = values[position]
        val available = viewModel.isVariantAvailable(value)
        (holder as UnitViewHolder).valueView?.text = value
        // holder was cast to UnitViewHolder above, the only type onCreateViewHolder creates. Its
        // views are nullable, so a missing one is skipped.
        holder.inventoryView?.visibility = if (available) View.GONE else View.VISIBLE
        // A disabled view does not perform clicks, so only available values reach the listener.
        holder.itemView.isEnabled = available
        holder.itemView.setOnClickListener { view ->
            viewModel.selectVariant(optionName, value)
            viewModel.showOptions(view)
        }
    }
}
