package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapters.ImageSliderAdapter2
import com.app.sugarcosmetics.ui.adapters.VariantsAdapter
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.rd.PageIndicatorView

class ProductFragment : Fragment(), RemoteConfigListener, ProductClickListener, View.OnClickListener {

    private lateinit var fragmentProductBinding: ProductScreenBinding3
    private var adapter: ImageSliderAdapter2? = null
    private var variantsAdapter: VariantsAdapter? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    private var product: Product? = null
    private var handle: String? = null
    /**
     * This is the stock threshold used by isInStock. At 0, at least one unit is needed.
     */
    private var minQuantity: Long = 0
    private var cartId: Long? = null
    private var collectionName: String? = null
    private var categoryName: String = ""
    private var productWithSwatches: ProductWithSwatches? = null
    private var reviewRequest: ReviewRequest? = null
    private var giftCardOptions: ProductOptionsGiftCard? = null
    private var singleProduct: SingleProduct? = null
    private var productLiveData = MutableLiveData<Product>()

    /**
     * A null count leaves the indicator untouched. Counts of 1 or 2 are shown as they are. Every
     * other count, including 0, negatives and anything from 3 up, shows 3 dots, so 7 images give 3
     * dots.
     */
    private fun updateIndicatorCount(count: Int?) {
        if (count != null) {
            if (count > 0 && count < 3) {
                val indicatorView = view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)
                indicatorView?.setCount(count)

            } else {
                val indicatorView = view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)
                indicatorView?.setCount(3)
            }
        }
    }

    /**
     * The collapsing layout's own title is disabled so that the toolbar's title is the one shown.
     */
    private fun setToolbarTitle(title: String?) {
        (requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)).setTitleEnabled(false)
        (requireView().findViewById<Toolbar>(R.id.toolbar)).title = title
    }

    /**
     * One options object is kept, and name and email are copied again from the view model on every
     * call.
     */
    private fun initGiftCardOptions() {
        if (giftCardOptions == null) {
            giftCardOptions = ProductOptionsGiftCard().apply {
                name = fragmentProductBinding?.viewModel?.name?.value
                email = fragmentProductBinding?.viewModel?.email?.value
            }

        } else {
            giftCardOptions?.name = fragmentProductBinding?.viewModel?.name?.value
            giftCardOptions?.email = fragmentProductBinding?.viewModel?.email?.value
        }
    }


    private fun setupVariantsRecycler() {
        (requireView().findViewById<RecyclerView>(R.id.recyclerview_variants)).layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    private fun initWebServiceCallProductWithSelection(product: ProductWithKit) =
        productWithSelectionHandler(this, product).start()

    /**
     * The first call builds the swatch request from the product id, the variant id and cartId.
     * Later calls change only variant_id and publish the same instance to the view model.
     */
    private fun updateSwatchSelection(variants: Variants?) {
        if (productWithSwatches == null) {
            productWithSwatches = ProductWithSwatches(
                product?.id,
                variants?.id,
                null,
                null,
                cartId
            )
        } else {
            productWithSwatches?.variant_id = variants?.id
            fragmentProductBinding?.viewModel?.swatchProduct?.value = productWithSwatches
        }
        // Both views carry the selected variant under the same tag key, so handlers reading either
        // one see the same selection.
        fragmentProductBinding.contentBinding.appBarLayout.setTag(R.string.tag_variant, variants)
        fragmentProductBinding.contentBinding.addToCartView.setTag(R.string.tag_variant, variants)
        updateReviewRequest(product?.id)
    }

    private fun addProductWithGiftCard(product: ProductWithGiftCard) {
        addGiftCardToCartHandler(this, product, activity).start()
    }

    private fun initWebserviceCallPincode(pincode: String?) {
        checkPincodeHandler(this, pincode, activity).start()
    }

    private fun addProductWithSwatchesToCart(swatches: ProductWithSwatches) =
        addSwatchesToCartHandler(this, swatches, activity).start()

    private fun updateWishListButton(variants: Variants?) {
        activity?.let {
            SessionController.Accessor.checkSession(it, object : CartEventListener {
                override fun onSuccess(message: String?) {
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setOnClickListener(this@ProductFragment)
                    if (getSelectedVariant()?.isWishlisted != null) {
                        if (getSelectedVariant()!!.isWishlisted == true) {
                            requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                .setImageResource(R.drawable.ic_wish_list_vone_red)
                        } else {
                            requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                .setImageResource(R.drawable.ic_wish_list_vone)
                        }
                    } else {
                        // With no wishlisted flag cached on the selected variant, the state comes
                        // from the wishlist entry whose id matches the variant's product_id. The
                        // result is written back to isWishlisted so later calls take the cached
                        // branch.
                        val wishListResponse = wishListItems?.find {
                            it.id == getSelectedVariant()?.product_id
                        }
                        val wishListVariants = wishListResponse?.variants
                        // An entry with an empty variants list marks the whole product as
                        // wishlisted.
                        if (wishListVariants != null && wishListVariants.isEmpty()) {
                            if (wishListResponse?.id == getSelectedVariant()?.product_id) {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone_red)
                                getSelectedVariant()?.isWishlisted = true
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone)
                                getSelectedVariant()?.isWishlisted = false
                            }

                        } else {
                            // Only the entry's first variant is compared with the selection. This
                            // branch also runs when no matching entry exists.
                            if (wishListResponse?.variants?.get(0)?.id == getSelectedVariant()?.id) {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone_red)
                                getSelectedVariant()?.isWishlisted = true

                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone)
                                getSelectedVariant()?.isWishlisted = false
                            }
                        }

                    }
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setVisibility(View.VISIBLE)
                }

                // Without a session, the button is still shown and clickable, but its icon is left
                // as it was.
                override fun onFailure(message: String?) {
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setOnClickListener(this@ProductFragment)
                }
            })

        }
    }

    /**
     * One ReviewRequest is reused and only its product_id changes. It is tagged on the same two
     * views as the variant.
     */
    private fun updateReviewRequest(provideId: Long?) {
        if (reviewRequest == null) {
            reviewRequest = ReviewRequest(
                provideId, null, null, null, null, null, null, null

            )
        } else {
            reviewRequest?.product_id = provideId
        }
        fragmentProductBinding.contentBinding.appBarLayout.setTag(R.string.tag_review, reviewRequest)
        fragmentProductBinding.contentBinding.addToCartView.setTag(R.string.tag_review, reviewRequest)
    }

    /**
     * In stock only when inventory_quantity is strictly above minQuantity. With minQuantity 0, a
     * quantity of 0 is out of stock and 1 is in stock. A null variant or a null quantity counts as
     * out of stock.
     */
    private fun isInStock(variants: Variants?): Boolean {
        return variants?.let {
            return it.inventory_quantity?.let { quantity -> quantity.toInt() > minQuantity } ?: false
        } ?: false
    }

    private fun setHandle(handle: String?) {
        this.handle = handle
    }

    /**
     * Binds the screen to the product and its first variant, then sends a product-view event. The
     * binding's variants must be set before the helpers below read them.
     */
    private fun trackProductView(product: Product?, productUrl: String?) {
        fragmentProductBinding.product = product
        // The first variant is the default selection. A non-null but empty variants list throws
        // here.
        fragmentProductBinding.variants = product?.variants?.get(0)
        setToolbarTitle(product?.title)
        setupProductImages(product)
        updateBindingVariant(fragmentProductBinding.variants)
        showMessage(product?.body_html)
        setupYouTubePlayer(product?.youtube_id)
        bindProductVariant(product)
        fragmentProductBinding.viewModel?.singleProduct?.value = singleProduct
        updateAddToCartButton2(fragmentProductBinding.variants)
        updateOffers(fragmentProductBinding.variants)
        showHtmlBody(product?.html_body_v2)
        setupViews()
        setHandle(fragmentProductBinding.product?.handle)
        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)
        val stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productType =
            SugarTypeMapper.ProductTypeResolver.resolve(fragmentProductBinding?.product?.sugar_type)
        val productRating = fragmentProductBinding.product?.rating?.average?.toDouble()
        // Savings is compare_at_price minus price of the first variant, so 500 and 400 give 100.
        // It is null if either value is missing.
        val savings = fragmentProductBinding.product?.variants?.get(0)?.price?.let { price ->
            val compareAtPrice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price
            compareAtPrice?.let { it.toDouble() - price }
        }
        // The fragment must be attached to an AppCompatActivity, or this cast throws.
        WebEngageTracker.trackProductView(
            activity= (activity as AppCompatActivity),
            category=categoryName,
            name = fragmentProductBinding.product?.title,
            variant= fragmentProductBinding?.variants?.title,
            id = fragmentProductBinding.product?.id,
            sugar_format= fragmentProductBinding.product?.product_type,
            mrp= fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            price= fragmentProductBinding.product?.variants?.get(0)?.price,
            savings= savings,
            stock_status= stockStatus,
            product_type= productType,
            shade_count = fragmentProductBinding.product?.sugar_options?.size,
            segment = collectionName,
            imageUrl = fragmentProductBinding.product?.image?.src,
            productUrl = productUrl,
            rating= productRating,
            count= fragmentProductBinding.product?.rating?.count,
            shade_name= fragmentProductBinding.product?.images,
            weblink = fragmentProductBinding.product?.tags
        )
    }

}
