package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import br.com.ilhasoft.support.validation.b
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.databinding.FragmentProductBinding
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.product.ProductClickListener
import com.app.sugarcosmetics.product.adapter.ImageSliderAdapter
import com.app.sugarcosmetics.product.adapter.ImageSliderAdapter2
import com.app.sugarcosmetics.product.adapter.SugarOptionsAdapter2
import com.app.sugarcosmetics.product.adapter.SwatchAdapter
import com.app.sugarcosmetics.product.adapter.VariantsAdapter
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ChooseProductScreenViewModel
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import kotlinx.android.synthetic.main.fragment_product.*

class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener, RemoteConfigListener {
    private var categoryName: String = ""
    private var collectionName: String ?= null
    private var productLiveData: MutableLiveData<Product>  = MutableLiveData()
    private var variantsLiveData: MutableLiveData<Variants>  = MutableLiveData()
    private val cartViewModel by lazy { ViewModelProviders.of(this).get(ProductScreenViewModel::class.java) }
    private val addressViewModel by lazy { ViewModelProviders.of(this).get(AddedAddressViewModel::class.java) }
    private val chooseProductViewModel by lazy { ViewModelProviders.of(this).get(ChooseProductScreenViewModel::class.java) }
    private val wishListViewModel: WishListViewModel by lazy { ViewModelProviders.of(this).get(WishListViewModel::class.java) }
    private val reviewViewModel: ReviewViewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    private var validator: b? = null
    private var selectedVariant: Variants ?= null
    private var product: Product ?= null
    private var adapter: ImageSliderAdapter2?= null
    private var customerId: String = ""
    private var deviceId: String = ""
    private lateinit var fragmentProductBinding: FragmentProductBinding
    private var cartId: Long?= null
    private var reviewRequest: ReviewRequest?=null
    private var productScreenResponse: ProductScreenResponse?=null
    private var wishList: WishList?=null
    private var selectedVariantId: Long? = null
    private var optionsMap = HashMap<String, String>()
    private var reviewParams = HashMap<String, String>()
    private var selectedIndex = 0
    private var handle: String ?= null
    private var variantsAdapter: VariantsAdapter?= null
    private var imageSliderAdapter: ImageSliderAdapter?= null
    private var productWithSwatches: ProductWithSwatches?= null
    private var minQuantity: Long = 0
    private var swatchAdapter: SwatchAdapter?= null
    private var productWithGiftCard : ProductWithGiftCard?= null
    private var giftCardOptions: ProductOptionsGiftCard?= null
    private var singleProduct: SingleProduct?= null
    private var productShareUrl: String?= null
    private var bagQuantityView: TextView?= null
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    private var similarProducts = ArrayList<SimilarProduct?>()
    private var recentlyViewedProducts = ArrayList<RecentlyViewedProduct?>()
    private var imageUrls = ArrayList<String>()

    private fun getRecentlyViewedProducts(id: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while attached.
        val current = requireActivity()
        RecentlyViewedProductsHttpHandler(id, this, current).start()
    }

    private fun showSugarOptions(sugarOptions: Any?) {
        val options : ArrayList<SugarOptions>? = sugarOptions as ArrayList<SugarOptions>?
        if (options != null) {
            for (i in 0 until options.size) {
                // Only options holding exactly one product get a kit built from that product.
                // Options with zero or several products are passed on unchanged.
                if (options[i] != null && options[i].products?.size == 1) {
                    val variants: Variants ?= options[i].products?.get(0)
                    // The kit image is the variant's first image, or null when the variant has
                    // none.
                    val image = if (variants?.images != null && variants.images!!.size > 0) variants.images!![0] else null
                    val productOptionsKit = ProductOptionsKit(variants?.title, variants?.product_id, variants?.id, image , variants?.parent_title, variants?.inventory_quantity)
                    options[i].product_options_kit = productOptionsKit
                }
            }

            // The fragment is passed twice, once for each listener role the adapter needs, along
            // with minQuantity.
            recyclerview_chooseProduct.adapter = SugarOptionsAdapter2(activity as AppCompatActivity, options, minQuantity, this, this)
            recyclerview_chooseProduct.visibility = View.VISIBLE
        }
    }

    private fun getSimilarProducts(id: String) {
        val current = requireActivity()
        SimilarProductsHttpHandler(id, this, current).start()
    }

