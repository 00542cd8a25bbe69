/*
 * Runs a product search screen: on entry it opens the keyboard, starts remote config and asks
 * background handlers for the cart count and the idle sections (history chips, frequently searched
 * chips, hot picks and wishlisted items), which they draw through the companion functions. A
 * search starts from a chip tap, the keyboard's done action or the text watcher, and each path
 * rebuilds the shared `query` from defaults before handing it to `SearchViewModel`. The first
 * search calls `initPagedList` and `observeResults` so the observers are attached once; later
 * searches only call `refreshSearch`. Sort, filter and activity results rewrite the same `query`
 * and refresh, while `outOfStockThreshold` from remote config decides stock labels.
 */
package com.app.sugarcosmetics.searchscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.SortBottomSheet
import com.app.sugarcosmetics.collections.SpacingItemDecoration
import com.app.sugarcosmetics.common.SimpleTextWatcher
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.entity.search.Variants
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.RemoteConfigManager
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.homescreen.view.decoration.HorizontalSpacingItemDecoration
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.orderscreen.LastItemSpacingDecoration
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.paging.PagedList
import kotlinx.android.synthetic.main.activity_update_search_screen.*
import java.util.ArrayList

/**
 * Acts as click, touch, zoom-gesture and remote-config listener for its own views, so most
 * behaviour is routed through `onClick` by view id.
 */
class UpdateSearchScreenActivity : SugarActivity(), LifecycleOwner, Observer<Any>, View.OnTouchListener, TapListener, LongPressListener, DoubleTapListener,View.OnClickListener,RemoteConfigListener {


    /**
     * Lazily created view model scoped to this activity; it holds the paged results and the search
     * response that `observeResults` watches.
     */
    val searchViewModel: SearchViewModel by lazy { ViewModelProviders.of(this).get(SearchViewModel::class.java) }
    /**
     * Lazily created view model scoped to this activity.
     */
    val productScreenViewModel: ProductScreenViewModel by lazy { ViewModelProviders.of(this).get(ProductScreenViewModel::class.java) }
    /**
     * Lazily created view model scoped to this activity.
     */
    val wishListViewModel: WishListViewModel by lazy { ViewModelProviders.of(this).get(WishListViewModel::class.java) }
    /**
     * Replaced on every `showHotPicks` call; its null state marks that the hot picks decoration
     * has not been added yet.
     */
    private var hotPicksAdapter: HotPicksAdapter? = null
    /**
     * Created once, the first time `showWishlistedItems` finds the wishlisted list without an
     * adapter, then reused for each new list.
     */
    private var wishlistedItemAdapter: SearchWishListAdapter? = null
    /**
     * Cleared, along with the frequently searched chips, when the wishlist screen returns with
     * `RESULT_OK`.
     */
    var trendingSearches: MutableList<TrendingSearches>? = null
    /**
     * Cleared when the wishlist screen returns with `RESULT_OK`.
     */
    var history: MutableList<String>? = null
    var sortType: SortType? = null
    /**
     * Latest response from the view model observer; the filter button reads its text facets and
     * current facet filters from here, so it does nothing until a response with facets has
     * arrived.
     */
    var searchResponse: SearchResponse? = null
    private var searchView: SearchView? = null
    var searchAdapter: SearchResultsAdapter? = null
    /**
     * Shared search request that chip taps, the editor, sort and filter results all rewrite before
     * refreshing the view model.
     */
    var query: Query? = null
    /**
     * Sent to the filter screen and read back from its result, so the checkbox state survives
     * between openings of that screen.
     */
    private var includeOutOfStock: Boolean = false
    /**
     * A variant counts as in stock only when its quantity is strictly above this value; it stays 0
     * until remote config supplies a non-blank value.
     */
    var outOfStockThreshold: Long = 0L



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first because `buildDefaultQuery` calls `applySort`, which writes
        // a tag on `button_sort`.
        setContentView(R.layout.activity_update_search_screen)

        // Registers this activity as listener before fetching so `onRemoteConfigUpdated` can
        // update the stock threshold.
        val remoteConfigManager = RemoteConfigManager.getInstance(this)
        remoteConfigManager.addListener(this)
        remoteConfigManager.fetch()

        editext_search.requestFocus()
        val tm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard open so the user can type straight into the focused search field.
        tm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        setupRecyclerView()
        setupListeners()
        // Built before `initApiCall` so the first search already has fields, facets, sort and
        // paging set.
        query = buildDefaultQuery()

