/*
 * Shows a product detail page and reacts to everything on it. onActivityCreated starts handler
 * requests for the product, similar items, ratings, cart count and address, and the results are
 * bound into the data-binding layout and its recycler views. The fields hold the shared state: the
 * bound product, the selected variant, and the request objects for single, swatch, gift-card and
 * kit items, wishlist and review. The selection methods keep these in step, and the cart and
 * wishlist actions send them later. Taps from the layout, adapters and menu reach onClick or
 * onOptionsItemSelected, which dispatch by view id and read their inputs from view tags.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.adapters.ImageSliderAdapter2
import com.app.sugarcosmetics.adapters.RecentlyViewedAdapter
import com.app.sugarcosmetics.adapters.SimilarProductsAdapter
import com.app.sugarcosmetics.adapters.SwatchShadeAdapter
import com.app.sugarcosmetics.adapters.TagsAdapter
import com.app.sugarcosmetics.adapters.VariantSelectAdapter
import com.app.sugarcosmetics.addresscreen.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.addresscreen.viewmodel.AddressManagementViewModel
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment.OnButtonClickListener
import com.app.sugarcosmetics.customview.snackbar.CustomSnackbar
import com.app.sugarcosmetics.databinding.FragmentProductBinding
import com.app.sugarcosmetics.decoration.EightDpRightSpacingDecoration
import com.app.sugarcosmetics.decoration.SixteenDpBottomDecoration
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.handler.ClickHandler
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ChooseProductActivity
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ProductAddToCartViewModel
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.review.adapter.ReviewAdapter
import com.app.sugarcosmetics.review.adapter.ReviewImageAdapter2
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.search.decoration.TagItemDecoration
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapter.HtmlBodyAdapter
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter
import com.app.sugarcosmetics.ui.adapter.SugarOptionsAdapter2
import com.app.sugarcosmetics.ui.adapter.VariantsAdapter
import com.app.sugarcosmetics.ui.decoration.HtmlItemDecoration
import com.app.sugarcosmetics.util.ActivityNavigator
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.rd.PageIndicatorView
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_product.*


class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener,
    RemoteConfigListener {

    // Screen name the page was opened from. onActivityCreated reads it from the arguments, and
    // every product-view event sends it as the category.
    private var categoryName: String? = ""
    // Collection name from the arguments. Every WebEngageTracker.trackProductView call in this
    // class passes it.
    private var collectionName: String ?= null
    // Observed in onActivityCreated. Each product it emits is rebound through onProductLoaded,
    // which calls showProduct with the current handle as the view source.
    private var productLiveData: MutableLiveData<Product>  = MutableLiveData()
    // Each variant posted here reaches onVariantSelected2. That method selects the variant, points
    // the wishlist request at it and refreshes the wishlist icon.
    val variantsLiveData: MutableLiveData<Variants>  = MutableLiveData()
    // A ProductScreenViewModel scoped to this fragment through ViewModelProviders and created on
    // first access. It is separate from the viewModel property further down, which is built with
    // its constructor.
    private val cartViewModel by lazy { ViewModelProviders.of(this).get(ProductScreenViewModel::class.java) }
    val addressViewModel by lazy { ViewModelProviders.of(this).get(AddedAddressViewModel::class.java) }
    // Fragment-scoped model, created on first access. getProductViewModel hands it out.
    private val chooseProductViewModel by lazy { ViewModelProviders.of(this).get(ProductAddToCartViewModel::class.java) }
    /** Created on first access (the wishlist handlers use it). */
    val wishListViewModel: WishListViewModel by lazy { ViewModelProviders.of(this).get(WishListViewModel::class.java) }
    private val reviewViewModel: ReviewViewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    // Built over the whole binding, and only bindProduct builds it. While it is null, validate()
    // == true is false, so the gift-card branch of onAddToCartClicked sends nothing.
    private var validator: Validator? = null
    // Variant that wishlist work reads. It is set by setSelectedVariant and setSelection2, and
    // read by getSelectedVariant, updateWishListButton and the wishlist tap in onClick.
    private var selectedVariant: Variants ?= null
    /** The variant chosen on the page (the wishlist observers read it). */
    fun getSelectedVariant(): Variants? = selectedVariant
    // Product currently bound to the page. The bind paths and setSelection2 replace it.
    // indexOfImage searches its image list, and the swatch request and gift-card request take its
    // id.
    var product: Product ?= null
    // Offers adapter. updateOffers creates it the first time a variant has offers and reuses it
    // after that. The show-more tap reads and toggles its expanded state.
    private var adapter: ImageSliderAdapter2?= null
    private var customerId: String = ""
    private var deviceId: String = ""
    // Assigned in onCreateView. Because it is lateinit, any method that touches it before then
    // throws UninitializedPropertyAccessException. Most methods write the current product and
    // variant into it for the layout's bindings.
    lateinit var fragmentProductBinding: FragmentProductBinding
    // Read from the arguments in onActivityCreated. Bundle.getLong returns 0 for a missing key, so
    // after that point it is null only when the fragment has no arguments. Every cart request
    // built in this class carries it.
    private var cartId: Long?= null
    // Created by the first updateReviewRequest call. After that only its product_id is replaced.
    // The same object sits in the tags of several views, so every holder sees the new id.
    private var reviewRequest: ReviewRequest?=null
    // The photo tap and review tap read the product id, sugar type, title and image from its
    // resbody. While it is null, those bundles go out without these values.
    var productScreenResponse: ProductScreenResponse?=null
    // Body for the wishlist add and remove requests. updateWishList keeps its product_id and
    // variant_id on the current selection.
    private var wishList: WishList?=null
    // Variant id from the arguments, 0 when the key is absent. getProductId returns it.
    // showProduct preselects the matching variant only when the value is neither null nor 0.
    private var selectedVariantId: Long? = null
    // Query for loading the product: handle, id and, when the session has one, the customer id.
    // onActivityCreated builds it, and onActivityResult reuses it unchanged for the reload.
    var optionsMap = HashMap<String, String>()
    // Query for the rating counts request, filled once in onActivityCreated.
    private var reviewParams = HashMap<String, String>()
    private var selectedIndex = 0
    // Starts as the handle argument. setHandle then replaces it with the handle of whatever
    // product or variant is shown. The share item builds its link from it, and onProductLoaded
    // passes it as the view source.
    private var handle: String ?= null
    private var variantsAdapter: VariantsAdapter?= null
    private var imageSliderAdapter: ImageSliderAdapter?= null
    // Swatch add-to-cart request. updateSwatchSelection creates it on its first call. Until then,
    // the swatch branch of onAddToCartClicked asks the user to pick a variant.
    private var productWithSwatches: ProductWithSwatches?= null
    // Stock threshold: a variant is in stock only when inventory_quantity is greater than this
    // value. It starts at 0, so any positive quantity counts. onRemoteConfigFetched may raise it;
    // with 2, a quantity of 2 is out of stock and 3 is in stock.
    private var minQuantity: Long = 0
    private var swatchAdapter: SwatchShadeAdapter?= null
    // Gift-card add-to-cart request, kept by updateCartProduct. Its recipient options come from
    // giftCardOptions.
    private var productWithGiftCard : ProductWithGiftCard?= null
    // Recipient name and email, copied from the view model's form fields by initGiftCardOptions.
    private var giftCardOptions: ProductOptionsGiftCard?= null
    // Simple-product cart request. bindProductVariant keeps it on the product's first variant.
    private var singleProduct: SingleProduct?= null
    // Set only when the share menu item is used. The all-reviews bundle sends it, so it is still
    // null there if nothing has been shared.
    private var productShareUrl: String?= null
    var selectedTitle: String = ""
    var selectedColor: String = ""
    var priceLayoutBottom: Int = 0
    // Badge text view inside the cart menu action, found in onCreateOptionsMenu. Before that,
    // updateCartBadge changes nothing, and the kit and shade screens receive a bag quantity of
    // 0.0.
    private var bagQuantityView: TextView?= null
    // Wishlist entries supplied through setWishListItems. updateWishListButton searches them when
    // the selected variant's own isWishlisted flag is null.
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    private var similarProducts = ArrayList<SimilarProduct>()
    var recentlyViewedProducts = ArrayList<RecentlyViewedProduct>()
    // The three review image taps in onClick take entries 0, 1 and 2 from this list and pass the
    // whole list to the photo slider.
    private var imageUrls = ArrayList<String>()
    // Starts the recently viewed request for the given id and hands it this fragment and its
    // activity. requireActivity throws IllegalStateException when the fragment is not attached.
    fun getRecentlyViewedProducts(id: String?) {
        val current = requireActivity()
        RecentlyViewedProductsHandler(id, this, current).start()
    }
    private fun showSugarOptions(sugarOptions: Any?) {
        // The argument is cast unchecked to a list of SugarOptions. A null value leaves the
        // choose-product list untouched and hidden.
        val options : ArrayList<SugarOptions>? = sugarOptions as ArrayList<SugarOptions>?
        if (options != null) {
            for (i in 0 until options.size) {
                // A slot that offers exactly one product has nothing to choose, so its kit entry
                // is filled in up front. The kit add-to-cart tap treats any slot whose
                // product_options_kit is non-null as chosen, so such slots never block the add.
                if (options[i] != null && options[i].products?.size == 1) {
                    val variants: Variants ?= options[i].products?.get(0)
                    // First image of that one product, or null when it has no images.
                    val image = if (variants?.images != null && variants.images!!.size > 0) variants.images!![0] else null
                    val productOptionsKit = ProductOptionsKit(variants?.title, variants?.product_id, variants?.id, image , variants?.parent_title, variants?.inventory_quantity)
                    options[i].product_options_kit = productOptionsKit
                }
            }

            // The adapter gets minQuantity for its own stock checks, and this fragment twice, once
            // per listener parameter.
            recyclerview_chooseProduct.adapter = SugarOptionsAdapter2(activity as AppCompatActivity, options, minQuantity, this, this)
            recyclerview_chooseProduct.visibility = View.VISIBLE
        }
    }
    private fun getSimilarProducts(id: String) {
        val current = requireActivity()
        SimilarProductsHandler(id, this, current).start()
    }
    private fun setupProductImages(product: Product?) {
        // The slider starts from the images of the first variant flagged isSelected. When no
        // variant is flagged, the slider gets an empty list.
        val variants = product?.variants?.filter { (it.isSelected ==true) }?.getOrNull(0)

        val images: ArrayList<String> = ArrayList()

        if (variants?.images != null)
            images.addAll(variants.images!!)

        imageSliderAdapter = ImageSliderAdapter(activity as AppCompatActivity?, images)
        viewpager_single_product?.adapter = imageSliderAdapter

        //PagerIndicator Logic where less number of images are present
        val size = images.size
        // The indicator shows at most three dots. One or two images show that many dots; zero or
        // three and more show three.
        if (size in 1..2) {
            updateIndicatorCount(size)
        } else
            updateIndicatorCount(3)

        viewpager_single_product?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // With three or more pages, the three dots stand for first, middle and last. With 5
            // pages, page 0 selects dot 0, pages 1 to 3 select dot 1, and page 4 selects dot 2.
            // With one or two pages, each page has its own dot.
            override fun onPageSelected(position: Int) {
                println("Position : ${viewpager_single_product.adapter?.count}")
                // ViewPager also calls onPageSelected when code changes the page, so the pager
                // moves made by setSelectedVariant and updateVariant are logged as swipes too.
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
    private fun getSimilarProductsById(id: String?) {
        val current = requireActivity()
        SimilarProductsByIdHandler(id, this, current).start()
    }
    private fun showVariantsList(variants: ArrayList<Variants>?) {
        // Horizontal list used by the showProduct path. The selected variant is the first one
        // flagged isSelected. The list scrolls to it, and it becomes the page's selection, offers
        // and handle.
        setupVariantsRecycler()
        variantsAdapter = VariantsAdapter(
            activity as ProductScreenActivity,
            variants,
            this, selectedVariantId
        )
        val selectedVariant = variants?.filter { (it.isSelected ==true) }?.getOrNull(0)
        recyclerview_variants.adapter = variantsAdapter

        // indexOf gives -1 when nothing is flagged, so in that case the list stays where it is.
        val scrollOffset = variants?.indexOf(selectedVariant)

        if (scrollOffset != null && scrollOffset >= 0)
            recyclerview_variants.layoutManager?.scrollToPosition(scrollOffset)

        setSelectedVariant(selectedVariant)
        updateOffers(selectedVariant)

        setHandle(selectedVariant?.handle)
    }
    private fun showVariantsGrid(variants: ArrayList<Variants>?) {
        // Swatch-grid counterpart used by bindProduct. Selection goes through updateVariant, which
        // covers the gift-card request, the image, the swatch highlight and the stock button.
        setupVariantsRecycler()
        swatchAdapter = SwatchShadeAdapter(
            variants,
            this
        )
        recyclerview_variants.adapter = swatchAdapter

        val selectedVariant = variants?.filter { (it.isSelected ==true) }?.getOrNull(0)
        updateVariant(selectedVariant)
        updateOffers(selectedVariant)

        // Unlike the list path, the handle stays the product's and not the selected variant's.
        setHandle(product?.handle)
    }
    private fun setupYouTubePlayer(c: String?) {
        // The player is registered as an observer of this fragment's lifecycle. On ready it loads
        // the video at 0 seconds and pauses at once, so the video is cued but does not play. A
        // null or empty id hides both the section and the player view.
        if (c != null && c.isNotEmpty()) {
            lifecycle.addObserver(fragmentProductBinding.videoLayout.youTubePlayerView)
            fragmentProductBinding.videoLayout.youTubePlayerView?.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    WebEngageTracker.trackVideoPlayed(activity as Context, customerId, deviceId)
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
        if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
            button_add_to_cart.visibility = View.VISIBLE
        } else {
            button_add_to_cart.visibility = View.GONE
        }
    }
    private fun updateChooseProductAddToCart(variant: Variants?) {
        // Same price rule as updateAddToCartButton, applied to the kit add-to-cart button instead.
        val price = variant?.price
        var compareAtPrice: Double? = null
        val compareAtPriceStr = variant?.compare_at_price
        if (compareAtPriceStr != null && compareAtPriceStr.trim().isNotEmpty()) {
            compareAtPrice = compareAtPriceStr.toDouble()
        }
        if ((price != null && price > 0.0) || (compareAtPrice != null && compareAtPrice > 0.0)) {
            button_choose_product_add_to_cart.visibility = View.VISIBLE
        } else {
            button_choose_product_add_to_cart.visibility = View.GONE
        }
    }
    private fun initCartQuantity(cartQuantity: CartQuantity) {
        // Starts the cart count request with an empty CartQuantity body.
        CartQuantityHandler(this, cartQuantity, activity).start()
    }
    fun bindProduct(product: Product?, propertiesAsString: String?) {
        // Binding path for swatch-grid products. It creates the validator the gift-card add needs,
        // then binds the title, images, variant and recipient sections, the grid, the descriptions
        // and video, the wishlist state and a product-view event.
        validator = Validator(fragmentProductBinding)
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        // Product images

        setupProductImages(product)

        requireView().findViewById<ConstraintLayout>(R.id.layout_variants).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.constraintlayout_recipient).visibility =
            View.VISIBLE

        // The grid's updateVariant sets fragmentProductBinding.variants. The wishlist, stock and
        // event steps below read that value, so this call must come before them.
        showVariantsGrid(product?.variants)
        showHtmlBody(product?.html_body_v2)

        setupViews()
        setupYouTubePlayer(product?.youtube_id)
        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        val stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productTypeString: String? =
            SugarTypeMapper.getProductTypeString(fragmentProductBinding.product?.sugar_type)
        val avgRating: Double? = fragmentProductBinding.product?.rating?.average
        val no_ofRating: Int? = fragmentProductBinding.product?.rating?.count
        // Prices come from the first variant. get(0) throws IndexOutOfBoundsException on an empty
        // list, because ?. guards only against null.
        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price
        // The compare-at price is only parsed when a price is present
        val compareAtPrice: Double? =
            if (price != null) fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble() else null

        // Savings sent with the event. With compare-at 599.0 and price 499.0 it is 100.0; it is
        // null when either value is missing.
        val diff: Double? =
            if (price != null && compareAtPrice != null) compareAtPrice - price else null

        val activity = activity as AppCompatActivity
        WebEngageTracker.trackProductView(
            activity  ,
            categoryName ,
            product?.title,
            fragmentProductBinding.variants?.title,
            product?.id,
            product?.product_type,
            product?.variants?.get(0)?.compare_at_price?.toDouble(),
            product?.variants?.get(0)?.price,
            diff,
            stockStatus,
            productTypeString,
            product?.variants?.size,
            collectionName,
            product?.image?.src,
            propertiesAsString,
            avgRating,
            no_ofRating,
            product?.images,
            product?.tags

        )
    }
    fun showTagsFromText(tags: String?) {
        // Text with a comma is split into several tags; otherwise the whole text is one tag.
        // Labels go through DataConverter.toTagLabels and distinct, so "matte,vegan,matte" yields
        // at most two labels. split does not trim, so "a, b" keeps the space before b.
        if (tags?.contains(",") == true) {
            showTags(DataConverter.instance.toTagLabels(tags?.split(",") as ArrayList<String>?)?.distinct() as? ArrayList<String>)
        } else if (tags != null) {
            showTags(DataConverter.instance.toTagLabels(arrayListOf(tags))?.distinct() as? ArrayList<String>)
        }
    }
    // Routes the page's taps to onClick. It also sets the binding's callback and ClickHandler
    // listener, and starts the variant-select block's progress view at 90 of 100. requireView
    // throws until onCreateView has returned a view.
    private fun setUpClickListeners() {
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_all_shades).setOnClickListener(this)
        // The page's other taps (pincode check, reviews, photos, rate, write a review, retry, kit add
        // to cart) come to onClick as well.
        for (id in intArrayOf(R.id.button_submit, R.id.textview_reviewall_product, R.id.textview_image_more_count,
                R.id.textview_write_review, R.id.layout_rate, R.id.button_send_review, R.id.button_back_from_error,
                R.id.button_choose_product_add_to_cart)) {
            requireView().findViewById<View>(id).setOnClickListener(this)
        }
        fragmentProductBinding.callback = this
        fragmentProductBinding.listener = ClickHandler()

        fragmentProductBinding.variantSelectBlock.buttonAddToCart.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.textview10.setMax(100)
        fragmentProductBinding.variantSelectBlock.textview10.setProgress(90)

        fragmentProductBinding.variantSelectBlock.icDecreaseQuantity.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.tvButtonAddToCartFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.icIncreaseQuantity2.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.tvDecreaseQuantityFixed.setOnClickListener(this)

        fragmentProductBinding.variantSelectBlock.ic1PlusDecreaseQuantityFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.ic1PlusIncreaseQuantity.setOnClickListener(this)

        fragmentProductBinding.variantSelectBlock.ic2DecreaseQuantityFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.ic2IncreaseQuantity.setOnClickListener(this)

        fragmentProductBinding.iconWishlist.setOnClickListener(this)
    }
    private fun similarSingleProductAddToCart(
        similarProduct: SingleProduct?,
        de_appUpsellSugarOption: SimilarProduct?
    ) {
        // A null request sends nothing. Otherwise the handler gets the request, the similar
        // product it came from, and the activity.
        similarProduct?.let {
            SimilarSingleProductAddToCartHandler(
                this,
                it,
                de_appUpsellSugarOption,
                activity
            ).start()
        }
    }
    fun initProductWithHandle(params: Map<String, String>, propertiesAsString: String?) {
        // Starts the product request with the given query and hands the second argument on to the
        // handler. onActivityCreated and onActivityResult both pass the handle there.
        ProductWithHandleHttpHandler(this, params, propertiesAsString).start()
    }
    private fun showTags(it: ArrayList<String>?) {
        // A null list leaves the tag row as it was. Otherwise the row gets a new adapter and a
        // TagItemDecoration and becomes visible.
        if (it != null) {
            val adapter = TagsAdapter(it)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags)
                .addItemDecoration(TagItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.VISIBLE
        }
    }
    fun bindProductWithVariants(product: Product?, propertiesAsString: String?) {
        // Binding path for products built from sugar options (kits). It binds the first variant,
        // tags the quantity controls with it, fills the choose-product list, and sets the kit
        // add-to-cart button from that variant's stock. Each get(0) here throws on an empty
        // variant list.
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        // Product images
        setupProductImages(product)

        updateBindingVariant(product?.variants?.get(0))
        fragmentProductBinding.variantSelectBlock.icDecreaseQuantity.setTag(
            R.string.tag_variant,
            product?.variants?.get(0)
        )
        fragmentProductBinding.variantSelectBlock.tvButtonAddToCartFixed.setTag(
            R.string.tag_variant,
            product?.variants?.get(0)
        )


        // Must come after the product is stored, because the review request takes the product id
        // and the binding's variant for its tags.
        updateReviewRequest(product?.id)
        // minQuantity is passed into the adapter here, so a later remote-config value does not
        // reach an adapter that already exists.
        showSugarOptions(product?.sugar_options)


        updateChooseProductButton(product?.variants?.get(0))
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
            .setOnClickListener(this)


        updateOffers(product?.variants?.get(0))

        showHtmlBody(product?.html_body_v2)

        setupViews()
        setupYouTubePlayer(product?.youtube_id)

        setHandle(product?.handle)

        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        val stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productTypeString: String? =
            SugarTypeMapper.getProductTypeString(fragmentProductBinding.product?.sugar_type)
        val avgRating: Double? = fragmentProductBinding.product?.rating?.average
        val no_ofRating: Int? = fragmentProductBinding.product?.rating?.count
        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price
        // The compare-at price is only parsed when a price is present
        val compareAtPrice: Double? =
            if (price != null) fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble() else null

        val diff: Double? =
            if (price != null && compareAtPrice != null) compareAtPrice - price else null
        val activity = activity as AppCompatActivity
        // Here the variant count sent is the number of sugar options; bindProduct sends the number
        // of variants instead.
        WebEngageTracker.trackProductView(
            activity,
            categoryName,
            this.product?.title,
            fragmentProductBinding.variants?.title,
            this.product?.id,
            this.product?.product_type,
            this.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            this.product?.variants?.get(0)?.price,
            diff,
            stockStatus,
            productTypeString,
            this.product?.sugar_options?.size,
            collectionName,
            this.product?.image?.src,
            propertiesAsString,
            avgRating,
            no_ofRating,
            this.product?.images,
            this.product?.tags
        )

    }
    // Same stock labels the product-view events use: "in stock" above minQuantity, "oos"
    // otherwise, including for a null variant.
    fun getReviseActionText(variants: Variants?): String {
        return if (isInStock(variants)) "in stock" else "oos"
    }
    fun showProduct(product: Product?, source: String?) {
        // Binding path for products shown as a horizontal variant list. It binds the product,
        // moves the preselection, builds the list, labels the all-shades button with the variant
        // count, and sends a product-view event.
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupProductImages(product)
        requireView().findViewById<ConstraintLayout>(R.id.layout_variants).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
            View.VISIBLE
        // When the arguments named a variant the product has, the isSelected flag moves onto it
        // before the list is built, so showVariantsList selects and scrolls to it. Example: the
        // arguments carry 42 and variant 17 is flagged; 17 is cleared and 42 is flagged.
        if ((selectedVariantId != null) && (selectedVariantId != 0L)) {
            val selectedVariant = product?.variants?.find { it.id == getProductId() }
            if (selectedVariant != null) {
                //Deselect the current selection
                product?.variants?.find { it.isSelected == true }?.isSelected = false
                //Select the new one
                product?.variants?.find { it.id == getProductId() }?.isSelected = true
            }
        }
        showVariantsList(product?.variants)
        // With 12 variants the button reads "View all", 12 and "shades" on three lines. A null
        // variant list shows the text "null".
        requireView().findViewById<TextView>(R.id.textview_all_shades).text =
            "View all\n${product?.variants?.size}\nshades"
        requireView().findViewById<TextView>(R.id.textview_all_shades).visibility = View.VISIBLE
        showHtmlBody(product?.html_body_v2)
        setupViews()
        setupYouTubePlayer(product?.youtube_id)
        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)
        val variant = fragmentProductBinding.variants
        val stockStatus = if (isInStock(variant)) "in stock" else "oos"
        // From here on, the local names shadow the parameter and the field, and every value is
        // read from the binding.
        val product = fragmentProductBinding.product
        // This path maps the sugar type with mapSugarType, where the other bind paths use
        // getProductTypeString or ProductTypeResolver.
        val productSize = SugarTypeMapper.mapSugarType(product?.sugar_type)

        // Prices are taken from the product's first variant
        WebEngageTracker.trackProductView(
            activity as AppCompatActivity,
            categoryName,
            product?.title,
            variant?.title,
            product?.id,
            product?.product_type,
            product?.variants?.get(0)?.compare_at_price?.toDouble(),
            product?.variants?.get(0)?.price,
            product?.variants?.get(0)?.price
                ?.let { price ->
                    product?.variants?.get(0)?.compare_at_price
                        ?.toDouble()
                        ?.minus(price)
                },
            stockStatus,
            productSize,
            product?.sugar_options?.size,
            collectionName,
            product?.image?.src,
            source,
            product?.rating?.average,
            product?.rating?.count,
            product?.images,
            product?.tags
        )
    }
    private fun updateAddToCartButton2(variants: Variants?) {
        // In stock means quantity above minQuantity. Then notify-me is hidden, and add-to-cart
        // gets back its text, background and enabled state, while updateAddToCartButton still
        // decides its visibility by price. A null variant or quantity counts as out of stock, and
        // notify-me replaces the button.
        val quantity = variants?.inventory_quantity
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
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility =
                View.GONE
        }
    }
    private fun updateChooseProductButton(variants: Variants?) {
        // Same stock rule for the kit add-to-cart button. Only the null-variant branch also
        // disables the main add-to-cart button and gives it the out-of-stock background.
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
                return
            }
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                View.GONE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                View.GONE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false
        }
    }
    private fun copyPriceToVariant(variants: Variants?) {
        // Writes into the Variants object currently bound, so every holder of that object sees the
        // new price. When the bound object is the argument itself, as after setSelectedVariant,
        // nothing changes.
        fragmentProductBinding.variants?.price = variants?.price
        fragmentProductBinding.variants?.compare_at_price = variants?.compare_at_price
    }
    private fun setSelection2(variants: Variants?, product: Product?) {
        // Records the product and variant that wishlist work uses. getSelectedVariant and the
        // wishlist tap read them later.
        this.product = product
        selectedVariant = variants
    }
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    private fun updateIndicatorCount(count: Int?) {
        // null leaves the indicator unchanged. 1 or 2 sets that many dots; 0 or anything above 2
        // sets 3. Example: a variant with 5 images gives 3 dots.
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
    private fun setToolbarTitle(title: String?) {
        (requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)).setTitleEnabled(false)
        (requireView().findViewById<Toolbar>(R.id.toolbar)).title = title
    }
    private fun initGiftCardOptions() {
        // Copies the name and email currently in the view model's form into the gift-card options,
        // and creates the options object the first time. onAddToCartClicked calls this again just
        // before sending, so the request carries the latest typed values.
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
        ProductWithSelectionHttpHandler(this, product).start()
    private fun updateSwatchSelection(variants: Variants?) {
        // The first call only creates the swatch request. Later calls change its variant_id and
        // also publish it to the view model's swatchProduct. Either way, the app bar and the
        // add-to-cart view are tagged with the variant, and the review request is refreshed.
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
        fragmentProductBinding.contentBinding.appBarLayout.setTag(R.string.tag_variant, variants)
        fragmentProductBinding.contentBinding.addToCartView.setTag(R.string.tag_variant, variants)
        updateReviewRequest(product?.id)
    }
    private fun addProductWithGiftCard(product: ProductWithGiftCard) {
        // Starts the gift-card add request with this fragment and the activity.
        AddGiftCardSugarHttpHandler(this, product, activity).start()
    }
    private fun initWebserviceCallPincode(pincode: String?) {
        // Starts the pincode check. The pincode tap calls it only for six-character input.
        PincodeHttpHandler(this, pincode, activity).start()
    }
    private fun addProductWithSwatchesToCart(swatches: ProductWithSwatches) =
        AddSwatchesSugarHttpHandler(this, swatches, activity).start()
    private fun updateWishListButton(variants: Variants?) {
        // The icon waits for a session check. On success it reflects the wishlist state. On
        // failure the button is still shown and clickable, and onClick then asks for login. Every
        // check reads getSelectedVariant(), not the parameter.
        activity?.let {
            SessionController.Accessor.checkSession(it, object : CartEventListener {
                override fun onSuccess(message: String?) {
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setOnClickListener(this@ProductFragment)
                    // A flag already on the variant decides the icon directly: true shows the red
                    // icon, false the outline.
                    if (getSelectedVariant()?.isWishlisted != null) {
                        if (getSelectedVariant()!!.isWishlisted == true) {
                            requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                .setImageResource(R.drawable.ic_wish_list_vone_red)
                        } else {
                            requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                .setImageResource(R.drawable.ic_wish_list_vone)
                        }
                    } else {
                        // Without a flag, the lookup uses the wishlist entry whose id equals the
                        // variant's product_id. An entry with an empty variant list marks the
                        // whole product. Otherwise only the entry's first variant id is compared
                        // with the selected one.
                        val wishListResponse = wishListItems?.find {
                            it.id == getSelectedVariant()?.product_id
                        }
                        val wishListVariants = wishListResponse?.variants
                        if (wishListVariants != null && wishListVariants.isEmpty()) {
                            if (wishListResponse?.id == getSelectedVariant()?.product_id) {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone_red)
                                // The result is stored on the variant. The wishlist tap needs true
                                // or false here to choose between remove and add; with null it
                                // does nothing.
                                getSelectedVariant()?.isWishlisted = true
                            } else {
                                requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                                    .setImageResource(R.drawable.ic_wish_list_vone)
                                getSelectedVariant()?.isWishlisted = false
                            }

                        } else {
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

                override fun onFailure(message: String?) {
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<AppCompatImageView>(R.id.button_wish_list)
                        .setOnClickListener(this@ProductFragment)
                }
            })

        }
    }
    private fun updateReviewRequest(provideId: Long?) {
        // Creates the review request once, with only the product id set and the other seven fields
        // null. Later calls replace just that id, and every call re-tags the views.
        if (reviewRequest == null) {
            reviewRequest = ReviewRequest(
                provideId, null, null, null, null, null, null, null

            )
        } else {
            reviewRequest?.product_id = provideId
        }
        fragmentProductBinding.contentBinding.appBarLayout.setTag(R.string.tag_review, reviewRequest)
        fragmentProductBinding.contentBinding.addToCartView.setTag(R.string.tag_review, reviewRequest)
        // "View all reviews" reads both (the variant with a hard cast: without it the page does not open);
        // "Write a review" hands the variant to the review sheet (its price).
        fragmentProductBinding.reviewLayout.viewAllReviews.setTag(R.string.tag_review, reviewRequest)
        fragmentProductBinding.reviewLayout.viewAllReviews.setTag(R.string.tag_variant, fragmentProductBinding.variants ?: product?.variants?.get(0))
        requireView().findViewById<View>(R.id.textview_write_review).setTag(R.string.tag_variant, fragmentProductBinding.variants ?: product?.variants?.get(0))
    }
    private fun isInStock(variants: Variants?): Boolean {
        // Example with minQuantity 0: a quantity of 0 is out of stock and 1 is in stock. A null
        // variant or a null quantity gives false.
        return variants?.let {
            return it.inventory_quantity?.let { quantity -> quantity.toInt() > minQuantity } ?: false
        } ?: false
    }
    private fun setHandle(handle: String?) {
        this.handle = handle
    }
    private fun trackProductView(product: Product?, productUrl: String?) {
        // Despite its name, this is a full binding path. It binds the first variant, fills the
        // single-product request and publishes it, sets the stock button and offers, updates the
        // wishlist state, and then sends the event with productUrl as the source.
        fragmentProductBinding.product = product
        fragmentProductBinding.variants = product?.variants?.get(0)
        setToolbarTitle(product?.title)
        setupProductImages(product)
        updateBindingVariant(fragmentProductBinding.variants)
        showMessage(product?.body_html)
        setupYouTubePlayer(product?.youtube_id)
        bindProductVariant(product)
        // Publishes the request built by bindProductVariant just above, so the view model receives
        // the current variant's request.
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
        // Savings are computed only when a price exists. With price 350.0 and compare-at "500"
        // this gives 150.0.
        val savings = fragmentProductBinding.product?.variants?.get(0)?.price?.let { price ->
            val compareAtPrice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price
            compareAtPrice?.let { it.toDouble() - price }
        }
        WebEngageTracker.trackProductView(
            (activity as AppCompatActivity),
            categoryName,
            fragmentProductBinding.product?.title,
            fragmentProductBinding?.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            savings,
            stockStatus,
            productType,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            productUrl,
            productRating,
            fragmentProductBinding.product?.rating?.count,
            fragmentProductBinding.product?.images,
            fragmentProductBinding.product?.tags
        )
    }
    private fun scrollToImage(str: String?) {
        // Driven by the view model's message LiveData. A non-empty value is looked up among the
        // product images, and the pager animates there. indexOf gives -1 for an unknown image, and
        // ViewPager clamps that to the first page.
        if (!str.isNullOrEmpty()) {
            indexOfImage(str)?.let {
                requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
                        .setCurrentItem(
                                it, true
                        )
            }
        }
    }
    private fun bindProductVariant(product: Product?) {
        // Keeps the simple cart request on the product's first variant, and creates it with cartId
        // the first time. onAddToCartClicked calls this just before adding, so a simple-product
        // add sends variants[0] whatever variant is selected.
        product?.apply {
            if (singleProduct == null) {
                singleProduct = SingleProduct(this.id, this.variants?.get(0)?.id, null, null,
                        cartId)
            } else {
                singleProduct?.product_id = this.id
                singleProduct?.variant_id = this.variants?.get(0)?.id
            }
            // The variant image and text views carry the first variant as a tag for their own
            // taps.
            fragmentProductBinding.productContent?.variantImage?.setTag(R.string.tag_variant, this.variants?.get(0))
            fragmentProductBinding.productContent?.variantText?.setTag(R.string.tag_variant,
                    this.variants?.get(0)
                            ?: null)
            updateReviewRequest(this.id)
        }
    }
    fun showProductContent() {
        // Reveals the image slider and the content block.
        requireView().findViewById<ConstraintLayout>(R.id.layout_viewpager).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_product_content).visibility = View.VISIBLE
    }
    private fun updateWishList(newSelection: Variants?, product: Product?) {
        // Creates the wishlist body once, then keeps its ids on the new selection. It also records
        // the product and variant through setSelection2, so later add and remove requests use this
        // pair.
        if (wishList == null) {
            wishList = WishList(product?.id, newSelection?.id)
        } else {
            wishList?.product_id = product?.id
            wishList?.variant_id = newSelection?.id
        }
        setSelection2(newSelection, product)
    }
    private fun updateCartProduct(variants: Variants?) {
        // Gift-card counterpart of the swatch request. It is created once; each later call sets
        // the new variant and a quantity of 1. Each call then attaches fresh recipient options,
        // publishes the request to giftCardProduct, and re-tags the variant views.
        if (productWithGiftCard == null) {
            productWithGiftCard = ProductWithGiftCard(product?.id, variants?.id, null, null,
                    null)
        } else {
            productWithGiftCard?.variant_id = variants?.id
            productWithGiftCard?.quantity = 1
        }
        initGiftCardOptions()
        productWithGiftCard?.product_options_giftcard = giftCardOptions
        fragmentProductBinding.viewModel?.giftCardProduct?.value = productWithGiftCard
        fragmentProductBinding.productContent?.variantImage?.setTag(R.string.tag_variant, variants)
        fragmentProductBinding.productContent?.variantText?.setTag(R.string.tag_variant, variants)
        updateReviewRequest(product?.id )
    }
    private fun addSingleProductToCart(it: SingleProduct?) {
        // A null request sends nothing; otherwise it starts the single-product add.
        it?.let { AddSingleProductHandler(this, it, activity).start() }
    }
    private fun addToWishList(wishList: WishList?, view: View?) {
        // A null body sends nothing. The view argument is not used.
        wishList?.let { AddToWishListHandler(this, it, activity).start() }
    }
    private fun updateVariant(variants: Variants?) {
            // Selection path for the swatch grid and gift-card taps. It binds the variant, updates
            // the gift-card request, moves the slider to the variant's image and swaps in its
            // images, highlights the swatch, refreshes the stock button and wishlist request, and
            // copies the price.
            fragmentProductBinding.variants = variants
            updateCartProduct(variants)

            // image_id is turned into text, so a missing id is searched as "null". The pager moves
            // only when the product and its images exist and setupProductImages has already
            // created the slider adapter.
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
            // The swatch adapter compares ids as strings, so the Long id is converted the same way
            // here.
            it.setSelectedId(variants?.id.toString())
            it.notifyDataSetChanged()
        }

            updateBindingVariant(variants)
            updateAddToCartButton2(variants)
            updateWishList(fragmentProductBinding.variants, product)
            copyPriceToVariant(variants)

    }
    private fun getCustomerAddress(id: String?) {
        // Loads the saved address. onActivityCreated calls it only when an address id is stored.
        GetCustomerAddressHandler(this, id, requireActivity()).start()
    }
    private fun selectVariantForCart(variants: Variants?) {
        // For a variant picked in the choose-product list. It tags the kit button with the variant
        // and shows the variant's images from the first page, while the bound variant stays as it
        // was.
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
        copyPriceToVariant(fragmentProductBinding.variants)
    }
    fun setSelectedVariant(variants: Variants?) {
        // Central selection step for the variant list. It stores the variant for wishlist work and
        // binding, and updates the swatch request. It tags the all-shades and kit buttons, resets
        // the slider to the variant's images at page 0, highlights the variant, and refreshes the
        // stock button.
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
        variantsAdapter?.setSelectedId(variants?.id.toString())
        // notifyDataSetChanged goes to whichever adapter the variants recycler holds, list or
        // grid, so the highlight redraws either way.
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).adapter?.notifyDataSetChanged()
        updateBindingVariant(variants)
        updateAddToCartButton2(variants)
        copyPriceToVariant(variants)

    }
    private fun indexOfImage(s: String?): Int? {
        // Position of the image with this value in the product's image list, matched by
        // Image.equals. The result is -1 when no image matches, and null only when the product or
        // its image list is null.
        return product?.images?.indexOf(Image(s))
    }
    /**
     * A kit's items are picked in the kit chooser, which this page hands the kit's slots and
     * product; its result (the bag count) comes back to ProductScreenActivity.onActivityResult.
     */
    fun openKitChooser(product: Product?) {
        // The kit's slots go through a static holder on ChooseProductActivity, not the intent;
        // only ids, the first variant, the name, price, type and bag count travel as extras.
        ChooseProductActivity.setSavedOptions(product?.sugar_options)
        val variant = product?.variants?.getOrNull(0)
        val intent = Intent(activity, ChooseProductActivity::class.java)
            .putExtra(Constants.Intent.productID, product?.id ?: 0L)
            .putExtra(Constants.Intent.variantID, variant?.id ?: 0L)
            .putExtra(Constants.Intent.variant, variant)
            .putExtra(Constants.Intent.productName, product?.title)
            .putExtra(Constants.Intent.productPrice, variant?.price ?: 0.0)
            .putExtra(Constants.Intent.sugarType, product?.sugar_type ?: 0)
            .putExtra(Constants.Intent.bag_Quantity, bagQuantityView?.text?.toString()?.toDoubleOrNull() ?: 0.0)
        // Started from the activity, not the fragment, so the result goes to the activity's
        // onActivityResult and not to this class's.
        requireActivity().startActivityForResult(intent, Constants.RequestCode.requestCode)
    }
    fun postRecentlyViewedProduct(productId: String?, shopUrl: String?,
                                          sessionId: String?) {
        // Posts this product as recently viewed, with the shop URL and session id it is given.
        RecentlyViewedHandler(this, productId, shopUrl, sessionId,
                requireActivity()).start()
    }
    private fun recentSingleProductAddToCart(singleProduct: SingleProduct?,
                                             recentlyViewedProduct: RecentlyViewedProduct?) {
        // A null request sends nothing. Otherwise the request and its source item go to the add
        // handler.
        singleProduct?.let {
            AddToCartHandler(
                    this, singleProduct,
                    recentlyViewedProduct, activity
            ).start()
        }
    }
    private fun removeWishList(wishList: WishList?, view: View?) {
        // A null body sends nothing; the view argument is not used.
        wishList?.let {
            RemoveWishListHandler(
                    this, wishList, requireActivity()).start()
        }
    }
    fun parsePrice(price: String?): Double? {
        return if ((price?.trim()?.length ?: 0) > 0) {
            price!!.toDouble()
        } else null
    }
    private fun showHtmlBody(bodies: ArrayList<HtmlBody>?) {
            // A null or empty list hides the section. The adapter, layout manager and decoration
            // are set only the first time, so later calls keep the first list of bodies and only
            // make the section visible.
            if (bodies.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view_html).visibility = View.GONE
            } else {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_view_html).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).adapter =
                            HtmlBodyAdapter(bodies, requireContext(), fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).layoutManager = LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view_html).addItemDecoration(HtmlItemDecoration())
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_view_html).visibility = View.VISIBLE
            }

    }
    private fun updateOffers(variants: Variants?) {
        // Variant with offers: the offers list is shown and the offers adapter gets the variant.
        // The section and title become visible only when the adapter is first created. "Show more"
        // appears only for more than one offer. Variant without offers: the adapter still gets it,
        // and the whole offers block is hidden.
        if (variants?.offers != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility = View.VISIBLE
            if (adapter == null)
            {
                requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                        View.VISIBLE

                requireView().findViewById<TextView>(R.id.txtview_offers).visibility = View.VISIBLE
                adapter = ImageSliderAdapter2(this)
            }
                adapter?.setVariants(variants)
                requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter = adapter
            if ((variants?.offers?.size ?: 0) > 1) {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility = View.VISIBLE
            }
        }else{
            adapter?.setVariants(variants)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter = adapter
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtview_show_more).visibility = View.GONE
        }
    }
    private fun updateBindingVariant(variants: Variants?) {
        // Only sets the binding variable; the layout redraws through data binding.
        fragmentProductBinding.variants = variants
    }
    private fun getRatingCounts(params: MutableMap<String, String>) {
        // Starts the rating counts request with the review query.
        RatingCountsHandler(this, params).start()
    }
    // Observer callbacks
    companion object {

        private fun onProductLoaded(fragment: ProductFragment, product: Product?) {
            // Observer target for productLiveData. The current handle becomes the source string of
            // the product-view event.
            fragment.showProduct(product, fragment.handle)
        }


        private fun onVariantSelected2(fragment: ProductFragment, variants: Variants?) {
            // Observer target for variantsLiveData. setSelectedVariant runs first, so the wishlist
            // request and icon use the new selection.
            fragment.setSelectedVariant(variants)
            fragment.updateWishList(fragment.selectedVariant, fragment.product)
            fragment.selectedVariant?.let { fragment.updateWishListButton(it) }
        }

        private fun showSwatchError(fragment: ProductFragment, error: String) {
            // Both error observers anchor a long snackbar on the main add-to-cart button and show
            // the message as sent.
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
    private var adapter5: ImageSliderAdapter2? = null
    private fun showRatingSections(product_data: Product?) {
        // The review image row is filled only when at least one image exists, and then the
        // no-images placeholder is hidden. Otherwise the placeholder stays as the layout has it.
        val reviewImages = product_data?.rating?.images
        if (reviewImages != null) {
            if (reviewImages.size > 0) {
                val reviewImageAdapter2 = ReviewImageAdapter2(reviewImages,requireActivity() as AppCompatActivity)
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.adapter = reviewImageAdapter2
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.layoutManager =
                    LinearLayoutManager(
                        requireActivity() as AppCompatActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                fragmentProductBinding.reviewLayout.reviewImagesRecyclerView.addItemDecoration(EightDpRightSpacingDecoration())
                fragmentProductBinding.reviewLayout.noReviewImagesView.visibility = View.GONE
            }
        }

        //ratings and reviews
        val reviewList = product_data?.rating?.reviews
        if (reviewList != null) {
            // The reviews adapter is set only once, so later calls cannot change the list shown.
            // An empty list hides the section; so does a null list.
            if (fragmentProductBinding.reviewLayout.reviewsRecyclerView.adapter == null) {
                val reviewAdapter =
                    ReviewAdapter(
                        reviewList,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.reviewLayout.reviewsRecyclerView.adapter = reviewAdapter
                fragmentProductBinding.reviewLayout.reviewsRecyclerView.layoutManager =
                    LinearLayoutManager(
                        requireActivity() as AppCompatActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )

                //reviews
                if (reviewList.size > 0) {
                    fragmentProductBinding.reviewLayout.reviewsRecyclerView.addItemDecoration(
                        SixteenDpBottomDecoration()
                    )
                    fragmentProductBinding.reviewLayout.reviewsRecyclerView.visibility = View.VISIBLE
                    fragmentProductBinding.reviewLayout.viewAllReviews.visibility = View.VISIBLE
                } else {
                    fragmentProductBinding.reviewLayout.reviewsSection.visibility = View.GONE
                }
            }
        } else {
            fragmentProductBinding.reviewLayout.reviewsSection.visibility = View.GONE
        }
    }
    fun getReviewRequest(): ReviewRequest? {
        // Returns the shared request object itself, so changes made through it reach every view
        // tagged with it.
        return reviewRequest
    }
    fun setSimilarProducts(similarProducts: ArrayList<SimilarProduct>) {
        // Replaces the stored list; it does not touch the similar-products recycler.
        this.similarProducts = similarProducts
    }
    /**
     * The review view model (the rating counts handler asks for it under this name).
     */
    fun getRelatedProductAdapter(): ReviewViewModel {
        return reviewViewModel
    }
    fun getSimilarProducts(): ArrayList<SimilarProduct> {
        return similarProducts
    }
    fun getProductId(): Long? {
        // Returns the variant id from the arguments, not a product id.
        return selectedVariantId
    }
    fun getWishList(): WishList? {
        return wishList
    }
    fun getWishListItems(): ArrayList<GetWishListResponseBody>? {
        return wishListItems
    }
    fun setWishListItems(wishListItems: ArrayList<GetWishListResponseBody>?) {
        this.wishListItems = wishListItems
    }
    fun updateImageThumbnails(imageList: List<String?>) {
        // Fills up to four review thumbnails through Glide, with a placeholder while loading. Any
        // slots left over, the overlay and the count are hidden, and with no images the whole
        // strip is hidden. A load is skipped when the fragment has no activity at that moment.
        val imageList1 = imageList
        if (imageList1.size >= 4) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage2)
            }

            activity?.let {
                Glide.with(it).load(imageList1[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage3)
            }



            activity?.let {
                Glide.with(it).load(imageList1[3])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage4)
            }


            // The count text covers everything after the first three, so 7 images give "+ 4", and
            // exactly 4 images give "+ 1".
            val remaining = imageList1.size - 3
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.text = "+ $remaining"
        } else if (imageList1.size == 3) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage2)
            }

            activity?.let {
                Glide.with(it).load(imageList1[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage3)
            }
            fragmentProductBinding.reviewLayout.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else if (imageList1.size == 2) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage1)
            }


            activity?.let {
                Glide.with(it).load(imageList1[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage2)
            }

            fragmentProductBinding.reviewLayout.thumbnailImage3!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else if (imageList1.size == 1) {
            activity?.let {
                Glide.with(it).load(imageList1[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(fragmentProductBinding.reviewLayout.thumbnailImage1)
            }

            fragmentProductBinding.reviewLayout.thumbnailImage2!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout.thumbnailImage3!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout.thumbnailImage4!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesOverlay!!.visibility = View.GONE
            fragmentProductBinding.reviewLayout?.moreImagesCountText!!.visibility = View.GONE


        } else {
            fragmentProductBinding.reviewLayout?.thumbnailsLayout!!.visibility = View.GONE
        }
    }
    fun showAddToCartMessage(products: ProductAddToCartResponse?) {

        val rootView = activity?.findViewById<View>(android.R.id.content)
        // The snackbar attaches to the activity's content view, so it shows above the whole screen
        // rather than inside the fragment.
        val fragmentContainer: ViewGroup = rootView as ViewGroup
        if (products?.offerText.isNullOrBlank()) {
            val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
            snackbar.setMessage(products?.message.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else {
            if (products?.isOfferApplied == true) {
                val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
                snackbar.setMessage(products.offerText.toString())
                snackbar.setAction(
                    "View Cart",
                    activity as AppCompatActivity,
                    Constants.Activity.productScreenActivity
                )
                snackbar.show()
            } else {
                val snackbar = CustomSnackbar.make(fragmentContainer, 3500)
                snackbar.setMessage(products?.offerText.toString())
                snackbar.setAction(
                    "Shop More",
                    activity as AppCompatActivity,
                    Constants.Activity.productScreenActivity
                )
                snackbar.show()
            }


        }
    }
    fun updateReviewStats(
        totalReviews: Int,
        averageRating: Double,
        reviewStats: List<ReviewStat>,
    ) {
        // Fills the rating summary: the total, a one-decimal average, and five bars. String.format
        // uses the default locale, so some devices show a comma as the decimal mark.
        val totalCount = totalReviews


        fragmentProductBinding.reviewLayout?.reviewCountText!!.text = "$totalCount Reviews"
        fragmentProductBinding.reviewLayout?.averageRatingText!!.text = String.format("%.1f", averageRating) // e.g., "3.9"

        // Bars 1 to 5 take reviewStats entries 0 to 4 in order, so the list needs at least five
        // entries; a null count shows as 0.
        val reviewCounts = IntArray(5) { i ->
            reviewStats[i].count ?: 0
        }


        // Find the maximum number of reviews for any star (for progress bar scaling)
        val maxCount = when {
            // Picks the largest of the five counts. Example: counts 12, 40, 7, 3 and 300 give 300.
            reviewCounts[0] >= reviewCounts[1] && reviewCounts[0] >= reviewCounts[2] && reviewCounts[0] >= reviewCounts[3] && reviewCounts[0] >= reviewCounts[4] -> reviewCounts[0]
            reviewCounts[1] >= reviewCounts[0] && reviewCounts[1] >= reviewCounts[2] && reviewCounts[1] >= reviewCounts[3] && reviewCounts[1] >= reviewCounts[4] -> reviewCounts[1]
            reviewCounts[2] >= reviewCounts[0] && reviewCounts[2] >= reviewCounts[1] && reviewCounts[2] >= reviewCounts[3] && reviewCounts[2] >= reviewCounts[4] -> reviewCounts[2]
            reviewCounts[3] >= reviewCounts[0] && reviewCounts[3] >= reviewCounts[1] && reviewCounts[3] >= reviewCounts[2] && reviewCounts[3] >= reviewCounts[4] -> reviewCounts[3]
            reviewCounts[4] >= reviewCounts[0] && reviewCounts[4] >= reviewCounts[1] && reviewCounts[4] >= reviewCounts[2] && reviewCounts[4] >= reviewCounts[3] -> reviewCounts[4]
            else -> 0
        }

        // Every bar shares one max rounded up to a fixed step, so bar lengths compare across
        // stars. 300 falls in 1 to 500 and gives 500; 1200 gives 5000. A largest count of 0 or
        // above 50000 gives a max of 0.
        val max = when {
            maxCount > 0 && maxCount <= 500 -> 500
            maxCount > 500 && maxCount <= 1000 -> 1000
            maxCount > 1000 && maxCount <= 5000 -> 5000
            maxCount > 5000 && maxCount <= 10000 -> 10000
            maxCount > 10000 && maxCount <= 20000 -> 20000
            maxCount > 20000 && maxCount <= 50000 -> 50000
            else -> 0
        }




        fragmentProductBinding.reviewLayout?.ratingProgressBar1!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar2!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar3!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar4!!.max = max
        fragmentProductBinding.reviewLayout?.ratingProgressBar5!!.max = max

        // Set progress values
        fragmentProductBinding.reviewLayout?.ratingProgressBar1!!.progress = reviewCounts[0]
        fragmentProductBinding.reviewLayout?.ratingProgressBar2!!.progress = reviewCounts[1]
        fragmentProductBinding.reviewLayout?.ratingProgressBar3!!.progress = reviewCounts[2]
        fragmentProductBinding.reviewLayout?.ratingProgressBar4!!.progress = reviewCounts[3]
        fragmentProductBinding.reviewLayout?.ratingProgressBar5!!.progress = reviewCounts[4]

        fragmentProductBinding.reviewLayout?.ratingCountText1!!.text = reviewCounts[0].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText2!!.text = reviewCounts[1].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText3!!.text = reviewCounts[2].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText4!!.text = reviewCounts[3].toString()
        fragmentProductBinding.reviewLayout?.ratingCountText5!!.text = reviewCounts[4].toString()
        
    }
    fun setupRecentlyViewedProducts(resbody: List<RecentlyViewedProduct?>) {
        // Builds a fresh horizontal adapter on each call and passes it the current variant and
        // product titles. The host must be ProductScreenActivity, or the cast throws
        // ClassCastException.
        val recyclerViewRecentProducts: RecyclerView =
            requireView().findViewById(R.id.recyclerview_recently_viewed_products)
        recyclerViewRecentProducts.setLayoutManager(
            LinearLayoutManager(
                requireActivity() as AppCompatActivity,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        val productCatAdapter = RecentlyViewedAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.title
        )
        recyclerViewRecentProducts.adapter = productCatAdapter
    }
    fun setupSimilarProducts(resbody: ArrayList<SimilarProduct>) {
        // Same setup as the recently viewed row, but for the similar products list and its
        // adapter.
        val recyclerViewRecentProducts: RecyclerView =
            requireView().findViewById(R.id.recyclerview_similar_products)
        recyclerViewRecentProducts.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        val productCatAdapter = SimilarProductsAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.title
        )
        recyclerViewRecentProducts.adapter = productCatAdapter
    }
    fun updateCartBadge(count: Double?) {
        // A positive count shows as a whole number, so 2.0 shows "2", and is also stored as the
        // binding's price variable. Zero, a negative value or null hides the badge.
        if (count != null && count > 0) {
            fragmentProductBinding.price = count
            bagQuantityView?.text = count.toInt().toString()
            bagQuantityView?.visibility = View.VISIBLE
        } else {
            bagQuantityView?.visibility = View.GONE
        }
    }
    fun callWishlist() {
        // Loads the wishlist with this fragment and the activity. onCreate and onCreateView call
        // it when customer data is stored.
        CallWishlistHandler(this, requireActivity()).start()
    }
    override fun onAddToCartClicked(
        type: Int?,
        product: Product?,
        variants: Variants?
    ) {
        // Only a known variant is checked against stock; without one the type handling runs directly
        if (variants != null) {
            // A known variant must be in stock. Then the cart id is saved to the session before
            // any request. Otherwise a long snackbar reports out of stock, and nothing is sent.
            // With minQuantity 0, a quantity of 0 stops here.
            if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > minQuantity) {
                cartId?.let { it -> SessionHelper.saveCartId(requireContext(), it) }
            } else {
                Snackbar.make(
                    requireView().findViewById(R.id.button_add_to_cart),
                    resources.getString(R.string.title_out_of_stock_cart_screen),
                    Snackbar.LENGTH_LONG
                ).show()
                return
            }
        }

        when (type) {
            // The simple request is rebuilt from the product passed in just before sending, so it
            // carries that product's first variant.
            SugarTypeMapper.simpleType -> {
                bindProductVariant(product)
                addSingleProductToCart(singleProduct)
            }
            SugarTypeMapper.swatchType -> {
                // The swatch request exists only once updateSwatchSelection has run. Until then
                // the user is asked to pick a variant.
                if (productWithSwatches != null) {
                    addProductWithSwatchesToCart(productWithSwatches!!)
                } else
                    Snackbar.make(
                        requireView().findViewById(R.id.button_add_to_cart),
                        resources.getString(R.string.title_pick_a_variant),
                        Snackbar.LENGTH_LONG
                    ).show()
            }
            SugarTypeMapper.giftCardType -> {
                // The recipient form must pass validation. A failed check, or a missing validator,
                // sends nothing and shows nothing from here.
                if (validator?.validate() == true) {
                 if (productWithGiftCard != null) {
                        initGiftCardOptions()
                        addProductWithGiftCard(productWithGiftCard!!)
                    } else
                        Snackbar.make(
                            requireView().findViewById(R.id.button_add_to_cart),
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG
                        ).show()

                }
            }
        }
    }
    fun showTermsDialog(v: View) {
        // The terms text comes from the tapped view's tag_tnc tag and is passed to the bottom
        // sheet as an argument.
        val terms = TermsConditionsBottomSheet()
        val args = Bundle()
        args.putString(Constants.Bundle.terms_Conditions, v.getTag(R.string.tag_tnc) as String?)
        // set Fragmentclass Arguments
        terms.setArguments(args)

        terms.show(
            requireFragmentManager(),
            TermsConditionsBottomSheet::class.java.getName()
        )
    }
    fun getProductViewModel(): ProductAddToCartViewModel {
        return chooseProductViewModel
    }
    override fun onNotifyMeClicked(
        type: Int?,
        product: Product?,
        variants: Variants?
    ) {

        // Only a signed-in user can subscribe. Without a session, a login prompt is shown instead.
        val session = SessionHelper.getUserSession(requireActivity() as AppCompatActivity)

        if (session != null) {
            val notifyPost = NotifyProduct(
                product?.title,
                product?.handle,
                product?.id,
                session.customerId,
                variants?.title
            )
            // The handler's execute posts the request. The observer is bound to the activity's
            // lifecycle, so it keeps receiving after this fragment's view is gone while the
            // activity lives.
            object : SugarHttpHandler(requireActivity()) {
                override fun execute() {
                    viewModel.notifyMe(notifyPost)?.observe(
                        requireActivity(),
                        object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                            this@ProductFragment.activity as AppCompatActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer()
                                Snackbar.make(
                                    requireView().findViewById(R.id.button_notify_me),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()


                                EventTracker.trackCheckoutEvent(
                                    requireActivity(), "product_detail_screen",
                                    product?.title,
                                    variants?.title,
                                    "oos_notification"
                                )
                                WebEngageTracker.trackOosNotification(
                                    requireActivity(),
                                    "product_detail_screen",
                                    product?.title,
                                    variants?.title
                                )


                                // This third event takes the first variant's title and price, not
                                // the variant that was tapped.
                                WebEngageTracker.trackNotifyMe(
                                    appCompatActivity,
                                    "product_collection_screen",
                                    product?.title,
                                    product?.variants?.get(0)?.title,
                                    product?.id,
                                    product?.product_type,
                                    product?.image.toString(),
                                    product?.variants?.get(0)?.price
                                )

                            }

                            override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                Snackbar.make(
                                    requireView().findViewById(R.id.button_notify_me),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                        }
                    )

                }
            }.start()
        } else {
            // The login prompt's OK button opens OTP login with "my accounts" as the source and
            // closes the dialog. Cancel only closes it.
            TwoButtonDialogFragment.show2(
                activity as AppCompatActivity,
                resources.getString(R.string.title_login_for_notify_me)
            )
            TwoButtonDialogFragment.showWithOkButton(object : OnButtonClickListener {
                override fun onButtonClick(v: View) {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "my accounts")
                    Navigator.openOtpForResult(activity as AppCompatActivity, null, bundle)
                    TwoButtonDialogFragment.dismiss()
                }

            })

            TwoButtonDialogFragment.showWithCancelButton (
                CancelButtonListener()
            )
        }


    }
    fun getHandle(): String? {
        return handle
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Main setup step. It configures the toolbar, reads the arguments, sizes the slider,
        // builds the queries and binds the view model. It then wires the taps, starts every
        // request and registers the observers.
        super.onActivityCreated(savedInstanceState)
        // The host must be ProductScreenActivity; any other activity makes this cast throw.
        val activity = this.activity as ProductScreenActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar) as Toolbar?)
        activity.getSupportActionBar()?.setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar()?.setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);

        handle = arguments?.getString(Constants.Bundle.handle)
        val id = arguments?.getString(Constants.Bundle.product_Id)
        // Bundle.getLong returns 0 for a missing key, so cartId and selectedVariantId become 0 and
        // not null when their keys are absent.
        cartId = arguments?.getLong(Constants.collection_ID)?.toLong()
        val productId = arguments?.getString("id")
        selectedVariantId = arguments?.getLong(Constants.Bundle.variant_ID)?.toLong()

        val displayMetrics = context?.resources?.displayMetrics
        // The slider takes a fixed share of the screen height: 2400 pixels give 960. The !! throws
        // when the fragment has no context.
        val height = ((displayMetrics?.heightPixels)!! / 2.5).toInt()
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
        val params = viewPager.layoutParams

        params.height = height
        categoryName = arguments?.getString(Constants.source_Screen_Name)
        collectionName = arguments?.getString(Constants.collection_Name)

        // Each key goes into the query only when it has a value, and the customer id only when it
        // is not blank.
        handle?.let { optionsMap.put("handle", it) }
        productId?.let { optionsMap.put("id", it) }
        if (SessionController.customerId()?.trim()?.isNotEmpty() == true) {
            optionsMap.put(
                "customerId",
                SessionController.customerId().toString()
            )
        }
        // The view model is bound before the click listeners and requests, so binding expressions
        // see it from the first result on.
        fragmentProductBinding.viewModel = viewModel
        setUpClickListeners()
        val addressId = SessionHelper.getSavedAddressId(requireContext())
        if (addressId != null) {
            getCustomerAddress(addressId)
        }
        initProductWithHandle(optionsMap, handle)
        initCartQuantity(CartQuantity())

        // Similar items are looked up by handle when one was given, and by product id otherwise.
        if (handle != null)
            getSimilarProducts(handle.orEmpty())
        else
            getSimilarProductsById(productId)

        val customerId = SessionController.customerId()
        val deviceId = SessionController.deviceId(this.activity as Context)

        Log.d("customer_id", customerId.toString())
        Log.d("device_id", deviceId.toString())
        Log.d("handle", handle.toString())
        // Without a handle this stores the text "null", because toString is called on a null
        // String?.
        reviewParams.put("handle", handle.toString())

        if (productId != null) {
            reviewParams.put("product_id", productId)
        }
        if (customerId != null) {
            reviewParams.put("customer_id", customerId)
        }

        // The rating query asks for the first page of 20 reviews.
        reviewParams.put("limit", "20")
        reviewParams.put("page", "1")
        getRatingCounts(
            reviewParams
        )

        UpdateChecker.checkForUpdate(requireActivity() as AppCompatActivity)
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed, and a
        // new view registers fresh ones.
        productLiveData.observe(this.viewLifecycleOwner) { product -> onProductLoaded(this ,product) }
        viewModel.getMessage().observe(this@ProductFragment.viewLifecycleOwner) { id -> scrollToImage(id) }
        variantsLiveData.observe(this.viewLifecycleOwner) { variants -> onVariantSelected2(this,variants) }
        viewModel.getNotifyStatus().observe(this@ProductFragment.viewLifecycleOwner) { message -> showSwatchError(this,message) }
        viewModel.getDeliveryStatus().observe(this@ProductFragment.viewLifecycleOwner) { message -> showPriceError(this,message) }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the review request code, which the photo and review taps start
        // with, hides the content and reloads the product with the same query.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.review) {
            requireView().findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.GONE
            initProductWithHandle(optionsMap, handle)
        }
    }
    class CancelButtonListener : OnButtonClickListener {
        /**
         * Shared cancel action for the login prompts; it only closes the dialog.
         */
        override fun onButtonClick(v: View) {
            TwoButtonDialogFragment.dismiss()
        }
    }
  override fun onClick(v: View?) {
    // Single tap handler for the layout, its adapters and the menu action. Each branch reads its
    // input from view tags set elsewhere in this class. An id with no branch does nothing.
    when (v?.id) {
      R.id.constraintlayout_swatch_variants -> {
        // The swatch view must carry a Variants under tag_variant; a missing tag makes this hard
        // cast throw.
        val clickedVariant = v?.getTag(R.string.tag_variant) as Variants
        this.setSelectedVariant(clickedVariant)
        this.updateWishList(clickedVariant, product)
        updateWishListButton(clickedVariant)
        updateOffers(clickedVariant)

        setHandle(clickedVariant.handle)
      }
      R.id.constraintlayout_gift_card_variants -> {
        val clickedVariant = v?.getTag(R.string.tag_gift_variant) as Variants
        this.updateVariant(clickedVariant)
        this.updateWishList(clickedVariant, product)
        updateWishListButton(clickedVariant)
        updateOffers(clickedVariant)

        // The gift-card path keeps the product's handle, while the swatch path above takes the
        // variant's.
        setHandle(product?.handle)
      }
      // variant picked inside the choose-product list
      2131362141 -> {
        // The clicked view carries both the variant and its adapter. The plain tag holds the
        // VariantSelectAdapter that has to redraw the highlight.
        val clickedVariant = v?.getTag(R.string.tag_clicked_variants) as? Variants
        val variantAdapter = v?.tag as VariantSelectAdapter?
        variantAdapter?.setSelectedVariantId(clickedVariant?.id.toString())
        // The variant and index are stored on the choose-product recycler.
        // ChooseProductViewHolder.onChanged reads them there to fill the matching kit slot.
        recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, clickedVariant);
        val index = v?.getTag(R.string.tag_index) as? Int
        recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, clickedVariant);
        recyclerview_chooseProduct.setTag(R.string.tag_index, index)
        if (variantAdapter != null) {
          variantAdapter.notifyDataSetChanged()
        }

        selectVariantForCart(clickedVariant)
      }
      R.id.textview_write_review -> {
        // Writing a review needs login. On success the tapped view goes to DeliveryCheckHandler.
        // Without login, a prompt offers the product-screen login navigation.
        SessionController.requireLogin(
          activity as AppCompatActivity,
          object : CartEventListener {
            override fun onLoginSuccess(message: String) {
              DeliveryCheckHandler(
                this@ProductFragment,
                v
              ).start()
            }

            override fun onLoginRequired(message: String) {
              TwoButtonDialogFragment.show(activity as AppCompatActivity,
                      resources.getString(R.string.title_login_for_review))
              TwoButtonDialogFragment.setOkListener(ProductScreenNavClickListener(this@ProductFragment))
              TwoButtonDialogFragment.setCancelListener(CancelButtonListener())
            }
          })
      }


      R.id.textview_image_more_count -> {
        val bundle = Bundle()
        // The all-photos screen gets the id, sugar type and title from productScreenResponse, and
        // each value is left out when it is missing.
        productScreenResponse?.resbody?.id?.let {
          bundle.putLong(Constants.Bundle.product_Id,
            it.toLong()
          )
        }
        productScreenResponse?.resbody?.sugar_type?.let{
          bundle.putInt(Constants.Bundle.sugarType,
            it.toInt()
          )
        }
        bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title?.let {
          it
        })
        ActivityNavigator.openAllPhotos(
          this,
          bundle,
          Constants.RequestCode.review
        )

      }
      // "View all shades" opens the full-screen shade picker for this product; its result
      // (chosen variant, bag count) comes back to ProductScreenActivity.onActivityResult.
      R.id.textview_all_shades -> {
        // The product goes through a static holder on SwatchesShadeActivity, not through the
        // intent.
        SwatchesShadeActivity.SharedProductHolder.product = product
        val intent = Intent(activity, SwatchesShadeActivity::class.java)
        intent.putExtra(Constants.Activity.activityName, Constants.Activity.productScreenActivity)
        intent.putExtra(Constants.Intent.clicked_Variant, v?.getTag(R.string.tag_clicked_variants) as Variants?)
        intent.putExtra(Constants.Intent.bag_Quantity, bagQuantityView?.text?.toString()?.toDoubleOrNull() ?: 0.0)
        requireActivity().startActivityForResult(intent, Constants.RequestCode.requestCode)
      }
      R.id.textview_reviewall_product -> {
        try {
          // Any failure while building the bundle is caught and printed, so the screen simply does
          // not open.
          var review: ReviewRequest? = null
          if (v?.getTag(R.string.tag_review) != null) {
            review = v.getTag(R.string.tag_review) as ReviewRequest?
          }
          val clickedVariant = v?.getTag(R.string.tag_variant) as Variants
          val bundle = Bundle()
          bundle.putParcelable(Constants.Bundle.review, review)
          bundle.putParcelable(Constants.Bundle.product, productScreenResponse?.resbody)
          bundle.putParcelable(Constants.Bundle.variant, clickedVariant)
          bundle.putString(Constants.Bundle.SHARE_NAV_URL, productShareUrl)
          bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title)
          bundle.putString(Constants.Bundle.imageSrc,
            productScreenResponse?.resbody?.image?.src
          )
          productScreenResponse?.resbody?.id?.let{
            bundle.putLong(Constants.Bundle.product_Id,
              it.toLong()
            )
          }
          productScreenResponse?.resbody?.sugar_type?.let{
            bundle.putInt(Constants.Bundle.sugarType,
              it.toInt()
            )
          }
            // The badge only ever holds whole numbers, so toInt succeeds on any non-empty text.
            if (bagQuantityView?.text?.toString()?.isNotEmpty() == true){
                bundle.putInt(Constants.Bundle.bag_Quantity,bagQuantityView?.text.toString().toInt())
            }
          ActivityNavigator.openAllReviews(this, bundle, Constants.RequestCode.review)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      R.id.other_customer_image_product -> {
        // The tapped image and the full review-image list come from the view's tags. The title
        // falls back to "Product" when the toolbar has none.
        val imageWithReview = v?.getTag(R.string.tag_other_customer_review) as ImageWithReview?
        val imageWithReview1 = v?.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putParcelable(Constants.Bundle.selectedImageReview, imageWithReview)
        bundle.putParcelableArrayList(Constants.Bundle.allImageReview, imageWithReview1)
        ActivityNavigator.openPhotoSlider(requireActivity() as AppCompatActivity, bundle)
      }

      R.id.button_submit -> {
        EventTracker.trackPincodeCheckEvent(requireActivity(), "product_detail_screen")
        // The check runs only for exactly six characters. Any other length shows the error text,
        // loaded as HTML into the message web view.
        if (editext_pincode.text?.length == 6) {
          initWebserviceCallPincode(editext_pincode.text?.toString())
        } else {
          textview_pincode_message.settings.javaScriptEnabled = true
          textview_pincode_message.loadDataWithBaseURL(
            null,
            textinput_pincode.resources.getString(
              R.string.title_pincode_should_valid_error_pdp
            ),
            null,
            "charset=UTF-8",
            null
          )
          textview_pincode_message.visibility = View.VISIBLE
        }
      }
      R.id.review_image_view_1 -> {
        // Opens the photo slider at the first review image, with the whole list for paging; the
        // next two branches do the same for entries 1 and 2.
        val lastPosition = imageUrls!![0]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }

      R.id.image_view_2 -> {
        val lastPosition = imageUrls!![1]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }
      R.id.image_view_3 -> {
        val lastPosition = imageUrls!![2]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }

      R.id.layout_rate -> {
        // Moves focus to the view-all link, which scrolls the page to it.
        txtview_view_all.requestFocusFromTouch()
      }

      R.id.txtview_show_more -> {
        // The label follows the state before the toggle: an expanded list shows "more" and then
        // collapses. Both directions send the same offers-view event.
        if (adapter?.isExpanded() == true) {
          txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
          WebEngageTracker.trackOffersView(context,
            resources.getString(R.string.title_available_offers),
            fragmentProductBinding.product?.title,
            fragmentProductBinding.product?.product_type
          )
        } else {
          txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
          WebEngageTracker.trackOffersView(context,
            resources.getString(R.string.title_available_offers),
            fragmentProductBinding.product?.title,
            fragmentProductBinding.product?.product_type
          )
        }
        adapter?.toggleExpanded()
      }
      R.id.button_back_from_error -> {
        // Leaves the error screen for home and names this screen as the caller.
        AppEventTracker.logHomeNavigation(activity as Context)
        ActivityNavigator.openHomeWithActivityName(
          activity as ProductScreenActivity,
          Constants.Activity.productScreenActivity
        )
      }

      R.id.button_send_review, R.id.button_wish_list -> {
        SessionController.requireLogin(
          activity as AppCompatActivity,
          object : CartEventListener {
            // The tap removes the entry when the selected variant is flagged wishlisted, and adds
            // it when flagged false. With no flag yet, nothing happens until updateWishListButton
            // sets one.
            override fun onLoginSuccess(message: String) {
              val selectedVariant = this@ProductFragment.selectedVariant
              if (selectedVariant?.isWishlisted == true) {
                removeWishList(getWishList(), v)
              } else if (selectedVariant?.isWishlisted == false) {
                addToWishList(getWishList(), v)
              }
            }

            override fun onLoginRequired(message: String) {
              TwoButtonDialogFragment.show(
                activity as AppCompatActivity,
                resources.getString(R.string.title_login_for_wishlist)
              )
              TwoButtonDialogFragment.setOkListener(ProductScreenNavClickListenerAlt(this@ProductFragment))
              TwoButtonDialogFragment.setCancelListener(CancelButtonListener())
            }
          })
      }
      R.id.snackbar_action -> {
        ActivityNavigator.openHomeWithActivityName(
          activity as ProductScreenActivity,
          Constants.Activity.productScreenActivity
        )
      }
      R.id.button_similar_product_add_to_cart -> {
        // The action depends on the button's current label. Add-to-cart sends a cart request right
        // away. Select-shade, select-value and choose-products open that product's own screen.
        val textView = v as AppCompatTextView?
        val buttonText = textView?.text.toString()
        if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          val position = button_similar_product_add_to_cart
            .getTag(R.string.position_similar) as? Int
          // The cart request carries the similar item's ids and this page's cartId, with no cookie
          // or quantity.
          var products = SingleProduct(
            product_id = similarProduct?.product_id,
            variant_id = similarProduct?.variant_id,
            cookie = null,
            quantity = null,
            cart_id = cartId
          )
          WebEngageTracker.trackSimilarProductClick(
            activity as AppCompatActivity,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            position,
            similarProduct?.title,
            similarProduct?.variant_title
          )
          similarSingleProductAddToCart(products, similarProduct)
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_shade",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          // The opened screen gets this page's toolbar title as its collection name, "product
          // screen" as its source, and the item's product id.
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_value",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "choose_products",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        }
      }
      R.id.button_recently_viewed_add_to_cart -> {
        // Same label-driven dispatch as the similar-products button, using the recently viewed
        // item's tags and events.
        val textView = v as AppCompatTextView?
        val buttonText = textView?.text.toString()
        if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct

          val position = button_recently_viewed_add_to_cart
            .getTag(R.string.position_recently) as? Int
          var products = SingleProduct(
            product_id = recentProduct?.product_id,
            variant_id = recentProduct?.variant_id,
            cookie = null,
            quantity = null,
            cart_id = cartId
          )
          WebEngageTracker.trackRecentProductClick(
            activity as AppCompatActivity,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            position,
            recentProduct?.title,
            recentProduct?.variant_title
          )
          recentSingleProductAddToCart(products, recentProduct)
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_shade",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_value",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "choose_products",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        }
      }
      R.id.button_choose_product_add_to_cart -> {
        val productWithKit: ProductWithKit
        // The kit can be added only when every slot has a chosen product. Slots whose
        // product_options_kit is still null are collected by title.
        val adapter = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter2
        val items = adapter?.items
        items?.let {
          val options = items.filter { options ->
            options.product_options_kit == null
          }.map { options ->
            options.title
          }
          // Example: with three slots and one still empty, options holds that slot's title, and
          // the pick-a-variant message is shown instead.
          if (options.isEmpty()) {
            val product = fragmentProductBinding.product

            // The stock check uses the bound variant, but the request below takes the id of the
            // product's first variant.
            if (isInStock(fragmentProductBinding.variants)) {

              val product_options_kit = ArrayList(it.mapNotNull { c ->
                c.product_options_kit
              })

              productWithKit = ProductWithKit(
                product_id = product?.id,
                variant_id = product?.variants?.get(0)?.id,
                cookie = null,
                quantity = null,
                product_option = product_options_kit,
                cart_id = cartId
              )

              // The saved cart id is updated before the kit request is sent.
              cartId?.let { it1 -> SessionHelper.updateCartId(requireContext(), it1) }
              initWebServiceCallProductWithSelection(productWithKit)
            } else {
              val snackbar = Snackbar.make(
                button_choose_product_add_to_cart,
                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                Snackbar.LENGTH_LONG
              )
              snackbar.show()
            }
          } else {
            val snackbar = Snackbar.make(
              button_choose_product_add_to_cart,
              resources.getString(R.string.title_pick_a_variant),
              Snackbar.LENGTH_LONG
            )
            snackbar.show()
          }
        }
      }
    }
  }
    var productNames: ArrayList<String> = ArrayList()
    // Built directly with its constructor on first access, not through ViewModelProviders, so it
    // lives exactly as long as this fragment instance. The binding and the observers in
    // onActivityCreated use this same instance.
    val viewModel: ProductScreenViewModel by lazy {
        ProductScreenViewModel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns on the options menu. The config listener is registered before the fetch, so the
        // result reaches onRemoteConfigFetched. The wishlist is loaded only when customer data is
        // stored.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        UpdateChecker.getInstance(requireActivity()).apply {
            listenRemoteConfigChanges(this@ProductFragment)
            fetchRemoteConfig()
        }
        if (SessionHelper.getCustomerData(requireContext()) != null) {
            callWishlist()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the product menu. The cart action's badge view is kept for updateCartBadge, and
        // taps on the action go to onClick.
        inflater.inflate(R.menu.menu_product_screen, menu)
        val itemMenu = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(itemMenu)
        bagQuantityView = actionView.findViewById<View>(R.id.hotlist_hot) as TextView
        actionView.setOnClickListener(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the page through DataBindingUtil and stores the binding that every other method
        // uses.
        if (SessionHelper.getCustomerData(requireContext()) != null) {
            callWishlist()
        }
        fragmentProductBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false)
        return fragmentProductBinding.root
    }
    override fun onDestroy() {
        // Releases the video player in the details layout when the fragment is destroyed.
        super.onDestroy()
        fragmentProductBinding.layoutProductDetails.youtubePlayerView?.release()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes the whole activity. Share builds the link from the current handle. The
        // wishlist item opens the wishlist for a result, or a login prompt without a session.
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.navigation_share -> {
                // Stored in productShareUrl, so the all-reviews bundle can send the same link
                // later.
                productShareUrl = "https://shop.example/products/" + handle
                val url =
                    activity?.getString(R.string.title_share_product) + productShareUrl
                val productId = fragmentProductBinding?.product?.id.toString()
                Navigator.shareProduct(
                    url,
                    productId,
                    activity as AppCompatActivity,
                    fragmentProductBinding?.product?.title,
                    fragmentProductBinding?.variants?.title,
                    Constants.SUGAR_TYPE.getSugarTypeName(fragmentProductBinding?.product?.sugar_type),
                    fragmentProductBinding?.product?.price,
                    fragmentProductBinding?.product?.product_type
                )
                WebEngageTracker.trackShareProduct(
                    activity as AppCompatActivity,
                    fragmentProductBinding?.product?.title,
                    fragmentProductBinding?.product?.product_type
                )
                // Returns the superclass result, so the share selection is not marked as consumed
                // here.
                return super.onOptionsItemSelected(item)
            }
            R.id.navigation_wishList -> {

                SessionController.checkLogin(activity as AppCompatActivity, object : CartEventListener {
                    override fun onLoggedIn(customerId: String?) {

                        Navigator.openWishListForResult(
                            activity as AppCompatActivity,
                            Constants.RequestCode.productScreenActivity
                        )
                    }

                    override fun onLoginRequired(customerId: String) {
                        TwoButtonDialogFragment.showDialog(
                            activity as AppCompatActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        TwoButtonDialogFragment.setOnPositiveClick(ProductScreenNavClickListenerCopy(this@ProductFragment))
                        TwoButtonDialogFragment.setOnNegativeClick(CancelButtonListener())
                    }
                }
                )
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    override fun onRemoteConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // A blank value leaves minQuantity as it was. Otherwise the value is read as a long: a
        // config value of "2" makes a quantity of 2 count as out of stock.
        val quantity: FirebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (null != quantity.asString() && quantity.asString()
                .trim().isNotEmpty()
        )
            minQuantity = quantity.asLong()
    }
    private fun showMessage(message: String?) {
    }
    private fun setupViews() {
    }
    fun onRatingLoaded(productRating: RatingResponse?) {
    }
    override fun onFailure() {
    }
    // Writes the clicked variant into the sugar option at the tagged index of the choose-product list
    inner class ChooseProductViewHolder constructor(
        private val itemView: View
    ) : RecyclerView.AdapterDataObserver() {


        /**
         * Runs when the adapter this observer is registered on reports a change. It builds a kit
         * entry from the variant tagged on the choose-product recycler and stores it on the
         * SugarOptions tagged on itemView. That option then goes back into the adapter at the
         * tagged index, in place of the old one. No tagged index means nothing changes.
         */
        override fun onChanged() {
            super.onChanged()
            val recycleView = view?.findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
            val variants = recycleView?.getTag(R.string.tag_clicked_variants) as? Variants
            val variantsImage = variants?.images?.getOrNull(0)

            val productOptionsKitModel = ProductOptionsKit(
                variants?.title,
                variants?.product_id,
                variants?.id,
                variantsImage,
                variants?.parent_title,
                variants?.inventory_quantity
            )

            val sugarOptionModel = itemView.getTag(R.string.tag_sugar_options) as? SugarOptions
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct).adapter as SugarOptionsAdapter2?
            val index = requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct).getTag(R.string.tag_index) as? Int
            println("Index : ${adapter}")

            index?.let { position ->
                if (adapter != null) {
                    // Remove and insert happen at the same index, so the slot keeps its place in
                    // the list.
                    adapter.getSugarOptions()?.removeAt(position)
                }
                sugarOptionModel?.product_options_kit = productOptionsKitModel
                if (null != sugarOptionModel) {
                    adapter?.getSugarOptions()?.add(position, sugarOptionModel)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
