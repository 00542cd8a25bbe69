/*
 * Shows one product collection as a two-column grid with a banner pager, sort and filter controls,
 * bulk-buy selection and per-card actions such as add to bag, notify me and wishlist. onCreate
 * wires the views and calls loadCollection, which builds a CollectionInput from the intent's
 * handle, the chosen sort and any stored facets, passes it to CollectionViewModel, and observes
 * both the paged list and the raw response. Sort, filter and clear-filter later change that same
 * CollectionInput and call refreshCollection. Bulk-buy state in bulkBuyProducts and selectedTotal
 * is shared by the response observer, the checkbox listener and select-all, and is reset on create
 * and on any RESULT_OK return.
 */
package com.app.sugarcosmetics.collections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Banner
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarInteractionTimerObserver
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.webengage.sdk.android.WebEngage
import androidx.paging.PagedList
import kotlinx.android.synthetic.main.activity_collection_new_v2.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The three zoom-library listener interfaces all forward to click, so a tap, double tap or long
 * press on a zoomable card image opens the product like a plain tap. The same activity is also the
 * click, checkbox and remote-config listener.
 */
class CollectionActivityV2 : SugarActivity(), View.OnClickListener,
    LifecycleOwner,
    Observer<Any>,
    com.ablanco.zoomy.TapListener,
    com.ablanco.zoomy.LongPressListener,
    com.ablanco.zoomy.DoubleTapListener,
    RemoteConfigListener,
    CompoundButton.OnCheckedChangeListener,
    CoroutineScope by MainScope() {

    /**
     * Created in setupRecyclerView during onCreate, so it is null before that; other methods read
     * the same instance back by casting the recycler's adapter.
     */
    var adapter: CollectionAdapter? = null
    var bannerAdapter: CollectionBannerAdapter? = null
    var collectionResponse: CollectionResponse? = null
    var collectionInput: CollectionInput? = null
    private var cartCountView: TextView? = null
    /**
     * Stock threshold used by isInStock: a variant counts as in stock only when its inventory is
     * strictly above this. With the default 0, one unit is enough until remote config supplies
     * another value.
     */
    private var outOfStockLimit: Long = 0
    /**
     * Kept across loadCollection calls so a reload re-applies the sort the user picked instead of
     * falling back to Relevance.
     */
    var selectedSort: SortType? = null
    /**
     * Last facets sent to the view model; loadCollection copies them into each new CollectionInput
     * so filters survive a reload.
     */
    private var textFacets: TextFacets? = null
    /**
     * Set when the filter screen is opened and cleared by clear-filter; the empty-state view is
     * shown only while this is true.
     */
    var filterApplied: Boolean = false
    private var sourceScreen: String? = null
    /**
     * Taken from each collection response and attached to bulk-buy entries, single add-to-bag
     * requests and the product-screen bundle; it stays null until the first response carries one.
     */
    var collectionId: Long? = null

    /**
     * Runs during construction, before onCreate, so the remote-config listener is registered
     * before the screen is built; outOfStockLimit changes whenever onRemoteConfigFetched is
     * invoked.
     */
    init {
        val firebaseRemoteConfigManager = UpdateChecker.getFirebaseInstance(this)
        firebaseRemoteConfigManager.setOnOutOfStockLimitListener(this)
        firebaseRemoteConfigManager.init()
    }

    /**
     * Copies the out-of-stock value into outOfStockLimit only when its string form is non-blank,
     * so a missing or empty key leaves the current limit. For example, a value of "3" means a
     * variant needs at least 4 units to count as in stock.
     */
    override fun onRemoteConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null) {
            val outofstockString = quantity.asString()
            if (outofstockString.trim().isNotEmpty()) {
                this.outOfStockLimit = quantity.asLong()
            }
        }
    }

    /**
     * Created lazily on first use, which is loadCollection in onCreate; ViewModelProviders scopes
     * it to this activity, so it is retained across configuration changes.
     */
    val collectionViewModel by lazy {
        ViewModelProviders.of(this).get(CollectionViewModel::class.java)
    }

    val productScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    val wishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    fun parseDoubleOrNull(input: String?): Double? {
        // Return null if the input is null or empty/blank
        return if (input.isNullOrBlank()) {
            null
        } else {
            input.toDouble()
        }
    }

    // Maps the product tags to the adapter's view type
    fun getViewType(tags: String?): Int? {
        // Tags are checked with substring matching in a fixed order and the first match wins. A
        // tag string holding both the single-product and the swatches tag maps to
        // singleProductType. Null tags or no match return null.
        if (tags != null) {
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                return SugarTypeMapper.singleProductType
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                return SugarTypeMapper.productWithSwatchesType
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                return SugarTypeMapper.productWithSelectionType
            }
            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                return SugarTypeMapper.giftCardType
            }
        }
        return null
    }

    /**
     * Starts a cart-quantity request with a fresh CartQuantity. It runs when the options menu is
     * created and again on onRestart, so the badge is refreshed after returning from another
     * screen.
     */
    fun initCartQuantity(cartQuantity: CartQuantity) {
        CartQuantityHttpHandler(this, cartQuantity).start()
    }

    override fun onTap(view: View) {
        click(view)
    }

    override fun onDoubleTap(view: View) {
        click(view)
    }

    override fun onLongPress(view: View) {
        click(view)
    }

    /**
     * Products chosen for bulk buy. The response observer and select-all add whole lists to it,
     * checkboxes add or remove single entries, and the add-bulk button acts only when it is
     * non-empty.
     */
    var bulkBuyProducts = ArrayList<SingleBulkBuyProduct>()
    /**
     * Running price total shown on the bulk-buy button. Once a bulk response has a missing price
     * it becomes null, and from then on checkbox changes leave it unchanged until it is reset to
     * 0.0.
     */
    var selectedTotal: Double? = 0.0


    /**
     * Vertical grid with two columns. The adapter starts without data; the paged-list observer in
     * loadCollection submits pages to it.
     */
    private fun setupRecyclerView() {
        recycler_view_collections.layoutManager =
            GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = CollectionAdapter(this)
        recycler_view_collections.adapter = adapter
        recycler_view_collections.addItemDecoration(SpacingItemDecoration())
    }

    /**
     * Sizes the banner pager to the full device width and half that height, a 2:1 box. For
     * example, 1080 px wide gives 540 px tall. The height is also written into both motion-layout
     * constraint sets so it holds at either end of the collapse transition. The adapter starts
     * empty and gets banners from the response observer.
     */
    private fun setupBannerPager() {
        val displayMetrics = resources?.displayMetrics
        val height = ((displayMetrics?.widthPixels?.toFloat()?.times(.5f)))?.toInt()
        val deviceWidth = displayMetrics?.widthPixels

        height?.let { layout_params ->
            view_pager_banner.layoutParams.height = layout_params
        }

        deviceWidth?.let { width_params ->
            view_pager_banner.layoutParams.width = width_params
        }

        height?.let { listeners ->
            motion_layout.getConstraintSet(R.id.start)
                .constrainHeight(R.id.view_pager_banner, listeners)
            motion_layout.getConstraintSet(R.id.end)
                .constrainHeight(R.id.view_pager_banner, listeners)
        }

        val banners = ArrayList<Banner>()
        bannerAdapter = CollectionBannerAdapter(banners, this)
        view_pager_banner.adapter = bannerAdapter
        view_pager_banner?.addOnPageChangeListener(BannerPageChangeListener())
    }

    /**
     * Stores the sort on the sort button's tag so the sort dialog can preselect it, and copies its
     * key into collectionInput. If collectionInput is still null, only the tag is set; a null sort
     * clears the key.
     */
    private fun setSortType(sortType: SortType?) {
        button_sort.setTag(R.string.tag_selected_sort, sortType)
        val sort = sortType?.key
        collectionInput?.sort = sort
    }

    /**
     * Builds a fresh CollectionInput from the handle, so any earlier filter returns only through
     * textFacets. The sort is applied before the input is handed to the view model, so the first
     * request already carries it. Each call also registers a paged-list observer and a response
     * observer with this activity as owner.
     */
    private fun loadCollection(handle: String?) {
        collectionInput = CollectionInput(handle, null, null, null)
        if (selectedSort != null) {
            setSortType(selectedSort)
        } else {
            // Default sort when the user has not picked one; it matches the first entry offered in
            // the sort dialog.
            setSortType(SortType("Relevance", "relevance"))
        }
        textFacets?.let { textFacets ->
            collectionInput?.filter = textFacets
        }

        collectionViewModel.setCollectionInput(collectionInput)
        // Shows the empty state (0 is View.VISIBLE) only when a filter was applied and the
        // returned list is empty. An empty collection with no filter keeps it hidden (8 is
        // View.GONE). The list is then handed to the adapter.
        collectionViewModel.getCollectionList()?.observe(this, object : Observer<PagedList<Result>> {
            override fun onChanged(item: PagedList<Result>?) {

                if (filterApplied && item?.isEmpty() == true) {
                    layout_empty_state.setConstraintVisibility(
                        0
                    )
                } else {
                    layout_empty_state.setConstraintVisibility(
                        8
                    )
                }
                adapter?.submitList(item)
            }
        })

        // Drives the title, intro text, HTML body, banners and loading state from each response. A
        // null response hides the progress bar and filter bar.
        collectionViewModel.getCollectionResponse()?.observe(this, object : Observer<CollectionResponse?> {
            override fun onChanged(response: CollectionResponse?) {
                collectionResponse = response
                if (response != null) {

                    // Overwritten on every response, so a response without a collection id resets
                    // it to null.
                    collectionId = response.resbody?.collection?.collection_id

                    if (response.resbody?.collection?.title != null) {
                        toolbar.setTitle(response.resbody?.collection?.title)
                    }
                    //Setup intro text
                    if (response.resbody?.stickyText != null) {
                        // Intro text is shown only when non-blank. A blank value leaves whatever
                        // visibility the view already had.
                        if (response.resbody?.stickyText?.trim()?.isNotEmpty() == true) {
                            text_view_collections.setText(response.resbody?.stickyText)
                            text_view_collections.setConstraintVisibility(
                                0
                            )
                        }
                    }

                    //Setup html text
                    if (response.resbody?.collection?.body_html != null) {
                        val body = response.resbody?.collection?.body_html
                        if (body?.trim()?.isNotEmpty() == true) {
                            // The collection's HTML body is rendered in the web view with
                            // JavaScript enabled and no base URL, and the view is made visible
                            // only when the body is non-blank.
                            text_view_html.getSettings().setJavaScriptEnabled(true)
                            text_view_html.loadDataWithBaseURL(
                                null,
                                response.resbody?.collection?.body_html!!,
                                null,
                                "charset=UTF-8",
                                null
                            )
                            text_view_html.setConstraintVisibility(
                                0
                            )
                        }
                    }

                    //Setup Banner Images
                    val banners = response.resbody?.bannerImages
                    // Any non-null banner list, even an empty one, makes the pager visible and is
                    // passed to the banner adapter; a null list hides the pager.
                    if (banners != null) {
                        view_pager_banner.setConstraintVisibility(
                            0
                        )
                        val banner = bannerAdapter
                        banner?.addBanners(banners)
                    } else {
                        view_pager_banner.setConstraintVisibility(
                            8
                        )
                    }

                    //View State
                    when (response.statusForUI) {
                        // While loading, the filter bar is animated down by its own height and
                        // hidden while the progress bar shows.
                        Constants.Status.LOADING -> {

                            progressBar.setConstraintVisibility(
                                0
                            )
                            filter.animate().translationY(filter.height.toFloat())
                            filter.setConstraintVisibility(
                                8
                            )
                        }
                        Constants.Status.SUCCESS -> {
                            progressBar.setConstraintVisibility(
                                8
                            )
                            val adapterCollection =
                                recycler_view_collections.adapter as CollectionAdapter
                            // ignoreCase is false here, so only the exact value "YES" turns on
                            // bulk-buy mode. Every result is then marked selected before the
                            // adapter is told about the flag, so all cards draw as checked.
                            if (response.resbody?.bulk_buy?.equals("YES", false) == true) {
                                response.resbody?.result?.forEach { result ->
                                    result.isSelected = true
                                }

                                adapterCollection.setBulkBuyFlag(response.resbody?.bulk_buy)
                                adapterCollection.notifyDataSetChanged()

                              // One bulk-buy entry per result, using the product id parsed as a
                              // Long and the first variant's id, tagged with the current
                              // collectionId.
                              val singleBulkBuyProducts = response.resbody?.result?.map { result ->
                                    SingleBulkBuyProduct(
                                        product_id = result?.product_json?.id?.let { productId ->
                                            productId.toLong()
                                        },
                                        variant_id = result?.product_json?.variants?.get(0)?.id,
                                        quantity = null,
                                        label = null,
                                        collection_id = collectionId
                                    )
                                }


                                // Appended to whatever the list already holds; only onCreate and a
                                // RESULT_OK return clear it.
                                singleBulkBuyProducts?.let { bulkBuyList ->
                                    bulkBuyProducts.addAll(bulkBuyList)
                                }
                                // Any exception inside this block is swallowed, leaving
                                // selectedTotal, the button text and the bulk-buy bar as they
                                // were. That includes reduce on an empty result list, which throws
                                // UnsupportedOperationException.
                                try {

                                // Adds up the first-variant prices, and a single null price makes
                                // the rest of the sum null. For example, prices 100, 250 and 50
                                // with selectedTotal 0.0 give 400.0, and the button reads "Add
                                // Selected to Cart(400.0)".
                                val sum = response.resbody?.result?.map { result ->
                                    result?.product_json?.variants?.get(0)?.price
                                }?.reduce { acc, price ->
                                    if (acc != null && price != null) {
                                        acc + price
                                    } else {
                                        null
                                    }
                                }
                                // A null sum turns selectedTotal null, which later stops the
                                // checkbox handler from adjusting it.
                                selectedTotal = if (sum != null && selectedTotal != null) {
                                    selectedTotal!! + sum
                                } else {
                                    null
                                }

                                button_add_bulk_buy.setText("Add Selected to Cart(" + selectedTotal + ")")
                                layout_bulk_buy.setConstraintVisibility(0)
                                }
                                catch (exception:Exception)
                                {

                                }
                            } else {
                                // Collections that are not bulk buy get the filter bar slid back
                                // into place and shown.
                                filter.animate().translationY(0f)
                                filter.setConstraintVisibility(0)
                            }
                        }
                        // A failed load only hides the progress bar; the grid keeps whatever it
                        // already showed.
                        Constants.Status.FAILED -> {
                            progressBar.setConstraintVisibility(
                                8
                            )
                        }
                        else -> {}
                    }
                } else {
                    // A null response hides both the progress bar and the filter bar.
                    progressBar.setConstraintVisibility(
                        8
                    )
                    filter.setConstraintVisibility(
                        8
                    )

                }
            }
        })

    }

    /**
     * All five controls share onClick, which dispatches on the view id.
     */
    private fun setupClickListeners() {
        button_sort.setOnClickListener(this)
        button_filter.setOnClickListener(this)
        button_select_all.setOnClickListener(this)
        button_add_bulk_buy.setOnClickListener(this)
        clear_filter.setOnClickListener(this)
    }

    /**
     * Null variants or a null inventory give false. For example, with outOfStockLimit 2, a
     * quantity of 3 is in stock and a quantity of 2 is not.
     */
    private fun isInStock(variants: Variants?): Boolean {
        var inStock = false
        variants?.let {
            val quantity = variants.inventory_quantity
            if (quantity != null && quantity.toInt() > outOfStockLimit) {
                inStock = true
            }
        }
        return inStock
    }

    /**
     * Returns the string label "in stock" or "oos" based on isInStock.
     */
    fun stockStatus(variants: Variants?): String {
        return if (isInStock(variants = variants)) "in stock" else "oos"
    }

    /**
     * Does nothing unless the view carries a Result tag. Otherwise it opens the product screen
     * with the toolbar title, product id, source screen and collection id when known. It passes
     * the collectionActivity request code, so a RESULT_OK return reloads this collection in
     * onActivityResult.
     */
    fun click(view: View?) {
        val result = view?.getTag(R.string.tag_collection) as? Result
        result?.let { result ->

            val product = result.product_json

            val bundle = Bundle()
            bundle.putString(Constants.collection_Name, toolbar.title as String?)
            bundle.putString("id", product?.id)
            bundle.putString(Constants.source_Screen_Name, "collection screen")

            collectionId?.let {
                bundle.putLong(Constants.collection_ID, it)
            }

            Navigator.openProductScreen(
                this,
                product?.handle, Constants.RequestCode.collectionActivity, bundle
            )
        }

    }

    /**
     * Reads the six facet lists returned by the filter screen; null extras do nothing. The label
     * counts every selected value across the lists, so two product types and one finish read
     * "Filters (3)". Shade is always sent as null. The query is changed and refreshed only if
     * collectionInput exists.
     */
    private fun applyFilterResult(data: Intent?) {
        val extras = data?.extras
        if (extras != null) {
            val productTypeList =
                extras.getStringArrayList(Constants.Bundle.productTypeList)
            val featureList =
                extras.getStringArrayList(Constants.Bundle.featureList)
            val finishList =
                extras.getStringArrayList(Constants.Bundle.finishList)
            val formulationList =
                extras.getStringArrayList(Constants.Bundle.formulationList)

            val shadeFamilyList =
                extras.getStringArrayList(Constants.Bundle.productShadeList)
            val concernList =
                extras.getStringArrayList(Constants.Bundle.productConcernList)

            val filterList = ArrayList<String>()
            productTypeList?.let { filterList.addAll(it) }
            featureList?.let { filterList.addAll(it) }
            finishList?.let { filterList.addAll(it) }
            formulationList?.let { filterList.addAll(it) }
            shadeFamilyList?.let { filterList.addAll(it) }
            concernList?.let { filterList.addAll(it) }

            if (filterList.size > 0) {
                val size = filterList.size
                textview_filter.text = "Filters ($size)"
            } else {
                textview_filter.text = "Filter"
            }

            if (collectionInput != null) {
                val textFacets = TextFacets(
                    product_type = productTypeList,
                    features = featureList,
                    finish = finishList,
                    shade = null,
                    formulation_type = formulationList,
                    shade_family = shadeFamilyList,
                    concerns = concernList
                )
                collectionInput?.filter = textFacets
                // Kept in the field so a later loadCollection reload re-applies the same filters.
                this.textFacets = collectionInput?.filter
                // Scrolls to the top before refreshing so the new first page starts in view.
                recycler_view_collections.scrollToPosition(0)
                collectionViewModel.refreshCollection(collectionInput)
            }
        }
    }

    /**
     * Reacts only when the button is pressed, so checked-state changes made in code are ignored
     * and do not touch the total or the list. Checking marks the row selected, redraws it, adds
     * product_price to selectedTotal and adds an entry. Unchecking does the reverse.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (button?.isPressed == true) {
            if (isChecked) {
                val adapter =
                    recycler_view_collections.adapter as CollectionAdapter
                val result = button?.getTag(R.string.tag_bulk_buy) as? Result?

                val index = adapter.currentList?.indexOf(result)
                adapter.currentList?.find { result1 -> result1.id == result?.id }?.isSelected =
                    true
                index?.let {
                    adapter.notifyItemChanged(it)
                }
                val product = result?.product_json


                val price = result?.product_price?.toDouble()
                price?.let {
                    if (selectedTotal != null) {
                        selectedTotal = selectedTotal?.plus(price)
                        // The button text is refreshed only while the total stays above zero.
                        if (selectedTotal != null && selectedTotal as Double > 0) {
                            button_add_bulk_buy.setText("Add Selected to Cart(" + selectedTotal + ")")
                        }
                    }
                }


                val bulkBuyProduct = SingleBulkBuyProduct(
                    product_id = product?.id?.let { id -> id.toLong() },
                    variant_id = product?.variants?.get(0)?.id,
                    quantity = null,
                    label = null
                )
                bulkBuyProducts?.add(bulkBuyProduct)
            } else {
                if (isChecked == false) {
                    val adapter =
                        recycler_view_collections.adapter as CollectionAdapter
                    val result = button?.getTag(R.string.tag_bulk_buy) as? Result?

                    val index = adapter.currentList?.indexOf(result)
                    adapter.currentList?.find { result1 -> result1.id == result?.id }?.isSelected =
                        false
                    index?.let {
                        adapter.notifyItemChanged(it)
                    }
                    val product = result?.product_json

                    val price = result?.product_price?.toDouble()
                    // The price is subtracted only when the current total is positive, and the
                    // label changes only if the result is not negative. For example, a total of
                    // 300.0 minus 120.0 shows 180.0.
                    if (selectedTotal != null && price != null) {
                        if (selectedTotal!! > 0) {
                            selectedTotal = selectedTotal!! - price

                            if (selectedTotal!! >= 0) {
                                button_add_bulk_buy.setText("Add Selected to Cart(" + selectedTotal + ")")
                            }
                        }
                    }
                    val bulkBuyProduct = SingleBulkBuyProduct(
                        product_id = product?.id?.let { id -> id.toLong() },
                        variant_id = product?.variants?.get(0)?.id,
                        quantity = null,
                        label = null
                    )
                    // The entry to remove is rebuilt from the product and matched by
                    // SingleBulkBuyProduct's equals.
                    bulkBuyProducts?.remove(bulkBuyProduct)
                }
            }
        }
    }

    /**
     * Card buttons all share the id R.id.button and are told apart by comparing their text with
     * string resources, so changing those strings changes which branch runs.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.button_filter -> {

                // filterApplied is set before the filter screen returns, so the empty state can
                // appear even if the user backs out. The screen gets the collection title plus the
                // available and selected facets from the last response, and its result arrives in
                // onActivityResult under filterRequestCode.
                filterApplied = true
                val bundle = Bundle()
                bundle.putString(
                    Constants.Bundle.collectionResponse,
                    collectionResponse?.resbody?.collection?.title
                )
                bundle.putParcelable(
                    Constants.Bundle.textFacets,
                    collectionResponse?.resbody?.textFacets
                )
                bundle.putParcelable(
                    Constants.Bundle.selectedTextFacets,
                    collectionResponse?.resbody?.selectedtextFacets
                )
                Navigator.openFilter(
                    this,
                    bundle,
                    Constants.RequestCode.filterRequestCode
                )

            }
            R.id.button_sort -> {
                // The dialog preselects the sort stored on the button tag. Done saves the choice
                // to selectedSort, writes it into the query, scrolls to the top and refreshes;
                // Clear only dismisses the dialog.
                val selectedSortType =
                    button_sort.getTag(R.string.tag_selected_sort) as SortType?
                val sortTypes = ArrayList<SortType>()
                sortTypes.add(SortType("Relevance", "relevance"))
                sortTypes.add(SortType("Price: Low to High", "price-low"))
                sortTypes.add(SortType("Price: High to Low", "price-high"))
                sortTypes.add(SortType("Highest Rated", "rating"))
                val sortDialog = SortBottomSheet.newInstance(sortTypes, selectedSortType)
                sortDialog.show(supportFragmentManager, SortBottomSheet::class.java.name)
                sortDialog.setDoneListener { sortType ->
                    selectedSort = sortType
                    setSortType(sortType)
                    recycler_view_collections.scrollToPosition(0)
                    collectionViewModel.refreshCollection(collectionInput)
                    sortDialog.dismiss()
                }
                sortDialog.setClearListener {
                    sortDialog.dismiss()
                }
            }
            R.id.clear_filter -> {
                // Only runs once collectionInput exists. It replaces the facets with an all-null
                // TextFacets object, resets filterApplied and the label, and reloads from the top.
                collectionInput?.let {
                    val textFacets = TextFacets(
                        product_type = null,
                        features = null,
                        finish = null,
                        shade = null,
                        formulation_type = null,
                        shade_family = null,
                        concerns = null
                    )
                    collectionInput?.filter = textFacets
                    this.textFacets = collectionInput?.filter
                    filterApplied = false
                    textview_filter.text = "Filter"
                    recycler_view_collections.scrollToPosition(0)
                    collectionViewModel.refreshCollection(collectionInput)
                }
            }
            R.id.button_select_all -> {

                val adapter =
                    recycler_view_collections.adapter as CollectionAdapter

                // Rebuilds the bulk list from the adapter's current list, which holds only the
                // pages loaded so far, and marks each loaded row selected. These entries carry no
                // collection id, and selectedTotal is left unchanged.
                bulkBuyProducts?.clear()
                val bulkStockProducts = adapter.currentList?.map { result ->
                    SingleBulkBuyProduct(
                        product_id = result.product_json?.id?.let { productId ->
                            productId.toLong()
                        },
                        variant_id = result.product_json?.variants?.get(0)?.id,
                        quantity = null,
                        label = null
                    )
                }

                bulkStockProducts?.let { bulkBuyList ->
                    bulkBuyProducts.addAll(bulkBuyList)
                }
                adapter.currentList?.forEach { result -> result.isSelected = true }

                adapter.notifyDataSetChanged()
            }
            R.id.button_add_bulk_buy -> {
                // Starts the bulk add request only when at least one product is selected.
                if (bulkBuyProducts?.isNotEmpty() == true) {
                    SuccessHttpHandler(this).start()
                }
            }
            R.id.button -> {
                val addToCartButton = p0 as AppCompatTextView?
                val buttonTextLable = addToCartButton?.text.toString()
                if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_add_to_cart_collection)
                ) {
                    val result = p0?.getTag(R.string.tag_collection) as? Result
                    val product = result?.product_json
                    // Adds the card's product to the bag using the first variant and the current
                    // collectionId.
                    val singleProduct = SingleProduct(
                        product_id = product?.id?.let { id ->
                            id.toLong()
                        },
                        variant_id = product?.variants?.get(0)?.id,
                        quantity = null,
                        label = null, collection_id = collectionId
                    )
                    addSingleProductToCart(singleProduct,product,result)
                } else if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_select_shade_collection)
                ) {
                    val result = p0?.getTag(R.string.tag_collection) as? Result
                    val product = result?.product_json
                    // Select shade, select value and choose products each log their own action
                    // event and then open the product screen through click.
                    EventTracker.trackActionEvent(this, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    click(p0)
                } else if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_select_value_collection)
                ) {
                    val result = p0?.getTag(R.string.tag_collection) as? Result
                    val product = result?.product_json
                    EventTracker.trackActionEvent(this, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    click(p0)
                } else if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_choose_product_collection)
                ) {
                    val result = p0?.getTag(R.string.tag_collection) as? Result
                    val product = result?.product_json
                    EventTracker.trackActionEvent(this, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    click(p0)
                } else if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_shop_now_collection)
                ) {
                    click(p0)
                } else if (
                    buttonTextLable == addToCartButton?.resources?.getString(R.string.title_notify_me)
                ) {

                    // Notify-me needs a user session; the request carries the product title,
                    // handle and numeric id.
                    val userSession = SessionHelper.getUserSession(this)
                    if (userSession != null) {

                        val result = p0?.getTag(R.string.tag_collection) as? Result
                        val product = result?.product_json
                        val productName = product?.title
                        val bodyURL = product?.handle
                        val PId = product?.id?.let { pid -> pid.toLong() }
                        val variantId = userSession.userId

                        val notifyProduct = NotifyProduct(
                            productName, bodyURL, PId, variantId, null
                        )
                        NotifyProductHttpHandler(
                            this, notifyProduct, product
                        ).start()
                    } else {
                        // Logged-out users get a two-button dialog: OK opens login with this
                        // screen as source, and Cancel just closes it.
                        val s = resources.getString(R.string.title_login_for_notify_me)
                        TwoButtonDialogFragment.showDialog(this, s)

                        TwoButtonDialogFragment.showWithOkButton(
                            object :
                                TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(view: View) {
                                    val bundle = Bundle()
                                    bundle.putString(Constants.source_Screen_Name, "collection screen")
                                    Navigator.openLogin(this@CollectionActivityV2,null,bundle)
                                    TwoButtonDialogFragment.dismiss()
                                }
                            }
                        )

                        TwoButtonDialogFragment.showWithCancelButton(
                            object :
                                TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(view: View) {
                                    TwoButtonDialogFragment.dismiss()
                                }
                            }
                        )

                    }
                }
            }
            R.id.root_static_page -> {

                val params = p0?.getTag(R.string.tag_adapter_static_page) as String?
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "collection screen")
                Navigator.openStaticPage(this, params, bundle)
            }
            // Logs the banner click with its position and handle; a missing tag is logged as the
            // string "null". This branch does not navigate.
            R.id.root_banner -> {
                var recommendProduct = p0?.getTag(R.string.tag_banner) as Banner?
                var position = p0?.getTag(R.string.tag_position) as Int?

                AppEventTracker.logBannerClick(
                    this, position.toString(),
                    recommendProduct?.handle.toString()
                )
                var bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "collection screen")
            }
            R.id.root_product -> {
                click(p0)
            }
            R.id.image_view_wish_list -> {
                // Runs only after a login check. A wishlisted card is removed, an unwishlisted one
                // is added, and a null flag does nothing. The product comes from the wish-list tag
                // and the flag from the collection tag.
                SessionController.checkLogin(this, object : CartEventListener {
                    override fun onLoggedIn(phone: String?) {
                        val product = p0?.getTag(R.string.tag_wish_list) as Product?
                        val variants = product?.variants?.get(0)
                        val result = p0?.getTag(R.string.tag_collection) as Result?
                        val wishList = WishList(
                            product?.id?.let { id -> id.toLong() },
                            variants?.id
                        )
                        val isWishlisted = result?.isWishlisted
                        if (isWishlisted == true) {
                            removeWishList(wishList, p0)
                        } else if (isWishlisted == false) {
                            addToWishList(wishList, p0)
                        }
                    }

                    override fun onNotLoggedIn(phone: String?) {
                        val s = resources.getString(R.string.title_login_for_wishlist)
                        TwoButtonDialogFragment.showDialog(this@CollectionActivityV2, s)

                        TwoButtonDialogFragment.showWithOkButton(
                                object :
                                        TwoButtonDialogFragment.OnButtonClickListener {
                                    override fun onButtonClick(view: View) {
                                        val bundle = Bundle()
                                        bundle.putString(Constants.source_Screen_Name,"collection screen")
                                        Navigator.openLogin(this@CollectionActivityV2,null,bundle)
                                        TwoButtonDialogFragment.dismiss()
                                    }
                                }
                        )

                        TwoButtonDialogFragment.showWithCancelButton(
                                object :
                                        TwoButtonDialogFragment.OnButtonClickListener {
                                    override fun onButtonClick(view: View) {
                                        TwoButtonDialogFragment.dismiss()
                                    }
                                }
                        )
                    }
                })
            }
            // No action here; the wishlist menu item is handled in onOptionsItemSelected.
            R.id.navigation_wishList -> {
            }

            R.id.navigation_add_to_cart -> {
                        // Logs a cart navigation event, then opens the cart with this activity as
                        // the origin.
                        EventTracker.trackSourceAndEvent(
                            this,
                            "product_collection_screen",
                            "cart_navigation"
                        )
                Navigator.openCart(this, Constants.Activity.collectionActivity)
            }

            // The snackbar action opens the cart without logging an event.
            R.id.snackbar_action -> {
                Navigator.openCart(this, Constants.Activity.collectionActivity)
            }

        }
    }


    /**
     * A null wishList skips the request; the handler receives the tapped view.
     */
    private fun removeWishList(wishList: WishList?, view: View?) {
        if (wishList != null) {
            RemoveWishListHttpHandler(
                    this, wishList, view!!
            ).start()
        }
    }

    /**
     * Starts the add request with the tapped view, with no null check on wishList.
     */
    private fun addToWishList(wishList: WishList?, view: View?) {
        WishListHttpHandler(
                this, wishList,view!!
        ).start()
    }

    override fun onChanged(t: Any?) {
    }

    override fun onFailure() {

    }

    /**
     * Shows the count truncated to an integer, so 3.0 shows "3" and 2.7 shows "2". A null or
     * non-positive count hides the badge. Before the menu is created, cartCountView is null and
     * nothing changes.
     */
    fun updateCartBadge(cartCount: Double?) {
        if (cartCount != null && cartCount > 0) {
            cartCountView?.setText(cartCount.toInt().toString())
            cartCountView?.setVisibility(View.VISIBLE)
        } else {
            cartCountView?.setVisibility(View.GONE)
        }
    }

    /**
     * Order matters: the content view must exist before the synthetic view references are used,
     * and the adapters must exist before loadCollection, because its observers write into them.
     * Bulk-buy state is reset first so each new screen starts with an empty selection and a 0.0
     * total.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_new_v2)
        selectedTotal = 0.0
        bulkBuyProducts.clear()
        lifecycle.addObserver(SugarInteractionTimerObserver("Collection page view", this))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupClickListeners()
        setupRecyclerView()
        setupBannerPager()
        // The collection handle is the last path segment of the intent's data URI; without data it
        // is null.
        val handle = intent?.data?.lastPathSegment
        val sourceScreenName = intent.extras?.getString(Constants.source_Screen_Name)
        sourceScreen = sourceScreenName
        // intent.data.toString() yields "null" when the intent has no data URI.
        WebEngageTracker.trackCollectionScreenViewed(
            this,
            sourceScreenName,
            intent?.data?.lastPathSegment,
            intent.data.toString()
        )
        loadCollection(handle)
    }

    /**
     * Finds the badge inside the cart item's action view, sends the action view's clicks to
     * onClick, and starts a cart-quantity request so the badge fills in.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_collection_screen, menu)
        val notificationItem = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(notificationItem)
        cartCountView =
            actionView.findViewById<View>(R.id.cart_badge) as TextView
        actionView.setOnClickListener(this)
        initCartQuantity(CartQuantity())
        return true
    }

    /**
     * Clears the wishlist flag on the item whose id matches, then redraws the whole list.
     */
    fun clearWishlistFlag(result: Result?) {
        val adapter =
                recycler_view_collections.adapter as CollectionAdapter
        adapter.currentList?.find { item ->
            item.id == result?.id
        }
                ?.let {
                    it.isWishlisted = false
                }
        adapter.notifyDataSetChanged()
    }

    /**
     * Writes the visibility into both the start and end constraint sets of the motion layout
     * rather than onto the view, so the state matches at either end of the transition. Callers
     * pass 0 for View.VISIBLE and 8 for View.GONE.
     */
    fun View.setConstraintVisibility(visibleState: Int) {
        this.id
        this@CollectionActivityV2.motion_layout.getConstraintSet(R.id.start)
                .setVisibility(this.id, visibleState)

        this@CollectionActivityV2.motion_layout.getConstraintSet(R.id.end)
                .setVisibility(this.id, visibleState)

    }

    /**
     * Refreshes the cart count when the user comes back to this screen.
     */
    override fun onRestart() {
        super.onRestart()
        initCartQuantity(CartQuantity())

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen name to WebEngage on every start, including returns from other
        // screens.
        WebEngage.get().analytics().screenNavigated("Collection Screen")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.navigation_wishList -> {
                // The wishlist opens only for logged-in users and uses the collectionActivity
                // request code, so a RESULT_OK from it also reloads the collection.
                SessionController.checkLogin(this, object : CartEventListener {
                    override fun onLoggedIn(phone: String?) {
                        Navigator.openWishListForResult(this@CollectionActivityV2,Constants.RequestCode.collectionActivity)
                    }

                    override fun onNotLoggedIn(phone: String?) {
                        val s = resources.getString(R.string.title_login_for_wishlist)
                        TwoButtonDialogFragment.showDialog(this@CollectionActivityV2, s)

                        TwoButtonDialogFragment.showWithOkButton(
                                object :
                                        TwoButtonDialogFragment.OnButtonClickListener {
                                    override fun onButtonClick(view: View) {
                                        val bundle = Bundle()
                                        bundle.putString(Constants.source_Screen_Name,"collection screen")
                                        Navigator.openLogin(this@CollectionActivityV2,null,bundle)
                                        TwoButtonDialogFragment.dismiss()
                                    }
                                }
                        )

                        TwoButtonDialogFragment.showWithCancelButton(
                                object :
                                        TwoButtonDialogFragment.OnButtonClickListener {
                                    override fun onButtonClick(view: View) {
                                        TwoButtonDialogFragment.dismiss()
                                    }
                                }
                        )
                    }
                })
                true
            }
            R.id.navigation_search -> {
                // Opens search with this screen named as the source.
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "collection screen")
                Navigator.openSearch(this, bundle)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** Customer id the add-to-cart observer stores in the session when set; nothing on this screen sets it. */
    var customerId: String? = null

    /** Redraws the grid row of [result] (after it was added to the bag). */
    fun updateCollectionItem(result: Result?) {
        // Uses equality to find the row; -1 covers both a missing item and a null adapter, and
        // then nothing is redrawn.
        val index = adapter?.currentList?.indexOf(result) ?: -1
        if (index >= 0) {
            adapter?.notifyItemChanged(index)
        }
    }

    /**
     * A null singleProduct skips the request; the handler also receives the card's result and
     * product.
     */
    private fun addSingleProductToCart(singleProduct: SingleProduct?, product: Product?, result: Result?) {
        singleProduct?.let {
            SingleProductHttpHandler(this, it, result,product).start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The selection and total are reset only on RESULT_OK, which then applies the filters or
        // reloads after the product screen.
        if (resultCode == Activity.RESULT_OK) {
            selectedTotal = 0.0
            bulkBuyProducts.clear()
            if (requestCode == Constants.RequestCode.filterRequestCode) {
                applyFilterResult(data = data)
            } else if (requestCode == Constants.RequestCode.collectionActivity) {
                // The reload reuses the intent's handle, and selectedSort and textFacets still
                // hold the user's choices, so it keeps the same sort and filters.
                loadCollection(handle = intent?.data?.lastPathSegment)
            }
        }
    }


    /**
     * Page listener attached to the banner pager; page changes have no effect.
     */
    class BannerPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
        }
    }


}
