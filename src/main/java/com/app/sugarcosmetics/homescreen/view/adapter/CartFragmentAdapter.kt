/*
 * Shows a shopping cart as a RecyclerView list, choosing one of two row layouts for each product
 * by its sugar_type and filling each row with image, title, prices, a stock label and a quantity
 * stepper. On construction the adapter registers with the UpdateChecker singleton for remote
 * config and starts a fetch. When an out-of-stock threshold arrives it is stored and every row is
 * rebound. The CartFragment passed to setCartFragment serves every row as click listener and as
 * ValueChangeListener, so it must be set before the first bind. Clicks and quantity changes reach
 * that fragment with the row's product attached as a view tag.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.holder.ProductViewHolder
import com.app.sugarcosmetics.homescreen.view.holder.ProductWithSelectionViewHolder
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.travijuu.numberpicker.library.NumberPicker
import com.travijuu.numberpicker.library.Enums.ActionEnum
import org.jetbrains.anko.textColor

/**
 * products may be null, in which case the list shows no rows and updateProducts does nothing;
 * cartMaxQty may be null, which leaves the per-item quantity limit unset.
 */
class CartFragmentAdapter(
    private val homeScreenActivity: HomeScreenActivity,
    private val cartMaxQty: CartMaxQty?,
    val products: ArrayList<Product>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RemoteConfigListener {

    /**
     * Shared by every bound row: it handles clicks on remove, wishlist, the selection label and
     * the row itself, and it receives quantity changes. Binding throws while it is null or when it
     * does not implement ValueChangeListener.
     */
    private var cartFragment: CartFragment? = null

    /**
     * Stock must be strictly greater than this for the out-of-stock label to stay hidden. It
     * starts at 0 and changes only in onConfigFetched.
     */
    private var outOfStockThreshold: Long = 0

    /**
     * Registering here means onConfigFetched may call back at any time after construction and
     * trigger a full rebind.
     */
    init {
        with(UpdateChecker.getInstance(homeScreenActivity)) {
            addListener(this@CartFragmentAdapter)
            fetch()
        }
    }

    fun setCartFragment(cartFragment: CartFragment) {
        this.cartFragment = cartFragment
    }

    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Returns 0 for ordinary products and the selection type code for selection products.
     * onCreateViewHolder tests for that same code, so both methods must keep comparing against
     * SugarTypeMapper.selectionType().
     */
    override fun getItemViewType(position: Int): Int {
        val product = products?.get(position)
        return if (product?.sugar_type != SugarTypeMapper.selectionType()) {
            0
        } else {
            SugarTypeMapper.selectionType()
        }
    }

    /**
     * Copies the new products into the existing list instead of replacing it, because products is
     * a val. If the adapter was built with a null list, the call is ignored and no refresh
     * happens. A null argument empties the list.
     */
    fun updateProducts(products: ArrayList<Product>?) {
        if (this.products != null) {
            this.products.clear()
            if (products != null) {
                this.products.addAll(products)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Each holder class has its own binder. A null item leaves the recycled view as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = products?.get(position)
        if (holder is ProductViewHolder) {
            item?.let { bindProductViewHolder(it, holder) }
        } else if (holder is ProductWithSelectionViewHolder) {
            item?.let { bindSelectionViewHolder(it, holder) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SugarTypeMapper.selectionType()) {
            ProductWithSelectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_cart_screen_product_with_selection, parent, false)
            )
        } else {
            ProductViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_cart_screen_product, parent, false)
            )
        }
    }

    /**
     * Fills a standard cart row. Everything is read from the product's first variant, and the
     * stepper is wired so that each change goes to cartFragment.
     */
    private fun bindProductViewHolder(product: Product?, holder: ProductViewHolder) {
        SessionController.checkSession()

        Glide.with(homeScreenActivity)
            .load(product?.image?.src)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))

        val variant = product?.variants?.get(0)
        holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = product?.title
        // The variant title is shown only when it is non-null and does not contain "Default
        // Title". Otherwise the label is hidden.
        if (variant != null) {
            if (variant.title == null) {
                holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = variant.title
                holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.GONE
            } else if (!variant.title.contains("Default Title")) {
                holder.itemView.findViewById<TextView>(R.id.textview_variant_title).text = variant.title
                holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_variant_title).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.textview_variant_price).text = "Rs. ${variant.price}"

            // When a compare-at price exists, it is struck through and the current price turns the
            // accent color. For example, price 299 and compare_at_price 399 show "Rs. 299" in
            // accent beside a crossed-out "Rs. 399".
            if (variant.compare_at_price != null) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags =
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                homeScreenActivity.resources?.getColor(R.color.colorAccent)?.also { color ->
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_price).textColor = color
                }
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).text = "Rs. ${variant.compare_at_price}"
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.GONE
            }

            // With the default threshold 0, stock of 1 or more hides the label, while 0 or null
            // shows it. If the remote threshold is 5, stock of 5 still counts as out of stock and
            // 6 does not.
            if (variant.inventory_quantity != null && variant.inventory_quantity.toInt() > outOfStockThreshold) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                    homeScreenActivity.resources.getString(R.string.title_out_of_stock)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.VISIBLE
            }
        }

        val maxQuantityAllowedPerItem = cartMaxQty?.per_item
        val productQuantity = product?.quantity
        // Colors the stepper buttons for the starting quantity, using per_item 5 as an example.
        // Quantity 0 greys decrement. Quantity 3 makes both buttons dark. Quantity 5 equals the
        // limit, so increment is greyed. Quantity 7 is above the limit, so increment is greyed and
        // decrement is dark.
        productQuantity?.let {
            if (it == 0) {
                holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
            } else if (maxQuantityAllowedPerItem == null || it != maxQuantityAllowedPerItem) {
                when {
                    maxQuantityAllowedPerItem != null && productQuantity > maxQuantityAllowedPerItem ->
                        holder.itemView.findViewById<Button>(R.id.increment)
                            .setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    else ->
                        holder.itemView.findViewById<Button>(R.id.increment)
                            .setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                }
                holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
            } else {
                holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
            }
        }

        // If the cart already holds more than the limit, the picker's max is raised to the current
        // quantity. For example, quantity 7 with per_item 5 gives max 7, so the picker can still
        // show 7. Without a limit, max is left as it was.
        if (maxQuantityAllowedPerItem != null) {
            if (productQuantity != null && productQuantity > maxQuantityAllowedPerItem) {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker).max = productQuantity
            } else {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker).max = maxQuantityAllowedPerItem
            }
        }

        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).min = 0
        productQuantity?.let { holder.itemView.findViewById<NumberPicker>(R.id.number_picker).value = it }
        // The product tag lets cartFragment's shared click handler tell which row's remove or
        // wishlist button was pressed.
        holder.itemView.findViewById<TextView>(R.id.button_remove).setTag(R.string.tag_clicked_product, product)
        holder.itemView.findViewById<TextView>(R.id.button_remove).setOnClickListener(cartFragment)
        holder.itemView.findViewById<TextView>(R.id.button_wishlist).setTag(R.string.tag_clicked_product, product)
        holder.itemView.findViewById<TextView>(R.id.button_wishlist).setOnClickListener(cartFragment)

        if (product?.sugar_type == SugarTypeMapper.selectionType()) {
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).setOnClickListener(cartFragment)
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).setTag(R.string.tag_clicked_product, product)
        }

        // The row carries its variant id and handle as tags for cartFragment's click handling on
        // the whole row.
        holder.itemView.setTag(R.string.tag_variant_id, variant?.id)
        holder.itemView.setTag(R.string.tag_handle, product?.handle)
        holder.itemView.setOnClickListener(cartFragment)

        // This cast runs on every bind, so an unset fragment, or one that does not implement
        // ValueChangeListener, fails here with a NullPointerException.
        val valueChangeListener = cartFragment as? ValueChangeListener
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.homescreen.view.adapter.CartFragmentAdapter.ValueChangeListener")

        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).setTag(R.string.tag_clicked_product, product)
        // On each change the picker updates only the button that was pressed: increment greys when
        // the value reaches per_item, and decrement greys at 0. Every action, including ones other
        // than INCREMENT and DECREMENT, then forwards the value and the picker to the listener.
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).setValueChangedListener { value, action ->
            when (action) {
                ActionEnum.INCREMENT -> {
                    // the limit is read again on every change
                    val maxQuantityPerItem = cartMaxQty?.per_item
                    // Only an exact match greys increment. A value already above per_item after
                    // increment leaves it dark.
                    if (maxQuantityPerItem != null && value == maxQuantityPerItem) {
                        holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    } else {
                        holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                    }
                }
                ActionEnum.DECREMENT -> {
                    if (value == 0) {
                        holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    } else {
                        holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                    }
                }
                else -> {
                }
            }
            val numberPicker = holder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            // The picker is passed as well as the value because its tag holds the product this
            // change belongs to.
            valueChangeListener.onItemClick(value, numberPicker)
        }
    }

    /**
     * Fills a selection row in the same way as bindProductViewHolder, but it never sets the
     * variant title or the remove and wishlist buttons.
     */
    private fun bindSelectionViewHolder(product: Product?, holder: ProductWithSelectionViewHolder) {
        SessionController.checkSession()

        Glide.with(homeScreenActivity)
            .load(product?.image?.src)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product))

        // Only the first variant drives price, stock and the variant id tag.
        val variant = product?.variants?.get(0)
        holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = product?.title
        if (variant != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_variant_price).text = "Rs. ${variant.price}"

            // Same compare-price handling as the standard row: the old price is struck through and
            // the current price is shown in the accent color.
            if (variant.compare_at_price != null) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags =
                    holder.itemView.findViewById<TextView>(R.id.textview_compare_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                homeScreenActivity.resources?.getColor(R.color.colorAccent)?.also { color ->
                    holder.itemView.findViewById<TextView>(R.id.textview_variant_price).textColor = color
                }
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).text = "Rs. ${variant.compare_at_price}"
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility = View.GONE
            }

            // The same threshold rule as the standard row: inventory must exceed
            // outOfStockThreshold, and null inventory counts as out of stock.
            if (variant.inventory_quantity != null && variant.inventory_quantity.toInt() > outOfStockThreshold) {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).text =
                    homeScreenActivity.resources.getString(R.string.title_out_of_stock)
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock).visibility = View.VISIBLE
            }
        }

        val maxQuantityAllowedPerItem = cartMaxQty?.per_item
        val productQuantity = product?.quantity
        // Unlike the standard row, the picker's value is set here, before its max and min are set.
        productQuantity?.let {
            holder.itemView.findViewById<NumberPicker>(R.id.number_picker).value = it
            if (it == 0) {
                holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
            } else if (maxQuantityAllowedPerItem == null || it != maxQuantityAllowedPerItem) {
                when {
                    maxQuantityAllowedPerItem != null && productQuantity > maxQuantityAllowedPerItem ->
                        holder.itemView.findViewById<Button>(R.id.increment)
                            .setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    else ->
                        holder.itemView.findViewById<Button>(R.id.increment)
                            .setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                }
                holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
            } else {
                holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
            }
        }

        // The same max rule as the standard row, so a quantity above per_item stays within the
        // picker's range.
        if (maxQuantityAllowedPerItem != null) {
            if (productQuantity != null && productQuantity > maxQuantityAllowedPerItem) {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker).max = productQuantity
            } else {
                holder.itemView.findViewById<NumberPicker>(R.id.number_picker).max = maxQuantityAllowedPerItem
            }
        }

        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).min = 0

        // Shows the selection label and gives it the product tag, so cartFragment can tell which
        // selection was tapped.
        if (product?.sugar_type == SugarTypeMapper.selectionType()) {
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).setOnClickListener(cartFragment)
            holder.itemView.findViewById<TextView>(R.id.text_view_selection).setTag(R.string.tag_clicked_product, product)
        }


        holder.itemView.setTag(R.string.tag_variant_id, variant?.id)
        holder.itemView.setTag(R.string.tag_handle, product?.handle)
        holder.itemView.setOnClickListener(cartFragment)

        // Like the standard row, binding fails with a NullPointerException if cartFragment is
        // unset or does not implement ValueChangeListener.
        val valueChangeListener = cartFragment as? ValueChangeListener
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.homescreen.view.adapter.CartFragmentAdapter.ValueChangeListener")

        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).setTag(R.string.tag_clicked_product, product)
        // Identical stepper behavior to the standard row. The product tag set just above is what
        // the listener uses to find the row.
        holder.itemView.findViewById<NumberPicker>(R.id.number_picker).setValueChangedListener { value, action ->
            when (action) {
                ActionEnum.INCREMENT -> {
                    // the limit is read again on every change
                    val maxQuantityPerItem = cartMaxQty?.per_item
                    if (maxQuantityPerItem != null && value == maxQuantityPerItem) {
                        holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    } else {
                        holder.itemView.findViewById<Button>(R.id.increment).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                    }
                }
                ActionEnum.DECREMENT -> {
                    if (value == 0) {
                        holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorBorder))
                    } else {
                        holder.itemView.findViewById<Button>(R.id.decrement).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                    }
                }
                else -> {
                }
            }
            val numberPicker = holder.itemView.findViewById<NumberPicker>(R.id.number_picker)
            valueChangeListener.onItemClick(value, numberPicker)
        }
    }

    /**
     * A blank or missing value leaves the threshold unchanged and skips the refresh. A non-blank
     * value is read as a long and triggers a full rebind, so rows already on screen pick up the
     * new stock rule.
     */
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null && quantity.asString().trim().isNotEmpty()) {
            outOfStockThreshold = quantity.asLong()
            notifyDataSetChanged()
        }
    }

    /**
     * A failed fetch keeps outOfStockThreshold at its current value, which is 0 until a fetch
     * succeeds.
     */
    override fun onFailure() {

    }

    /**
     * Told of every number picker change, with the picker (its tag holds the row's product).
     */
    interface ValueChangeListener {
        /**
         * value is the picker's number after the change. view is the picker itself, tagged with
         * the product under R.string.tag_clicked_product.
         */
        fun onItemClick(value: Int, view: NumberPicker)
    }
}
