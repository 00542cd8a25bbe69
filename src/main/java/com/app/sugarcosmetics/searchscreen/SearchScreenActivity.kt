/*
 * Runs a product search screen. Once the search box holds at least three characters, it builds a
 * fresh query from fixed defaults and hands it to SearchViewModel. Two LiveData observers then
 * render the paged results and a separate response status. The latest SearchResponse is kept so
 * the filter button can offer its facet labels, and the filter and sort screens write their
 * choices back into the shared query field before a refresh. Result cards dispatch on their button
 * text or view id to add-to-cart, notify-me, wishlist or product-screen navigation, with
 * login-gated actions routed through SessionController. At creation the screen requests the cart
 * badge count and a remote-config out-of-stock threshold, which decides the in-stock labels.
 */
package com.app.sugarcosmetics.searchscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.SortBottomSheet
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SugarTypeMapper.ProductTypeResolver
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.entity.search.Variants
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.common.SimpleTextWatcher
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.paging.PagedList
import kotlinx.android.synthetic.main.activity_search_screen.*
import java.util.ArrayList

/**
 * Acts as its own click, touch, tap, double-tap, long-press and remote-config listener, so one
 * instance handles the callbacks from the views wired in setupListeners and from the update
 * checker. Result-card views carry their Results object as a view tag, which the handlers read
 * back.
 */
