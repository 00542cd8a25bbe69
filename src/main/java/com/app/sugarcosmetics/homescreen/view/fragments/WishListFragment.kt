/*
 * Loads the signed-in user's wish list and shows it as a horizontal row inside a host screen. From
 * there the user can add a single product to the cart, ask to be notified when an item is back in
 * stock, or open a product page. When the activity is created, the fragment registers for a
 * remote-config fetch that sets the stock threshold and starts a request for the wish list. A
 * non-empty result goes to showRecommendedItems, which keeps the full list but shows at most three
 * items until the view-all link is tapped. Row and button taps reach onClick, which reads the
 * wish-list item stored in the view's tag; a successful cart addition or product-screen result
 * makes a parent CartFragment refresh its cart.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.communication.IFragmentForCommunication
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.homescreen.view.adapter.WishListAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.EdgeInsetDecoration
import com.app.sugarcosmetics.homescreen.view.holder.ViewContainerHolder
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.local_storage.UserSession as Session
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.wishlist.WishListViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.fragment_wish_list.*

class WishListFragment : Fragment(), View.OnClickListener, RemoteConfigListener {
    // Created on first access and scoped to this fragment; used only to fetch the wish list in
    // onActivityCreated.
    val wishListViewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    // A second fragment-scoped ViewModel, used for the add-to-cart and notify-me requests
    // triggered from onClick.
    val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    // Full list from the last successful fetch, kept so the view-all tap can submit every item
    // after only the first three were shown.
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    // A variant counts as in stock only when its inventory is above this value. It starts at 0 and
    // is replaced in onConfigFetched when the remote value is non-blank. With a threshold of 2, a
    // quantity of 3 is in stock and a quantity of 2 is "oos".
    private var stockThreshold: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wish_list, container, false)
    }


    // Sends an add-to-cart request for product and, on success, records a purchase event built
    // from body and its first variant. Nothing happens when product is null. When body is null,
    // every event field is null and the stock status falls through to "oos".
    private fun addSingleProductToCart(product: SingleProduct?, body: GetWishListResponseBody?) {
        product?.let {
            // The request is issued inside execute so that the handler itself can be handed to the
            // observer along with the activity.
            val sugarHttpHandler = object : SugarHttpHandler(activity as Context) {
                override fun execute() {
                    val httpHandler = this
                    // Observed with the fragment as lifecycle owner, whereas the wish-list fetch
                    // in onActivityCreated observes with the activity.
                    productScreenViewModel.addSingleProductToCart(product)?.observe(
                        this@WishListFragment, object :
                            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                                activity as AppCompatActivity,
                                httpHandler
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                val productName = body?.title
                                val title: String? = body?.variants?.get(0)?.title
                                val skuID: Long? = body?.id
                                val type: String? = body?.product_type
                                val value: Double? = body?.variants?.get(0)?.price
                                // Uses stockThreshold as it stands at callback time, so a purchase
                                // tracked before the remote config arrives compares the quantity
                                // against 0.
                                val stockStatus: String =
                                    getStockStatus(body?.variants?.get(0))
                                // Stores the product type derived from the item's tags in a shared
                                // resolver before the event is sent; it is null when no known tag
                                // matches.
                                SugarTypeMapper.ProductTypeResolver.setProductType(
                                    getProductTypeCode(body?.tags)
                                )
                                val quantity: Int? =
                                    body?.let { it1 -> body.variants?.size }
                                val regularPrice: Double? =
                                    parseCompareAtPrice(
                                        body?.variants?.get(0)?.compare_at_price
                                    )
                                EventTracker.trackPurchase(
                                    appCompatActivity, productName, title,
                                    value,
                                    "cart_wishlist_section",
                                    skuID,
                                    type,
                                    stockStatus,
                                    regularPrice
                                )
                                // Only a CartFragment parent is refreshed, through the
                                // IFragmentForCommunication cast; any other parent leaves the cart
                                // alone.
                                if (parentFragment is CartFragment){
                                    val cartFragment: IFragmentForCommunication =
                                    parentFragment as IFragmentForCommunication
                                    cartFragment.refreshCart()
                                }
                            }
                            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                var message = response?.message.toString()
                            }
                        })
                }
            }
            sugarHttpHandler.start()
        }
    }

    private fun parseCompareAtPrice(value: String?): Double? {
        return if (value != null && value.trim().isNotEmpty()) value.toDouble() else null
    }

    // Maps a tags string to a product-type code using substring checks in a fixed order: single
    // product, then swatches, then selection, then gift card. If the tags contain several of
    // these, the first match in that order wins. Null input or no match returns null.
    private fun getProductTypeCode(productType: String?): Int? {
        var productTypeValue: Int? = null
        if (productType != null) {
            if (productType.contains(Constants.Tags.SINGLE_PRODUCT)) {
                productTypeValue = SugarTypeMapper.ProductTypeResolver.singleProductType()
            } else if (productType.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                productTypeValue = SugarTypeMapper.ProductTypeResolver.productWithSwatchesType()
            } else if (productType.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                productTypeValue = SugarTypeMapper.ProductTypeResolver.productWithSelectionType()
            } else if (productType.contains(Constants.Tags.GIFT_CARD)) {
                productTypeValue = SugarTypeMapper.ProductTypeResolver.giftCardType()
            }
        }
        return productTypeValue
    }

    // Stores the full list in wishListItems and builds a new adapter, layout manager and
    // decoration for the recycler on every call. Only the first three items are submitted when
    // there are more than three.
    private fun showRecommendedItems(allItems: ArrayList<GetWishListResponseBody>?) {
        wishListItems = allItems
        var itemsToShow = allItems
        // Only the first three items are listed until the view-all link is tapped
        if (allItems?.size != null && allItems.size > 3) {
            textViewViewAll?.visibility = View.VISIBLE
            textViewViewAll?.setOnClickListener(this)
            // With five items, positions 0 to 2 are shown and the view-all link becomes visible.
            // The remaining two appear only after onClick submits wishListItems.
            itemsToShow =
                allItems.subList(0, 3).toList() as ArrayList<GetWishListResponseBody>?
        }
        recycler_missed_something?.visibility =
            View.VISIBLE

        // Synthetic view references are null when the fragment has no view, so the list is only
        // set up while the layout exists.
        if (recycler_missed_something != null) {
            // The adapter receives this fragment and the recycler's current width, which is 0 if
            // the recycler has not been laid out yet.
            val adapter: ListAdapter<GetWishListResponseBody, ViewContainerHolder> = WishListAdapter(
                this@WishListFragment,
                recycler_missed_something.width
            )
            recycler_missed_something?.adapter =
                adapter
            recycler_missed_something?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            // The decoration gets the number of items actually shown, which is three when the list
            // was truncated, not the full count.
            recycler_missed_something
                ?.addItemDecoration(
                    EdgeInsetDecoration(
                        itemsToShow?.size
                    )
                )
            adapter.submitList(itemsToShow)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Returns true only when inventory_quantity is strictly greater than stockThreshold; the value
    // passes through Double and back to Int before the comparison. A null variant or a null
    // quantity returns false.
    private fun isVariantInStock(variant: Variants?): Boolean {
        if (variant != null) {
            val d: Double? = variant?.inventory_quantity?.toDouble()
            if (d != null && d.toInt() > stockThreshold) {
                return true
            }
        }
        return false
    }

    // The two labels feed the stock-status field of the purchase event in addSingleProductToCart.
    private fun getStockStatus(variant: Variants?): String {
        return if (isVariantInStock(variant)) "in stock" else "oos"
    }

    // The listener is added before fetch so that onConfigFetched receives the result. The
    // remote-config fetch and the wish-list request then run independently, and either may finish
    // first.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val firebaseRemoteConfig =
            UpdateChecker.getInstance(activity as AppCompatActivity)
        firebaseRemoteConfig.addListener(this)
        firebaseRemoteConfig.fetch()
        val httpHandler = object : SugarHttpHandler(activity) {
            override fun execute() {
                val httpHandler = this
                // A new SugarRequest is sent each time the activity is created. The progress bar
                // is passed to the non-blocking observer rather than a blocking dialog.
                wishListViewModel.fetchWishList(SugarRequest())?.observe(activity as AppCompatActivity,
                    object :
                        SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(
                            this@WishListFragment.progressBar,
                            activity as AppCompatActivity,
                            httpHandler
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val missedItems: ArrayList<GetWishListResponseBody>? = response?.resbody
                            // A null or empty response leaves the header and list untouched, so
                            // showRecommendedItems is only called with at least one item.
                            if (missedItems != null && missedItems.isNotEmpty()) {
                                textview_missed_something
                                    ?.visibility = View.VISIBLE
                                showRecommendedItems(missedItems)
                            }
                        }
                    })
            }
        }
        httpHandler.start()
    }


    // Product screens opened from this fragment use the wishListFragment request code, so an OK
    // result from them refreshes a parent CartFragment's cart.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.wishListFragment) {
            if (parentFragment is CartFragment) {
                val cartFragment: IFragmentForCommunication =
                    parentFragment as IFragmentForCommunication

                cartFragment.refreshCart()
            }
        }
    }

    // Dispatches on the tapped view's id. Both the row and the button carry their wish-list item
    // under the tag_wish_list_item tag key.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.main_for_wishlist -> {
                val wishListItem: GetWishListResponseBody? =
                    view?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                if (wishListItem != null) {
                    val tag = wishListItem.handle
                    val source: Bundle =
                        Bundle().apply {
                            putString(Constants.Source_Screen_Name, "cart screen")
                        }
                    // Opens the product page by handle and first variant id. The request code and
                    // source bundle ("cart screen") let onActivityResult refresh the cart
                    // afterwards.
                    Navigator.openProductScreenFromFragment(
                        this@WishListFragment, tag, wishListItem.variants?.get(0)?.id,
                        Constants.RequestCode.wishListFragment, source
                    )
                }
            }

            R.id.textViewViewAll -> {
                // Reuses the adapter set in showRecommendedItems and submits the stored full list
                // in place of the three-item slice.
                textViewViewAll.visibility = View.GONE
                (recycler_missed_something?.adapter as WishListAdapter).submitList(
                    wishListItems
                )
            }

            // The button's tag_product_type tag chooses the action: a single product goes straight
            // to the cart, notify-me registers interest, and any other value opens the product
            // page.
            R.id.button -> {
                val button = view as Button?

                when (button?.getTag(R.string.tag_product_type)) {
                    Constants.Tags.SINGLE_PRODUCT -> {
                        val wishListItem: GetWishListResponseBody? =
                            button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        val skuId: Long? = (wishListItem?.id)
                        val variantId: Long? = wishListItem?.variants?.get(0)?.id

                        // SingleProduct is built from the item id and its first variant id, with
                        // the remaining two arguments null.
                        addSingleProductToCart(
                            SingleProduct(
                                skuId,
                                variantId,
                                null,
                                null
                            ), wishListItem
                        )

                    }

                    Constants.Tags.NOTIFY_ME -> {
                        // Notify-me needs the session's email. Without a session, a login prompt
                        // is shown instead of sending any request.
                        val userSession: Session? = SessionHelper.getSession(requireContext())
                        if (userSession != null) {
                            val wishListItem: GetWishListResponseBody? =
                                button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                            val title: String? = wishListItem?.title
                            val handle: String? = wishListItem?.handle
                            val skuId: Long? = wishListItem?.id
                            val email = userSession.email
                            // The request carries the item's title, handle, id and the session
                            // email, with the last argument null.
                            val notifyProduct =
                                NotifyProduct(title, handle, skuId, email, null)

                            // Both success and failure show the server's message in a
                            // MessageDialog, so the user sees the outcome either way.
                            val httpHandler = object : SugarHttpHandler(requireActivity() as AppCompatActivity) {
                                override fun execute() {
                                    val httpHandler = this
                                    productScreenViewModel.notifyMe(notifyProduct)?.observe(
                                        requireActivity() as AppCompatActivity, object :
                                            SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                                                requireActivity() as AppCompatActivity,
                                                httpHandler
                                            ) {
                                            override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                                super.responseIsOkWithSuccessFromSugarServer()
                                                MessageDialog(requireActivity() as AppCompatActivity).show(
                                                    response?.message.toString()
                                                )
                                            }

                                            override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                                super.responseIsOkWithFailFromSugarServer()
                                                MessageDialog(requireActivity() as AppCompatActivity).show(
                                                    response?.message.toString()
                                                )
                                            }
                                        })
                                }
                            }
                            httpHandler.start()
                        } else {
                            // Shows the prompt first and then attaches the two button handlers.
                            // The OK handler opens the OTP screen for a result with source "cart
                            // screen", and both handlers dismiss the dialog.
                            TwoButtonDialogFragment.show2(
                                requireActivity() as AppCompatActivity,
                                resources.getString(R.string.title_login_for_notify_me)
                            )
                            TwoButtonDialogFragment.showWithOkButton(object :
                                TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(p0: View) {
                                    val source: Bundle = Bundle().apply {
                                        putString(Constants.Source_Screen_Name, "cart screen")
                                    }
                                    Navigator.openOtpForResult(requireActivity() as AppCompatActivity, null, source)
                                    TwoButtonDialogFragment.dismiss()
                                }
                            })
                            TwoButtonDialogFragment.showWithCancelButton(object :
                                TwoButtonDialogFragment.OnButtonClickListener {
                                override fun onButtonClick(p0: View) {
                                    TwoButtonDialogFragment.dismiss()
                                }
                            })
                        }
                    }
                    else -> {
                        // Any other product type takes the same navigation as a row tap, using a
                        // safe cast so that a missing or mismatched tag does nothing.
                        val wishListItem: GetWishListResponseBody? =
                            button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        wishListItem?.let {
                            val tag = wishListItem.handle
                            val source: Bundle =
                                Bundle().apply {
                                    putString(Constants.Source_Screen_Name, "cart screen")
                                }
                            Navigator.openProductScreenFromFragment(
                                this@WishListFragment,
                                tag,
                                wishListItem.variants?.get(0)?.id,
                                Constants.RequestCode.wishListFragment,
                                source
                            )
                        }
                    }
                }
            }
        }
    }

    // Reads the out-of-stock key from remote config. A missing or blank string leaves
    // stockThreshold as it was; otherwise the value is read as a Long and replaces it, which
    // affects later stock checks in isVariantInStock.
    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        val s: String? = quantity.asString()
        if (s != null && s.trim().isNotEmpty()) {
            val s2: Long = quantity.asLong()
            stockThreshold = s2
        }
        // Prints the threshold in effect to standard output, whether or not it changed.
        println("Out Of Stock Quantity : $stockThreshold")
    }

    override fun onFailure() {

    }
}
