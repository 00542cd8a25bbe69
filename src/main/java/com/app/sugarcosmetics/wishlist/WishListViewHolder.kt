package com.app.sugarcosmetics.wishlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A wishlist card (adapter_wishlist); WishListAdapter looks its views up by id.
 */
class WishListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