class SearchScreenActivity : SugarActivity(), View.OnClickListener, LifecycleOwner, Observer<Any>, View.OnTouchListener,
    TapListener, DoubleTapListener, LongPressListener, RemoteConfigListener {
    /**
     * Obtained through ViewModelProviders scoped to this activity, so the same instance survives
     * configuration changes; the lazy delegate creates it on first access rather than in onCreate.
     */
    val searchViewModel by lazy {
        ViewModelProviders.of(this).get(
            SearchViewModel::class.java
        )
    }

    /**
     * Used only for the cart: adding a single product and fetching the cart count for the badge.
     */
    val productScreenViewModel by lazy {
        ViewModelProviders.of(this).get(
            ProductScreenViewModel::class.java
        )
    }

    /**
     * Serves both adding and removing wishlist entries.
     */
    val wishListViewModel by lazy {
        ViewModelProviders.of(this).get(
            WishListViewModel::class.java
        )
    }

    private var searchView: SearchView? = null
    var adapter: SearchResultsAdapter? = null
    /**
     * Shared request object. createDefaultQuery builds it, then setSearchQuery, applySort and
     * applyFilterResult mutate it before it reaches the view model. Because it is rebuilt on every
     * qualifying keystroke, earlier sort and filter choices are dropped.
     */
    var query: Query? = null
    /**
     * Remembers the availability choice returned by the filter screen, so it is passed back in
     * when the filter screen opens again.
     */
    private var includeOutOfStock = false
    override fun onChanged(t: Any?) {
    }

    /**
     * Single dispatcher for every click registered with this activity, keyed by view id; ids not
     * listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_view_back_button -> {
                finish()
            }
            // The filter screen opens only after a search response with text facets has arrived;
            // before the first search the button does nothing.
            R.id.button_filter -> {
                if (searchResponse?.textFacets != null) {
                    var bundle = Bundle()
                    var productTypes: ArrayList<String>? = null
                    var features: ArrayList<String>? = null
                    var finishs: ArrayList<String>? = null
                    if (searchResponse?.textFacets != null) {
                        // Each facet is reduced to its labels. A missing facet stays null rather
                        // than becoming an empty list, so the filter screen receives exactly what
                        // the response offered.
                        productTypes = if (searchResponse?.textFacets?.product_type != null) {
                            searchResponse?.textFacets?.product_type?.map {
                                it.label
                            } as ArrayList<String>
                        } else null
                        features = if (searchResponse?.textFacets?.feature != null) {
                            searchResponse?.textFacets?.feature?.map {
                                it.label
                            } as ArrayList<String>
                        } else null
                        finishs = if (searchResponse?.textFacets?.finish != null) {
                            searchResponse?.textFacets?.finish?.map {
                                it.label
                            } as ArrayList<String>
                        } else null
                    }
                    // Availability always offers the single "Include Out Of Stock" option,
                    // whatever the response contains.
                    var availabilityList = ArrayList<String>()
                    availabilityList.add("Include Out Of Stock")
                    val textFacets = TextFacets(
                        productTypes,
                        features,
                        finishs,
                        availabilityList
                    )
                    bundle.putParcelable(Constants.Bundle.textFacets, textFacets)
                    bundle.putBoolean(
                        Constants.Bundle.INCLUDE_OUT_OF_STOCK,
                        includeOutOfStock
                    )
                    // Started for a result with filterRequestCode; the selections come back
                    // through onActivityResult and applyFilterResult.
                    Navigator.openFiltersForResult(
                        this@SearchScreenActivity,
                        bundle,
                        Constants.RequestCode.filterRequestCode
                    )
                }
            }
            R.id.button_sort -> {
                // applySort stores the chosen SortType as a tag on the sort button, so the sheet
                // can preselect it. The tag is null only if applySort has never run.
                var sortType: SortType? = button_sort.getTag(R.string.tag_selected_sort) as SortType?
                var sortList = ArrayList<SortType>()
                // Each SortType pairs a shown label with the key placed in the query's sort list;
                // the leading minus on the high-to-low key pairs with the descending label.
                sortList.add(
                    SortType(
                        "Relevance",
                        "relevance"
                    )
                )
                sortList.add(
                    SortType(
                        "Price - high to low",
                        "-discounted_price"
                    )
                )
                sortList.add(
                    SortType(
                        "Price - low to high",
                        "discounted_price"
                    )
                )
                var sortBottomSheet = SortBottomSheet.newInstance(sortList, sortType)
                sortBottomSheet.show(this.supportFragmentManager, SortBottomSheet::class.java.name)
                // The listener is attached after show() and dismisses the sheet itself before the
                // choice is applied.
                sortBottomSheet.setDoneListener(object : SortBottomSheet.SortListener() {
                    override fun onSortSelected(sortType: SortType?) {
                        sortBottomSheet.dismiss()
                        WebEngageTracker.trackSort(
                            this@SearchScreenActivity,
                            "search",
                            "",
                            sortType?.label
                        )
                        // applySort records the choice on the button even when its key is null,
                        // but the search is refreshed only when a key exists, reusing the current
                        // query text.
                        applySort(sortType)
                        if (sortType?.key != null) {
                            searchView?.clearFocus()
                            searchViewModel.refreshSearch(query)
                        }
                    }

                })

            }
            // Card buttons are dispatched by their visible text, compared against string
            // resources, so changing a label string changes which branch runs. Text that matches
            // none of them does nothing.
            R.id.button -> {
                var button = v as Button?
                var str = button?.text.toString()
                // Direct add-to-cart happens only for a result with exactly one variant, using
                // that variant's id; results with zero or several variants are ignored here.
                if (str == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    var result = button?.getTag(R.string.tag_result) as? Results
                    if (result?.variants != null && result.variants?.size == 1) {
                        var variant = result.variants?.get(0)
                        var singleProduct = SingleProduct(
                            result.id,
                            variant?.id,
                            null,
                            null
                        )
                        addSingleProductToCart(singleProduct, result)
                    }
                } else if (str == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    // This and the next three labels (shade, value, choose product, shop now) all
                    // open the product page through click, which reads the same Results tag.
                    click(button)
                } else if (str == button?.resources?.getString(R.string.title_select_value_collection)) {
                    click(button)
                } else if (str == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    click(button)
                } else if (str == button?.resources?.getString(R.string.title_shop_now_collection)) {
                    click(button)
                } else if (str == button?.resources?.getString(R.string.title_notify_me)) {
                    // Notify-me requires a logged-in user. The request carries the session's email
                    // together with the result's title, handle and id.
                    SessionController.requireLogin(this@SearchScreenActivity, object : CartEventListener {
                        override fun onLoggedIn(customerId: String?) {
                            var userSession = SessionHelper.getUserSession(this@SearchScreenActivity)
                            var result = button?.getTag(R.string.tag_result) as? Results
                            var notifyProduct = NotifyProduct(
                                result?.title,
                                result?.handle,
                                result?.id,
                                userSession?.email,
                                null
                            )
                            // SugarHttpHandler runs execute after start(). The returned LiveData
                            // is observed with this activity as owner, so the callback is tied to
                            // the activity's lifecycle.
                            object : SugarHttpHandler(this@SearchScreenActivity) {
                                override fun execute() {
                                    val response: LiveData<NotifyProductResponse>? =
                                        searchViewModel.notifyProduct(notifyProduct)
                                    if (response != null) {
                                        response.observe(this@SearchScreenActivity,  object :
                                            SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(this@SearchScreenActivity, this) {
                                            // On success, shows the server message and records a
                                            // notify-me event with both trackers; a fail response
                                            // only shows the message.
                                            override fun responseIsOkWithSuccessFromSugarServer(notifyResponse: NotifyProductResponse?) {
                                                super.responseIsOkWithSuccessFromSugarServer()
                                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                                messageDialog.show(notifyResponse?.message.toString())
                                                EventTracker.trackTwoPartEvent(this@SearchScreenActivity,
                                                    "search_screen",
                                                    result?.title,
                                                    null,
                                                    "oos_notification"
                                                )
                                                WebEngageTracker.trackNotifyMe(
                                                    this@SearchScreenActivity,
                                                    "search_screen",
                                                    result?.title,
                                                    null
                                                )
                                            }

                                            override fun responseIsOkWithFailFromSugarServer(notifyResponse: NotifyProductResponse?) {
                                                super.responseIsOkWithFailFromSugarServer()
                                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                                messageDialog.show(notifyResponse?.message.toString())
                                            }

                                        })
                                    }
                                }
                            }.start()
                        }

                        // When login is cancelled, a two-button dialog gets the prompt text first,
                        // then its cancel listener, then its OK listener, in that order.
                        override fun onLoginCancelled(hintText: String?) {
                            TwoButtonDialogFragment.show2(
                                this@SearchScreenActivity,
                                getResources().getString(R.string.title_login_for_notify_me)
                            )
                            TwoButtonDialogFragment.showWithCancelButton(
                                SearchScreenClickListener2(this@SearchScreenActivity)
                            )
                            TwoButtonDialogFragment.showWithOkButton(NotifyCancelListener())
                        }


                    })
                }
            }
            // Opens the wishlist screen after login, tagging the source as the search screen.
            R.id.image_view_wishlist -> {
                SessionController.requireLogin(this@SearchScreenActivity, object : CartEventListener {
                    override fun onLoggedIn(customerId: String?) {
                        var bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "search screen")
                        Navigator.openWishList(this@SearchScreenActivity, bundle)
                    }

                    override fun onLoginCancelled(hintText: String?) {
                        TwoButtonDialogFragment.show2(
                            this@SearchScreenActivity,
                            getResources().getString(R.string.title_login_for_wishlist)
                        )
                        TwoButtonDialogFragment.showWithCancelButton(
                            TopNavigationClickListener(this@SearchScreenActivity)
                        )
                        TwoButtonDialogFragment.showWithOkButton(WishlistCancelListener())
                    }


                })
            }
            // Clearing the text starts no search, since afterTextChanged ignores texts shorter
            // than three characters, so the last results stay on screen.
            R.id.image_view_close -> {
                editext_search.setText("")
            }
            // The cart icon records a cart-navigation event and opens the home activity, passing
            // this activity's name.
            R.id.content_add_to_cart -> {
                EventTracker.trackSourceAndEvent(this, "search_screen", "cart_navigation")
                Navigator.openHomeWithActivityName(
                    this@SearchScreenActivity,
                    Constants.Activity.searchScreenActivity
                )
            }
            R.id.textView_oos_msg -> {
                click(v)
            }
            // The heart on a card toggles membership by the tagged Results' isWishlisted flag:
            // true removes the entry, false adds it, and null does neither. The entry uses the
            // first variant's id.
            R.id.image_view_wishlist_two -> {
                SessionController.requireLogin(this@SearchScreenActivity, object : CartEventListener {
                    override fun onLoggedIn(customerId: String?) {
                        var result = v?.getTag(R.string.tag_wish_list) as Results?
                        val wishList = WishList(result?.id, result?.variants?.get(0)?.id)
                        if (result?.isWishlisted == true) {
                            removeFromWishList(wishList, v)
                        } else if (result?.isWishlisted == false) {
                            addToWishList(wishList, result)
                        }
                    }

                    override fun onLoginCancelled(hintText: String?) {
                        TwoButtonDialogFragment.show2(
                            this@SearchScreenActivity,
                            getResources().getString(R.string.title_login_for_wishlist)
                        )
                        TwoButtonDialogFragment.showWithCancelButton(
                            SearchScreenNavListener(this@SearchScreenActivity)
                        )
                        TwoButtonDialogFragment.showWithOkButton(SearchCancelListener())
                    }
                })
            }
        }
    }

    /**
     * Last response delivered to the search-response observer; the filter button reads its facets
     * from here.
     */
    var searchResponse: SearchResponse? = null
    /**
     * Set to "search" only when the first search starts and cleared after its first SUCCESS, so
     * the delayed step in observeSearchResults runs once, for that first result.
     */
    private var searchSource: String = ""

    /**
     * Stock threshold from remote config, 0 until fetched. A variant counts as in stock only when
     * its quantity is strictly above this value.
     */
    var outOfStockQuantity: Long = 0
    /**
     * Registered on the results list. Any touch hides the keyboard, and returning false leaves the
     * event unconsumed so the list still scrolls.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
        return false
    }

    /**
     * The remote-config fetch is started before the layout is set; its value arrives later through
     * onConfigFetched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var updateChecker = UpdateChecker.getInstance(this@SearchScreenActivity)
        updateChecker.addListener(this@SearchScreenActivity)
        updateChecker.fetchConfig()
        setContentView(R.layout.activity_search_screen)
        readSearchTextExtra()
        initViews()
        setupListeners()
        // Listeners are wired before this query exists, which works because they act only on later
        // user input; the first search replaces this default query anyway.
        query = createDefaultQuery()
        // Sends an empty CartQuantity to fetch the current cart count for the badge.
        initCartQuantity(CartQuantity())
    }

    /**
     * The threshold is replaced only when the remote value is non-blank; a blank or absent value
     * keeps the previous threshold, initially 0.
     */
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK).also {
            if (it.asString()?.trim()?.isNotEmpty() == true) {
                outOfStockQuantity = it.asLong()
            }
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")

    }

    private fun initViews() {
    }

    private fun setupListeners() {
        button_sort.setOnClickListener(this)
        button_filter.setOnClickListener(this)
        recycler_view_search.setOnTouchListener(this)
        image_view_back_button.setOnClickListener(this)
        image_view_close.setOnClickListener(this)
        editext_search.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                // Shorter texts are ignored: "li" does nothing, "lip" searches. Each qualifying
                // edit builds a brand-new default query, so earlier filters are reset and the sort
                // returns to Relevance.
                if (s.toString().length >= 3) {
                    var searchText = s.toString()
                    // Once a search has started, later edits only refresh with the new query. The
                    // observers are attached only in the else branch, alongside creating the paged
                    // list.
                    if (searchViewModel.isSearchStarted()) {
                        query = createDefaultQuery()
                        setSearchQuery(searchText)
                        searchViewModel.refreshSearch(query)
                    } else {
                        searchSource = "search"
                        query = createDefaultQuery()
                        setSearchQuery(searchText)
                        searchViewModel.initPagedList(query)
                        observeSearchResults()
                    }
                }
            }

        })
        content_add_to_cart.setOnClickListener(this)
        image_view_wishlist.setOnClickListener(this)

    }

    /**
     * Attaches two observers. The paged list fills the adapter and toggles the empty state, while
     * the search response carries statusForUI for the progress bar and the filter bar.
     */
    private fun observeSearchResults() {
        searchViewModel.getPagedResults()?.observe(this, object : Observer<PagedList<Results>> {
            override fun onChanged(t: PagedList<Results>?) {
                adapter?.submitList(t)
                // A null list and an empty list both count as no results: the empty-state layout
                // shows, and the filter bar slides down by its own height and is hidden.
                var isEmpty = t?.isEmpty()
                if (isEmpty == null) {
                    layout_empty_state.visibility = View.VISIBLE
                    layout_filter.animate().translationY(layout_filter.height.toFloat())
                    layout_filter.visibility = View.GONE
                    return
                } else if (isEmpty) {
                    layout_empty_state.visibility = View.VISIBLE
                    layout_filter.animate().translationY(layout_filter.height.toFloat())
                    layout_filter.visibility = View.GONE
                } else {
                    layout_empty_state.visibility = View.GONE
                }
            }
        })
        // The response is stored for the filter button even when its statusForUI is null.
        searchViewModel.getSearchResponse()?.observe(this, object : Observer<SearchResponse> {
            override fun onChanged(response: SearchResponse?) {
                searchResponse = response
                val extras = getIntent().extras
                var sourceScreenName = extras?.getString(Constants.source_Screen_Name)
                // A null status only hides the progress bar.
                if (response?.statusForUI != null) {
                    when (response?.statusForUI) {
                        Constants.Status.LOADING -> {
                            // progress bar is visible.
                            progressBar.visibility = View.VISIBLE
                            // While loading, the filter bar slides out by its height and is
                            // hidden; SUCCESS brings it back by resetting its translation to 0.
                            layout_filter.animate().translationY(layout_filter.height.toFloat())
                            layout_filter.visibility = View.GONE
                        }
                        Constants.Status.SUCCESS -> {
                            // data loading is completed successfully.
                            if (searchSource == "search") {
                                // Runs on the main thread 3000 ms later, and only for the first
                                // successful search, because searchSource is cleared right after.
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    filterInStockResults(response)
                                }, 3000)
                                searchSource = ""
                            }
                            // progress bar is hidden.
                            progressBar.visibility = View.GONE
                            layout_filter.visibility = View.VISIBLE
                            layout_filter.animate().translationY(0f)
                            // Success and failure are both logged with the query text, and the app
                            // tracker's boolean tells them apart. A null query text is logged as
                            // the string "null".
                            AppEventTracker.logSearch(
                                this@SearchScreenActivity,
                                query?.query.toString(),
                                true
                            )
                            AnalyticsEvents.logSearch(
                                this@SearchScreenActivity,
                                query?.query.toString()
                            )
                        }
                        // FAILED hides the progress bar but leaves the filter bar hidden, as
                        // LOADING left it.
                        Constants.Status.FAILED -> {
                            AppEventTracker.logSearch(
                                this@SearchScreenActivity,
                                query?.query.toString(),
                                false
                            )
                            AnalyticsEvents.logSearch(
                                this@SearchScreenActivity,
                                query?.query.toString()
                            )
                            // progress bar is hidden.
                            progressBar.visibility = View.GONE
                        }
                        else -> {

                        }
                    }
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        })
    }

    // Keeps the results whose single variant is at or below the out-of-stock threshold.
    private fun filterInStockResults(response: SearchResponse?) {
        val filteredResults = response?.results?.filter {
            val quantity = if (it.variants?.size == 1) it.variants?.get(0)?.inventory_quantity!! else 0.0
            quantity <= outOfStockQuantity
        }
    }

    /**
     * Assigns the new Query to the query field before filling it, because applySort below writes
     * through that field. The same object is returned, so callers that assign it back to query
     * change nothing.
     */
    private fun createDefaultQuery(): Query? {
        query = Query()
        var fields = ArrayList<String>()
        fields.add("*")
        query?.fields = fields
        // These three facet names match the product_type, feature and finish lists read back by
        // the filter button.
        var textFacets = ArrayList<String>()
        textFacets.add("product_type")
        textFacets.add("feature")
        textFacets.add("finish")
        query?.textFacets = textFacets
        // Fields in which the query text is searched.
        var searchFields = ArrayList<String>()
        searchFields.add("title")
        searchFields.add("product_type")
        searchFields.add("tags")
        searchFields.add("color")
        searchFields.add("vendor")
        searchFields.add("variants.sku")
        searchFields.add("feature")
        searchFields.add("finish")
        query?.searchFields = searchFields
        query?.filter = "isActive = 1 AND isSearchable = 1"
        query?.sort = ArrayList()
        // Resets the sort list to Relevance and also retags the sort button, so the sort sheet's
        // preselection follows every new query.
        applySort(
            SortType(
                "Relevance",
                "relevance"
            )
        )
        // Requests the first page of 20 results.
        query?.skip = 0
        query?.count = 20
        query?.collection = "W2CU22VVKI13DCCHR2RAGCXY"
        query?.facetCount = 99
        query?.groupCount = -1
        query?.typoTolerance = 1
        // Starts with empty facet filters; only finish gets an empty list, and the other facets
        // keep TextFacetFilters' defaults.
        var textFacetFilters = TextFacetFilters()
        textFacetFilters.finish = ArrayList()
        query?.textFacetFilters = textFacetFilters
        return query
    }

    /**
     * Does nothing when query is null.
     */
    private fun setSearchQuery(searchText: String?) {
        query?.query = searchText
    }

    /**
     * Opens the product screen by the tagged Results' handle; a view without that tag passes a
     * null handle.
     */
    private fun click(v: View?) {
        var result = v?.getTag(R.string.tag_result) as Results?
        var handle = result?.handle
        var bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "search screen")
        Navigator.openProductScreenByUrl(
            this@SearchScreenActivity,
            handle,
            bundle
        )
    }

    /**
     * A null product skips the request. On success, shows the message, refreshes the cart badge
     * and logs tracking events with the first variant's details; a fail response only shows the
     * server message.
     */
    private fun addSingleProductToCart(singleProduct: SingleProduct?, result: Results?) {
        if (singleProduct != null) {
            object : SugarHttpHandler(this) {
                override fun execute() {
                    val response: LiveData<ProductAddToCartResponse>? =
                        productScreenViewModel.addSingleProductToCart(singleProduct)
                    if (response != null) {
                        response.observe(this@SearchScreenActivity, object :
                            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(this@SearchScreenActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                AppEventTracker.logAddToCart(appCompatActivity)
                                EventTracker.trackAddToCart(appCompatActivity, "search_screen")
                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                messageDialog.show(response?.message.toString())
                                // The badge is refreshed by asking the server for the count again,
                                // not by incrementing it locally.
                                initCartQuantity(CartQuantity())
                                EventTracker.trackActionEvent(
                                    this@SearchScreenActivity,
                                    "add_to_cart",
                                    "search_screen",
                                    "collection_card_button_tapped"
                                )
                                EventTracker.trackAddToCart(
                                    this@SearchScreenActivity,
                                    "search_screen"
                                )
                                stockLabel(result?.variants?.get(0))
                                // parseAmount turns the compare-at price text into a number, or
                                // null when the text is blank.
                                WebEngageTracker.trackAddToCart(
                                    "search screen",
                                    result?.title,
                                    result?.variants?.get(0)?.title,
                                    result?.id,
                                    result?.product_type,
                                    result?.variants?.get(0)?.price,
                                    ProductTypeResolver.label(ProductTypeResolver.singleProduct()),
                                    parseAmount(result?.variants?.get(0)?.compare_at_price),
                                    result?.images?.map { it?.src.toString() } ?: ArrayList(),
                                    result?.rating?.average,
                                    result?.rating?.count,
                                    result?.tags
                                )
                            }

                            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                messageDialog.show(response?.message.toString())
                            }
                        })
                    }
                }
            }.start()
        }
    }



    /**
     * On success, flags the matching item in the adapter's current list and redraws the whole
     * list, so the heart updates without a new search.
     */
    private fun addToWishList(wishList: WishList?, result: Results?) {
        object : SugarHttpHandler(this) {
            override fun execute() {
                val response: LiveData<WishListResponse>? =
                    wishListViewModel.addToWishList(wishList)
                if (response != null) {
                    response.observe(
                        this@SearchScreenActivity,
                        object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(this@SearchScreenActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                messageDialog.show(response?.message.toString())
                                var adapter =
                                    recycler_view_search.adapter as SearchResultsAdapter
                                // map { it } copies the list but keeps the same Results objects,
                                // so setting isWishlisted on the found item changes the object the
                                // adapter draws.
                                var innerFinalResult =
                                    adapter.currentList?.map { it }
                                        ?.find {
                                            it?.id == result?.id
                                        }
                                innerFinalResult?.isWishlisted = true
                                adapter.notifyDataSetChanged()
                                // The product type comes from the tags and is null when no known
                                // tag appears.
                                var type = productTypeFor(result?.tags)
                                EventTracker.trackAddToWishlist(
                                    this@SearchScreenActivity,
                                    1,
                                    type,
                                    result?.title,
                                    result?.variants?.get(0)?.title,
                                    result?.variants?.get(0)?.id,
                                    result?.variants?.get(0)?.price,
                                    "search_result_screen",
                                    result?.id
                                )
                                // The discount is sent as compare-at price minus price: a
                                // compare-at of 599 and a price of 499 give 100.
                                WebEngageTracker.trackProductAddedToWishlist(
                                    appCompatActivity,
                                    result?.product_type,
                                    result?.title,
                                    result?.variants?.get(0)?.title,
                                    stockLabel(result?.variants?.get(0)),
                                    ProductTypeResolver.label(productTypeFor(result?.tags)),
                                    "search screen",
                                    result?.image?.src,
                                    result?.variants?.get(0)?.compare_at_price?.toDouble(),
                                    result?.variants?.get(0)?.compare_at_price?.toDouble()
                                        ?.minus(
                                            result?.variants?.get(
                                                0
                                            )?.price!!
                                        ),
                                    result?.variants?.get(0)?.price!!
                                )
                            }
                        })
                }
            }
        }.start()
    }

    /**
     * Returns "oos" whenever isInStock is false, which includes a null variant.
     */
    private fun stockLabel(
        varient: Variants?
    ): String {
        if (!isInStock(varient)) {
            return "oos"
        } else {
            return "in stock"
        }
    }

    /**
     * A null variant counts as out of stock. With a threshold of 5, a quantity of 5 is out of
     * stock and 6 is in stock; a threshold of 0 makes any positive quantity in stock.
     */
    private fun isInStock(
        varient: Variants?
    ): Boolean {
        if (varient != null) {
            return varient.inventory_quantity!!.toLong() > outOfStockQuantity
        }
        return false
    }

    private fun parseAmount(amount: String?): Double? {
        if (amount != null && amount.trim().isNotEmpty()) {
            return amount.toDouble()
        }
        return null
    }

    /**
     * Checks substrings of tags in a fixed order and returns the first match, so tags containing
     * both the single-product and swatches tags resolve to single product. Null tags, or no match,
     * give null.
     */
    private fun productTypeFor(tags: String?): Int? {
        if (tags != null) {
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                return ProductTypeResolver.singleProduct()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                return ProductTypeResolver.productWithSwatches()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                return ProductTypeResolver.productWithSelection()
            }
            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                return ProductTypeResolver.giftCard()
            }
        }
        return null
    }

    /**
     * A null wishlist skips the request. The Results object is read from the clicked view's tag
     * when the response arrives, not when the click happens.
     */
    private fun removeFromWishList(wishList: WishList?, v: View?) {
        if (wishList != null) {
            object : SugarHttpHandler(this) {
                override fun execute() {
                    val response: LiveData<RemoveWishListResponse>? =
                        wishListViewModel.removeFromWishList(wishList)
                    if (response != null) {
                        response.observe(this@SearchScreenActivity, object :
                            SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(this@SearchScreenActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                var messageDialog = MessageDialog(this@SearchScreenActivity)
                                messageDialog.show(response?.message.toString())
                                var result =
                                    v?.getTag(R.string.tag_wish_list) as Results?
                                unmarkWishlisted(result)
                                EventTracker.trackPurchaseWish(
                                    this@SearchScreenActivity,
                                    result?.title,
                                    result?.variants?.get(0)?.title,
                                    result?.variants?.get(0)?.price,
                                    "product_collection_screen"
                                )
                                // The discount is computed only when the price is non-null, as
                                // compare-at minus price: 599 and 499 give 100.
                                WebEngageTracker.trackRemovedFromWishlist(
                                    this@SearchScreenActivity,
                                    result?.title,
                                    result?.variants?.get(0)?.title,
                                    result?.variants?.get(0)?.product_id.toString(),
                                    result?.variants?.get(0)?.compare_at_price?.toDouble(),
                                    result?.variants?.get(0)?.price,
                                    result?.variants?.get(0)?.price?.let { price ->
                                        result.variants?.get(0)?.compare_at_price?.toDouble()
                                            ?.minus(price)
                                    },
                                    "product_collection_screen",
                                    response?.resbody?.get(0)?.image?.src.toString()
                                )
                            }
                        })
                    }
                }
            }.start()
        }
    }

    /**
     * Fetches the cart count and shows it in the badge; both success and fail responses carry a
     * count to display.
     */
    private fun initCartQuantity(cartQuantity: CartQuantity) {
        object : SugarHttpHandler(this) {
            /**
             * Overridden with an empty body, so nothing runs before this request.
             */
            override fun onPreExecute() {
            }

            override fun execute() {
                val response: LiveData<CartQuantityResponse>? =
                    productScreenViewModel.updateCartQuantity(cartQuantity)
                if (response != null) {
                    response.observe(this@SearchScreenActivity, object :
                        SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(this@SearchScreenActivity, this) {
                        // Both outcomes only update the badge, and neither calls the superclass
                        // handler.
                        override fun responseIsOkWithSuccessFromSugarServer(response: CartQuantityResponse?) {
                            showCartCount(response?.cart_count?.toDouble())
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: CartQuantityResponse?) {
                            showCartCount(response?.cart_count?.toDouble())
                        }

                        // Token failure, loading and null responses are overridden with empty
                        // bodies and no super call, so this count request does nothing in those
                        // cases.
                        override fun responseIsFailForToken() {
                        }

                        override fun loadingBeforeResponse() {
                        }

                        override fun responseIsNull() {

                        }
                    })
                }
            }
        }.start()
    }

    /**
     * The badge shows the whole count: 3.0 shows "3" and 2.7 shows "2". Zero, a negative count or
     * null hides it.
     */
    private fun showCartCount(count: Double?) {
        if (count != null) {
            if (count > 0) {
                textview_quantity?.text = "${count.toInt()}"
                textview_quantity?.visibility = View.VISIBLE
            } else {
                textview_quantity?.visibility = View.GONE
            }
        } else {
            textview_quantity?.visibility = View.GONE
        }
    }

    /**
     * Every exit through finish, including the back button, hides the keyboard and reports
     * RESULT_OK to the caller.
     */
    override fun finish() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editext_search?.windowToken, 0)
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Only RESULT_OK results are applied; a cancelled filter screen leaves the query unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            applyFilterResult(requestCode, data)
        }
    }

    private fun applyFilterResult(requestCode: Int?, data: Intent?) {
        // Other request codes and a missing intent are ignored.
        if (requestCode == Constants.RequestCode.filterRequestCode && data != null) {
            var extras = data.extras
            if (extras != null) {
                var productTypeList = extras.getStringArrayList(Constants.Bundle.productTypeList)
                var featureList = extras.getStringArrayList(Constants.Bundle.featureList)
                var finishList = extras.getStringArrayList(Constants.Bundle.finishList)
                var availabilityList = extras.getStringArrayList(Constants.Bundle.availabilityList)
                // getBoolean returns false when the key is absent.
                includeOutOfStock = extras.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)
                // Copies the mutable field into a local so Kotlin can smart-cast it to non-null
                // inside the block.
                var query = query
                if (query != null) {
                    // The selected lists replace all facet filters at once, and null lists are
                    // passed through as null.
                    var textFilters = TextFacetFilters(productTypeList, featureList, finishList)
                    query.textFacetFilters = textFilters
                    if (availabilityList != null && availabilityList.size > 0) {
                        query.filter = availabilityList.get(0)
                    }
                    // Scrolls to the top before refreshing, so the new first page is in view.
                    recycler_view_search.scrollToPosition(0)
                    searchViewModel.refreshSearch(query)
                }
            }
        }
    }

    /**
     * The tag is stored even for a null SortType or key, while the query's sort is replaced only
     * when a key exists; a non-null key becomes the sole sort entry.
     */
    private fun applySort(sortType: SortType?) {
        button_sort.setTag(R.string.tag_selected_sort, sortType)
        if (sortType?.key != null) {
            query?.sort = ArrayList()
            query?.sort?.add(sortType.key)
        }
    }

    /**
     * Taps, double taps and long presses all open the product screen through click.
     */
    override fun onTap(view: View?) {
        click(view)
    }

    override fun onDoubleTap(view: View?) {
        click(view)
    }

    override fun onLongPress(view: View?) {
        click(view)

    }

    override fun onFailure() {
    }

       /**
        * The recycler's adapter must be a SearchResultsAdapter. If no item matches the id, the list is
        * only redrawn.
        */
       private fun unmarkWishlisted(result: Results?) {
        var adapter =
            recycler_view_search.adapter as SearchResultsAdapter
        var finalResult = adapter.currentList
            ?.map { it }
            ?.find {
                it?.id == result?.id
            }
        finalResult?.isWishlisted = false
        adapter.notifyDataSetChanged()
        return
    }

    /**
     * Hides the keyboard whenever the screen is paused.
     */
    override fun onPause() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editext_search?.windowToken, 0)
        super.onPause()
    }

    private fun readSearchTextExtra() {
        intent?.extras?.getString(Constants.search_Text)
    }

}
