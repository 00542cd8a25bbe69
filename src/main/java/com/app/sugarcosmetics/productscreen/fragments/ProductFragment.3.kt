package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter2

class ProductFragment : Fragment(), View.OnClickListener,
    ProductClickListener, RemoteConfigListener {
    private var selectedIndex = 0
    private var categoryName: String = ""
    private var product: Product? = null
    private var selectedVariant: Variants? = null
    private var customerId = ""
    private var deviceId = ""
    private var selectedVariantId: Long? = null
    private var collectionName: String? = null
    private var adapter: ImageSliderAdapter2? = null
    private lateinit var fragmentProductBinding: ProductScreenBinding3
    private var minQuantity: Long = 0

    private fun showProduct(product: Product?, source: String?) {
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupProductImages(product)
        requireView().findViewById<ConstraintLayout>(R.id.layout_variants).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
            View.VISIBLE
        // Null and 0 both mean no variant was requested, so the existing selection is kept.
        if ((selectedVariantId != null) && (selectedVariantId != 0L)) {
            val selectedVariant = product?.variants?.find { it.id == getProductId() }
            // Clear the old flag only after a matching variant is found, so the list is never left
            // with nothing selected.
            if (selectedVariant != null) {
                //Deselect the current selection
                product?.variants?.find { it.isSelected == true }?.isSelected = false
                //Select the new one
                product?.variants?.find { it.id == getProductId() }?.isSelected = true
            }
        }
        showVariantsList(product?.variants)
        // If the variant list is null, the template renders the count as "null".
        requireView().findViewById<TextView>(R.id.textview_all_shades).text =
            "View all\n${product?.variants?.size}\nshades"
        requireView().findViewById<TextView>(R.id.textview_all_shades).visibility = View.VISIBLE
        showHtmlBody(product?.html_body_v2)
        setupViews()
        setupYouTubePlayer(product?.youtube_id)
        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)
        // The view event reads the variant and product bound to the layout; the product is the one
        // set above. Prices come from the first variant, and get(0) throws on an empty variant
        // list. The discount is compare_at_price minus price: 500 and 400 give 100.0, and it is
        // null if either is missing.
        val variant = fragmentProductBinding.variants
        val stockStatus = getStockStatus(variant)
        val product = fragmentProductBinding.product
        val productSize = SugarTypeMapper.mapSugarType(product?.sugar_type)

        // Prices are taken from the product's first variant
        WebEngageTracker.trackProductView(
            activity = activity as AppCompatActivity,
            categoryName = categoryName,
            productName = product?.title,
            productVariant = variant?.title,
            productId = product?.id,
            productType = product?.product_type,
            price = product?.variants?.get(0)?.compare_at_price?.toDouble(),
            discountedPrice = product?.variants?.get(0)?.price,
            discount = product?.variants?.get(0)?.price
                ?.let { price ->
                    product?.variants?.get(0)?.compare_at_price
                        ?.toDouble()
                        ?.minus(price)
                },
            stockStatus = stockStatus,
            productSize = productSize,
            shadeOptionsCount = product?.sugar_options?.size,
            collectionName = collectionName,
            productImage = product?.image?.src,
            pageSource = source,
            ratingScore = product?.rating?.average,
            ratingCount = product?.rating?.count,
            images = product?.images,
            tags = product?.tags
        )
    }

    private fun updateAddToCartButton2(variants: Variants?) {
        val quantity = variants?.inventory_quantity
        // A variant is buyable only when its stock is strictly above minQuantity; with minQuantity
        // at 0, a stock of 0 shows Notify Me.
        if ((variants != null) && (quantity != null) && (quantity.toInt() > minQuantity)) {
            updateAddToCartButton(variants)
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.GONE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setText(
                resources.getString(
                    R.string.title_add_to_cart
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                .setBackground(
                    resources.getDrawable(
                        R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone,
                    )
                )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = true
        } else {
            // A null variant or missing stock is treated as out of stock.
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility =
                View.GONE
        }
    }

    private fun updateChooseProductButton(variants: Variants?) {
        if (variants != null) {
            val quantity = variants.inventory_quantity
            if ((quantity != null) && (quantity.toInt() > minQuantity)) {
                updateChooseProductAddToCart(variants)
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                    View.GONE
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
                    .setText(
                        resources.getString(
                            R.string.title_add_to_cart
                        )
                    )
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
                    .setBackground(
                        resources.getDrawable(
                            R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone,
                        )
                    )
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).isEnabled =
                    true
                // Return here so the in-stock path skips the out-of-stock handling below.
                return
            }
            // This branch covers known but insufficient stock, and it leaves the main add-to-cart
            // button untouched.
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                View.GONE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                View.GONE
            // Only a null variant disables the main add-to-cart button and gives it the
            // out-of-stock background.
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false
        }
    }

    /**
     * This mutates the variant already bound to the layout rather than replacing it. It does
     * nothing if no variant is bound, and a null argument clears both prices.
     */
    private fun copyPriceToVariant(variants: Variants?) {
        fragmentProductBinding.variants?.price = variants?.price
        fragmentProductBinding.variants?.compare_at_price = variants?.compare_at_price
    }

    /**
     * This only records the product and variant; no view is refreshed here.
     */
    private fun setSelection2(variants: Variants?, product: Product?) {
        this.product = product
        selectedVariant = variants
    }

}