        initCartQuantity(CartQuantity())
        initApiCall()
    }


    /**
     * Assigns the `query` field as a side effect before returning it, because `applySort` below
     * writes into `query` and would do nothing if the field were still null.
     */
    private fun buildDefaultQuery(): Query? {

        query = Query()

        val fields = ArrayList<String>()
        // A single "*" entry requests every field of each result.
        fields.add("*")
        query?.fields = fields

        val textFacets = ArrayList<String>()
        textFacets.add("product_type")
        textFacets.add("feature")
        textFacets.add("finish")
        query?.textFacets = textFacets

        val searchFields = ArrayList<String>()
        searchFields.add("title")
        searchFields.add("product_type")
        searchFields.add("tags")
        searchFields.add("color")
        searchFields.add("vendor")
        searchFields.add("variants.sku")
        searchFields.add("feature")
        searchFields.add("finish")
        query?.searchFields = searchFields

        // Base filter for every fresh query; `applyFilterResult` can replace it with the first
        // availability option.
        query?.filter = "isActive = 1 AND isSearchable = 1"
        query?.sort = ArrayList<String>()
        // Resets the sort to Relevance, including the tag on the sort button, each time a new
        // query is built, so a chip or editor search drops an earlier sort choice.
        applySort(SortType("Relevance","relevance"))
        // Paging starts at offset 0 with 20 results per page.
        query?.skip = 0
        query?.count = 20
        query?.collection = "SEARCH_COLLECTION_ID"
        query?.facetCount = 99
        query?.groupCount = -1
        query?.typoTolerance = 1

        val filters = TextFacetFilters()
        // An empty finish list starts the query with no finish filter selected.
        filters.finish = ArrayList()
        query?.textFacetFilters = filters
        return query
    }


    private fun setupRecyclerView() {
        searchAdapter = SearchResultsAdapter(this)
        recycler_view_search.adapter = searchAdapter
        // Two-column vertical grid for the search results.
        recycler_view_search.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        recycler_view_search.addItemDecoration(SpacingItemDecoration())
    }


    private fun initApiCall(){
        UpdateSearchApiHandler(this).start()
    }

    /**
     * Shows the wishlisted section and hands the list to the adapter; the adapter, layout manager
     * and decoration are set only when the list has no adapter yet, so repeated calls do not stack
     * decorations.
     */
    private fun showWishlistedItems(wishlistList : ArrayList<GetWishListResponseBody>?){
        textview_wishlisted_item.text = resources.getString(R.string.title_wishlisted_item)
        textview_wishlisted_item.visibility  = View.VISIBLE
        if (recycler_view_wishlisted_item.adapter == null){
            wishlistedItemAdapter = SearchWishListAdapter(this)
            recycler_view_wishlisted_item.adapter  = wishlistedItemAdapter
            recycler_view_wishlisted_item.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            recycler_view_wishlisted_item.addItemDecoration(HorizontalSpacingItemDecoration())
        }
        wishlistedItemAdapter?.submitList(wishlistList)
        recycler_view_wishlisted_item.visibility  = View.VISIBLE
        content_wishlisted_item.visibility = View.VISIBLE
    }

    /**
     * Appends one chip per history entry and wires the clear link to the delete-history handler;
     * `historyList` must not be null because of the `!!` below.
     */
    private fun showHistory(historyTitle : String,historyList : List<String>?){
        textview_history.text = resources.getString(R.string.title_history)
        val clearAllHistory = SpannableString(resources.getString(R.string.clear_history))
        val underline = UnderlineSpan()
        // Underlines the whole clear-history text, from index 0 to its length.
        clearAllHistory.setSpan(underline, 0, clearAllHistory.length, 0)
        textview_clear_history.setText(clearAllHistory)
        textview_clear_history.setOnClickListener {
            initDeleteHistoryApi()
        }

        for (i in 0 until historyList!!.size) {

            val historyTitle = historyList[i]
            val chip = Chip(this)

            // Converts 5 dp to whole pixels; for example a display density of 3.0 gives 15 px of
            // padding on every side.
            val paddingDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.getDisplayMetrics()).toInt()
            chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)

            chip.setText(historyTitle)
            chip.setTextColor(resources.getColor(R.color.black))
            chip.setChipBackgroundColor(resources.getColorStateList(R.color.white))
            // Chips are appended to whatever views this container already holds.
            recycler_view_history.addView(chip)
            chip.setOnClickListener {
                // Hides the idle sections and shows the result grid before the search runs.
                scrollView.visibility = View.GONE
                recycler_view_search.visibility = View.VISIBLE
                editext_search.setText(historyTitle)
                // Puts the cursor after the chip text.
                editext_search.setSelection(historyTitle.length)
                AppEventTracker.logSearchHistoryView(this)
                // The first search creates the paged list and attaches the observers; later ones
                // only refresh, which keeps the observers from being registered twice.
                if(!searchViewModel.isSearchStarted()) {
                    // Marks the next successful response as coming from a search, so
                    // `observeResults` logs the delayed search event once.
                    searchSource = "search"
                    query = null
                    query = buildDefaultQuery()
                    setQueryText(historyTitle)
                    searchViewModel.initPagedList(query)
                    observeResults()
                }
                else{
                    query = null
                    query = buildDefaultQuery()
                    setQueryText(historyTitle)
                    searchViewModel.refreshSearch(query)
                }
            }
        }
    }

    // This is used to show frequently seaches data in chips.
    private fun showFrequentlySearched(frequentlySearchedTtle : String,frequentlySearchedList : List<TrendingSearches>?){

        // Same chip building and search flow as the history chips, but each chip carries a
        // trending entry whose text is searched and whose text and link are tracked.
        textview_frequently_searched.text = resources.getString(R.string.title_frequently_search)
        textview_frequently_searched.visibility  = View.VISIBLE
        for (i in 0 until frequentlySearchedList!!.size) {

            val trendingSearchesData = frequentlySearchedList[i]
            val chip = Chip(this)

            val paddingDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.getDisplayMetrics()).toInt()
            chip.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)

            chip.setText(trendingSearchesData.product_text)
            chip.setTextColor(resources.getColor(R.color.black))
            chip.setChipBackgroundColor(resources.getColorStateList(R.color.white))
            recycler_view_frequently_searched.addView(chip)
            chip.setOnClickListener {
                // Any exception in the tap handler, for example from a null `product_text` hitting
                // `!!`, is caught and the tap does nothing further.
                try {
                    scrollView.visibility = View.GONE
                    recycler_view_search.visibility = View.VISIBLE
                    val l = trendingSearchesData.link
                    println("Url : ${l}")
                    editext_search.setText(trendingSearchesData.product_text)
                    editext_search.setSelection(trendingSearchesData.product_text!!.length)
                    WebEngageTracker.trackActionDetails(this, "search screen", trendingSearchesData.product_text,trendingSearchesData.link)
                    if(!searchViewModel.isSearchStarted()) {
                        searchSource = "search"
                        query = null
                        query = buildDefaultQuery()
                        setQueryText(trendingSearchesData.product_text.toString())
                        searchViewModel.initPagedList(query)
                        observeResults()
                    }
                    else{
                        query = null
                        query = buildDefaultQuery()
                        setQueryText(trendingSearchesData.product_text.toString())
                        searchViewModel.refreshSearch(query)
                    }
                }
                catch (e : Exception){

                }
            }
        }
    }

    // This is used to show hot picks data in a list.
    private fun showHotPicks(hotPicksList : ArrayList<HotPicks>?){
        textview_hot_picks.text = resources.getString(R.string.title_hot_picks)
        textview_hot_picks.visibility  = View.VISIBLE
        // Decoration and visibility are set only on the first call (a reload's observer shows the
        // section again). Every call shows the list it is given.
        if (hotPicksAdapter == null){
            // The decoration is given the size of the first list shown.
            recycler_view_hot_picks.addItemDecoration(LastItemSpacingDecoration(hotPicksList?.size))
            recycler_view_hot_picks.visibility  = View.VISIBLE
            content_hot_picks.visibility = View.VISIBLE
        }
        hotPicksAdapter = HotPicksAdapter(this,hotPicksList)
        recycler_view_hot_picks.adapter  = hotPicksAdapter
    }

    // This is used to add single product to cart.
    private fun addSingleProductToCart(singleProduct: SingleProduct?,result: Results?) {

        singleProduct?.let {
            AddSingleProductHandler(this, it,result!!).start()
        }
    }

    // This is used to add to wishlist api call .
    private fun addToWishList(wishList : WishList?,result: Results?){
        // `wishList` must be non-null because of the `!!`.
        AddToWishListHandler(this,wishList!!,result).start()
    }

    // This is used to remove from wishlist api call .
    private fun removeWishList(wishList : WishList?,view: View?){
        // Starts the remove handler only for a non-null `wishList`, and then `view` must be
        // non-null.
        wishList?.let {
            RemoveWishListHandler(this, it,view!!).start()
        }
    }

    /**
     * Clears the wishlisted flag on the loaded result whose id matches `result`, then redraws the
     * whole grid.
     */
    private fun unmarkWishlisted(result: Results?){
        // Throws if the adapter is not a SearchResultsAdapter. setupRecyclerView installs one.
        val adapter = recycler_view_search.adapter as SearchResultsAdapter
        var android: Results? = null
        adapter.currentList?.let {
            // Scans a copy of the loaded page items and stops at the first id match; with no match
            // nothing is changed but the grid is still redrawn.
            for (item in it.toList()) {
                if (item.id == result?.id) {
                    android = item
                    break
                }
            }
        }
        android?.isWishlisted = false
        // The flag is changed in place on an item already in the list, so a full redraw is needed
        // for the heart icon to update.
        adapter.notifyDataSetChanged()
    }

    // This is used to cart quantity api call .
    private fun initCartQuantity(cartQuantity : CartQuantity?){
        // `cartQuantity` must be non-null because of the `!!`.
        CartQuantityHandler(this,cartQuantity!!).start()
    }

    // This is used to delete history api call .
    private fun initDeleteHistoryApi(){
        DeleteHistoryHandler(this).start()
    }

    // This is used to pre post search api call .
    private fun initPostSearchApi(searchBar: String?) {
        // `searchBar` must be non-null because of the `!!`.
        PostSearchHandler(this, searchBar!!).start()
    }

    /**
     * Writes only the search text; callers rebuild the query with `buildDefaultQuery` first so old
     * sort and filters do not carry over.
     */
    private fun setQueryText(queryText: String?) {
        query?.query = queryText
    }

    // Selected sort is kept as tag on the sort button.
    private fun applySort(sortType: SortType?) {
        // Stored even when the key is null, so the sort sheet reopens with this choice marked.
        button_sort.setTag(R.string.tag_selected_sort, sortType)
        if (sortType?.key != null) {
            // A non-null key replaces the whole sort list with that single key; a null key leaves
            // the current sort in place.
            query?.sort = ArrayList()
            query?.sort?.add(sortType.key!!)
        }
    }

    /**
     * Returns null for null, empty or all-blank input, otherwise parses the text; for example "
     * 4.5 " gives 4.5, while text that is not a number throws `NumberFormatException`.
     */
    private fun parseDouble(value: String?): Double? {
        if (value != null && value.trim().toString().length > 0) {
            return value.toDouble()
        }
        return null
    }

    // Maps the product tags to the item view type.
    private fun getProductType(tags: String?): Int? {
        // Checks tags by substring in a fixed order, so the first match wins: tags containing both
        // the single-product and the swatches tag map to the single-product type; no match or null
        // tags give null.
        if (tags != null) {
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                return SugarTypeMapper.singleProductType()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                return SugarTypeMapper.productWithSwatchesType()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                return SugarTypeMapper.productWithSelectionType()
            }
            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                return SugarTypeMapper.giftCardType()
            }
        }
        return null
    }

    private fun getStockStatus(variants: Variants?): String {
        // For example, with a threshold of 2 a quantity of 3 gives "in stock" and a quantity of 2
        // gives "oos".
        return if (isInStock(variants)) "in stock" else "oos"
    }

    private fun isInStock(variants: Variants?): Boolean {
        if (variants != null) {
            // `inventory_quantity` must be non-null for a non-null `variants`; it is read as a
            // double and truncated before the comparison.
            return variants.inventory_quantity!!.toDouble().toInt() > outOfStockThreshold
        }
        // Null variants count as out of stock.
        return false
    }

    // This is used to update cart quantity when update data .
    private fun updateQuantity(quantity: Double?) {
        // Shows the badge only for a quantity above zero, for example 3.0 shows "3"; null or zero
        // hides it.
        if (quantity != null && quantity > 0) {
            textview_quantity?.text = quantity.toInt().toString()
            textview_quantity?.visibility = View.VISIBLE
        } else {
            textview_quantity?.visibility = View.GONE
        }
    }

    // This is used to apply remaining click function.
    private fun setupListeners() {
        button_sort.setOnClickListener(this)
        button_filter.setOnClickListener(this)
        // Touching the result grid hides the keyboard through `onTouch`.
        recycler_view_search.setOnTouchListener(this)
        image_view_update_back_button.setOnClickListener(this)
        image_view_update_close.setOnClickListener(this)
        // Touching the idle sections hides the keyboard; returning false leaves the touch
        // unconsumed so the view still scrolls.
        scrollView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                val tm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                tm.hideSoftInputFromWindow(view?.getWindowToken(), 0)
                return false
            }
        })

        editext_search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, action: Int, event: KeyEvent?): Boolean {
             // Only the done action is handled; other editor actions pass through.
             if(action == EditorInfo.IME_ACTION_DONE) {
                 SessionController.withLogin(this@UpdateSearchScreenActivity, object: CartEventListener{
                     // In this callback the typed text is only posted through the post-search
                     // handler; no result search is started here.
                     override fun Login(userSessionToken: String?) {
                         initPostSearchApi(editext_search.text.toString())
                     }

                     override fun onNegative(userSessionToken: String?) {
                         // In this callback the typed text runs a result search, following the
                         // same first-search or refresh rule as the chips.
                         scrollView.visibility = View.GONE
                         recycler_view_search.visibility = View.VISIBLE
                         if(!searchViewModel.isSearchStarted()) {
                             searchSource = "search"
                             query = null
                             query = buildDefaultQuery()
                             setQueryText(editext_search.text.toString())
                             searchViewModel.initPagedList(query)
                             observeResults()
                         }
                         else{
                             query = null
                             query = buildDefaultQuery()
                             setQueryText(editext_search.text.toString())
                             searchViewModel.refreshSearch(query)
                         }
                     }
                 })
             }
             // Returns false so the event is not consumed by this listener.
             return false
            }
        })
        editext_search.addTextChangedListener(object : SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Any text change, including clearing the field, shows the close button.
                image_view_update_close.visibility = View.VISIBLE

                s.toString().let {
                    // Text shorter than 3 characters posts nothing; for example "li" is ignored
                    // while "lip" is handed to the post-search handler from the `onNegative`
                    // callback.
                    if(it.length>=3){
                        SessionController.withLogin(this@UpdateSearchScreenActivity, object : CartEventListener {
                            override fun Login(userSessionToken: String?) {
                            }

                            override fun onNegative(userSessionToken: String?) {
                                initPostSearchApi(it)
                            }
                        })
                    }
                }
            }
        })

        content_add_to_cart.setOnClickListener(this)
        image_view_wishlist.setOnClickListener(this)
    }



    /**
     * Set to "search" just before a search starts and reset to "" on the next success, so the
     * delayed search event is logged once per started search.
     */
    private var searchSource : String = ""

    /**
     * Attaches both observers to this activity's lifecycle; calling it again would add a second
     * pair, which is why only the first search calls it.
     */
    private fun observeResults() {

        searchViewModel.getPagedResults()?.observe(this,object : Observer<PagedList<Results>>{
            override fun onChanged(t: PagedList<Results>?) {
                // Each new paged list replaces the grid contents before the empty check.
                searchAdapter?.submitList(t)
                val isEmpty: Boolean?
                isEmpty = t?.isEmpty()
                // A null list and an empty list both show the empty state and slide the filter bar
                // down by its own height before hiding it; a non-empty list only hides the empty
                // state.
                when (isEmpty) {
                    null -> {
                        layout_empty_state.visibility = View.VISIBLE
                        layout_filter.animate().translationY(layout_filter.height.toFloat())
                        layout_filter.visibility = View.GONE
                    }
                    true -> {
                        layout_empty_state.visibility = View.VISIBLE
                        layout_filter.animate().translationY(layout_filter.height.toFloat())
                        layout_filter.visibility = View.GONE
                    }
                    else -> {
                        layout_empty_state.visibility = View.GONE
                    }
                }



            }
        })

        searchViewModel.getSearchResponse()?.observe(this, object : Observer<SearchResponse?> {
            override fun onChanged(t: SearchResponse?) {
                searchResponse = t
                var screenName: String? = null
                // This value is not used later in the observer.
                screenName = intent.extras?.getString(Constants.source_Screen_Name)

               t?.statusForUI?.let {
                   when (it) {
                       // While loading, the spinner shows and the filter bar slides out of view.
                       Constants.Status.LOADING -> {

                           progressBar.visibility = View.VISIBLE
                           layout_filter.animate().translationY(layout_filter.height.toFloat())
                           layout_filter.visibility = View.GONE
                       }

                       Constants.Status.SUCCESS -> {

                           // Only a response that follows a started search posts the delayed
                           // event; resetting the flag first keeps later refreshes such as sort or
                           // filter from logging it again.
                           if (searchSource == "search") {
                               searchSource = ""
                               val handler = Handler(Looper.getMainLooper())
                               // Runs on the main looper 3000 ms after this success.
                               handler.postDelayed(Runnable {

                                   var productList : MutableList<Results> = mutableListOf()
                                    t?.results?.forEach {
                                        var inventoryQuantity : Int = 0
                                        if (it.variants?.size == 1){
                                            inventoryQuantity = it.variants?.get(0)?.inventory_quantity!!.toInt()
                                        }
                                        if (inventoryQuantity <= outOfStockThreshold){
                                             productList.add(it)
                                        }
                                    }

                                   var searchFlag: String? = null
                                   SessionController.withLogin(this@UpdateSearchScreenActivity, object : CartEventListener {
                                       override fun Login(userSessionToken: String?) {
                                           searchFlag = searchFlag ?: "initial"
                                       }

                                       override fun onNegative(userSessionToken: String?) {
                                           searchFlag = searchFlag ?: "initial"
                                       }
                                   })

                                   // Logs the query text and result count from this response.
                                   WebEngageTracker.logSearchDone(this@UpdateSearchScreenActivity,t?.query?.query,t?.results?.size,"search Bar",searchFlag)
                               }, 3000)
                           }
                           progressBar.visibility = View.GONE
                           // Shows the filter bar and slides it back to its resting position.
                           layout_filter.visibility = View.VISIBLE
                           layout_filter.animate().translationY(0.0f)

                           // Logs the text of the activity's current query, which may differ from
                           // the response's own query if it was rewritten since.
                           AppEventTracker.logSearch(this@UpdateSearchScreenActivity, query?.query.toString(), true)
                           AnalyticsEvents.logSearch(this@UpdateSearchScreenActivity, query?.query.toString())

                       }
                       Constants.Status.FAILED -> {
                           AppEventTracker.logSearch(this@UpdateSearchScreenActivity, query?.query.toString(), false)
                           AnalyticsEvents.logSearch(this@UpdateSearchScreenActivity, query?.query.toString())
                           progressBar.visibility = View.GONE

                       }
                   }
               }?: run {
                    progressBar.visibility = View.GONE
                }
            }
        })
    }



    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the sort sheet with the five sort options and the choice stored on the button
            // tag marked as selected.
            R.id.button_sort -> {
                val selectedSortType = button_sort.getTag(R.string.tag_selected_sort) as SortType?
                val sorts = ArrayList<SortType>()

                sorts.add(SortType("Relevance","relevance"))
                // The label pairs the leading "-" on the key with the high-to-low order, and the
                // key without it with low-to-high.
                sorts.add(SortType("Price: High to Low","-discounted_price"))
                sorts.add(SortType("Price: Low to High","discounted_price"))
                sorts.add(SortType("Highest Rated","rating"))
                sorts.add(SortType("Newest First","product-new"))

                val bottomSheet = SortBottomSheet.newInstance(sorts, selectedSortType)
                bottomSheet.show(supportFragmentManager, SortBottomSheet::class.java.name)
                // Both the done and the clear listeners apply a non-null choice, scroll to the top
                // and refresh the search; a null choice only dismisses the sheet.
                bottomSheet.setDoneListener(object : Function1<SortType?, Unit> {

                    override fun invoke(sortType: SortType?) {
                        sortType?.let { it ->
                            applySort(it)
                            recycler_view_search.scrollToPosition(0)
                            searchViewModel.refreshSearch(query)
                        }
                        // `dismissAllowingStateLoss` lets the sheet close even if the activity
                        // state has already been saved.
                        bottomSheet.dismissAllowingStateLoss()
                    }
                })

                bottomSheet.setClearListener(object : Function1<SortType?, Unit> {

                    override fun invoke(sortType: SortType?) {
                        sortType?.let { it ->
                            applySort(it)
                            recycler_view_search.scrollToPosition(0)
                            searchViewModel.refreshSearch(query)
                        }
                        bottomSheet.dismissAllowingStateLoss()
                    }
                })
            }
            R.id.button_filter -> {
                // Does nothing until a search response with text facets exists.
                searchResponse?.textFacets?.let {
                    val data = Bundle()

                    val tFacets = Constants.Bundle.textFacets
                    var productTypeList : ArrayList<String>? = null
                    if (searchResponse?.textFacets != null){
                        productTypeList = if (searchResponse?.textFacets?.product_type != null) {
                            // Sends only the facet labels to the filter screen.
                            searchResponse?.textFacets?.product_type?.map { item -> item.label } as ArrayList<String>
                        } else null
                    }


                    var featureList : ArrayList<String>? = null
                    if (searchResponse?.textFacets != null){
                        featureList = if (searchResponse?.textFacets?.feature != null) {
                            searchResponse?.textFacets?.feature?.map { item -> item.label } as ArrayList<String>
                        } else null
                    }

                    var finishList : ArrayList<String>? = null
                    if (searchResponse?.textFacets != null){
                        finishList = if (searchResponse?.textFacets?.finish != null) {
                            searchResponse?.textFacets?.finish?.map { item -> item.label } as ArrayList<String>
                        } else null
                    }

                    var availabilityList = ArrayList<String>()
                    // Availability offers one fixed option.
                    availabilityList.add("Include Out Of Stock")
                    var custom = com.app.sugarcosmetics.entity.collection.TextFacets(productTypeList, featureList, finishList, availabilityList)
                        data.putParcelable(tFacets, custom)
                    data.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock)

                    val selectedFacets = Constants.Bundle.selectedTextFacets
                    // Passes the facet filters from the last response so the filter screen can
                    // show the current selection.
                    data.putParcelable(selectedFacets, searchResponse?.textFacetFilters)
                    Navigator.openFiltersForResult(this@UpdateSearchScreenActivity, data, Constants.RequestCode.filterRequestCode)
                }
            }
            R.id.image_view_update_close -> {
                editext_search.setText("")
                image_view_update_close.visibility = View.GONE
            }
            // Product cards share this id, so the action is chosen by comparing the button text
            // with string resources.
            R.id.button -> {
                val button = view as Button
                var actionBarText = button?.text.toString()
                var addToCartActionText = button?.resources?.getString(R.string.title_add_to_cart_collection)
                if (actionBarText == addToCartActionText) {
                    // The tag is used only if it really holds a `Results`.
                    val tag = button.getTag(R.string.tag_result)
                    val result = if (tag is Results) {
                        tag
                    } else {
                        null
                    }
                    // Only a product with a single variant is added to the cart directly.
                    result?.variants?.let {
                        if (it.size == 1) {
                            val variants = it.get(0)
                            val singleProduct = SingleProduct(result.id, variants.id, null, null)
                            addSingleProductToCart(singleProduct,result)
                        }
                    }
                } else {
                    var selectShadeActionText = button?.resources?.getString(R.string.title_select_shade_collection)
                    if (actionBarText == selectShadeActionText) {
                        // Select shade, select value, choose product and shop now all open the
                        // product page for the tagged result.
                        click(button)
                    } else {
                        var selectValueActionText = button?.resources?.getString(R.string.title_select_value_collection)
                        if (actionBarText == selectValueActionText) {
                            click(button)
                        } else {
                            var chooseProductActionText = button?.resources?.getString(R.string.title_choose_product_collection)
                            if (actionBarText == chooseProductActionText) {
                                click(button)
                            } else {
                                var shopNowActionText = button?.resources?.getString(R.string.title_shop_now_collection)
                                if (actionBarText == shopNowActionText) {
                                    click(button)
                                } else {
                                    var notifyMeText = button?.resources?.getString(R.string.title_notify_me)
                                    if(actionBarText == notifyMeText){
                                        // Notify-me calls the notify handler with the result's
                                        // title, handle and id plus the stored user id in `Login`,
                                        // and in `onNegative` shows a login prompt.
                                        SessionController.withLogin(this@UpdateSearchScreenActivity, object:CartEventListener{
                                            override fun Login(userSessionToken: String?) {
                                                val mUser = SessionHelper.getUser(this@UpdateSearchScreenActivity)
                                                val result = button.getTag(R.string.tag_result)
                                                val resultItem = if(result is Results){
                                                    result
                                                } else null
                                                val notifyProduct = NotifyProduct(
                                                    resultItem?.title,
                                                    resultItem?.handle,
                                                    resultItem?.id,
                                                    mUser?.userId,
                                                    null)
                                                NotifyProductHandler(this@UpdateSearchScreenActivity,notifyProduct,resultItem).start()
                                            }

                                            override fun onNegative(userSessionToken: String?) {

                                                // The prompt is shown first, then its ok and cancel
                                                // listeners are set on the dialog.
                                                TwoButtonDialogFragment.show2(
                                                    this@UpdateSearchScreenActivity,
                                                    resources.getString(R.string.title_login_for_notify_me)
                                                )
                                                TwoButtonDialogFragment.showWithOkListener(NotifyLoginOkListener(this@UpdateSearchScreenActivity))
                                                TwoButtonDialogFragment.showWithCancelListener(NotifyCancelListener())

                                            }
                                        })

                                    }

                                }
                            }
                        }
                    }
                }
            }
            R.id.main_for_line_items ->{
                // The hot picks view must carry a `HotPicks` tag, or the cast throws.
                val data = view?.getTag(R.string.tag_hot_picks) as HotPicks
                val position = view?.getTag(R.string.tag_hot_picks_position) as Int
                AppEventTracker.logHotPicksTapped(this)
                WebEngageTracker.trackSearchHotpicks(this, "search screen", data.product_text,data.link)
                // An exception from opening the hot pick link is caught and the screen stays as it
                // is.
                try {
                    Navigator.openDeepLink(
                        this,
                        data.link,
                        null
                    )
                }
                catch (e : Exception){

                }
            }
            // Opens the product screen for a wishlisted item with its handle and the id of its
            // first variant.
            R.id.root_wishlisted ->{
                val getWishListResponseBody = view?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                val position = view?.getTag(R.string.tag_wish_list_item_position) as Int?

                AppEventTracker.logSearchWishlisted(this)
                WebEngageTracker.trackSearchWishlisted(this, "search screen", getWishListResponseBody?.title,getWishListResponseBody?.handle)
                var productHandle = getWishListResponseBody?.handle
                val data = Bundle()
                data.putString(
                    Constants.source_Screen_Name,
                    "search screen"
                )
                // Uses the first variant; an empty variant list would throw here.
                var varientId = getWishListResponseBody?.variants?.get(0)?.id
                Navigator.openProductScreenWithVariant(this,productHandle,varientId,data)
            }


            // Tracks the cart tap and opens home with this screen's activity name.
            R.id.content_add_to_cart -> {
                EventTracker.trackSourceAndEvent(this,"search_screen","cart_navigation")
                Navigator.openHomeWithActivityName(this, Constants.Activity.searchScreenActivity)
            }
            R.id.image_view_wishlist -> {
                // Opens the wishlist screen for a result in `Login`; its `RESULT_OK` return
                // reloads the idle sections in `onActivityResult`. In `onNegative` a sign-up
                // prompt is shown.
                SessionController.withLogin(this, object : CartEventListener {
                    override fun Login(userSessionToken: String?) {

                        val bundle = Bundle()
                        bundle.putString(
                            Constants.source_Screen_Name,
                            "search screen"
                        )
                        Navigator.openWishListForResultWithBundle(
                            this@UpdateSearchScreenActivity,
                            Constants.RequestCode.updateSearchRequestCode,
                            bundle
                        )
                    }

                    override fun onNegative(userSessionToken: String?) {

                        TwoButtonDialogFragment.show2(
                            this@UpdateSearchScreenActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        TwoButtonDialogFragment.showWithOkListener(
                            SearchScreenSecondClickListener(
                                this@UpdateSearchScreenActivity
                            )
                        )
                        TwoButtonDialogFragment.showWithCancelListener(
                            SearchCancelListener()
                        )
                    }
                })
            }
            R.id.image_view_update_back_button -> {
                finish()
            }
            // A click on the view with this id opens the product page for its tagged result.
            2131363281 -> {
                click(view)
            }
            // In `Login`, a tagged result marked wishlisted is removed, one marked not wishlisted
            // is added, and a null flag does nothing; `onNegative` shows a login prompt.
            2131362705 -> {
                SessionController.withLogin(this, object : CartEventListener {
                    override fun Login(userSessionToken: String?) {
                        val result = view?.getTag(R.string.tag_wish_list) as Results?
                        val variants = result?.variants?.get(0)
                        val wishList = WishList(result?.id, variants?.id)
                        if (result?.isWishlisted == true) {
                            removeWishList(wishList, view)
                        } else if (result?.isWishlisted == false) {
                            addToWishList(wishList, result)
                        }
                    }

                    override fun onNegative(userSessionToken: String?) {

                        TwoButtonDialogFragment.show2(
                            this@UpdateSearchScreenActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        TwoButtonDialogFragment.showWithOkListener(
                            HomeWishlistOkListener(
                                this@UpdateSearchScreenActivity
                            )
                        )
                        TwoButtonDialogFragment.showWithCancelListener(
                            WishlistCancelListener()
                        )
                    }
                })
            }
            // Opens home with this screen's activity name.
            R.id.snackbar_action -> {
                Navigator.openHomeWithActivityName(this, Constants.Activity.updateSearchScreenActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than `RESULT_OK` are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == Constants.RequestCode.updateSearchRequestCode){
                // Returning from the wishlist screen hides every idle section, empties history and
                // trending data, removes the frequently searched chips, and loads the sections
                // again.
                content_search_history.visibility =  View.GONE
                recycler_view_history.visibility =  View.GONE
                history?.clear()
                content_frequently_searched.visibility =  View.GONE
                recycler_view_frequently_searched.visibility =  View.GONE
                content_hot_picks.visibility =  View.GONE
                recycler_view_hot_picks.visibility =  View.GONE
                content_wishlisted_item.visibility =  View.GONE
                recycler_view_wishlisted_item.visibility =  View.GONE
                // Removing the old chips first keeps the reload from adding a second set next to
                // them.
                recycler_view_frequently_searched.removeAllViews()
                trendingSearches?.clear()
                initApiCall()
            }
            if (requestCode == Constants.RequestCode.filterRequestCode) {
                applyFilterResult(requestCode, data)
            }
        }
    }

    /**
     * Reads the chosen facets back from the filter screen, updates the filter count label, stores
     * them on the query and refreshes from the top.
     */
    private fun applyFilterResult(requestCode: Int?, data: Intent?) {
        if (requestCode != null && requestCode == Constants.RequestCode.filterRequestCode && data != null) {
            val bundle = data.extras
            if (bundle != null) {

                val productTypeList = bundle.getStringArrayList(Constants.Bundle.productTypeList)
                val featureList = bundle.getStringArrayList(Constants.Bundle.featureList)
                val finishList = bundle.getStringArrayList(Constants.Bundle.finishList)
                val availabilityList = bundle.getStringArrayList(Constants.Bundle.availabilityList)

                // Counts all chosen values; for example 2 product types, 1 feature, no finish and
                // the one availability option give "Filters (4)".
                var filterList = ArrayList<String>()

                if (productTypeList != null){
                    filterList.addAll(productTypeList)
                }
                if (featureList != null){
                    filterList.addAll(featureList)
                }
                if (finishList != null){
                    filterList.addAll(finishList)
                }
                if (availabilityList != null && availabilityList.size > 0){
                    filterList.addAll(availabilityList)
                }

                if (filterList.size > 0){
                    val filterListSize = filterList.size
                    textview_filter.text = "Filters ($filterListSize)"
                }else{
                    textview_filter.text = "Filter"
                }

                includeOutOfStock = bundle.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)
                query?.run {
                    // Replaces the query's facet filters with exactly the returned lists; a
                    // missing list becomes null.
                    textFacetFilters = TextFacetFilters(
                        productTypeList,
                        featureList,
                        finishList)
                    availabilityList?.let {
                        // A non-empty availability list replaces the whole query filter string
                        // with its first entry, dropping the base active and searchable filter.
                        if (it.size > 0){
                             this@UpdateSearchScreenActivity.query?.filter = it.get(0)
                        }
                    }
                    // Scrolls to the top before refreshing so the new first page is in view.
                    recycler_view_search.scrollToPosition(0)
                    searchViewModel.refreshSearch(this@UpdateSearchScreenActivity.query)
                }
            }
        }
    }

    override fun finish() {

        searchAdapter?.currentList?.size

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard before the activity closes.
        inputMethodManager.hideSoftInputFromWindow(editext_search?.getWindowToken(), 0)
        super.finish()
    }

    /**
     * Long press, tap and double tap from the zoom library all open the product page for the
     * view's tagged result.
     */
    override fun onLongPress(view: View?) {
        click(view)
    }
    override fun onTap(view: View?) {
        click(view)
    }
    override fun onDoubleTap(view: View?) {
        click(view)
    }


    override fun onPause() {

        val tm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard whenever the screen pauses.
        tm.hideSoftInputFromWindow(editext_search?.getWindowToken(),0)

        super.onPause()
    }


    /**
     * Opens the product page by the handle of the `Results` in the view's tag; the cast throws if
     * the tag holds a different type.
     */
    private fun click(view: View?) {

        var result = view?.getTag(R.string.tag_result)
        var productHandle = (result as Results?)?.handle
        val data = Bundle()
        data.putString(
            Constants.source_Screen_Name,
            "search screen"
        )
        Navigator.openProductScreenByUrl(
            this,
            productHandle,
            data
        )
    }

    /**
     * this method will check touch of layout and hide keyboard
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v?.getWindowToken(), 0)
        // Returns false so the grid still receives the touch and can scroll.
        return false
    }

    override fun onChanged(t: Any?) {

    }

    /**
     * Reads the stock threshold from remote config; a blank value keeps the current threshold.
     */
    override fun onRemoteConfigUpdated(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null) {
            if (quantity.asString().trim().length > 0) {
                outOfStockThreshold = quantity.asLong()
            }
        }
    }

    override fun onFailure() {

    }

    /** The forms the search handlers and observers call this screen's steps by. */
    companion object {
        @JvmStatic fun showHistoryFor(activity: UpdateSearchScreenActivity, historyTitle: String, historyList: List<String>?) = activity.showHistory(historyTitle, historyList)
        @JvmStatic fun showFrequentlySearchedFor(activity: UpdateSearchScreenActivity, title: String, list: List<TrendingSearches>?) = activity.showFrequentlySearched(title, list)
        @JvmStatic fun showHotPicksFor(activity: UpdateSearchScreenActivity, hotPicksList: ArrayList<HotPicks>?) = activity.showHotPicks(hotPicksList)
        @JvmStatic fun showWishlistedItemsFor(activity: UpdateSearchScreenActivity, wishlistList: ArrayList<GetWishListResponseBody>?) = activity.showWishlistedItems(wishlistList)
        @JvmStatic fun loadCartQuantityFor(activity: UpdateSearchScreenActivity, cartQuantity: CartQuantity?) = activity.initCartQuantity(cartQuantity)
        @JvmStatic fun getStockLabelFor(activity: UpdateSearchScreenActivity, variants: Variants?) = activity.getStockStatus(variants)
        @JvmStatic fun parseQuantityFor(activity: UpdateSearchScreenActivity, value: String?) = activity.parseDouble(value)
        @JvmStatic fun tagToTypeFor(activity: UpdateSearchScreenActivity, tags: String?) = activity.getProductType(tags)
        @JvmStatic fun updateQuantityFor(activity: UpdateSearchScreenActivity, quantity: Double?) = activity.updateQuantity(quantity)
        @JvmStatic fun loadInitialDataFor(activity: UpdateSearchScreenActivity) = activity.initApiCall()
        /**
         * Setting "search" makes the next successful response post the delayed search event once.
         */
        @JvmStatic fun setSearchSourceFor(activity: UpdateSearchScreenActivity, source: String) { activity.searchSource = source }
        /**
         * Also assigns the activity's `query` field and resets the sort to Relevance.
         */
        @JvmStatic fun buildQueryFor(activity: UpdateSearchScreenActivity) = activity.buildDefaultQuery()
        @JvmStatic fun setQueryTextFor(activity: UpdateSearchScreenActivity, queryText: String?) = activity.setQueryText(queryText)
        /**
         * Must be called only once per activity, since each call adds another pair of observers.
         */
        @JvmStatic fun observeResultsFor(activity: UpdateSearchScreenActivity) = activity.observeResults()
        @JvmStatic fun unmarkWishlistedFor(activity: UpdateSearchScreenActivity, result: Results?) = activity.unmarkWishlisted(result)
        @JvmStatic fun applySortFor(activity: UpdateSearchScreenActivity, sortType: SortType?) = activity.applySort(sortType)
        @JvmStatic fun postSearchFor(activity: UpdateSearchScreenActivity, searchText: String?) = activity.initPostSearchApi(searchText)
    }

}



