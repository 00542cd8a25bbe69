/*
 * Binds home-screen product cards from each ContentData's product_json: image, title, prices,
 * discount, shade count, an add-to-cart button and a row of tags. At construction it sizes the
 * promotion image from the screen's pixel size, registers itself with UpdateChecker and starts a
 * remote-config fetch; onConfigFetched then sets the out-of-stock threshold and rebinds every
 * card. During binding, the first variant's inventory_quantity is compared with that threshold,
 * and the result selects either configureAddToCartButton or showOutOfStockButton to style the
 * button and set its product-type tag. The shared click listener reads the card's context back
 * from view tags written in onBindViewHolder.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.homescreen.view.holder.ProductCardViewHolder
import com.app.sugarcosmetics.search.adapter.SearchTagAdapter
import com.app.sugarcosmetics.search.decoration.TagItemDecoration
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.math.roundToInt

/**
 * mainItemIndex, sectionTitle and layoutType are not used for display; they are copied into view
 * tags on every card so the shared click listener can tell which section, layout and position a
 * click came from.
 */
class ProductCardAdapter(
    private var contentList: ArrayList<ContentData>?,
    private val activity: AppCompatActivity,
    private var clickListener: View.OnClickListener?,
    private var mainItemIndex: Int?,
    private var sectionTitle: String?,
    private var layoutType: Int?
) : RecyclerView.Adapter<ProductCardViewHolder>(),
    RemoteConfigListener {

    /**
     * Pixel sizes computed once in init; they stay null when display metrics are unavailable, and
     * the layout's own size is then kept.
     */
    private var promotionWidth: Int? = null
    private var promotionHeight: Int? = null
    /**
     * A card is in stock only when its quantity is strictly greater than this value; at the
     * default 0, a quantity of 1 or more counts as in stock until remote config changes it.
     */
    private var outOfStockThreshold = 0L

    init {
        //Setting up the image view width
        val displayMetrics: DisplayMetrics? = activity.resources?.displayMetrics
        // toInt truncates: a 1080 px wide screen gives 1080 / 2.8 = 385.7, so 385 px; a 2340 px
        // tall screen gives 615.8, so 615 px.
        promotionWidth = (displayMetrics?.widthPixels?.div(2.8)?.toInt())
        promotionHeight = (displayMetrics?.heightPixels?.div(3.8)?.toInt())
        val update = UpdateChecker
            .getInstance(activity)
        // The adapter listens before starting the fetch; the result comes back through
        // onConfigFetched or onFailure.
        update.addListener(this)
        update.fetchRemoteConfig()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_layout_three,
            parent, false
        )

        // Size is written into the layout params before the holder is built, so every inflated
        // card gets the same image size.
        promotionWidth?.let {
            inflater.findViewById<AppCompatImageView>(R.id.image_view_promotion).layoutParams.width =
                promotionWidth!!
        }

        promotionHeight?.let {
            inflater.findViewById<AppCompatImageView>(R.id.image_view_promotion).layoutParams.height =
                promotionHeight!!
        }

        return ProductCardViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        // A null list shows no cards.
        return this.contentList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {

        val content = contentList?.get(position)
        val jsonObject = content?.product_json

        Glide.with(holder.itemView.context)
            .load(jsonObject?.image?.src)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_promotion)!!)

        holder.itemView.findViewById<TextView>(R.id.text_view_promotion_title).text =
            jsonObject?.title

        // Only the first variant supplies the prices; a product without variants leaves the price
        // views as the layout or an earlier binding left them.
        val price = jsonObject?.variants?.firstOrNull()?.price
        val compare_at_price = jsonObject?.variants?.firstOrNull()?.compare_at_price

        if (compare_at_price != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).text =
                "Rs.${compare_at_price.toDouble().toInt()}"
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility =
                View.VISIBLE
        }

        if (price != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_price).text =
                "Rs.${price.toInt()}"
            holder.itemView.findViewById<TextView>(R.id.textview_price).visibility =
                View.VISIBLE
        }

        if (price != null && compare_at_price != null) {
            // The positive check keeps the division from using a zero compare price. Example:
            // compare 500, price 400 gives (100 * 100) / 500 = 20, shown as "(20% Off)".
            if (compare_at_price.toDouble() > 0.0) {
                val discount = (((compare_at_price.toDouble() - price) * 100) / compare_at_price.toDouble())
                holder.itemView.findViewById<TextView>(R.id.textview_discount).text =
                    "(${discount.roundToInt()}% Off)"
                holder.itemView.findViewById<TextView>(R.id.textview_discount).visibility =
                    View.VISIBLE
            }
        }


        // The card and its add-to-cart button share one listener; the tags set below and on the
        // button are what tell the clicks apart.
        holder.itemView.setOnClickListener(this.clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_three, content)
        holder.itemView.setTag(R.string.tag_handle, jsonObject?.handle)
        holder.itemView.setTag(R.string.tag_product_name, jsonObject?.title)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        // Adapter position at bind time, stored so the listener knows which card in the section
        // was clicked.
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)

        val variants = jsonObject?.variants

        if (variants != null) {
            // More than one variant shows a count, e.g. three variants give "3 Shades"; one
            // variant hides the shade row.
            if (variants.size > 1) {
                holder.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textview_shade_count)?.text =
                    "${variants.size} Shades"
                holder.itemView.findViewById<TextView>(R.id.textview_shade_count)?.visibility =
                    View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                    View.VISIBLE
            } else {
                // INVISIBLE keeps the shade row's space in the card, unlike GONE.
                holder.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                    View.INVISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                    View.INVISIBLE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                View.INVISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                View.INVISIBLE
        }

        // Add to cart with plus button ---------
        val buttonAddToCartWithPlus =
            holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
        buttonAddToCartWithPlus.setTag(R.string.tag_adapter_layout_three, content)
        buttonAddToCartWithPlus.setOnClickListener(this.clickListener)

        // Stock is judged from the first variant only; a missing list, an empty list or a null
        // quantity all lead to the out-of-stock button.
        if (variants != null && variants.size >= 1) {
            val inv_quantity = variants[0].inventory_quantity
            if (inv_quantity != null) {
                // With a threshold of 5, a quantity of 5 shows the out-of-stock button and 6
                // configures add to cart.
                if (inv_quantity.toInt() > outOfStockThreshold) {
                    configureAddToCartButton(content, holder)
                } else {
                    showOutOfStockButton(holder)
                }
            } else {
                showOutOfStockButton(holder)
            }
        } else {
            showOutOfStockButton(holder)
        }

        // The handle tag is written after the stock branch so the button carries it in both cases.
        buttonAddToCartWithPlus.setTag(R.string.tag_handle, jsonObject?.handle)
        // Add to cart with plus button ---------

        // Tags recycler view
        val tags = DataConverter.instance.toTagLabels(content?.product_json?.tags?.split(",")?.let { ArrayList(it) })?.toList()
        // If the tag conversion yields null or an empty list, the tag row is removed with
        // GONE.
        val tagList = tags?.let { ArrayList(it) }
        if (tagList != null && tagList.isNotEmpty()) {
            val tagRecyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
            tagRecyclerView.visibility = View.VISIBLE
            // The adapter and decoration are attached only the first time, so a recycled card
            // keeps its earlier SearchTagAdapter and its items, and decorations do not pile up on
            // repeated binds.
            if (tagRecyclerView.adapter == null) {
                tagRecyclerView.adapter = SearchTagAdapter(tagList)
                tagRecyclerView.addItemDecoration(TagItemDecoration())
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position
    }

    /**
     * Called only for in-stock cards; chooses the button's product-type tag from the product's
     * tags, and does nothing when the tags string is null.
     */
    private fun configureAddToCartButton(
        content: ContentData?,
        holder: ProductCardViewHolder
    ) {
        val tags: String? = content?.product_json?.tags
        println("Tags : $tags")
        tags?.let { clist ->
            val add_to_cart_plus_btn =
                holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            // contains is a substring match on the whole comma-separated string, and the first
            // matching branch wins, so a product tagged with both SINGLE_PRODUCT and GWP is
            // treated as SINGLE_PRODUCT.
            when {
                clist.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    add_to_cart_plus_btn.background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)
                    add_to_cart_plus_btn.setTag(
                        R.string.tag_product_type,
                        Constants.Tags.SINGLE_PRODUCT
                    )
                }
                clist.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    add_to_cart_plus_btn.background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)
                    add_to_cart_plus_btn.setTag(
                        R.string.tag_product_type,
                        Constants.Tags.PRODUCT_WITH_SWATCHES
                    )
                }
                clist.contains(Constants.Tags.GIFT_CARD) -> {
                    add_to_cart_plus_btn.background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)
                    add_to_cart_plus_btn.setTag(R.string.tag_product_type, Constants.Tags.GIFT_CARD)
                }
                clist.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    add_to_cart_plus_btn.background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)
                    add_to_cart_plus_btn.setTag(
                        R.string.tag_product_type,
                        Constants.Tags.PRODUCT_WITH_SELECTION
                    )
                }
                clist.contains(Constants.Tags.GWP) -> {
                    add_to_cart_plus_btn.background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)
                    add_to_cart_plus_btn.setTag(R.string.tag_product_type, Constants.Tags.GWP)
                }

                else -> {
                    //Product does not have any type
                    add_to_cart_plus_btn.visibility = View.GONE

                    val varientCount = content?.product_json?.variants?.size
                    // Only a lone variant is checked against the threshold again; two or more
                    // variants clear the product-type tag instead.
                    if (varientCount == 1) {
                        val singleVarient = content?.product_json?.variants?.get(0)
                        val inventoryQuantity = singleVarient?.inventory_quantity
                        // A single variant without a known quantity counts as out of stock
                        if (inventoryQuantity == null || inventoryQuantity.toInt() <= outOfStockThreshold) {
                            showOutOfStockButton(holder)
                        }
                    } else {
                        add_to_cart_plus_btn.setTag(R.string.tag_product_type, null)
                    }
                }
            }
        }
    }

    /**
     * Swaps in the out-of-stock background and tags the button NOTIFY_ME so the listener treats
     * the click differently; visibility is left as it is.
     */
    private fun showOutOfStockButton(holder: ProductCardViewHolder) {
        val add_to_cart_plus_btn =
            holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
        add_to_cart_plus_btn.background =
            activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button_out_of_stock)
        add_to_cart_plus_btn.setTag(R.string.tag_product_type, Constants.Tags.NOTIFY_ME)
    }

    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val out_of_stock_key =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        val key = out_of_stock_key.asString()
        // A blank config value leaves the threshold unchanged; a value of "3" sets it to 3, so a
        // quantity of 3 then counts as out of stock.
        if (key != null) {
            if (key.trim().isNotEmpty()) {
                outOfStockThreshold = out_of_stock_key.asLong()
                // Cards bound before the fetch are bound again with the new threshold.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * On a failed fetch the current threshold, 0 unless set earlier, stays in effect.
     */
    override fun onFailure() {
    }
}
