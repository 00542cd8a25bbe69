/*
 * Binds wishlist products into list rows: image, title with variant name, price, MRP and discount,
 * shade count, tag chips and one action button whose label depends on the product's tags and
 * stock. On creation the adapter registers with the remote-config checker and starts a fetch. When
 * a fetched config holds an out-of-stock threshold, the adapter stores it and rebinds every row,
 * so the stock checks in onBindViewHolder, updateTagButton and showOutOfStockButton all compare
 * against that one shared value. Each row's views carry the product under tag keys and send their
 * clicks, taps and presses to the hosting activity.
 */
package com.app.sugarcosmetics.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.Zoomy
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.homescreen.view.adapter.WishListDiffUtil
import com.app.sugarcosmetics.search.adapter.SearchTagAdapter
import com.app.sugarcosmetics.search.decoration.TagItemDecoration
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlin.math.roundToInt

/**
 * The activity parameter is nullable, but construction needs a non-null activity: the cast to
 * AppCompatActivity in init throws on null. Zoomy and every click listener in this adapter also
 * use that activity.
 */
class WishListAdapter(private val activity: WishListActivity?) : ListAdapter<GetWishListResponseBody, WishListViewHolder>(WishListDiffUtil.getDiffCallback()),RemoteConfigListener {
    init {
        // The config result arrives later through onConfigFetched or onFailure. Rows bound before
        // then use the starting threshold.
        val firebaseRemoteConfig = UpdateChecker.getInstance(activity as AppCompatActivity)
        firebaseRemoteConfig.addListener(this)
        firebaseRemoteConfig.fetch()
    }