    private fun setupProductImages(product: Product?) {
        // Images come only from the first variant flagged isSelected. If no variant is selected,
        // the slider gets an empty list.
        val variants = product?.variants?.filter { (it.isSelected ==true) }?.getOrNull(0)

        val images: ArrayList<String> = ArrayList()

        if (variants?.images != null)
            images.addAll(variants.images!!)

        imageSliderAdapter = ImageSliderAdapter(activity as AppCompatActivity?, images)
        viewpager_single_product?.adapter = imageSliderAdapter

        //PagerIndicator Logic where less number of images are present
        val size = images.size
        // One or two images show that many indicator dots. Zero images, or three and more, show
        // three dots, e.g. seven images give three dots.
        if (size in 1..2) {
            updateIndicatorCount(size)
        } else
            updateIndicatorCount(3)

        viewpager_single_product?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                println("Position : ${viewpager_single_product.adapter?.count}")
                AppEventTracker.logImageSwiped(activity as Context)
                val count = viewpager_single_product.adapter?.count
                if (count != null) {
                    if (count in 1..2) {
                        indicator_single_product.setSelection(position)
                    } else {
                        if (position == 0)
                            indicator_single_product.setSelection(0)
                        else if (position > 0 && position < count - 1) {
                            indicator_single_product.setSelection(1)
                        } else if (position == count - 1) {
                            indicator_single_product.setSelection(2)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun getSimilarProductsById(id: String) {
        val current = requireActivity()
        SimilarProductsByIdHttpHandler(id, this, current).start()
    }

    private fun showVariantsList(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        variantsAdapter = VariantsAdapter(
            activity as ProductScreenActivity,
            variants,
            this, selectedVariantId
        )
        val selectedVariant = variants?.filter { (it.isSelected ==true) }?.getOrNull(0)
        recyclerview_variants.adapter = variantsAdapter

        // indexOf gives -1 when no variant is selected, so the guard below skips scrolling.
        val scrollOffset = variants?.indexOf(selectedVariant)

        if (scrollOffset != null && scrollOffset >= 0)
            recyclerview_variants.layoutManager?.scrollToPosition(scrollOffset)

        setSelectedVariant(selectedVariant)
        updateOffers(selectedVariant)

        // The list view takes its handle from the selected variant, while the grid view takes the
        // product's handle.
        setHandle(selectedVariant?.handle)
    }

    private fun showVariantsGrid(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        swatchAdapter = SwatchAdapter(
            activity as ProductScreenActivity,
            variants,
            this
        )
        recyclerview_variants.adapter = swatchAdapter

        val selectedVariant = variants?.filter { (it.isSelected ==true) }?.getOrNull(0)
        updateVariant(selectedVariant)
        updateOffers(selectedVariant)

        // Unlike showVariantsList, this takes the handle from the product, not the variant.
        setHandle(product?.handle)
    }

    private fun setupYouTubePlayer(c: String?) {
        // A null or empty video id hides both the section and the player view.
        if (c != null && c.isNotEmpty()) {
            // The player view observes the fragment lifecycle, so it follows the fragment's pauses
            // and destruction.
            lifecycle.addObserver(fragmentProductBinding.videoLayout.youTubePlayerView)
            fragmentProductBinding.videoLayout.youTubePlayerView?.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // The video event is tracked as soon as the player is ready, before any user
                    // tap.
                    WebEngageTracker.trackVideoPlayed(activity as Context, customerId, deviceId)
                    // Loading at 0 seconds and pausing right away cues the video without autoplay.
                    youTubePlayer.loadVideo(c, 0f)
                    youTubePlayer.pause()
                }
            })
        } else {
            layout_you_tube.visibility = View.GONE
            youtube_player_view.visibility = View.GONE
        }
    }

    private fun updateAddToCartButton(variant: Variants?) {
        val price = variant?.price
        var compareAtPrice: Double? = null
        val compareAtPriceStr = variant?.compare_at_price
        if (compareAtPriceStr != null && compareAtPriceStr.trim().isNotEmpty()) {
            compareAtPrice = compareAtPriceStr.toDouble()
        }
        // The button shows if either price is positive. For example, a price of 0 with
        // compare_at_price "499" still shows it, while both zero or missing hides it.
        if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
            button_add_to_cart.visibility = View.VISIBLE
        } else {
            button_add_to_cart.visibility = View.GONE
        }
    }

    private fun updateChooseProductAddToCart(variant: Variants?) {
        val price = variant?.price
        var compareAtPrice: Double? = null
        val compareAtPriceStr = variant?.compare_at_price
        if (compareAtPriceStr != null && compareAtPriceStr.trim().isNotEmpty()) {
            compareAtPrice = compareAtPriceStr.toDouble()
        }
        // Same visibility rule as updateAddToCartButton, applied to the choose-product button.
        if ((price != null && price > 0.0) || (compareAtPrice != null && compareAtPrice > 0.0)) {
            button_choose_product_add_to_cart.visibility = View.VISIBLE
        } else {
            button_choose_product_add_to_cart.visibility = View.GONE
        }
    }

    private fun initCartQuantity(cartQuantity: CartQuantity) {
        // Unlike the other loaders, this passes activity as is, which is null when the fragment is
        // detached.
        InitCartQuantityHttpHandler(this, cartQuantity, activity).start()
    }
}
