/*
 * Shows a product's shades and lets the user pick one, in a mode chosen by the caller's
 * activityName extra. From the product screen, it takes the product from SharedProductHolder and
 * waits for remote config to set the out-of-stock threshold. It then builds the swatch row and
 * drives add-to-cart, notify-me and wishlist requests through the handler classes, whose observers
 * call back into its internal members. From the choose-product flow, it reads SugarOptions and
 * shows a shade list (swatch 0) or the swatch row (swatch 1), recording the pick in a
 * ProductOptionsKit. finishWithResult returns the pick to the caller.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.SugarLinearLayoutManagerWithSmoothScroller
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter
import com.app.sugarcosmetics.adapters.SwatchListAdapter
import com.app.sugarcosmetics.adapters.SwatchShadeAdapter
import com.app.sugarcosmetics.ui.decoration.ShadeItemDecoration
import com.app.sugarcosmetics.ui.decoration.SpacingItemDecoration
import com.app.sugarcosmetics.ui.decoration.SwatchesItemDecoration
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.activity_shades_screen.*
import org.jetbrains.anko.textColor
import kotlin.math.roundToInt

/**
 * Serves as the click listener for the cart button, wishlist button, swatch cells, menu badge and
 * select-shades button. It is also the remote-config listener, and both of its callbacks build the
 * swatch row in product mode.
 */
class SwatchesShadeActivity : AppCompatActivity(), View.OnClickListener, RemoteConfigListener {


    /**
     * Set only in product mode, from SharedProductHolder. Observers read it for analytics and
     * wishlist flags.
     */
    var product: Product? = null
        private set
    /**
     * Filled from SugarOptions.products in choose mode; stays null in product mode, which works
     * from product.variants.
     */
    private var variants: ArrayList<Variants>? = null

    /**
     * The currently highlighted variant. Observers read it, it is returned to the product screen,
     * and it is written only inside this class.
     */
    internal var selectedVariant: Variants? = null
        private set

    /**
     * Starts from the caller's bag_Quantity extra (0.0 if absent) and follows successful cart
     * replies. It is returned to the product screen.
     */
    private var bagQuantity: Double? = null

    /**
     * The shade picked in choose mode; finishWithResult puts it into the returned SugarOptions.
     */
    private var productOptionsKit: ProductOptionsKit? = null

    /**
     * Only one of these two adapters is created, depending on mode and swatch value. Calls on the
     * other one do nothing through the safe calls.
     */
    private var swatchesAdapter: SwatchShadeAdapter? = null
    private var shadeAdapter: SwatchListAdapter? = null

    /**
     * The badge view from the menu's action view. It is null until onCreateOptionsMenu runs, so
     * earlier updateBagCount calls only store the count.
     */
    private var cartBadge: TextView? = null
    /**
     * Created on the first updateImages call and reused afterwards.
     */
    private var imagePagerAdapter: ImageSliderAdapter? = null

    /**
     * Choose-mode configuration from the intent. Its swatch value, 0 or 1, picks the shade list or
     * the swatch row.
     */
    private var sugarOptions: SugarOptions? = null

    /**
     * Created lazily on first access, which happens when the handlers execute.
     */
    internal val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    val wishListViewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    /**
     * The cart payload, built on the first variant selection. Later selections only change its
     * variant_id.
     */
    private var productWithSwatches: ProductWithSwatches? = null

    /**
     * Inventory must exceed this value to count as in stock. It is 0 by default and replaced from
     * remote config. With a threshold of 2, inventory 3 is in stock and inventory 2 is not.
     */
    private var outOfStockQuantity: Long = 0

    /**
     * Puts the swatch adapter on the shared recycler with a smooth-scrolling layout manager.
     * SwatchesItemDecoration receives the last index, for example 4 for five variants.
     */
    private fun setupSwatchesRecycler(variantList: ArrayList<Variants>?) {
        recyclerview_swatches.layoutManager =
            SugarLinearLayoutManagerWithSmoothScroller(this)
        swatchesAdapter = SwatchShadeAdapter(variantList, this)
        recyclerview_swatches.adapter = swatchesAdapter
        variantList?.let { recyclerview_swatches.addItemDecoration(SwatchesItemDecoration(it.size - 1)) }
        recyclerview_swatches.addItemDecoration(SpacingItemDecoration())
    }


