/*
 * Supplies banner items from the adapter_showcase layout to a RecyclerView, with each item's root
 * view sized from the screen width. The size is fixed at construction. onCreateViewHolder inflates
 * and sizes each item. onBindViewHolder reads the binding back from the holder's view and sets the
 * banner, the position and a click handler on it.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.BR
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.BannerBinding
import com.app.sugarcosmetics.entity.home.Banner
import com.app.sugarcosmetics.handler.ClickHandler
import com.app.sugarcosmetics.homescreen.view.holder.FooterBindingViewHolder
import java.util.ArrayList

class ShowcaseAdapter(
    private val context: AppCompatActivity?, private val banners: ArrayList<Banner>?
) : RecyclerView.Adapter<FooterBindingViewHolder>() {

    /**
     * Each onCreateViewHolder call overwrites this; binding writes to each holder's own view.
     */
    lateinit var binding: BannerBinding
    private var itemWidth: Int? = null
    private var itemHeight: Int? = null

    init {
        // Width follows the screen width; height keeps a 3:2 aspect ratio
        itemWidth = context?.resources?.displayMetrics?.let { (it.widthPixels / 1.25).toInt() }
        // On a 1080 px wide screen, 1080 / 1.25 = 864 px wide, and 864 × 2/3 = 576 px tall. A null
        // context leaves both values null.
        itemHeight = itemWidth?.let { (it * (2.0 / 3.0).toFloat()).toInt() }
    }

    override fun onBindViewHolder(holder: FooterBindingViewHolder, position: Int) {
        val banner = banners?.get(position)
        // A view with no attached binding is left unbound rather than throwing.
        val binding = DataBindingUtil.getBinding<BannerBinding>(holder.itemView) ?: return
        binding.setVariable(BR.banner, banner)
        binding.setVariable(BR.position, position)
        binding.setListener(ClickHandler())
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterBindingViewHolder {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_showcase, parent, false
        )
        itemWidth?.let {
            // Only the root is resized here, so without a context the item keeps its layout's own
            // size.
            binding.root.layoutParams.width = itemWidth!!
        }
        itemHeight?.let {
            binding.root.layoutParams.height = itemHeight!!
        }
        return FooterBindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return banners?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each item its own view type, so no holder is reused across
        // positions.
        return position
    }
}
