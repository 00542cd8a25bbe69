package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapter.HtmlBodyAdapter
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter2
import com.app.sugarcosmetics.ui.adapter.SwatchAdapter
import com.app.sugarcosmetics.ui.adapter.VariantsAdapter
import com.app.sugarcosmetics.ui.decoration.HtmlItemDecoration
import com.google.android.material.snackbar.Snackbar

class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener, RemoteConfigListener {
    private lateinit var fragmentProductBinding: ProductScreenBinding3
    private var variantsAdapter: VariantsAdapter? = null
    private var swatchAdapter: SwatchAdapter? = null
    private var imageUrls: ArrayList<String>? = null
    private var imageSliderAdapter: ImageSliderAdapter? = null
    private var adapter: ImageSliderAdapter2? = null
    private var cartId: Long? = null
    private var productWithGiftCard: ProductWithGiftCard? = null
    private var giftCardOptions: ProductOptionsGiftCard? = null
    private var product: Product? = null
    private var selectedVariant: Variants? = null
    private var selectedIndex = 0
    private var wishList: WishList? = null
    private var singleProduct: SingleProduct? = null
    private var handle: String? = null
    private var deviceId = ""

    private fun scrollToImage(str: String?) {
        // Null or empty ids leave the pager where it is. An unmatched id gives -1 from
        // indexOfImage, which is still passed to the pager.
        if (!str.isNullOrEmpty()) {
            indexOfImage(str)?.let {
                requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
                        .setCurrentItem(
                                it, true
                        )
            }
        }
    }

    /**
     * When the variant list is present it must hold at least one entry, since get(0) throws on an
     * empty list. The first variant becomes the default selection for cart and tags.
     */
    private fun bindProductVariant(product: Product?) {
        product?.apply {
            // An existing SingleProduct is updated in place, so cartId and its other fields set
            // earlier are kept.
            if (singleProduct == null) {
                singleProduct = SingleProduct(this.id, this.variants?.get(0)?.id, null, null,
                        cartId)
            } else {
                singleProduct?.product_id = this.id
                singleProduct?.variant_id = this.variants?.get(0)?.id
            }
            fragmentProductBinding.productContent?.variantImage?.setTag(R.string.tag_variant, this.variants?.get(0))
            fragmentProductBinding.productContent?.variantText?.setTag(R.string.tag_variant,
                    this.variants?.get(0)
                            ?: null)
            updateReviewRequest(this.id)
        }
    }

