/*
 * Binds each entry of variants to an adapter_product_variant row showing its title. A row is
 * marked selected when the variant's id, turned into a string, equals selectedId. Every row shares
 * the one clickListener.
 */
package com.app.sugarcosmetics.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity

/**
 * The product page's list of variants (shades/sizes) by title. A tap goes to the listener with the
 * variant under tag_variant; the selected variant's row is marked.
 */
class VariantsAdapter(
    private val activity: ProductScreenActivity,
    private val variants: ArrayList<Variants>?,
    private val clickListener: View.OnClickListener,
    selectedVariantId: Long?
) : RecyclerView.Adapter<VariantsAdapter.VariantViewHolder>() {

    /**
     * Stored as a string because setSelectedId takes one. A null constructor id becomes the text
     * "null", which a variant's id string never equals.
     */
    private var selectedId: String = selectedVariantId.toString()

    class VariantViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only stores the id and does not notify the adapter, so the new mark appears only after the
     * rows are bound again.
     */
    fun setSelectedId(selectedId: String) {
        this.selectedId = selectedId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        return VariantViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_product_variant, parent, false))
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val variant = variants?.get(position)
        val row = holder.itemView.findViewById<View>(R.id.constraintlayout_swatch_variants)
        holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = variant?.title
        // Example: a variant with id 42 is marked only while selectedId is "42". A variant with a
        // null id is never marked.
        row.isSelected = variant?.id?.toString() == selectedId
        row.setTag(R.string.tag_variant, variant)
        row.setOnClickListener(clickListener)
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is never asked to bind one.
     */
    override fun getItemCount(): Int = variants?.size ?: 0
}
