/*
 * Turns the cart detail reply into the cart screen on the non-blocking-UI network observer base,
 * which receives the progress bar. The fail, success and null outcomes each end the same way: the
 * swipe_cart spinner stops, swiping is re-enabled and the shared
 * CartFragment.loadingState.isLoading flag is cleared. loadingBeforeResponse reads that flag and
 * skips the base loading display while it is set. On success, an empty-cart message shows the
 * empty state, and any other reply sends analytics and hands each part of resbody to the
 * fragment's binding methods.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.animation.LayoutTransition
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import kotlin.jvm.internal.Ref

/**
 * The casts throw if the view is not a ProgressBar, or if the activity is null or not an
 * AppCompatActivity; a null view passes.
 */
internal class CartQuantityObserver(
    private val cartFragment: CartFragment,
    view: View?,
    activity: FragmentActivity?,
    handler: CartExecuteHttpHandler
) : SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    view as ProgressBar?, activity as AppCompatActivity, handler
) {

    /**
     * A fail reply gets the same reset as success, so the next request's loadingBeforeResponse
     * shows the base loading display again.
     */
    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled =
            true
        CartFragment.loadingState.isLoading = false
    }

    /**
     * A new LayoutTransition on fragment_cart_holder animates the visibility changes of its direct
     * children made below.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {


        (cartFragment.requireView()
            .findViewById<View>(R.id.fragment_cart_holder) as ConstraintLayout)
            .setLayoutTransition(LayoutTransition())
        super.responseIsOkWithSuccessFromSugarServer(response)
        // login is a mutable holder handed to LoginStateListener and starts as the empty string.
        // Whatever it holds when the tracking calls below run is the value that gets sent.
        val login = Ref.ObjectRef<String>()
        login.element = ""

        SessionController.registerLoginStateListener(
            appCompatActivity,
            LoginStateListener(login)
        )
        // Only an exact, case-sensitive match picks the empty-cart branch. A null response or
        // message compares false and goes to the else branch, where every access is null-safe.
        if (response?.message.equals("Cart is empty")) {
            cartFragment.requireView()
                .findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE


        } else {
            // Bag quantity and subtotal are sent as strings, or as null when absent.
            EventTracker.trackDetailedEvent(
                appCompatActivity,
                cartFragment.screenName, login.element,
                response?.resbody?.bag_quantity?.toString(), response?.resbody?.invoice?.subtotal?.toString()
            )
            // Only the exact value "logged in" maps to "yes", so the initial empty string gives
            // "no".
            val isLoggedIn = if(login.element.equals("logged in")) "yes" else "no"
            WebEngageTracker.trackCartViewed(
                appCompatActivity,
                cartFragment.screenName, isLoggedIn,
                response?.resbody?.bag_quantity?.toDouble(),
                response?.resbody?.invoice?.subtotal?.toDouble(),
                response?.resbody?.products,
                response?.resbody?.invoice?.loyalty_discount?.toDouble(), response?.resbody?.invoice?.discount_price?.toDouble(),
                cartFragment.sourceAction,
                "contain products",
                response?.resbody?.invoice?.discount_code
            )

            val offertext = response?.resbody?.offers?.text
            // Comparing with true turns a null payment_mode or flag into false, so only an
            // explicit true shows the Razorpay offer built from payment_mode.data.
            val isInRazorpayOfferMode1 = response?.resbody?.payment_mode?.razorpay_offers == true


            if (isInRazorpayOfferMode1) {
                val imageUrl = response?.resbody?.payment_mode?.data
                cartFragment.showRazorpayOffers(imageUrl)
            } else {
                cartFragment.showDefaultPayment()
            }

            cartFragment.setUpsellItems(response?.resbody?.offers?.upsell)

            cartFragment.bindCartSummary(response?.resbody)

            // The upsell list and its bonus-offer heading are shown or hidden together, based only
            // on upsell being non-null, so an empty non-null list still shows them.
            if (response?.resbody?.offers?.upsell != null) {
                cartFragment.requireView()!!.findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility =
                    View.VISIBLE
                cartFragment.requireView().findViewById<View>(R.id.text_bonus_offer).visibility = View.VISIBLE

            } else {
                cartFragment.requireView()!!.findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility = View.GONE
                cartFragment.requireView().findViewById<View>(R.id.text_bonus_offer).visibility = View.GONE

            }

            // cartMaxQty is stored under the same tag key on both the checkout button and the
            // last-payment row, and a missing value stores null.
            cartFragment.requireView().findViewById<CardView>(R.id.button_checkout)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)
            cartFragment.requireView().findViewById<LinearLayout>(R.id.ll_lastPayment)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)

            // The list from buildCartList gets the cartMaxQty cap, while the items given to
            // setCartItems come separately from extractProducts.
            val cartList = cartFragment.buildCartList(response?.resbody)
            cartFragment.applyCartMaxQty(cartList, response?.resbody?.cartMaxQty)
            cartFragment.setCartItems(cartFragment.extractProducts(response?.resbody))


            cartFragment.setProducts(response?.resbody?.products)

            // showProducts runs only when extractProducts returns a non-empty list, and
            // extractProducts is called again to supply the argument.
            if (!cartFragment.extractProducts(response?.resbody)
                    .isNullOrEmpty()
            ) cartFragment.showProducts(
                cartFragment.extractProducts(response?.resbody)
            )

            cartFragment.setProducts(response?.resbody?.products)


            cartFragment.bindInvoice(response?.resbody?.invoice)
            cartFragment.bindPaymentMode(response?.resbody?.payment_mode)

           println("Cart value 1: ${response?.resbody?.payment_mode?.razorpay_offers}${response?.resbody?.payment_mode?.data}")



            // layout_content is made visible only in the non-empty branch.
            cartFragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE

            cartFragment.setGwpProducts(response?.resbody?.gwp_products)
            cartFragment.setBagQuantity(response?.resbody?.bag_quantity)
            cartFragment.bindCartHeader(response?.resbody)
            cartFragment.setCartMessage(response?.resbody?.cartMessageText)
            cartFragment.setGiftCardPrice(response?.resbody?.giftCardPrice)
            cartFragment.setPaymentOptions(response?.resbody?.paymentOption)
            cartFragment.bindLoyalty(response?.resbody?.loyalty_details)
            cartFragment.refreshTotals()

            cartFragment.updateCartBadge(appCompatActivity)

        }
        // Runs after either branch, so the spinner stops and swiping is re-enabled whether or not
        // the cart was empty.
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled =
            true
        CartFragment.loadingState.isLoading = false
    }

    /**
     * isLoading is reached through the CartFragment class, not an instance, so every observer
     * shares it. While it is true, the base loading display is skipped.
     */
    override fun loadingBeforeResponse() {
        if (!CartFragment.loadingState.isLoading) {
            super.loadingBeforeResponse()
        }

    }

    /**
     * A null response gets the same swipe and flag reset as the other two outcomes.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        cartFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled =
            true
        CartFragment.loadingState.isLoading = false
    }
}
