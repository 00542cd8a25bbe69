/*
 * Builds the home screen in onActivityCreated in a fixed order. First the home view model is
 * created, then the video-feed callbacks are registered, then the recycler and the pull-to-refresh
 * are wired, and only then is the first load started. Every tap from the adapter's views comes
 * back to onClick. onClick reads the view id and the tags stored on the view, then either decides
 * a product type (bag, notify-me or open) or falls through to openItem, which logs the tap and
 * opens a product handle or a content link. Network work is passed to handler objects that receive
 * this fragment, so they can reach its view models and snackbar.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.home.HomeViewModel
import com.app.sugarcosmetics.homescreen.view.adapter.HomeSectionAdapter
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout
import com.app.sugarcosmetics.util.Navigator
import com.google.android.material.snackbar.Snackbar
import com.velsalin.fireworklibrary.cart.PurchaseStore

/**
 * The home tab: home sections loaded page by page from the server. A product card can add its
 * product to the bag or ask to be told when it is back in stock; any other tap opens the item's
 * product or link.
 */
class HomeFragment_V2 : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * This text and OUT_OF_STOCK are the only values getStockStatus returns, and productTypeOf
         * compares against them.
         */
        const val IN_STOCK = "In Stock"
        const val OUT_OF_STOCK = "Out Of Stock"
    }

    /** Holds the home sections and their load status. */
    var customerViewModel: HomeViewModel? = null

    /** True once the last home load succeeded. */
    var shouldRefresh = false

    /**
     * This stays null until onActivityCreated runs, so the safe calls on it do nothing before
     * then.
     */
    private var sectionAdapter: HomeSectionAdapter? = null

    /**
     * The view model is created on first use and scoped to this fragment, so every caller of
     * productViewModel gets the same instance.
     */
    private val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    /** The pager rebuilds the home page while this is false. */
    fun isDataPlaced(): Boolean = shouldRefresh

    fun productViewModel(): ProductScreenViewModel = productScreenViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the container adds the view itself.
        return inflater.inflate(R.layout.fragment_home_v2, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must be set before loadSections, which calls through it. ViewModelProviders returns
        // the same instance for this fragment across configuration changes.
        customerViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        // The video feed's product sheet adds to this bag and opens the app's cart and product pages.
        VideoCartCallbacks(this).let { PurchaseStore.INSTANCE.setPurchaseListener(it); PurchaseStore.INSTANCE.setProductCallback(it) }
        // The adapter receives this fragment, whose onClick handles the taps on the views it
        // binds.
        sectionAdapter = HomeSectionAdapter(activity as AppCompatActivity, this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_home).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = sectionAdapter
        }
        requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).apply {
            // The pull starts only while the feed shows its first section.
            addRecyclerView(requireView().findViewById(R.id.recycler_view_home))
            setOnRefreshListener(this@HomeFragment_V2)
        }
        // Starts the first load once the list and the swipe layout are ready.
        loadSections()
    }

    private fun loadSections() {
        // Detaches earlier homeResponse observers for this view before a new load begins.
        customerViewModel?.homeResponse?.removeObservers(viewLifecycleOwner)
        customerViewModel?.loadSections(Customer())
        HomeLoadHandler(this, requireActivity()).start()
        // Each emitted paged list replaces the adapter's list. Observation ends when the
        // fragment's view is destroyed.
        customerViewModel?.getPagedSections()?.observe(viewLifecycleOwner, Observer {
            sectionAdapter?.submitList(it)
        })
    }

    override fun onRefresh() {
        // The pull is turned off while the new load runs, so a second pull cannot start another
        // one.
        requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled = false
        loadSections()
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            // Both add-to-cart buttons carry the product type as a tag. The product comes from the
            // ContentData's product_json.
            R.id.button_add_to_cart_with_plus_button, R.id.button_add_to_cart_with_plus_button_layout_seven -> {
                val content = view.getTag(R.string.tag_adapter_layout_three) as? ContentData
                onProductButton(view.getTag(R.string.tag_product_type) as? String, content?.product_json)
            }
            // The collection button has no type tag, so productTypeOf works the type out from the
            // product itself.
            R.id.button -> onProductButton(productTypeOf(view.getTag(R.string.tag_collection) as? Product), view.getTag(R.string.tag_collection) as? Product)
            else -> openItem(view)
        }
    }

    /**
     * The product collection button carries only the product: a single variant out of stock asks
     * to be notified, a single product goes to the bag, anything else opens the product.
     */
    private fun productTypeOf(product: Product?): String? {
        val variants = product?.variants
        // For example, a product with one variant whose inventory_quantity is 0 gives NOTIFY_ME
        // even if it is tagged single product. A product with two variants and the single-product
        // tag gives SINGLE_PRODUCT. A product with no tags gives null, so the product opens.
        if (variants != null && variants.size == 1 && getStockStatus(variants[0]) == OUT_OF_STOCK)
            return Constants.Tags.NOTIFY_ME
        return if (product?.tags?.contains(Constants.Tags.SINGLE_PRODUCT) == true) Constants.Tags.SINGLE_PRODUCT else null
    }

    private fun onProductButton(productType: String?, product: Product?) {
        when (productType) {
            Constants.Tags.SINGLE_PRODUCT -> {
                // The product id string becomes a Long, and a non-numeric id becomes null. The
                // first variant is always the one added, with quantity 1.
                val singleProduct = SingleProduct(
                    product_id = product?.id?.toLongOrNull(),
                    variant_id = product?.variants?.get(0)?.id,
                    quantity = 1
                )
                AddSingleProductBagHandler(this, singleProduct, product, activity).start()
            }
            Constants.Tags.NOTIFY_ME -> notifyMe(product)
            else -> openProduct(product?.handle)
        }
    }

    private fun notifyMe(product: Product?) {
        // If the fragment is detached and activity is null, nothing happens.
        val activity = activity as AppCompatActivity? ?: return
        // requireLogin chooses the branch. A logged-in user gets the notify request; anyone else
        // is sent to OTP login.
        SessionController.requireLogin(activity, object : CartEventListener {
            override fun onLoggedIn(customerId: String?) {
                // The request takes its fields from the product and its first variant, and the
                // user id from the stored session.
                val notifyProduct = NotifyProduct(
                    title = product?.title,
                    product_handle = product?.handle,
                    product_id = product?.id?.toLongOrNull(),
                    user_id = SessionHelper.getUserSession(activity)?.userId,
                    variant_title = product?.variants?.get(0)?.title
                )
                NotifyProductHandler(this@HomeFragment_V2, notifyProduct, activity).start()
            }

            override fun onNotLoggedIn(phone: String?) {
                Navigator.openOtpActivity(activity, null)
            }
        })
    }

    /** A product card opens its product; any other item opens its link. */
    private fun openItem(view: View) {
        // A handle tag wins over any content link on the same view.
        val handle = view.getTag(R.string.tag_handle) as? String
        // Only one of these layout tags is expected on a view. If several are set, the first in
        // this order is used.
        val content = (view.getTag(R.string.tag_adapter_layout_two)
            ?: view.getTag(R.string.tag_adapter_layout_four)
            ?: view.getTag(R.string.tag_adapter_layout_five)
            ?: view.getTag(R.string.tag_adapter_layout_six)
            ?: view.getTag(R.string.tag_adapter_layout_eight)
            ?: view.getTag(R.string.tag_adapter_layout_twelve)) as? ContentData
        val layoutType = view.getTag(R.string.tag_layout_type) as? Int
        val sectionIndex = (view.getTag(R.string.tag_main_item_view_index)
            ?: view.getTag(R.string.tag_main_item_view_index_new)) as? Int
        // The tap is logged before any navigation, even when nothing opens. It is skipped only
        // when the fragment has no context.
        context?.let {
            WebEngageTracker.trackHomeSection(
                it, layoutType, content?.mediaText, content?.mediaUrl,
                view.getTag(R.string.tag_index) as? Int, sectionIndex,
                view.getTag(R.string.tag_section_title) as? String, null,
                view.getTag(R.string.tag_product_name) as? String
            )
        }
        // For example, a view tagged with a handle opens that product even if its content also has
        // a url. A view with neither a handle nor a url only logs the tap.
        if (handle != null) {
            openProduct(handle)
        } else if (content?.url != null) {
            val bundle = Bundle()
            // This is the same source name that openProduct sends, so both paths report the home
            // screen as their origin.
            bundle.putString(Constants.source_Screen_Name, "home screen")
            Navigator.openDeepLink(activity as AppCompatActivity, content.url, bundle)
        }
    }

    private fun openProduct(handle: String?) {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "home screen")
        // The handle is passed on as is, even when it is null.
        Navigator.openProductScreenByUrl(activity as AppCompatActivity, handle, bundle)
    }

    /** Adds a product from the video feed; the bag badge follows the answer. */
    fun addSingleProductWithUnit(singleProduct: SingleProduct, source: String) {
        // The handler receives this fragment and the current activity. The activity is null if the
        // fragment is detached.
        AddSingleProductToastHandler(this, singleProduct, activity).start()
    }

    /** In stock while the variant's quantity is above 0. */
    fun getStockStatus(variant: Variants?): String {
        val quantity = variant?.inventory_quantity
        // A null variant or a null quantity counts as out of stock. For example, quantity 3 gives
        // In Stock, while 0 or -1 gives Out Of Stock.
        return if (quantity != null && quantity > 0) IN_STOCK else OUT_OF_STOCK
    }

    /**
     * Surrounding spaces are trimmed before parsing. " 12.5 " gives 12.5, while "abc" or null
     * gives null.
     */
    fun parseDoubleOf(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    fun showAddToCartSnackbar(response: ProductAddToCartResponse?) {
        // If the fragment has no view, no snackbar is shown.
        val view = view ?: return
        // toString on a null message gives the text "null", and that text is what the snackbar
        // shows.
        Snackbar.make(view, response?.message.toString(), Snackbar.LENGTH_LONG).show()
    }
}
