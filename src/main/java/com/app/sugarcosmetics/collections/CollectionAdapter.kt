/*
 * Binds a paged list of collection results into two kinds of rows: product cards and static image
 * tiles. A result that carries a tile becomes an image tile; any other result becomes a product
 * card. Construction registers the adapter for remote config and starts a fetch. When the config
 * arrives, onConfigFetched stores the out-of-stock limit and rebinds every row, so the stock
 * checks in bindCollectionItem, updateActionButton and showNotifyMeButton all compare inventory
 * against that shared limit. Clicks, checkbox changes and zoom gestures go to the hosting
 * activity, which reads the bound data back from the view tags set here.
 */
package com.app.sugarcosmetics.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.Zoomy
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.search.adapter.SearchTagAdapter
import com.app.sugarcosmetics.search.decoration.TagItemDecoration
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.paging.PagedListAdapter
import kotlin.math.roundToInt

/**
 * The activity is passed to Zoomy and set as the click and checked-change listener, so it has to
 * implement those listener types. ResultDiffCallback decides which rows change when a new paged
 * list is submitted.
 */
class CollectionAdapter(activity: CollectionActivityV2) :
    PagedListAdapter<Result, RecyclerView.ViewHolder>(ResultDiffCallback.create()),
    RemoteConfigListener {

    /**
     * A single-variant product counts as in stock only when its inventory is strictly above this
     * value. It is 0 until a remote value arrives, so without a config a quantity of 0 is sold out
     * and 1 is in stock.
     */
    private var outOfStockLimit: Long = 0L
    /**
     * Receives row clicks, button clicks, wishlist taps, bulk-buy checkbox changes and Zoomy tap,
     * long-press and double-tap events.
     */
    private val activity = activity
    /**
     * Only the exact string "YES" shows the bulk-buy checkbox; null or any other value hides it.
     */
    private var bulkBuyFlag: String? = null

    /**
     * Runs once per adapter. fetch() may complete after rows are already bound, which is why
     * onConfigFetched rebinds everything.
     */
    init {
        val updateManager = UpdateChecker.getManager(activity)
        updateManager.setListener(this)
        updateManager.fetch()
    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder. getItem can return null for a
     * position whose page is not loaded yet, and both bind methods accept that null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is CollectionViewHolder) {
            bindCollectionItem(holder, item, position)
        } else if (holder is StaticPageViewHolder) {
            bindStaticPageItem(holder, item, position)
        }
    }

    /**
     * Because getItemViewType returns the position, viewType here is a position index, used to
     * look up that row's result. A non-null tile picks the static page layout; a null list or a
     * result without a tile picks the product card. Each position is its own view type, so a
     * created holder is only reused for that same position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = currentList?.get(viewType)?.tile
        val viewHolder =
            if (item == null) {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_collection_v3, parent, false)
                CollectionViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_static_page, parent, false)
                StaticPageViewHolder(view)
            }
        return viewHolder
    }

    /**
     * Fills a product card. With a null item, only the bulk-buy checkbox is wired, and it is left
     * unchecked. With a non-null item but a null product_json, the product fields are skipped
     * while the rating and the checkbox still bind.
     */
    private fun bindCollectionItem(
        holder: CollectionViewHolder,
        item: Result?,
        position: Int?
    ) {
        var productJson: Product? = null
        var tagItems: ArrayList<String>? = null
        var isSelected: Boolean? = false
        if(item != null){
             productJson = item.product_json
             isSelected = item.isSelected

            if (productJson != null) {
                // skipMemoryCache makes Glide bypass its memory cache for this image, so each bind
                // loads it again from the disk cache or the network, with the placeholder shown
                // meanwhile.
                productJson.let { product ->
                    product.image?.let { image ->
                        Glide.with(holder.itemView.context)
                            .load(image.src)
                            .placeholder(R.drawable.ic_placeholder)
                            .skipMemoryCache(true)
                            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection))
                        // A Zoomy instance is built and registered for the product image on every
                        // bind, with the activity receiving its gestures.
                        val zoomy = Zoomy.Builder(activity)
                            .target(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection))
                        zoomy.tapListener(activity)
                        zoomy.longPressListener(activity)
                        zoomy.doubleTapListener(activity)
                        zoomy.register()
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.textview_title_collection).text = productJson.title

                // The price is shown as "Rs." followed by product_price; a null price hides the
                // field.
                item.product_price?.let {
                    holder.itemView.findViewById<TextView>(R.id.textview_price_collection).let { textView ->
                        textView.text = "Rs." + item.product_price
                        holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility = View.VISIBLE
                    }

                } ?: kotlin.run {
                    holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility = View.GONE
                }

                // The compare price comes from the first variant only and is shown truncated to a
                // whole number, e.g. "499.90" becomes "Rs.499". A null or blank value hides both
                // the compare price and the discount.
                productJson.variants?.get(0)?.compare_at_price?.takeIf { it.isNotBlank() }?.let {
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).text = "Rs.${it.toDouble().toInt()}"
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility = View.VISIBLE

                    productJson.variants?.get(0)?.compare_at_price?.let { compare_at_price_str ->
                        if (!compare_at_price_str.trim().isNullOrEmpty() && item.product_price != null) {
                            val discount = (compare_at_price_str.toDouble()) - item.product_price!!
                            // The discount label is only shown when product_price is non-null and
                            // non-zero and the compare price is positive and not below it.
                            // Otherwise it is hidden, while the compare price stays visible.
                            if(item.product_price != null && item.product_price != 0 && discount >= 0 && compare_at_price_str.toDouble() > 0){
                                // Example: compare price "500" and product_price 400 give a
                                // discount of 100 and a percentage of 20.0, shown as "(20% Off)".
                                // Compare price 333 against 250 gives 24.92…, which rounds to 25.
                                val percentage = discount * 100 / compare_at_price_str.toDouble()
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).text =
                                    "(${percentage.roundToInt()}% Off)"
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility = View.VISIBLE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility = View.GONE
                            }
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility = View.GONE
                        }
                    }

                } ?: kotlin.run {
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility = View.GONE
                }

                // The shade icon shows only when there are at least two variants. Its tooltip
                // reads "N Options" when the tags string contains the gift-card tag, and "N
                // Shades" otherwise, including when tags are null. One variant or a null list
                // makes the icon INVISIBLE, so it keeps its space.
                productJson.variants?.size?.let { variantsSize ->
                    if (variantsSize > 1) {
                        productJson.tags?.let { tags ->
                            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                                TooltipCompat.setTooltipText(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count), "${variantsSize} Options")
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE

                            } else {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE
                                TooltipCompat.setTooltipText(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count), "${variantsSize} Shades")
                            }
                        } ?: kotlin.run {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE
                            TooltipCompat.setTooltipText(
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count),
                                "${productJson.variants?.size} Shades"
                            )
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.INVISIBLE
                    }
                } ?: kotlin.run {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.INVISIBLE
                }
                // The Result is stored under one key on the card, its image and its button, so the
                // activity's click handler can recover it from whichever view was tapped.
                holder.itemView.setTag(R.string.tag_collection, item)
                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection).setTag(R.string.tag_collection, item)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTag(R.string.tag_collection, item)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setOnClickListener(activity)
                // Tags are a comma-separated string that DataConverter turns into display labels.
                // If either safe cast yields null, tagItems stays null and the chips are hidden,
                // unless the sold-out label is added below.
                val itemTags = productJson.tags?.split(",") as? ArrayList<String>
                tagItems = DataConverter.instance.toTagLabels(itemTags)?.toList() as? ArrayList<String>

                // Only a product with exactly one variant gets a stock check here. Example with a
                // limit of 5: quantity 6 is in stock and gets the tag-based action button, while
                // quantity 5 or a null quantity adds the sold-out chip and the notify-me button.
                if (productJson.variants?.get(0) != null && productJson.variants?.size == 1) {
                    val variant = productJson.variants?.get(0)
                    variant?.let {
                        val inventoryQuantity = variant.inventory_quantity
                        if (inventoryQuantity != null && inventoryQuantity.toInt() > outOfStockLimit) {
                            //Hide Sold Out Button
                            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility = View.INVISIBLE
                            //Update add to cart button logic
                            updateActionButton(productJson, holder, item)
                        } else {
                            if(tagItems == null) tagItems = ArrayList()
                            tagItems?.add(Constants.TagsForUi.SOLD_OUT)
                            //Show Notify me button.
                            showNotifyMeButton(productJson, holder,variant)
                        }
                    }

                } else {
                    // Multi-variant products, a null variant list, or a single null variant skip
                    // the stock check here and leave the choice of button to updateActionButton.
                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility = View.INVISIBLE
                    productJson?.let {
                        //Update add to cart button logic
                        updateActionButton(productJson, holder, item)
                    }
                }
                // Any non-null list shows the chip row, even an empty one.
                tagItems?.let {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
                    // The tag adapter is set on every bind, while its decoration is only attached
                    // the first time this holder is bound, so it is not added again on later binds.
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = SearchTagAdapter(tags = it)
                    if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).itemDecorationCount == 0) {
                        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).addItemDecoration(TagItemDecoration())
                    }
                } ?: kotlin.run {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.GONE
                }

                // The wishlist icon carries both the product and the Result under separate keys,
                // for the activity's click handler that setWishlistIcon attaches.
                holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                    .setTag(R.string.tag_wish_list, productJson)
                holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                    .setTag(R.string.tag_collection, item)
                setWishlistIcon(item.isWishlisted, holder = holder)

            }


            // The rating binds for any non-null item, even one without product_json. Example:
            // average 4.26 and count 120 give "4.3\t(120)", with the decimal separator taken from
            // the default locale. A null average hides the text and leaves the layout INVISIBLE.
            if(item.rating != null){
                if (item.rating?.average != null) {

                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).text =
                        String.format("%.1f", item.rating?.average)
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                        View.VISIBLE

                    if (item.rating?.count != null) {
                        val ratingsCount = item.rating?.count
                        ratingsCount?.let {
                            holder.itemView.findViewById<TextView>(R.id.textViewProductRating)
                                .append("\t(${ratingsCount})")
                        }

                    }

                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility = View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                        View.GONE
                }
            } else {

                holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility = View.INVISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility = View.INVISIBLE
            }



        }
        // These lines run for null items too. The listener is attached before isChecked is
        // assigned, so the assignment at the end reaches the activity's listener whenever it
        // changes the box's state. The tag lets that listener find the Result, which may be null.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).setOnCheckedChangeListener(activity)
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).setTag(R.string.tag_bulk_buy, item)
        holder.itemView.setOnClickListener(activity)
        if (bulkBuyFlag == "YES") {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).visibility = View.GONE
        }
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy).isChecked = isSelected ?: false

    }

    /**
     * Loads the tile image and stores image_href on the row, so the activity's click handler can
     * read where the tile leads. A null item or a null tile leaves the row unchanged.
     */
    private fun bindStaticPageItem(
        holder: StaticPageViewHolder,
        item: Result?,
        position: Int?
    ) {
        item?.let {
            item.tile?.let { tile ->
                Glide.with(holder.itemView.context)
                    .load(tile.image_url)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview))
                holder.itemView.setOnClickListener(activity)
                holder.itemView.setTag(R.string.tag_adapter_static_page, tile.image_href)
            }
        }

    }

    /**
     * Returning the position makes every row a distinct view type; onCreateViewHolder relies on
     * this to look up the row's result.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Picks the action button's text, style and visibility by testing the tags string in a fixed
     * order, so the first match wins: single product, swatches, gift card, selection, gift with
     * purchase, then the default. contains() is a substring test on the whole string. Null tags
     * make the button INVISIBLE.
     */
    fun updateActionButton(product: Product?, holder: CollectionViewHolder, result: Result?) {
        product?.tags?.let {
            if (it.contains(Constants.Tags.SINGLE_PRODUCT)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_add_to_cart_collection)

                // Add to cart shows only if product_price is above 0 or the first variant's
                // compare price is above 0. For example, a price of 0 with a blank compare price
                // hides the button while keeping its space.
                var shopNowVariantCompareAtPrice: Double? = null
                product?.variants?.get(0)?.compare_at_price?.let { shopNowVariantCompareAtPriceString ->
                    if (!shopNowVariantCompareAtPriceString.trim().isNullOrEmpty()) {
                        shopNowVariantCompareAtPrice =
                            shopNowVariantCompareAtPriceString.toDouble()
                    }
                }

                if (result?.product_price != null && result?.product_price!! > 0 ||
                    shopNowVariantCompareAtPrice != null && shopNowVariantCompareAtPrice!! > 0
                ) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                        View.INVISIBLE
                }
            } else if (it.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.VISIBLE
            } else if (it.contains(Constants.Tags.GIFT_CARD)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.VISIBLE
            } else if (it.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.VISIBLE
            } else if (it.contains(Constants.Tags.GWP)) {
                // Gift-with-purchase products get no visible button.
                holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                    View.INVISIBLE
            } else {
                // Default case: a single variant whose quantity is null or at or below
                // outOfStockLimit gets the notify-me style. Anything else, including multiple
                // variants, gets shop now.
                if (product?.variants != null && product.variants?.size == 1) {
                    val variant = product.variants?.get(0)
                    val inventoryQuantity = variant?.inventory_quantity
                    if (inventoryQuantity == null || inventoryQuantity.toInt() <= outOfStockLimit) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_notify_me)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))

                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_notify_me)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                            View.VISIBLE

                    } else {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_shop_now_collection)
                        holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                            View.VISIBLE
                    }
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                        holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))

                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                        holder.itemView.resources.getString(R.string.title_shop_now_collection)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                        View.VISIBLE
                }

            }


        } ?: kotlin.run {
            holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.INVISIBLE
        }
    }

    /**
     * A failed fetch leaves outOfStockLimit unchanged.
     */
    override fun onFailure() {

    }

    /**
     * Reads the out-of-stock key as a string first only to test it for blankness, then reads it
     * again as a Long.
     */
    override fun onConfigFetched(config: FirebaseRemoteConfig) {
        val processedValue = config.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        processedValue.asString()?.let {
            if (it.trim().length > 0) {
                // A blank remote value keeps the previous limit, which starts at 0. Rows that are
                // already bound are bound again, so they take the new limit.
                outOfStockLimit = processedValue.asLong()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores the flag without notifying, so visible rows pick it up only when they are next bound.
     */
    fun setBulkBuyFlag(flag: String?) {
        bulkBuyFlag = flag
    }

    /**
     * Restyles the action button as notify me when the product has exactly one variant and the
     * given variant's quantity is null or at or below the limit; in every other case it changes
     * nothing. bindCollectionItem calls it only after that same variant has failed the in-stock
     * test, so from there it always applies.
     */
    private fun showNotifyMeButton(
        product: Product?,
        holder: CollectionViewHolder,
        variant: Variants?
    ) {
        product?.variants?.let{variants ->
            variants.takeIf {
                it.size ==1
            }?.let {
                val inventoryQuantity = variant?.inventory_quantity
                if(inventoryQuantity == null || inventoryQuantity.toInt() <= outOfStockLimit){
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                        holder.itemView.resources.getDrawable(R.drawable.drawable_notify_me)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).text =
                        holder.itemView.resources.getString(R.string.title_notify_me)

                    holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                        View.VISIBLE

                }
            }
        }
    }

    /**
     * true shows the red icon, and false or null shows the outline icon. The activity handles taps
     * and reads the product and Result tags set during bind.
     */
    private fun setWishlistIcon(isWishlisted: Boolean?, holder: CollectionViewHolder) {
        if (isWishlisted == true) {
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setImageResource(R.drawable.ic_wish_list_vone_red)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setImageResource(R.drawable.ic_wish_list_vone)
        }

        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
            .setOnClickListener(activity)
    }
}
