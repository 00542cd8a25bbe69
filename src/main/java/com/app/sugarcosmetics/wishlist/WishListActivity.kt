/*
 * Shows the signed-in user's wishlist in a two-column grid and lets the user remove items, add
 * them to the cart, ask to be told when they are back in stock, or open their product screens.
 * onCreate registers for remote config, builds the toolbar and calls initWishList. That call fills
 * the adapter or shows the empty-state layout. Each network call runs inside a SugarHttpHandler
 * whose execute() observes a LiveData from WishListViewModel or ProductScreenViewModel. Clicks
 * reach onClick by view id and then by button label, while zoomy tap gestures reach click(). Two
 * fields are shared state: outOfStockQuantity, which remote config sets and isInStock reads, and
 * cartCountView, which onCreateOptionsMenu sets and updateCartCount reads.
 */
package com.app.sugarcosmetics.wishlist

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.razorpay.SpacingItemDecoration
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList

/**
 * The three zoomy gesture interfaces all end in click(), so a tap, long press or double tap on a
 * tagged wishlist view opens the same product screen. RemoteConfigListener supplies the
 * out-of-stock threshold.
 */
class WishListActivity : SugarActivity(), View.OnClickListener, com.ablanco.zoomy.TapListener, com.ablanco.zoomy.LongPressListener,
    com.ablanco.zoomy.DoubleTapListener, RemoteConfigListener {
    /**
     * The view model is scoped to this activity and is created on first access. It provides the
     * fetch and remove calls for the wishlist.
     */
    val wishListViewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    /**
     * This view model is reused here for notify-me, add-to-cart and cart-count requests, so all
     * three go through the same product-screen calls.
     */
    val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    /**
     * The cart badge lives inside the menu action view and stays null until onCreateOptionsMenu
     * runs. Every use of it is a safe call, so an early cart-count response changes nothing
     * instead of crashing.
     */
    private var cartCountView: TextView? = null

    /**
     * An inventory quantity must be strictly above this value to count as in stock. It starts at
     * 0, so any positive quantity is in stock until onConfigFetched replaces the value.
     */
    private var outOfStockQuantity: Long = 0

        /**
         * The request uses the non-blocking observer tied to the progress bar, so the screen stays
         * usable while loading. Only a success with a non-empty body shows the grid. An empty
         * body, a server failure and a null response all show the empty-state layout instead.
         */
        private fun initWishList() {
        object : SugarHttpHandler(this) {
            override fun execute() {
            val response = wishListViewModel.getWishList(SugarRequest())
            response?.observe(this@WishListActivity, object :
                SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(findViewById<ProgressBar>(R.id.progressBar), this@WishListActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(it: GetWishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(it)
                    when {
                        it?.resbody != null && it.resbody.isNotEmpty() -> {
                            setupRecyclerView(it.resbody)
                            findViewById<RecyclerView>(R.id.recycler_view_wish_list).visibility =
                                View.VISIBLE
                            // The source screen name comes from the launching intent and is null
                            // when that extra was not supplied.
                            var screenName = intent.extras?.getString(Constants.source_Screen_Name)
                            var userId: String? = null
                            // The tracking call sits inside the fetchUserId callback, so it fires
                            // only once the id is known. Here `it` is still the wishlist response
                            // and not the id.
                            SessionController.fetchUserId(this@WishListActivity) { id ->
                                userId = id
                                WebEngageTracker.trackWishlistViewed(this@WishListActivity, it, screenName, userId)
                            }
                        }
                        else -> {
                            findViewById<LinearLayout>(R.id.layout_empty_state).visibility =
                                View.VISIBLE
                        }
                    }
                }

                override fun responseIsOkWithFailFromSugarServer(it: GetWishListResponse?) {
                    super.responseIsOkWithFailFromSugarServer(it)
                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                }

                override fun responseIsNull() {
                    super.responseIsNull()
                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                }

            })
            }
        }.start()
    }

    /**
     * A new adapter, a two-column vertical grid manager and a new spacing decoration are attached
     * on each call. Only a successful initWishList calls this, and onRestart recreates the
     * activity, so each instance normally builds its grid once.
     */
    private fun setupRecyclerView(list: ArrayList<GetWishListResponseBody>) {
        val adapter = WishListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view_wish_list).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view_wish_list).layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_wish_list).addItemDecoration(
            SpacingItemDecoration()
        )
        adapter.submitList(list)
    }

    /**
     * The quantity is converted to Double and then truncated to Int before the comparison. With a
     * threshold of 2, a quantity of 3 returns true and a quantity of 2 returns false. A null
     * variant or a null quantity returns false.
     */
    private fun isInStock(variant: Variants?): Boolean {
        variant?.inventory_quantity?.toDouble()?.let { quantity ->
            if (quantity.toInt() > outOfStockQuantity) {
                return true
            }
        }
        return false
    }

    /**
     * Gives the stock label used only for add-to-cart tracking: "in stock" when isInStock passes,
     * otherwise "oos".
     */
    private fun stockStatus(variant: Variants?) = if (isInStock(variant)) {
        "in stock"
    } else {
        "oos"
    }

    /**
     * Reads the wishlist item stored on the view under tag_wish_list_item and opens its product
     * screen with the first variant preselected. The variant id is null when variants is null.
     * Nothing happens when the view is null or carries no item.
     */
    fun click(view: View?) {
        val resbody = view?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
        when {
            resbody != null -> {
                val handle = resbody.handle
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "wishlist screen")
                Navigator.openProductScreenWithVariant(
                    this,
                    handle,
                    resbody.variants?.get(0)?.id,
                    bundle
                )
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The button_tags branch then picks an action by the
     * button's visible text, matched against string resources, so the label set by the adapter
     * decides what the button does. A label that matches none of the cases does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.button_shop_now -> {
                Navigator.openHomeWithActivityName(this, Constants.Activity.homeScreenActivity)
            }
            R.id.button_tags -> {
                val button = p0 as Button
                when (button.text.toString()) {
                    button.resources?.getString(R.string.title_add_to_cart_collection) -> {
                        // The cart item is built from the product id and the first variant id. The
                        // item can be null here, and then both ids are null.
                        val resbody = button.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                            val singleProduct = SingleProduct(
                                resbody?.id,
                                resbody?.variants?.get(0)?.id,
                                null,
                                null
                            )
                        EventTracker.trackActionDetails(
                            this,
                            "add_to_cart",
                            "product_collection_screen",
                            "collection_card_button_tapped",
                            resbody?.title
                        )
                        // The SingleProduct just built is never null, so a request is always sent.
                        // The wishlist item is passed along only for tracking.
                        addSingleProductToCart(singleProduct, resbody)
                    }
                    // The shade, value and choose-product labels each log their own action name
                    // and then open the product screen through click(), which reads the same tag.
                    button.resources?.getString(R.string.title_select_shade_collection) -> {
                        val resbody = button.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        EventTracker.trackActionDetails(
                            this,
                            "select_shade",
                            "product_collection_screen",
                            "collection_card_button_tapped",
                            resbody?.title
                        )
                        click(button)
                    }
                    button.resources?.getString(R.string.title_select_value_collection) -> {
                        val resbody = button.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        EventTracker.trackActionDetails(
                            this,
                            "select_value",
                            "product_collection_screen",
                            "collection_card_button_tapped",
                            resbody?.title
                        )
                        click(button)
                    }
                    button.resources?.getString(R.string.title_choose_product_collection) -> {
                        val resbody = button.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        EventTracker.trackActionDetails(
                            this,
                            "choose_products",
                            "product_collection_screen",
                            "collection_card_button_tapped",
                            resbody?.title
                        )
                        click(button)
                    }
                    // The shop-now label opens the product screen without logging a tracking
                    // event.
                    button.resources?.getString(R.string.title_shop_now_collection) -> {
                        click(button)
                    }
                    // Notify-me requires a stored user. Without one, a login prompt is shown and
                    // the method returns before any request is built.
                    button.resources?.getString(R.string.title_notify_me) -> {
                        val user = SessionManager.getUser(this)
                        if (user == null) {
                            // Both button listeners are registered on TwoButtonDialogFragment
                            // before show2 displays the dialog. OK opens the OTP login for a
                            // result and tags the source as the wishlist screen. Cancel only
                            // dismisses.
                            TwoButtonDialogFragment.showWithOkButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(view: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "wishlist screen")
                                Navigator.openOtpForResult(this@WishListActivity, null, bundle)
                                TwoButtonDialogFragment.dismiss()
                                }
                            })
                            TwoButtonDialogFragment.showWithCancelButton(object : TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(view: View) {
                                    TwoButtonDialogFragment.dismiss()
                                }
                            })
                            TwoButtonDialogFragment.show2(
                                this,
                                resources.getString(R.string.title_login_for_notify_me)
                            )
                            return
                        }

                        val resbody = button.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        // The subscription carries the product title, handle and id plus the
                        // user's loginId. The last argument is passed as null.
                        val notifyProduct = NotifyProduct(
                            resbody?.title,
                            resbody?.handle,
                            resbody?.id,
                            user.loginId,
                            null
                        )
                        // A blocking observer is used here, unlike the initial load. On success
                        // the server message is shown and three tracking events fire. On a server
                        // failure only the message is shown.
                        object : SugarHttpHandler(this) {
                            override fun execute() {
                            val response = productScreenViewModel.notifyMe(notifyProduct)
                            response?.observe(this@WishListActivity, object :
                                SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(this@WishListActivity, this) {
                                override fun responseIsOkWithSuccessFromSugarServer(it: NotifyProductResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer()
                                    MessageDialog(this@WishListActivity).show(it?.message.toString())
                                    EventTracker.trackCheckoutEvent(
                                        this@WishListActivity,
                                        "product_collection_screen",
                                        resbody?.title,
                                        null,
                                        "oos_notification"
                                    )
                                    WebEngageTracker.trackOosNotification(
                                        this@WishListActivity,
                                        "product_collection_screen",
                                        resbody?.title,
                                        null
                                    )
                                    // Both the variant title and the price come from the first
                                    // variant. Because toString is applied to a nullable value, a
                                    // missing image source is sent as the text "null".
                                    WebEngageTracker.trackNotifyMe(
                                        appCompatActivity,
                                        "product_collection_screen",
                                        resbody?.title,
                                        resbody?.variants?.get(0)?.title,
                                        resbody?.id,
                                        resbody?.product_type,
                                        resbody?.image?.src.toString(),
                                        resbody?.variants?.get(0)?.price
                                    )
                                }

                                override fun responseIsOkWithFailFromSugarServer(it: NotifyProductResponse?) {
                                    super.responseIsOkWithFailFromSugarServer()
                                    MessageDialog(this@WishListActivity).show(it?.message.toString())
                                }

                            }
                            )
                            }
                        }.start()
                    }
                }
            }
            // The remove icon carries its item under tag_wish_list, a different key from the
            // card's tag_wish_list_item. The removal targets the product id together with its
            // first variant id.
            R.id.image_view_wish_list -> {
                val resbody = p0?.getTag(R.string.tag_wish_list) as GetWishListResponseBody?
                        val variant = resbody?.variants?.get(0)
                val wishList = WishList(
                    resbody?.id,
                    variant?.id
                )
                removeWishList(wishList, resbody)
            }
            // A tap on the whole card opens the product screen the same way click() does, with the
            // first variant preselected.
            R.id.main_for_wishlist -> {
                val resbody = p0?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                val handle = resbody?.handle
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "wishlist screen")
                Navigator.openProductScreenWithVariant(
                    this,
                    handle,
                    resbody?.variants?.get(0)?.id,
                    bundle
                )
            }
            // Opens the home screen and passes this activity's name constant as the activity name.
            R.id.layout_add_to_cart -> {
                    Navigator.openHomeWithActivityName(this, Constants.Activity.wishListActivity)
            }
        }
    }

    /**
     * The remove response's body is submitted to the adapter as the new list, so the grid updates
     * without a second fetch. The empty state is shown when that list comes back null or empty.
     * Tracking values come from the removed item passed in as resbody, which is captured before
     * the request.
     */
    private fun removeWishList(wishList: WishList, resbody: GetWishListResponseBody?) {
        println("WishList : $wishList")
        object : SugarHttpHandler(this) {
            override fun execute() {
            wishListViewModel.removeFromWishList(wishList)
                ?.observe(this@WishListActivity, object : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(this@WishListActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(it: RemoveWishListResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(it)
                        (findViewById<RecyclerView>(R.id.recycler_view_wish_list).adapter as WishListAdapter?)?.submitList(
                            it?.resbody
                        )
                        when {
                            it?.resbody != null && it.resbody.isNotEmpty() -> findViewById<LinearLayout>(
                                R.id.layout_empty_state
                            ).visibility = View.GONE
                            else -> findViewById<LinearLayout>(R.id.layout_empty_state).visibility =
                                View.VISIBLE
                        }
                        val message = it?.message.toString()
                        MessageDialog(this@WishListActivity).show(message)
                                val title = resbody?.title
                        val variantTitle = resbody?.variants?.get(0)?.title
                                val price = resbody?.variants?.get(0)?.price
                                // toString on a nullable id gives the text "null" when the variant
                                // or its product_id is missing.
                                val productId = resbody?.variants?.get(0)?.product_id.toString()
                                val compareAtPrice = resbody?.variants?.get(0)?.compare_at_price?.toDouble()
                                // The discount is compare-at price minus price. For example, 599.0
                                // minus 499.0 gives 100.0. It is null when either value is
                                // missing.
                                val discount = price?.let { value -> compareAtPrice?.minus(value) }
                        val imageUrl = it?.resbody?.firstOrNull()?.image?.src.toString()
                                EventTracker.trackOrderValue(
                                    this@WishListActivity,
                                    title,
                                    variantTitle,
                                    price,
                                    "wishlist_screen"
                                )
                                WebEngageTracker.trackRemovedFromWishlist(
                                    this@WishListActivity,
                                    title,
                                    variantTitle,
                                    productId,
                                    compareAtPrice,
                                    price,
                                    discount,
                            "wishlist_screen",
                            imageUrl
                        )
                    }
                })
            }
        }.start()
    }

    /**
     * Every way out of the screen passes through here, including back and the toolbar home button.
     * The caller therefore always receives RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Back is routed to finish() so the RESULT_OK above is set.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The remote config fetch starts before the layout is inflated. Its result may arrive after
     * the list loads, and it only changes the threshold used in later stock checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val remoteConfigFetcher = UpdateChecker.getInstance(this)
        remoteConfigFetcher.addListener(this)
        remoteConfigFetcher.fetch()
        setContentView(R.layout.activity_wish_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "WishList"
        findViewById<AppCompatButton>(R.id.button_shop_now).setOnClickListener(this)
        // The wishlist load comes last, after setContentView, because its observers look up the
        // grid, progress bar and empty-state views.
        initWishList()
    }

    /**
     * The cart-count request starts here and not in onCreate, so cartCountView already exists when
     * the response arrives. The action view's click listener is this activity, so its clicks go
     * through onClick.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wishlist_screen, menu)
        val addToCartMenu: MenuItem = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(addToCartMenu)
        cartCountView = actionView.findViewById<View>(R.id.text_count) as TextView
        actionView.setOnClickListener(this)
        initCartQuantity(CartQuantity())
        return true
    }

    /**
     * A count of 3.0 shows "3" and makes the badge visible. A count of 0, a negative count or null
     * hides the badge.
     */
    private fun updateCartCount(cartCount: Double?) {
        when {
            cartCount != null && cartCount > 0 -> {
                cartCountView?.text = cartCount.toInt().toString()
                cartCountView?.visibility = View.VISIBLE
            }
            else -> {
                cartCountView?.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing happens for a null product. On success the server message is shown, a fresh
     * CartQuantity request refreshes the badge, and the add-to-cart events are logged. On a server
     * failure only the message is shown.
     */
    private fun addSingleProductToCart(
        singleProduct: SingleProduct?,
        resbody: GetWishListResponseBody?
    ) {
        singleProduct?.let {
            object : SugarHttpHandler(this) {
                override fun execute() {
                val response = productScreenViewModel.addSingleProductToCart(it)
                response?.observe(this@WishListActivity, object :
                    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(this@WishListActivity, this) {
                    override fun responseIsOkWithFailFromSugarServer(it: ProductAddToCartResponse?) {
                        super.responseIsOkWithFailFromSugarServer()
                        val message = it?.message.toString()
                        MessageDialog(this@WishListActivity).show(message)
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(it: ProductAddToCartResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(it)
                        AppEventTracker.logAddToCart(appCompatActivity)
                        val message = it?.message.toString()
                        MessageDialog(this@WishListActivity).show(message)

                        initCartQuantity(CartQuantity())

                        EventTracker.trackActionEvent(
                            this@WishListActivity,
                            "add_to_cart",
                            "product_collection_screen",
                            "collection_card_button_tapped"
                        )

                                EventTracker.trackAddToCart(
                                    this@WishListActivity,
                                    "wishlist_screen"
                                )
                        WebEngageTracker.trackAddedToCart(
                            this@WishListActivity,
                            "wishlist_screen",
                            resbody?.title,
                            resbody?.variants?.get(0)?.title,
                            resbody?.id?.toString(),
                            resbody?.product_type,
                            resbody?.variants?.get(0)?.price,
                            stockStatus(
                                resbody?.variants?.get(
                                    0
                                )
                            ),
                            SugarTypeMapper.mapCartType(SugarTypeMapper.getCartType()),
                            resbody?.variants?.size,
                            parsePrice(resbody?.variants?.get(0)?.compare_at_price)
                        )
                    }

                })
                }
            }.start()
        }
    }

    private fun parsePrice(compareAtPrice: String?): Double? {
        return when {
            compareAtPrice != null && compareAtPrice.trim().isNotEmpty() -> compareAtPrice.toDouble()
            else -> null
        }
    }

        /**
         * Refreshes the badge silently. The empty overrides remove the loading UI and ignore null
         * responses and token failures. Both a success and a server failure read cart_count, so a
         * cart_count of 2 shows "2" either way.
         */
        private fun initCartQuantity(cartQuantity: CartQuantity) {
        object : SugarHttpHandler(this) {
            override fun execute() {
                val response = productScreenViewModel.updateCartQuantity(cartQuantity)
            response?.observe(this@WishListActivity,
                object :
                    SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(this@WishListActivity, this) {
                    override fun responseIsNull() {}

                    override fun loadingBeforeResponse() {}

                    override fun responseIsOkWithFailFromSugarServer(it: CartQuantityResponse?) {
                                val cartCount = it?.cart_count?.toDouble()
                        updateCartCount(cartCount)

                    }

                    override fun responseIsOkWithSuccessFromSugarServer(it: CartQuantityResponse?) {
                                val cartCount = it?.cart_count?.toDouble()
                        updateCartCount(cartCount)
                    }

                    override fun responseIsFailForToken() {}

                })
            }

            override fun onPreExecute() {}
        }.start()

    }

    /**
     * A double tap opens the tapped item's product screen.
     */
    override fun onDoubleTap(view: View?) {
        click(view)
    }

    /**
     * A long press opens the tapped item's product screen.
     */
    override fun onLongPress(view: View?) {
        click(view)
    }

    /**
     * The toolbar up arrow goes through finish() so the result is set, and other items fall
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning from another screen rebuilds the activity. This reloads the wishlist, the cart
     * count and the remote config value, so changes made elsewhere appear.
     */
    override fun onRestart() {
        super.onRestart()
        recreate()
    }

    /**
     * A single tap opens the tapped item's product screen.
     */
    override fun onTap(view: View?) {
        click(view)
    }


    /**
     * A failed config fetch leaves outOfStockQuantity at its current value.
     */
    override fun onFailure() {

    }

    /**
     * Only a non-blank config string replaces the threshold, and it is read as a Long. A value of
     * "2" makes an inventory of 2 count as out of stock. A blank value keeps the previous
     * threshold.
     */
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val remoteConfigValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (remoteConfigValue.asString() != null && remoteConfigValue.asString().trim().isNotEmpty()) {
            outOfStockQuantity = remoteConfigValue.asLong()
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")
    }


}