/**
 * Ok button for the wishlist login prompt from the top wishlist icon: closes the dialog and opens
 * sign-up with this screen as source.
 */
internal class SearchScreenSecondClickListener(private val activity: UpdateSearchScreenActivity) : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.cancel()
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "search screen")
        Navigator.openSignUpWithBundle(activity, bundle)
    }
}

/**
 * Cancel button for the wishlist login prompt: only closes the dialog.
 */
internal class SearchCancelListener : TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {
        TwoButtonDialogFragment.cancel()
    }
}

/**
 * Ok button for the notify-me login prompt: closes the dialog and opens login with this screen as
 * source.
 */
internal class NotifyLoginOkListener(private val activity: UpdateSearchScreenActivity) : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.cancel()
        val bundle = Bundle()
        bundle.putString(
            Constants.source_Screen_Name,
            "search screen"
        )
        Navigator.openLoginWithBundle(activity, bundle)
    }
}

/**
 * Cancel button for the notify-me login prompt: only closes the dialog.
 */
internal class NotifyCancelListener : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.cancel()
    }
}

/**
 * Cancel button for the login prompt from a card's wishlist toggle: only closes the dialog.
 */
internal class WishlistCancelListener : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.cancel()
    }
}

/**
 * Ok button for the login prompt from a card's wishlist toggle: closes the dialog and opens login
 * with this screen as source.
 */
internal class HomeWishlistOkListener(private val activity: UpdateSearchScreenActivity) : TwoButtonDialogFragment.OnButtonClickListener {

    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.cancel()
        val bundle = Bundle()
        bundle.putString(
            Constants.source_Screen_Name,
            "search screen"
        )
        Navigator.openLoginWithBundle(activity, bundle)
    }
}