    /**
     * A single-variant product counts as in stock only when inventory_quantity is greater than
     * this value. With threshold 5, a quantity of 5 is sold out and 6 is in stock. It starts at 0
     * and is replaced by the remote value in onConfigFetched.
     */
    private var outOfStockThreshold : Long  = 0

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position. Rows never receive another product's leftover view state.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * viewType is ignored because every type inflates the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_wishlist, parent, false)
        return WishListViewHolder(view)
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        val body = getItem(position)
        // The product is stored under tag_wish_list_item on the row, the image and the action
        // button, so the shared click handler can get the product from whichever view was clicked.
        holder.itemView.setTag(R.string.tag_wish_list_item, body)
        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).setTag(R.string.tag_wish_list_item, body)
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_wish_list_item, body)
        holder.itemView.setOnClickListener(activity)
        // For a null item only the tags and the row listener above are set, and the other views
        // keep whatever they held.
        body?.let {
            if (body.image != null) {
                // skipMemoryCache(true) makes Glide load the image from its disk cache or the
                // network on each bind instead of from memory.
                Glide.with(holder.itemView.context).load(body.image.src).placeholder(R.drawable.ic_placeholder).skipMemoryCache(true).into(holder.itemView.findViewById(R.id.image_view_wishlist) as AppCompatImageView)
                // Registers the product image for pinch zoom, with the activity getting tap,
                // long-press and double-tap events.
                val builder = Zoomy.Builder(activity)
                builder.target(holder.itemView.findViewById(R.id.image_view_wishlist) as AppCompatImageView)
                builder.tapListener(activity)
                builder.longPressListener(activity)
                builder.doubleTapListener(activity)
                builder.register()
            }
            holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).text = body.title
            // Variant title
            val variant = body.variants?.get(0 as Int)
            // The variant name is added only when it is not "Default Title". For example, title
            // "Lip Crayon" with variant "Red" shows "Lip Crayon - Red".
            if (variant?.title != null && !variant?.title.equals("Default Title")) {
                holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).append(" - " + variant.title)
            }
            // Price
            if (variant?.price?.toString() != null) {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).text = "Rs." + variant.price?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.GONE
            }

            // Compare price and discount
            if (variant?.compare_at_price != null && variant.compare_at_price?.trim()?.isNotEmpty() == true) {
                // The MRP string is parsed as a Double and then truncated. For example, "499.99"
                // shows as "Rs.499".
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).text = "Rs." + variant.compare_at_price?.toDouble()?.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility = View.VISIBLE
                val mrp = variant.compare_at_price
                val sellingPrice = variant.price?.toInt()
                if (mrp != null && mrp.trim().length > 0 && sellingPrice != null) {
                    // This is the amount saved. For example, MRP "800" with selling price 600
                    // gives 200.
                    val rate = (mrp.toDouble() - sellingPrice)
                    // A selling price of 0 hides the discount.
                    if (sellingPrice != 0) {
                        // The discount is a percentage of the MRP, rounded to the nearest whole
                        // number. For example, 200 * 100 / 800 = 25 shows "(25% Off)".
                        val discount = rate * 100 / mrp.toDouble()
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).text = "(" + discount.roundToInt() + "% Off)"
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
            // The count appears only for products with two or more variants. tags is matched as a
            // substring, so any tag string containing the gift-card tag reads "3 Options", and all
            // others read "3 Shades".
            if (body.variants != null && body.variants.size > 1) {
                if(body.tags!=null){
                    if(body.tags.contains(Constants.Tags.GIFT_CARD)){
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "${body.variants.size} Options"
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "${body.variants.size} Shades"
                    }
                }else{
                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text = "${body.variants.size} Shades"
                }
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility = View.VISIBLE
            } else {
                // INVISIBLE hides the shade block but keeps its space, so the row layout does not
                // shift between products.
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility = View.INVISIBLE
            }
            // The same product is also stored under tag_collection on the row, the wishlist icon
            // and the action button, next to the tag_wish_list_item key set above.
            holder.itemView.setTag(R.string.tag_collection, body)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_collection, body)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_collection, body)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setOnClickListener(activity)
            // The comma-separated tags are turned into chip labels by DataConverter. If tags is
            // null, or the result is not an ArrayList, uiTags is null and the chip list stays
            // hidden.
            var uiTags: ArrayList<String>? = DataConverter.instance.toTagLabels(body.tags?.split(",") as? ArrayList<String>)?.toMutableList() as? ArrayList<String>

                // Only a product with exactly one variant can show as sold out. Multi-variant
                // products always take the in-stock path below.
                if (variant != null && body.variants != null && body.variants.size == 1) {
                    // A missing inventory_quantity counts as out of stock, the same as a quantity
                    // at or below the threshold.
                    if (variant.inventory_quantity != null && variant.inventory_quantity.toInt() > outOfStockThreshold) {
                        holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.INVISIBLE
                        updateTagButton(body, holder)
                    } else {
                        println("Product : " + body.title + "\t" + variant.inventory_quantity != null && (variant.inventory_quantity == null || variant.inventory_quantity.toInt() <= outOfStockThreshold))
                        // The list is created here so that a sold-out product with no tag labels
                        // still shows the SOLD_OUT chip.
                        if (uiTags == null) {
                            uiTags = ArrayList()
                        }
                        uiTags.add(Constants.TagsForUi.SOLD_OUT)
                        // This branch skips updateTagButton. A sold-out single-variant product
                        // always gets the notify-me button, whatever its tags.
                        showOutOfStockButton(body,holder,variant)
                    }
                } else {
                    // Rows for products with several variants, or with no first variant, hide the
                    // sold-out label and let updateTagButton choose the button from the tags.
                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.INVISIBLE
                    updateTagButton(body, holder)
                }

            // The chip list is rebuilt from uiTags on every bind. A null list hides the chip
            // RecyclerView.
            if (uiTags != null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
                // The decoration is attached once per holder and the tag adapter is set on every bind.
                // addItemDecoration accumulates, so adding it on every bind would stack the spacing.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)?.addItemDecoration(TagItemDecoration())
                }
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = SearchTagAdapter(uiTags)
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.GONE
            }
            // The wishlist icon gets a third tag key, tag_wish_list, along with the activity as
            // its click listener.
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_wish_list, body)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(activity)
     }
    }
    /**
     * Sets the action button's style, text and visibility from the product's tags. Each visible
     * branch sets background, text colour, text and visibility together, so styles such as the
     * notify-me look do not stay on a rebound row.
     */
    private fun updateTagButton(body : GetWishListResponseBody, holder: WishListViewHolder){
        println("Tags 1 : ${body.tags}")
        if(body.tags!=null)
        {
            // The checks run in a fixed priority order, and each uses a substring match on the
            // whole tag string. A product tagged with both SINGLE_PRODUCT and GIFT_CARD therefore
            // shows "add to cart".
            if (body.tags.contains(Constants.Tags.SINGLE_PRODUCT)){
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            }else
                if(body.tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)){
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_shade_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                }else
                    if(body.tags.contains(Constants.Tags.GIFT_CARD)){
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_value_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                    } else
                        if(body.tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)){
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_choose_product_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                } else{
                // Products with the GWP tag get no visible button, but the button keeps its space.
                if(body.tags.contains(Constants.Tags.GWP)){
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
                }else{
                    // This path is for untagged kinds. A single variant gets "shop now" or "notify
                    // me" by the same threshold test as the row's sold-out label.
                    if(body.variants!=null && body.variants.size==1){
                        val variant = body.variants[0 as Int]
                        if(variant.inventory_quantity != null && variant.inventory_quantity.toInt() > outOfStockThreshold){
                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                        }else{
                            // This branch uses the out-of-stock button look: the out-of-stock
                            // drawable, colorPrimaryDark text and the notify-me label.
                            // showOutOfStockButton uses the same look.
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                        }
                    }else{
                            // A product with no variant list, or with more than one variant,
                            // always gets "shop now" here.
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                        }
                    }
                }
            }
        else{
            // A product with null tags gets no visible button.
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
        }
    }

    /**
     * This method only changes the button when the product has exactly one variant at or below the
     * threshold (or with no quantity). Otherwise it leaves the button as it was. From
     * onBindViewHolder that condition always holds, because the caller checks the same case first.
     */
    private fun showOutOfStockButton(body : GetWishListResponseBody?, holder: WishListViewHolder,variant : Variants){
        if(body?.variants!=null && body.variants.size==1 && (variant.inventory_quantity == null || variant.inventory_quantity.toInt() <= outOfStockThreshold)){
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
        }
    }

    /**
     * If the fetch fails, outOfStockThreshold keeps its current value and no rows are rebound.
     */
    override fun onFailure() {

    }

    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // The out-of-stock threshold is read from remote config by its key.
        val sizeConfig : FirebaseRemoteConfigValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        // A blank config value leaves the threshold unchanged and skips the rebind.
        if(sizeConfig.asString()!=null && sizeConfig.asString().trim().length>0){
            outOfStockThreshold = sizeConfig.asLong()
            // Every row is rebound so its sold-out label, chips and button reflect the new
            // threshold. For example, raising it from 0 to 3 turns a single-variant product with
            // quantity 2 into sold out.
            notifyDataSetChanged()
        }
    }

}