    private fun showProductContent() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_viewpager).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_product_content).visibility = View.VISIBLE
    }

    /**
     * The wish list entry is reused across selections, so only its product and variant ids change.
     */
    private fun updateWishList(newSelection: Variants?, product: Product?) {
        if (wishList == null) {
            wishList = WishList(product?.id, newSelection?.id)
        } else {
            wishList?.product_id = product?.id
            wishList?.variant_id = newSelection?.id
        }
        setSelection2(newSelection, product)
    }

    private fun updateCartProduct(variants: Variants?) {
        // The first call leaves quantity null. Later calls reset it to 1 and keep the product_id
        // from creation.
        if (productWithGiftCard == null) {
            productWithGiftCard = ProductWithGiftCard(product?.id, variants?.id, null, null,
                    null)
        } else {
            productWithGiftCard?.variant_id = variants?.id
            productWithGiftCard?.quantity = 1
        }
        // Gift card options are rebuilt before being attached. The view model then receives the
        // updated cart item.
        initGiftCardOptions()
        productWithGiftCard?.product_options_giftcard = giftCardOptions
        fragmentProductBinding.viewModel?.giftCardProduct?.value = productWithGiftCard
        fragmentProductBinding.productContent?.variantImage?.setTag(R.string.tag_variant, variants)
        fragmentProductBinding.productContent?.variantText?.setTag(R.string.tag_variant, variants)
        updateReviewRequest(product?.id )
    }

    private fun addSingleProductToCart(it: SingleProduct?) {
        // A null product sends no request.
        it?.let { AddSingleProductHttpHandler(this, it, activity).start() }
    }


    private fun addToWishList(wishList: WishList?, view: View?) {
        AddToWishListHttpHandler(this, wishList, activity).start()
    }


    private fun updateVariant(variants: Variants?) {
            // The binding is set first because updateWishList below reads the variant back from
            // the binding.
            fragmentProductBinding.variants = variants
            updateCartProduct(variants)

            // indexOf yields -1, not null, when no image matches, so this block runs whenever the
            // product's image list exists. A null image_id is looked up as the text "null".
            indexOfImage(variants?.image_id.toString())?.apply {
                if (imageSliderAdapter != null) {
                    requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
                            .setCurrentItem(
                                    this

                            )
                    updateIndicatorCount(variants?.images?.size)
                    imageSliderAdapter?.setImages(
                        variants?.images)
                }
            }
        swatchAdapter?.let {
            it.setSelectedId(variants?.id.toString())
            it.notifyDataSetChanged()
        }

            updateBindingVariant(variants)
            updateAddToCartButton2(variants)
            updateWishList(fragmentProductBinding.variants, product)
            copyPriceToVariant(variants)

    }


    private fun getCustomerAddress(id: String?) {
        CustomerAddressHttpHandler(this, id, requireActivity()).start()
    }

    private fun selectVariantForCart(variants: Variants?) {
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
                .setTag(R.string.tag_clicked_variants, variants)
        // The pager returns to the first page before the image set is swapped. This is skipped
        // until the slider adapter exists.
        if (imageSliderAdapter != null) {
            requireView().findViewById<ViewPager>(R.id.viewpager_single_product).setCurrentItem(
                    0
            )
            updateIndicatorCount(variants?.images?.size)
            imageSliderAdapter?.setImages(
                variants?.images)
        }
        // This copies the price of the variant already on the binding, not the one passed in.
        copyPriceToVariant(fragmentProductBinding.variants)
    }

    /**
     * The selection is stored and tagged on the shade and add-to-cart views so their click
     * handlers read the same variant.
     */
    private fun setSelectedVariant(variants: Variants?) {
        selectedVariant = variants
        fragmentProductBinding.variants = variants
        updateSwatchSelection(variants)
        requireView().findViewById<TextView>(R.id.textview_all_shades)
                .setTag(R.string.tag_clicked_variants, variants)
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
                .setTag(R.string.tag_clicked_variants, variants)
        if (imageSliderAdapter != null) {
            requireView().findViewById<ViewPager>(R.id.viewpager_single_product).setCurrentItem(
                    0
            )
            updateIndicatorCount(variants?.images?.size)
            imageSliderAdapter?.setImages(
                variants?.images)
        }
        // The selected id is compared as text, so a null id is stored as "null".
        variantsAdapter?.setSelectedId(variants?.id.toString())
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).adapter?.notifyDataSetChanged()
        updateBindingVariant(variants)
        updateAddToCartButton2(variants)
        copyPriceToVariant(variants)

    }

    /**
     * Matching relies on Image equality with an Image built from this one string. Returns null
     * only when the product or its image list is null.
     */
    private fun indexOfImage(s: String?): Int? {
        return product?.images?.indexOf(Image(s))
    }


    private fun postRecentlyViewedProduct(productId: String?, shopUrl: String?,
                                          sessionId: String?) {
        PostRecentlyViewedHttpHandler(this, productId, shopUrl, sessionId,
                requireActivity()).start()
    }

    private fun recentSingleProductAddToCart(singleProduct: SingleProduct?,
                                             recentlyViewedProduct: RecentlyViewedProduct?) {
        singleProduct?.let {
            RecentSingleProductHttpHandler(
                    this, singleProduct,
                    recentlyViewedProduct, activity
            ).start()
        }
    }


    private fun removeWishList(wishList: WishList?, view: View?) {
        // A null wish list sends no request.
        wishList?.let {
            RemoveWishListHttpHandler(
                    this, wishList, activity).start()
        }
    }


    private fun parsePrice(price: String?): Double? {
        // Null or blank text gives null, e.g. "  " becomes null and "199" becomes 199.0.
        // Non-numeric text throws NumberFormatException.
        return if ((price?.trim()?.length ?: 0) > 0) {
            price!!.toDouble()
        } else null
    }

    private fun showHtmlBody(bodies: ArrayList<HtmlBody>?) {
            if (bodies.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_html).visibility = View.GONE
            } else {
                // The adapter is built only on the first non-empty call. Later calls only make the
                // list visible and keep the first set of bodies.
                if (requireView().findViewById<RecyclerView>(R.id.recycler_view_html).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).adapter =
                            HtmlBodyAdapter(bodies, requireContext(), fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).layoutManager = LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).addItemDecoration(HtmlItemDecoration())
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_view_html).visibility = View.VISIBLE
            }

    }

    /**
     * A non-null but empty offers list still shows the offers section. The slider adapter is
     * created once and rebound to each variant.
     */
    private fun updateOffers(variants: Variants?) {
        if (variants?.offers != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility = View.VISIBLE
            if (adapter == null)
            {
                requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                        View.VISIBLE

                requireView().findViewById<TextView>(R.id.txtview_offers).visibility = View.VISIBLE
                adapter = ImageSliderAdapter2(this)
            }
                adapter?.bindVariant(variants)
                requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter = adapter
            // "Show more" is shown for two or more offers. This branch never hides it, so only a
            // variant with null offers clears it.
            if ((variants?.offers?.size ?: 0) > 1) {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility = View.VISIBLE
            }
        }else{
            // The variant is rebound even while hidden, so the adapter does not keep the previous
            // variant's offers.
            adapter?.bindVariant(variants)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter = adapter
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtview_show_more).visibility = View.GONE
        }
    }

    private fun updateBindingVariant(variants: Variants?) {
        fragmentProductBinding.variants = variants
    }

    private fun getRatingCounts(params: MutableMap<String, String>) {
        RatingCountsHttpHandler(this, params).start()
    }

    // Observer callbacks
    companion object {

        /**
         * Companion helpers take the fragment explicitly and act only through its members.
         */
        private fun onProductLoaded(fragment: ProductFragment, product: Product?) {
            fragment.showProduct(product, fragment.handle)
        }


        private fun onVariantSelected2(fragment: ProductFragment, variants: Variants?) {
            // This must run first because updateWishList and updateWishListButton read
            // fragment.selectedVariant, which it sets.
            fragment.setSelectedVariant(variants)
            fragment.updateWishList(fragment.selectedVariant, fragment.product)
            fragment.selectedVariant?.let { fragment.updateWishListButton(it) }
        }

        private fun showSwatchError(fragment: ProductFragment, error: String) {
            Snackbar.make(
                    fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                    , error, Snackbar.LENGTH_LONG
            ).show()
        }

        private fun showPriceError(fragment: ProductFragment, error: String) {
            Snackbar.make(
                    fragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart)
                    , error, Snackbar.LENGTH_LONG
            ).show()
        }

    }


}
