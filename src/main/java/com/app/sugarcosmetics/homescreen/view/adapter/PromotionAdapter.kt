/*
 * Supplies product items from the adapter_promotion layout to a RecyclerView, with each item sized
 * as a fraction of the screen. The size is computed once, at construction. onCreateViewHolder
 * inflates each item and sizes its container. onBindViewHolder then gets the binding back from the
 * holder's view and sets the product, a click handler and the position on it.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.BR
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.PromotionBinding
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.handler.ClickHandler
import com.app.sugarcosmetics.homescreen.view.holder.ContentBindingViewHolder
import java.util.ArrayList

class PromotionAdapter(context: AppCompatActivity?, private var products: ArrayList<Product>?) :
    RecyclerView.Adapter<ContentBindingViewHolder>() {

    /**
     * Reassigned on every inflate, so it holds the most recently created item's binding.
     */
    lateinit var binding: PromotionBinding
    private var itemWidth: Int? = null
    private var itemHeight: Int? = null

    init {
        // Item size is derived from the screen size, when it is available
        val displayMetrics = context?.resources?.displayMetrics
        // The division is truncated: a 1080x1920 screen gives 1080 / 2.8 = 385.7, so items are 385
        // px wide, and 1920 / 3.8 = 505.3, so they are 505 px tall.
        itemWidth = displayMetrics?.let { (it.widthPixels / 2.8).toInt() }
        itemHeight = displayMetrics?.let { (it.heightPixels / 3.8).toInt() }
    }

    override fun onBindViewHolder(holder: ContentBindingViewHolder, position: Int) {
        val product = products?.get(position)
        // The !! throws if the holder's item view carries no data binding.
        val itemBinding = DataBindingUtil.getBinding<PromotionBinding>(holder.itemView)!!
        itemBinding.setVariable(BR.product, product)
        itemBinding.setListener(ClickHandler())
        itemBinding.setPosition(position)
        itemBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentBindingViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_promotion, parent, false
        )
        itemWidth?.let {
            binding.container.layoutParams.width = itemWidth!!
        }
        itemHeight?.let {
            binding.container.layoutParams.height = itemHeight!!
        }
        return ContentBindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so binding never reads it.
        return products?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Each position becomes its own view type, so a holder is reused only for the same
        // position.
        return position
    }
}
