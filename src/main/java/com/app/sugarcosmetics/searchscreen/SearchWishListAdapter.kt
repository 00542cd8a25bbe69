/*
 * Binds wish-list products into search-screen rows: each row shows an image, the title with its
 * variant name, the price, a compare price, a discount percent, a variant-count label and a
 * tag-driven action button. Items arrive as GetWishListResponseBody through ListAdapter diffing.
 * onBindViewHolder fills each row from the item's first variant. It then passes the action button
 * to bindTagsButton or, for a single variant at or below the stock limit, to bindOutOfStockButton.
 * That limit is outOfStockThreshold, which starts at 0 and is replaced when the remote config
 * fetch started in init reports to onConfigFetched.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.homescreen.view.adapter.WishListDiffUtil
import com.app.sugarcosmetics.wishlist.WishListViewHolder
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.math.roundToInt

/**
 * The constructor argument supplies the resources for display metrics, is handed to the remote
 * config lookup and is attached as click handler to the row, the wish-list icon and the button.
 */
class SearchWishListAdapter(
        private val clickListener: UpdateSearchScreenActivity)
    : ListAdapter<GetWishListResponseBody, WishListViewHolder>(WishListDiffUtil.getDiffCallback()), RemoteConfigListener {

    /**
     * Stock limit: a single variant counts as in stock only when its inventory_quantity is
     * strictly greater than this value, so with the default 0 a quantity of 1 is in stock and 0 is
     * sold out.
     */
    private var outOfStockThreshold: Long = 0
    // every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Because no two positions share a type, RecyclerView reuses a holder only for the same
        // position and calls onCreateViewHolder for each new position, so the image size set there
        // reaches every row.
        return position
    }

    /**
     * Target image size in pixels, computed once in init; it stays null when resources or display
     * metrics are missing, and then the layout's own size is kept.
     */
    private var imageWidth: Int? = null
    private var imageHeight: Int? = null

    init {
        val firebaseRemoteConfig = UpdateChecker.getRemoteConfig(clickListener)
        firebaseRemoteConfig.addListener(this)
        // The adapter is added as listener before fetch() is started, so a fetch result can be
        // reported to onConfigFetched or onFailure on this instance.
        firebaseRemoteConfig.fetch()
        val displayMetrics = clickListener.resources?.displayMetrics
        // Width is a truncated fraction of the screen: a 1080-pixel-wide display gives 1080 / 2.8
        // = 385.7, stored as 385; height uses 3.8 the same way, so 2340 pixels gives 615.
        imageWidth = displayMetrics?.widthPixels?.div(2.8)?.toInt()
        imageHeight = displayMetrics?.heightPixels?.div(3.8)?.toInt()
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        val item:GetWishListResponseBody? = getItem(position)
        // Tags are written before the null check, so every bind replaces the item and position
        // left on these views by an earlier bind.
        holder.itemView.setTag(R.string.tag_wish_list_item, item)
        holder.itemView.setTag(R.string.tag_wish_list_item_position, position)
         holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).setTag(R.string.tag_wish_list_item, item)
         holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_wish_list_item, item)
         holder.itemView.setOnClickListener(clickListener)
        if (item != null){

            if (item.image != null) {
                // Only loaded when the item has an image; skipMemoryCache makes Glide load again
                // rather than reuse its memory cache.
                Glide.with(holder.itemView.context)
                        .load(item.image?.src)
                        .placeholder(R.drawable.ic_placeholder)
                        .skipMemoryCache(true)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist))
            }

            holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).text = item.title
            // The first variant alone drives the title suffix, price, compare price, discount and
            // the single-variant stock check below.
            val variants = item.variants?.get(0)
            // A variant title other than "Default Title" is appended, so "Lipstick" with variant
            // "Red" shows "Lipstick - Red".
            if (variants?.title != null && !variants.title.equals("Default Title")) {
                holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).append(" - " + variants.title)
            }
            // When the variant or its price is null, the run branch hides the price; otherwise the
            // view shows "Rs." followed by the price truncated to a whole number.
            variants?.price?.toString()?.let {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).text = "Rs." + variants.price?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.VISIBLE
            } ?: run {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.GONE
            }

            // A null or blank compare_at_price hides both the compare price and the discount; the
            // string is parsed as a double and truncated, so "499.50" shows "Rs.499".
            if (variants?.compare_at_price != null && variants.compare_at_price?.trim()?.isNotEmpty() == true) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).text = "Rs." + variants.compare_at_price?.toDouble()?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility = View.VISIBLE
                val compare_at_price = variants.compare_at_price
                val price = variants.price?.toInt()
                if (compare_at_price != null&&compare_at_price.trim().isNotEmpty()&&price!=null) {
                    // The discount is taken against the compare price: compare_at_price "500" with
                    // price 400 gives 100 * 100 / 500 = 20, shown as "(20% Off)"; a fraction such
                    // as 20.04 rounds to 20.
                    val damount = compare_at_price.toDouble() - price
                    // A zero price hides the discount label instead of showing 100% off.
                    if (price != 0) {
                        val dpercent = damount * 100 / compare_at_price.toDouble()
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).text = "(" + dpercent.roundToInt() + "% Off)"
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
            }

            if (item.variants != null) {

                val variantSize:Int = item.variants!!.size

                // With more than one variant the count label reads "N Options" when tags contain
                // the gift-card tag and "N Shades" otherwise, so 3 variants without that tag give
                // "3 Shades".
                if (variantSize > 1) {
                    val tags = item.tags
                if (tags!=null){
                    if (tags.contains(Constants.Tags.GIFT_CARD)) {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "$variantSize Options"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "$variantSize Shades"
                    }
                }else{
                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "$variantSize Shades"
                }

                    holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility = View.GONE
            }

            // The same item is also stored under tag_collection on the row, the wish-list icon and
            // the button.
            holder.itemView.setTag(R.string.tag_collection, item)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_collection, item)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_collection, item)

            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setOnClickListener(clickListener)

            val tempTags = DataConverter.instance.toTagLabels(item.tags?.split(",") as? ArrayList<String>)?.toList() as? ArrayList<String>
            // Stock decides the button only for single-variant products; rows with several
            // variants or no variants always go through bindTagsButton, with the sold-out label
            // kept INVISIBLE so it still takes layout space.
            if (variants != null && item.variants != null && item.variants!!.size == 1) {
                // Here variants is item.variants[0], so this tests that variant's quantity against
                // outOfStockThreshold; a null quantity takes the else branch as out of stock.
                if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > outOfStockThreshold) {
                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.INVISIBLE
                    bindTagsButton(item, holder)
                } else {
                    println("Product : " + item.title + "\t" + (variants.inventory_quantity == null || variants.inventory_quantity!!.toInt() <= outOfStockThreshold))

                    tempTags?.add(Constants.TagsForUi.SOLD_OUT)

                    bindOutOfStockButton(item, holder, variants)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.INVISIBLE
            bindTagsButton(item, holder)
            }

            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_wish_list, item)
            // The wish-list icon also carries the item under tag_wish_list and shares the
            // activity's click handler.
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(clickListener)

        }

    }

    /**
     * viewType is not read; every row inflates the same layout and gets the computed image size
     * written into the image's layout params before the holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_wishlisted_product,parent, false)
        imageWidth?.let {
            view.findViewById<AppCompatImageView>(R.id.image_view_wishlist).layoutParams.width = it
        }
        imageHeight?.let {
            view.findViewById<AppCompatImageView>(R.id.image_view_wishlist).layoutParams.height = it
        }
        return WishListViewHolder(view)
    }


    /**
     * Chooses the button background, text colour and label from the item's tags string. Each check
     * is a substring test on the whole comma-separated string, taken in a fixed order, so an item
     * carrying both the single-product and gift-card tags takes the single-product branch.
     * Untagged single-variant items fall back to stock: above the threshold they get the shop-now
     * label, otherwise the out-of-stock background and notify-me label. Multi-variant items with
     * no matching tag get shop-now.
     */
    private fun bindTagsButton(item: GetWishListResponseBody, holder: WishListViewHolder) {
        val strCollectionTags = item.tags

        println("Tags 1 : $strCollectionTags")
               if (strCollectionTags != null) {

            if (strCollectionTags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE

            } else if (strCollectionTags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            } else if (strCollectionTags.contains(Constants.Tags.GIFT_CARD)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            } else if (strCollectionTags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {


                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            } else if (strCollectionTags.contains(Constants.Tags.GWP)) {
                // A GWP tag sets no background or label; only the visibility changes.
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
            } else {

                // Reached only when none of the known tags matched.
                if (item.variants != null && item.variants!!.size == 1) {
                    val variantX = item.variants!![0]


                    if (variantX.inventory_quantity != null && variantX.inventory_quantity?.toInt()!! > outOfStockThreshold) {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                    }else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                    }
                } else {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                }
            }
        } else {
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
        }
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.GONE

    }

    /**
     * Called from onBindViewHolder only after that method found the single variant at or below the
     * threshold. It repeats both checks, the exactly-one-variant count and the quantity test with
     * null treated as out of stock. After those checks it applies the out-of-stock background,
     * dark text colour and notify-me label.
     */
    private fun bindOutOfStockButton(item: GetWishListResponseBody?, holder: WishListViewHolder, variant: Variants) {
        if (item?.variants != null && item?.variants!!.size == 1) {
            if (variant.inventory_quantity == null || variant.inventory_quantity?.toInt()!! <= outOfStockThreshold) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            }
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.GONE
        }
    }


    /**
     * A failed fetch leaves outOfStockThreshold as it was, which is 0 unless an earlier fetch set
     * it, and bound rows are not refreshed.
     */
    override fun onFailure() {

    }

    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // An empty or blank value leaves the current threshold unchanged. Rows bound before this
        // runs are bound again with the new threshold.
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null && quantity.asString().trim().isNotEmpty()) {
            // asLong parses the value, so "5" makes a quantity of 5 or less count as sold out and
            // 6 count as in stock.
            outOfStockThreshold = quantity.asLong()
            notifyDataSetChanged()
        }
    }
}