    /**
     * Turns the same recycler into a vertical shade list, used in choose mode with swatch 0.
     */
    private fun setupShadeList(variantList: ArrayList<Variants>?) {
        recyclerview_swatches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        shadeAdapter = SwatchListAdapter(variantList, this)
        recyclerview_swatches.adapter = shadeAdapter
        variantList?.let { recyclerview_swatches.addItemDecoration(ShadeItemDecoration(it.size - 1)) }
        recyclerview_swatches.addItemDecoration(SpacingItemDecoration())
    }

    private fun showVariantImages(variant: Variants?) {
        updateImages(variant?.images)
    }

    /**
     * Null or blank gives null, and "499" gives 499.0. Other non-numeric text throws
     * NumberFormatException.
     */
    internal fun parsePrice(price: String?) = if (price != null && price.trim().isNotEmpty()) {
        price.toDouble()
    } else null


    /**
     * A null variant or a null inventory counts as out of stock.
     */
    private fun isInStock(variant: Variants?): Boolean {
        val inventoryQuantity = variant?.inventory_quantity
        return inventoryQuantity != null && inventoryQuantity.toInt() > outOfStockQuantity
    }

    /**
     * Formats the Double as it is, so 399.0 shows as "Rs. 399.0 "; null hides the view.
     */
    private fun showPrice(price: Double?) {
        if (price != null) {
            textview_price.text = "Rs. $price "
            textview_price.visibility = View.VISIBLE
        } else textview_price.visibility = View.GONE
    }

    private fun removeFromWishList(wishList: WishList?, v: View?) {
        wishList?.let {
            RemoveFromWishListHandler(this, it).start()
        }
    }


    /**
     * Rebuilds the swatch row from the product's variants. It reselects the variant passed from
     * the product screen, or the first entry of variants when none was passed.
     */
    private fun updateVariantSelection(product: Product?) {

        setupSwatchesRecycler(product?.variants)
        selectedVariant?.let { selectVariant(it, product?.variants) } ?: selectVariant(
            variants?.get(0),
            product?.variants
        )
    }

