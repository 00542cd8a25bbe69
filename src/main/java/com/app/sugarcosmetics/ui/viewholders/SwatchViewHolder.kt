/*
 * Resolves the four views of a swatch row once, when the holder is created, so an adapter's bind
 * step can set the image, the title and the click data without searching the hierarchy again.
 */
package com.app.sugarcosmetics.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * One row of layout adapter_swatch: the swatch card with its image, the shade title, and the
 * clickable row that carries the variant in its tag.
 */
class SwatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardView: CardView = itemView.findViewById(R.id.cardview_swatch)
    val swatchImage: ImageView = itemView.findViewById(R.id.imageview_swatch)
    val swatchTitle: TextView = itemView.findViewById(R.id.textview_swatch_title)
    /**
     * The layout must contain all four ids. Assigning to the non-null types makes a missing one
     * throw when the holder is built.
     */
    val swatchLayout: ConstraintLayout = itemView.findViewById(R.id.constraintlayout_swatch)
}
