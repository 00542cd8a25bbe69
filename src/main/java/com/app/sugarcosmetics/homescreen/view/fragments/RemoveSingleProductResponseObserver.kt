/*
 * Handles the server reply to a single-product removal. On success it loads the returned cart into
 * the fragment, shows the server message and reports the removed product to the analytics tracker,
 * and only then asks the fragment to refresh the cart. The removal handler creates it and
 * registers it on that handler's LiveData with the fragment as lifecycle owner, so replies are
 * delivered only while the fragment is active.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlin.jvm.internal.Ref

/**
 * The cast of activity throws if the fragment is detached, giving null, or is hosted by something
 * other than an AppCompatActivity, so create this only while the fragment is attached.
 */
class RemoveSingleProductResponseObserver(
    sugarHttpHandler: SugarHttpHandler,
    private val fragment: CartFragment,
    private val product: Product,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity, sugarHttpHandler
    ) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        CartFragment.setCartDetails(fragment, response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        // With a null response or message, toString on the null value yields the text "null", and
        // that is what the dialog shows.
        messageDialog.show(response?.message.toString())

        val productName: String? = product.title
        // Type, price and variant id all come from the first variant; a variants list that is
        // present but empty makes get(0) throw.
        val productType: String? = product.variants?.get(0)?.title
        val productId: String = product.id.toString()
        val price: Double? = product.variants?.get(0)?.price
        val url = product.image?.src
        val compareAtPrice = product.compare_at_price?.toDouble()
        val price1 = product.price?.toDouble()
        // The offer is compare-at price minus price, for example 500 and 400 give 100; it is null
        // when either value is null.
        val offer = price1?.let { compareAtPrice?.minus(it) }
        val quantity = product.quantity
        val productCategory = product.product_type
        val variantsId: String? = CartFragment.getVariantId(fragment, product.variants?.get(0))
        val phone: Ref.ObjectRef<String> = Ref.ObjectRef()
        SessionController.fetchUserId(appCompatActivity) { input ->
            phone.element = input.toString()
        }
        // Track the product removal
        WebEngageTracker.trackRemoveProduct(
            appCompatActivity,
            productName,
            productType,
            productId,
            price,
            quantity,
            variantsId,
            offer,
            url

        )

        // The refresh runs last, after the cart has been set from the response and the removal has
        // been tracked.
        CartFragment.refreshCart(fragment)
    }

}