    /**
     * The first call copies the images into a new list (null gives an empty list), creates the
     * pager adapter, sizes the indicator and keeps the indicator in step with page changes. Later
     * calls jump back to page 0 and hand the new images to the existing adapter.
     */
    private fun updateImages(images: ArrayList<String>?) {
        if (imagePagerAdapter != null) {
            image_view_preview?.currentItem = 0
            imagePagerAdapter?.setImages(images)

        } else {
            val imagesList = ArrayList<String>().apply {
                images?.let(this::addAll)
            }
            imagePagerAdapter = ImageSliderAdapter(this, imagesList)
            image_view_preview.adapter = imagePagerAdapter
            indicator.count = imagesList.size
            indicator.visibility = View.VISIBLE
            image_view_preview?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    indicator.selection = position
                }

            })
        }
    }

    /**
     * Applies one variant everywhere it appears: images, highlight, scroll position, texts, cart
     * payload, button state and wishlist icon. The scroll is skipped when the variant is not in
     * the list, because indexOf returns -1.
     */
    private fun selectVariant(selectedVariant: Variants?, variantList: ArrayList<Variants>?) {
        updateImages(selectedVariant?.images)
        swatchesAdapter?.setSelectedId(selectedVariant?.id.toString())
        recyclerview_swatches.adapter?.notifyDataSetChanged()

        val position = variantList?.indexOf(selectedVariant)
        position?.let {
            if (position >= 0) recyclerview_swatches.smoothScrollToPosition(it)
        }
        updateVariantDetails(selectedVariant)

        updateProductWithSwatches(selectedVariant)

        updateAddToCartButton(selectedVariant)

        updateWishListIcon(selectedVariant)
    }

    /**
     * Yields the labels sent to analytics, using the same threshold as isInStock.
     */
    internal fun getStockStatus(selectedVariant: Variants?) =
        if (isInStock(selectedVariant)) "in stock" else "oos"

    /**
     * The button text set here decides what onClick does: the add-to-cart label sends the cart
     * payload, and the notify-me label starts a notify-me request. A variant is in stock when its
     * inventory is above outOfStockQuantity, and a null variant gets the notify-me style. The
     * variant is stored as a tag so that notifyMe can read it from the clicked view.
     */
    private fun updateAddToCartButton(selectedVariant: Variants?) {
        if (selectedVariant != null) {
            val inventoryQuantity = selectedVariant.inventory_quantity?.toInt()
            if (inventoryQuantity != null && inventoryQuantity > outOfStockQuantity) {
                button_add_to_cart.text =
                    resources.getString(R.string.title_add_to_cart)
                button_add_to_cart.textColor = resources.getColor(R.color.colorWhite)
                button_add_to_cart.background =
                    resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                button_add_to_cart.isEnabled = true
            } else {
                button_add_to_cart.text =
                    resources.getString(R.string.title_notify_me)
                button_add_to_cart.textColor = resources.getColor(R.color.colorPrimaryDark)
                button_add_to_cart.background =
                    resources.getDrawable(R.drawable.drawable_round_corner_black_border_bg_notify_me_vone)
                button_add_to_cart.isEnabled = true
            }
        } else {
            button_add_to_cart.text =
                resources.getString(R.string.title_notify_me)
            button_add_to_cart.textColor = resources.getColor(R.color.colorPrimaryDark)
            button_add_to_cart.background =
                resources.getDrawable(R.drawable.drawable_round_corner_black_border_bg_notify_me_vone)
            button_add_to_cart.isEnabled = true
        }
        button_add_to_cart.setTag(R.string.tag_variant, selectedVariant)
    }

    private fun updateVariantDetails(selectedVariant: Variants?) {
        updateVariantTitle(selectedVariant)
        showPrice(selectedVariant?.price)
        showComparePrice(selectedVariant?.compare_at_price)
        showDiscount(
            selectedVariant?.price,
            selectedVariant?.compare_at_price
        )
    }

    /**
     * The product id is taken only once, on the first call.
     */
    private fun updateProductWithSwatches(selectedVariant: Variants?) {
        if (productWithSwatches == null) productWithSwatches =
            ProductWithSwatches(
                product?.id, selectedVariant?.id, null, null
            ) else productWithSwatches?.variant_id = selectedVariant?.id
    }

    /**
     * Only positive counts are shown and stored: 3 shows "3" and stores 3.0. Null or 0 hides the
     * badge and keeps the previously stored value.
     */
    internal fun updateBagCount(bagQuantity: Int?) {
        if (bagQuantity != null && bagQuantity > 0) {
            cartBadge?.text = "$bagQuantity"
            this.bagQuantity = bagQuantity.toDouble()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    /**
     * A null title leaves the previous title text in place.
     */
    private fun updateVariantTitle(selectedVariant: Variants?) {
        if (selectedVariant?.title != null) {
            text_view_variant_title.text = selectedVariant?.title
        }
    }

    /**
     * Shows the percent off MRP, rounded. Price 399.0 and MRP "499" give 100 × 100 / 499 ≈ 20.04,
     * shown as "(20", a tab, then "% Off)". A missing price or a blank MRP hides the view.
     */
    fun showDiscount(price: Double?, priceWithoutDiscount: String?) {
        if (price != null && priceWithoutDiscount != null && priceWithoutDiscount.trim().isNotEmpty()) {
            val priceWithoutDiscountDouble = priceWithoutDiscount.toDouble()
            val discountPercent = (priceWithoutDiscountDouble - price) * 100 / priceWithoutDiscountDouble
            textview_discount.text = "(" + discountPercent.roundToInt() + "\t% Off)"
            textview_discount.visibility = View.VISIBLE
        } else {
            textview_discount.visibility = View.GONE
        }
    }

    /**
     * Shows the MRP text as received, for example "Rs. 499"; null or blank hides it.
     */
    fun showComparePrice(comparePrice: String?) {
        if (comparePrice != null && comparePrice.trim().isNotEmpty()) {
            textview_compare_price.text = "Rs. $comparePrice"
            textview_compare_price.visibility = View.VISIBLE
        } else {
            textview_compare_price.visibility = View.GONE
        }
    }


    /**
     * Shows the red heart only when isWishlisted is true. A null variant, or a flag that is false
     * or null, shows the plain icon.
     */
    fun updateWishListIcon(selectedVariant: Variants?) {
        if (selectedVariant == null) {
            button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
        } else if (selectedVariant.isWishlisted == true) {
            button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
        } else {
            button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
        }
    }

    private fun addProductWithSwatchesToCart(productWithSwatches: ProductWithSwatches) {
        AddToCartHandler(this, productWithSwatches).start()
    }

    private fun addToWishList(wishList: WishList?, view: View?) {
        AddToWishListHandler(this, wishList).start()
    }

    /**
     * The variant comes from the clicked view's tag, set by updateAddToCartButton. Without a user
     * session, a two-button dialog offers login; OK opens OTP login with source screen "swatch
     * screen" and then closes the dialog.
     */
    fun notifyMe(view: View) {
        val userSession = SessionHelper.getUserSession(this)
        if (userSession != null) {
            val variant = (view.getTag(R.string.tag_variant) as Variants?)
            val notifyProduct = NotifyProduct(
                title = product?.title,
                product_handle = product?.handle,
                product_id = product?.id,
                user_id = userSession.userId,
                variant_title = variant?.title
            )
            NotifyMeHandler(this, notifyProduct).start()
        } else {
            TwoButtonDialogFragment.showStatic(
                this,
                resources.getString(R.string.title_login_for_notify_me)
            )

            TwoButtonDialogFragment.setOkListener(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(view: View) {
                    val bundle = Bundle()
                    bundle.putString(
                        Constants.source_Screen_Name,
                        "swatch screen"
                    )
                    Navigator.openOtpForResult(
                        this@SwatchesShadeActivity,
                        null,
                        bundle
                    )
                    TwoButtonDialogFragment.dismiss()
                }
            })

            TwoButtonDialogFragment.setCancelListener(CancelDialogListener())
        }
    }

    /**
     * Builds the caller's result. It reads sugarOptions and its index again from the intent, and a
     * missing index becomes 0, so the index extra and the view-all-shades event are added whenever
     * an intent exists. Product mode adds the selected variant and bag count. Choose mode puts
     * productOptionsKit into the re-read SugarOptions. This screen's activity name is always
     * added, then RESULT_OK is set and the activity finishes.
     */
    private fun finishWithResult() {
        val passedIntent = intent
        var sugarOptions: SugarOptions? = null
        var sugarOptionsIndex: Int? = null
        if (passedIntent != null) {
            sugarOptions = intent.getParcelableExtra(Constants.Intent.sugarOptions)
            sugarOptionsIndex = intent.getIntExtra(Constants.Intent.sugarOptionsIndex, 0)
        }
        val returnIntent = Intent()
        intent?.let {
            val activityName = intent.getStringExtra(Constants.Activity.activityName)
            when (activityName) {
                Constants.Activity.productScreenActivity -> {
                    returnIntent.putExtra(
                        Constants.Intent.clicked_Variant,
                        selectedVariant
                    )
                    returnIntent.putExtra(
                        Constants.Intent.bag_Quantity,
                        bagQuantity
                    )
                }
                Constants.Activity.chooseProductActivity -> {
                    sugarOptions?.product_options_kit = productOptionsKit
                }
            }
        }
        sugarOptions?.let { returnIntent.putExtra(Constants.Intent.sugarOptions, it) }
        sugarOptionsIndex?.let {
            returnIntent.putExtra(Constants.Intent.sugarOptionsIndex, it)
            AppEventTracker.logViewAllShades(this, it.toString())
        }
        returnIntent.putExtra(
            Constants.Activity.activityName,
            Constants.Activity.swatchesShadeActivity
        )
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Back always returns a result through finishWithResult.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * The cart menu badge and the snackbar action both open home with the choose-product activity
     * name.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.navigation_add_to_cart -> Navigator.openHomeWithActivityName(
                this, Constants.Activity.chooseProductActivity
            )
            R.id.button_select_shades -> finishWithResult()
            R.id.snackbar_action -> Navigator.openHomeWithActivityName(
                this, Constants.Activity.chooseProductActivity
            )
            R.id.button_add_to_cart -> {
                // Compares the text against the string resources, so the label set in
                // updateAddToCartButton picks the action. The cart path does nothing until
                // productWithSwatches exists.
                if (button_add_to_cart.text == resources.getString(R.string.title_notify_me)) {
                    notifyMe(view!!)
                } else if (button_add_to_cart.text == resources.getString(R.string.title_add_to_cart)) {
                    productWithSwatches?.let { addProductWithSwatchesToCart(it) }
                }
            }
            R.id.button_wish_list -> {
                var wishList: WishList? = null
                val productId = product?.id
                val variantId = selectedVariant?.id
                wishList = WishList(productId, variantId)
                SessionController.requireLogin(
                    this,
                    object : CartEventListener {
                        // Toggles the wishlist state: a wishlisted variant is removed and an
                        // unflagged one is added. A null flag does nothing.
                        override fun onUserLoggedIn(source: String) {
                            val isWishlisted = selectedVariant?.isWishlisted
                            if (isWishlisted == true) {
                                removeFromWishList(wishList, view)
                            } else if (isWishlisted == false) {
                                addToWishList(wishList, view)
                            }
                        }

                        // Offers login through a two-button dialog whose handlers are the listener
                        // objects passed here.
                        override fun onLoginRequired(source: String) {
                            TwoButtonDialogFragment.showStatic(
                                this@SwatchesShadeActivity,
                                resources.getString(R.string.title_login_for_wishlist)
                            )
                            TwoButtonDialogFragment.setOkListener(
                                SwatchesShadeClickListener(this@SwatchesShadeActivity)
                            )
                            TwoButtonDialogFragment.setCancelListener(
                                DismissListener()
                            )

                        }
                    })


            }

            // A swatch or shade cell was tapped, and the variant is in the view's tag. Product
            // mode simply selects it.
            R.id.constraintlayout_swatch -> {
                val activityName = intent.getStringExtra(Constants.Activity.activityName)
                if (activityName == Constants.Activity.productScreenActivity) {
                    selectedVariant = view?.getTag(R.string.tag_variant) as Variants
                    selectVariant(selectedVariant, product?.variants)
                } else if (activityName == Constants.Activity.chooseProductActivity) {
                    if (intent != null) {
                        // Swatch 0 (shade list) only highlights and records the pick. Swatch 1
                        // also runs selectVariant, so images, prices and buttons follow the pick.
                        // Both build a ProductOptionsKit whose image is the variant's first image,
                        // or null when it has none.
                        if (sugarOptions?.swatch != null && sugarOptions?.swatch?.toInt() == 0) {
                            val variant = view?.getTag(R.string.tag_variant) as Variants
                            selectedVariant = variant
                            variant.let {
                                val productOptionsKitVariant = ProductOptionsKit(
                                    variant_title = it.title,
                                    product_id = it.product_id,
                                    variant_id = it.id,
                                    variant_image = if ((it.images?.size ?: 0) > 0) it.images?.get(
                                        0
                                    ) else null,
                                    product_title = it.parent_title,
                                    inventory_quantity = it.inventory_quantity
                                )
                                productOptionsKit = productOptionsKitVariant
                                shadeAdapter?.setSelectedId(productOptionsKit?.variant_id)
                                recyclerview_swatches.adapter?.notifyDataSetChanged()
                                toolbar.title = it.title
                            }
                        } else if (sugarOptions?.swatch != null && sugarOptions?.swatch?.toInt() == 1) {
                            val variant = view?.getTag(R.string.tag_variant) as Variants
                            selectedVariant = variant
                            variant.let {
                                selectVariant(it, variants)

                                toolbar.title = it.title
                                val productOptionsKitVariant = ProductOptionsKit(
                                    variant_title = it.title,
                                    product_id = it.product_id,
                                    variant_id = it.id,
                                    variant_image = if ((it.images?.size ?: 0) > 0) it.images?.get(
                                        0
                                    ) else null,
                                    product_title = it.parent_title,
                                    inventory_quantity = it.inventory_quantity
                                )
                                productOptionsKit = productOptionsKitVariant
                                swatchesAdapter?.setSelectedId(
                                    productOptionsKit?.variant_id.toString()
                                )
                                recyclerview_swatches.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Both modes depend on the activityName extra. Any other value leaves only the toolbar and the
     * wishlist button set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shades_screen)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        intent?.let {
            button_wish_list.visibility = View.VISIBLE
            bagQuantity = intent.getDoubleExtra(Constants.Intent.bag_Quantity, 0.0)
            val activityName = intent.getStringExtra(Constants.Activity.activityName)

            when (activityName) {
                // Product mode shows content only when SharedProductHolder holds a product. It
                // defers the swatch row until remote config answers, so the stock threshold is
                // known first.
                Constants.Activity.productScreenActivity -> {
                    product = SharedProductHolder.product
                    selectedVariant =
                        it.getParcelableExtra<Variants>(Constants.Intent.clicked_Variant)

                    if (product != null) {
                        layout_product_content.visibility = View.VISIBLE
                        layout_price.visibility = View.VISIBLE
                        button_add_to_cart.visibility = View.VISIBLE
                        button_add_to_cart.setOnClickListener(this)
                        button_wish_list.setOnClickListener(this)

                        UpdateChecker.getInstance(this).also {
                            it.addListener(this)
                            it.fetchConfig()
                        }
                    }
                    toolbar.title = product?.title


                }

                Constants.Activity.chooseProductActivity -> {

                    button_select_shades.visibility = View.VISIBLE
                    button_select_shades.setOnClickListener(this)

                    sugarOptions = it.getParcelableExtra(Constants.Intent.sugarOptions)

                    variants = sugarOptions?.products

                    sugarOptions?.let {
                        // Swatch 0 hides the product content and shows the shade list with any
                        // previous pick highlighted. Swatch 1 shows the swatch row and either
                        // selects the previous pick or, when there is none, shows the first
                        // variant's images.
                        if (sugarOptions?.swatch != null && sugarOptions?.swatch?.toInt() == 0) {
                            layout_product_content.visibility = View.GONE

                            variants = sugarOptions?.products
                            variants?.apply {
                                setupShadeList(this)
                                toolbar.title = resources.getString(R.string.title_choose_product)

                                productOptionsKit = sugarOptions?.product_options_kit

                                productOptionsKit?.let {
                                    shadeAdapter?.setSelectedId(it.variant_id)
                                    recyclerview_swatches.adapter?.notifyDataSetChanged()
                                }
                            }

                        } else if (sugarOptions?.swatch != null && sugarOptions?.swatch?.toInt() == 1) {

                            layout_product_content.visibility = View.VISIBLE
                            variants = sugarOptions?.products
                            variants?.apply {
                                setupSwatchesRecycler(this)
                                productOptionsKit = sugarOptions?.product_options_kit

                                val optionsKit = productOptionsKit
                                if (optionsKit != null) {
                                    swatchesAdapter?.setSelectedId(optionsKit.variant_id.toString())
                                    recyclerview_swatches.adapter?.notifyDataSetChanged()
                                    // Finds the variant by the kit's variant_id; if none matches,
                                    // selectVariant runs with null.
                                    val variant = variants?.find { it.id == productOptionsKit?.variant_id }
                                    selectVariant(variant, variants)
                                    toolbar.title = variant?.title
                                } else {
                                    showVariantImages(variants?.get(0))
                                    toolbar.title = variants?.get(0)?.title
                                }
                            }
                        }
                    }


                }
            }
        }

        // Registered in every mode, after the intent branches.
        button_wish_list.setOnClickListener(this)
    }

    /**
     * Menu creation is the first point where the cart badge exists, so the count stored from the
     * intent is shown here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_product_screen, menu)
        val menuAddToCart = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(menuAddToCart)
        cartBadge = actionView.findViewById<View>(R.id.cart_badge) as TextView
        actionView.setOnClickListener(this)
        updateBagCount(bagQuantity?.toInt())
        return true
    }


    /**
     * When config fetching fails, the default threshold of 0 stays and the swatch row is built
     * anyway.
     */
    override fun onFailure() {
        updateVariantSelection(product)
    }


    /**
     * Up navigation finishes without calling finishWithResult, so no result intent is set here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A blank or missing value keeps the current threshold; otherwise the value is read as a Long.
     * The swatch row is then built with that threshold.
     */
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val outOfStockRemoteConfig =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        outOfStockRemoteConfig.let {
            if (it.asString() != null && it.asString().trim().isNotEmpty()) {
                outOfStockQuantity = it.asLong()
            }
        }
        updateVariantSelection(product)
    }

    // Product handed over from the product screen before this activity is opened.
    object SharedProductHolder {
        /**
         * Read once in onCreate in product mode; the activity keeps its own reference afterwards.
         */
        var product: Product? = null
    }
}
