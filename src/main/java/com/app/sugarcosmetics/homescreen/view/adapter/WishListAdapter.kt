/*
 * Shows wishlisted items in a ListAdapter that diffs through WishListDiffUtil, so only changed
 * rows rebind. Each row shows the item's image and title and its first variant's price. One
 * decision labels and tags the row's button: notify me, add to cart, or shop now. The row and the
 * button both carry the item and share the fragment as their click listener, which tells them
 * apart by view id and by the type tag.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.homescreen.view.fragments.WishListFragment
import com.app.sugarcosmetics.homescreen.view.holder.ViewContainerHolder
import com.bumptech.glide.Glide

/**
 * The "missed something?" strip of the cart: wishlisted products, three to a screen width. Every
 * click goes to the fragment, which reads the item from the tag_wish_list_item tag and the
 * button's action from tag_product_type.
 */
class WishListAdapter(
    private val fragment: WishListFragment,
    private val width: Int
) : ListAdapter<GetWishListResponseBody, ViewContainerHolder>(WishListDiffUtil.getDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewContainerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_missed_something, parent, false)
        // Each row takes a third of the given width, so 1080 px gives 360 px rows. A width of 0 or
        // less keeps the layout's own width.
        if (width > 0) view.layoutParams.width = width / 3
        return ViewContainerHolder(view)
    }

    override fun onBindViewHolder(holder: ViewContainerHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        // Only the first variant is read for price and stock. A null variant list leaves the
        // variant null, and the row then counts as out of stock.
        val variant = item.variants?.get(0)
        Glide.with(view.context).load(item.image?.src).placeholder(R.drawable.ic_placeholder)
            .into(view.findViewById<ImageView>(R.id.image_view_product))
        view.findViewById<TextView>(R.id.textview_product_title).text = item.title
        view.findViewById<TextView>(R.id.textview_variant_price).text = "Rs. ${variant?.price}"
        val button = view.findViewById<Button>(R.id.button)
        // A product with one shade can go straight to the bag; a sold-out one offers notify me;
        // anything else opens the product to choose.
        val inStock = variant?.inventory_quantity != null && variant.inventory_quantity.toInt() > 0
        // Stock is checked first, so a sold-out single-shade product still offers notify me. The
        // single case needs exactly one variant and the SINGLE_PRODUCT tag.
        val type = when {
            !inStock -> Constants.Tags.NOTIFY_ME
            item.variants?.size == 1 && item.tags?.contains(Constants.Tags.SINGLE_PRODUCT) == true -> Constants.Tags.SINGLE_PRODUCT
            else -> null
        }
        button.text = view.resources.getString(
            when (type) {
                Constants.Tags.NOTIFY_ME -> R.string.title_notify_me
                Constants.Tags.SINGLE_PRODUCT -> R.string.title_add_to_cart
                else -> R.string.title_shop_now_collection
            }
        )
        // A null type tag stands for the shop-now case and matches the label chosen above.
        button.setTag(R.string.tag_product_type, type)
        button.setTag(R.string.tag_wish_list_item, item)
        button.setOnClickListener(fragment)
        // The row gets the same item tag, so a click anywhere on it reaches the fragment with the
        // item too.
        view.setTag(R.string.tag_wish_list_item, item)
        view.setOnClickListener(fragment)
    }
}
