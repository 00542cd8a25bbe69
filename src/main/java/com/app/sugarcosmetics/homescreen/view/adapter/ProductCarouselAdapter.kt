/*
 * Renders product cards from ContentData items, each showing an image, title, prices, discount,
 * shade count and tag labels. The card also has an add-to-cart button whose look and tag depend on
 * stock and product type. onBindViewHolder checks the first variant's stock against stockThreshold
 * and sends out-of-stock or missing data to setOutOfStockButton. Stocked products go to
 * updateAddToCartButton, which picks a product-type tag from the product's tag text. The card and
 * its button share one click listener, and the tags set on each view say what was clicked. Screen
 * metrics read once in init give every card's image size.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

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
import com.app.sugarcosmetics.homescreen.view.holder.ProductViewHolder3
import com.app.sugarcosmetics.search.adapter.SearchTagAdapter
import com.app.sugarcosmetics.search.decoration.TagItemDecoration
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

class ProductCarouselAdapter(
    private var contentList: ArrayList<ContentData?>?,
    private val activity: AppCompatActivity,
    private var clickListener: View.OnClickListener?,
    private val mainItemIndex: Int?,
    private val sectionTitle: String?,
    private val layoutType: Int?
) : RecyclerView.Adapter<ProductViewHolder3>() {
    /**
     * Card image size in pixels, computed once from the screen. A null value leaves the layout's
     * own size in onCreateViewHolder.
     */
    private var promotionWidth: Int? = 0
    /**
     * A variant counts as in stock only when its inventory_quantity is strictly greater than this
     * value, which is 0. So a quantity of 0 or less shows the out-of-stock button.
     */
    private var stockThreshold: Int = 0
    private var promotionHeight: Int? = 0
    init {
        val metrics = activity.resources?.displayMetrics
        // toInt truncates the result. For example, a 1080 x 2340 px screen gives 1080 / 2.8 =
        // 385.7, so 385 px wide, and 2340 / 3.8 = 615.8, so 615 px high.
        promotionWidth = metrics?.widthPixels?.div(2.8)?.toInt()
        promotionHeight = metrics?.heightPixels?.div(3.8)?.toInt()
    }

    /**
     * Runs only for products whose first variant is in stock. It sets the button's drawable and
     * its tag_product_type, which tells the click listener what kind of product it is. If the tag
     * text is null, the button is left as it is.
     */
    private fun updateAddToCartButton(data: ContentData?, holder: ProductViewHolder3) {
        val tags = data?.product_json?.tags?.let {
            it
        }
        println("Tags : $tags")

        tags?.let {
            // The branches are tried in order and the first match wins. The match is a substring
            // test on the whole tag text, so text holding both SINGLE_PRODUCT and GIFT_CARD is
            // treated as SINGLE_PRODUCT. All five known types get the same plus-button drawable
            // and differ only in the stored tag.
            when {
                it.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)

                    /*To differentiate single product with other products*/
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
                        R.string.tag_product_type,
                        Constants.Tags.SINGLE_PRODUCT
                    )
                }
                it.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)

                    /*To differentiate PRODUCT_WITH_SWATCHES with other products*/
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
                        R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SWATCHES
                    )

                }
                it.contains(Constants.Tags.GIFT_CARD) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)

                    /*To differentiate GIFT CARD with other products*/
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
                        R.string.tag_product_type, Constants.Tags.GIFT_CARD
                    )
                }
                it.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)

                    /*To differentiate PRODUCT_WITH_SELECTION with other products*/
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
                        R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SELECTION
                    )
                }

                it.contains(Constants.Tags.GWP) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
                        activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button)

                    /*To differentiate GWP with other products*/
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
                        R.string.tag_product_type, Constants.Tags.GWP
                    )
                }
                else -> {
                    //Hide Add to cart Button if no known product type tag is present
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).visibility =
                        View.GONE

                    // No known type tag was found. A product with exactly one variant whose
                    // quantity is 0 or less, or null, gets the NOTIFY_ME tag and the out-of-stock
                    // drawable. A product with several variants, or null variants, has its type
                    // tag cleared.
                    data?.product_json?.variants?.let { variants ->
                        if (variants.size == 1) {
                            // Show Notify Me Button if inventory quantity is less than 1
                            variants[0].inventory_quantity?.let { quantity ->
                                if (quantity.toInt() > stockThreshold) {
                                    // In stock: leave the button as it is
                                } else {
                                    // Replaces the type tag with NOTIFY_ME, so the click listener
                                    // treats this product as out of stock.
                                    setOutOfStockButton(holder)

                                }
                            } ?: setOutOfStockButton(holder)
                        } else {
                            // Clearing the tag means no product type is stored for the click
                            // listener to act on.
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven)
                                .setTag(R.string.tag_product_type, null)

                        }
                    } ?: holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven)
                        .setTag(R.string.tag_product_type, null)

                }
            }
        }

    }

    /**
     * Changes only the button's drawable and its tag_product_type. Visibility is left as it was.
     */
    private fun setOutOfStockButton(holder: ProductViewHolder3) {
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).background =
            activity.resources.getDrawable(R.drawable.drawable_add_to_cart_plus_button_out_of_stock)
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven).setTag(
            R.string.tag_product_type,
            Constants.Tags.NOTIFY_ME
        )

        /*To differentiate NOTIFY ME with other products*/
    }

    /**
     * Fills every part of the card in a fixed order: image and title, then prices and discount,
     * then shades, then view tags. The add-to-cart button state comes next, and the tag labels
     * come last.
     */
    override fun onBindViewHolder(holderGooglePlayLike: ProductViewHolder3, position: Int) {
        val data = contentList?.get(position)
        val product = data?.product_json
        // The image URL is taken from the product's image src.
        Glide.with(holderGooglePlayLike.itemView.context).load(product?.image?.src)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holderGooglePlayLike.itemView.findViewById(R.id.image_view_promotion))
        holderGooglePlayLike.itemView.findViewById<TextView>(R.id.text_view_promotion_title).text =
            product?.title
        holderGooglePlayLike.itemView.setOnClickListener(clickListener)
        // Only the first variant's prices are shown. Each price view is filled and made visible
        // only when its value is non-null.
        product?.variants?.takeIf { it.isNotEmpty() }?.let { variants ->
            variants[0].compare_at_price?.let {
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_compare_price).text =
                    "Rs." + variants[0].compare_at_price!!.toDouble().toInt()
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility =
                    View.VISIBLE
            }
            variants[0].price?.let {
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_price).text =
                    "Rs." + variants[0].price!!.toInt()
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_price).visibility =
                    View.VISIBLE
            }
        }
        val firstVariant = product?.variants?.firstOrNull()
        // Requiring compare_at_price to be greater than 0 keeps the division below from dividing
        // by zero.
        if (firstVariant?.price != null && firstVariant.compare_at_price != null && firstVariant.compare_at_price!!.toDouble() > 0) {
            // The discount is the percentage saved against compare_at_price, rounded to the
            // nearest whole number. For example, compare 499 and price 349 give 150 * 100 / 499 =
            // 30.06, shown as "(30% Off)".
            val discount =
                (firstVariant.compare_at_price!!.toDouble() - firstVariant.price!!) * 100 / firstVariant.compare_at_price!!.toDouble()
            holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_discount).text =
                "(${discount.roundToInt()}% Off)"
            holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_discount).visibility =
                View.VISIBLE
        }
        // More than one variant shows the shade row with a count, for example "3 Shades". One
        // variant, none, or a null list sets the row to INVISIBLE, so it still keeps its space in
        // the layout.
        product?.variants?.let {
            if (it.size > 1) {
                holderGooglePlayLike.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                    View.VISIBLE
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_shade_count)?.text =
                    "${it.size} Shades"
                holderGooglePlayLike.itemView.findViewById<TextView>(R.id.textview_shade_count)?.visibility =
                    View.VISIBLE
                holderGooglePlayLike.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                    View.VISIBLE
            } else {
                holderGooglePlayLike.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                    View.INVISIBLE
                holderGooglePlayLike.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                    View.INVISIBLE
            }
        } ?: kotlin.run {
            holderGooglePlayLike.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                View.INVISIBLE
            holderGooglePlayLike.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                View.INVISIBLE
        }

        // These tags carry the item, its title, layout type, position, parent row index, section
        // title and handle on the card view. The shared click listener reads them from whichever
        // view was clicked.
        holderGooglePlayLike.itemView.setTag(
            R.string.tag_adapter_layout_seven_like_google_play,
            data
        )
        holderGooglePlayLike.itemView.setTag(R.string.tag_product_name, product?.title)
        holderGooglePlayLike.itemView.setTag(R.string.tag_layout_type, layoutType)
        holderGooglePlayLike.itemView.setTag(R.string.tag_index, position)
        holderGooglePlayLike.itemView.setTag(R.string.tag_main_item_view_index_new, mainItemIndex)
        holderGooglePlayLike.itemView.setTag(R.string.tag_section_title, sectionTitle)
        holderGooglePlayLike.itemView.setTag(R.string.tag_handle, product?.handle)
        // The button gets the same item under a different key and the same listener. A click on
        // the button therefore reaches the listener with the button as the view, separate from a
        // card click.
        holderGooglePlayLike.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven)
            .setTag(R.string.tag_adapter_layout_three, data)
        holderGooglePlayLike.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven)
            .setOnClickListener(clickListener)

        // The null checks fall through to the out-of-stock button as well. If variants is null,
        // the inner let returns null, so the outer let is null and the elvis calls
        // setOutOfStockButton. An empty variant list or a null first-variant quantity also ends
        // there.
        data?.product_json?.let {
            it.variants?.let { variants ->
                if (variants.size < 1) {
                    setOutOfStockButton(holderGooglePlayLike)
                } else {

                    variants[0].inventory_quantity?.let { quantity ->
                        if (quantity.toInt() > stockThreshold) {
                            // Only in-stock products reach the product-type check. Everything else
                            // keeps the NOTIFY_ME tag set by setOutOfStockButton.
                            updateAddToCartButton(data, holderGooglePlayLike)

                        } else {
                            setOutOfStockButton(holderGooglePlayLike)
                        }
                    } ?: setOutOfStockButton(holderGooglePlayLike)

                }
            }
        } ?: setOutOfStockButton(holderGooglePlayLike)
        // The handle is set on the button as well as on the card, so a button click can identify
        // the product without going up to the card.
        holderGooglePlayLike.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button_layout_seven)
            .setTag(R.string.tag_handle, product?.handle)
        val productTag = data?.product_json?.tags
        // A null tag text gives a null list, which hides the tag row below.
        val tags = productTag?.split(",")?.let { ArrayList<String?>(it) }
        // The list is split on commas without trimming, so "a, b" gives "a" and " b".
        // DataConverter.toTagLabels turns this list into labels, and a null result hides the tag
        // row in the branch below.
        val productTagList =
            DataConverter.instance.toTagLabels(tags)?.toList()?.let { ArrayList(it) }

        productTagList?.let {
            holderGooglePlayLike.itemView.findViewById<RecyclerView>(R.id.recycler_view_bestseller_tags).visibility =
                View.VISIBLE
            // The adapter and TagItemDecoration are added only when the RecyclerView has no
            // adapter yet. Because of this, the decoration is added once per view rather than once
            // more on every bind.
            if (holderGooglePlayLike.itemView.findViewById<RecyclerView>(R.id.recycler_view_bestseller_tags).adapter == null) {
                holderGooglePlayLike.itemView.findViewById<RecyclerView>(R.id.recycler_view_bestseller_tags).adapter =
                    SearchTagAdapter(it)
                holderGooglePlayLike.itemView.findViewById<RecyclerView>(R.id.recycler_view_bestseller_tags)
                    ?.addItemDecoration(TagItemDecoration())
            }
        } ?: run {
            holderGooglePlayLike.itemView.findViewById<RecyclerView>(R.id.recycler_view_bestseller_tags).visibility =
                View.GONE
        }
    }

    /**
     * viewType is not used here. Every card is inflated from the same layout, and its image is
     * resized to the size computed in init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder3 {
        val layoutRecyclerItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_seven_google_play, parent, false)
        promotionWidth?.let {
            layoutRecyclerItem.findViewById<AppCompatImageView>(R.id.image_view_promotion).layoutParams.width =
                it
        }
        promotionHeight?.let {
            layoutRecyclerItem.findViewById<AppCompatImageView>(R.id.image_view_promotion).layoutParams.height =
                it
        }

        return ProductViewHolder3(layoutRecyclerItem)
    }

    /**
     * A null list reports zero items, so onBindViewHolder never indexes into it.
     */
    override fun getItemCount() = contentList?.let {
        it.size
    } ?: run {
        0
    }

    /**
     * Each position counts as its own view type. RecyclerView therefore reuses a holder only for
     * the same position, and onCreateViewHolder runs once for each position that is shown.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
