/*
 * Handles the server reply to removing a product with swatches. On success it sets the fragment's
 * cart from the response, shows the server message and sends the removal to the analytics tracker.
 * It then lets the fragment handle the removed product before refreshing the cart. Other reply
 * outcomes go to the base observer, which also receives the handler so that it can rerun the
 * request.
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
 * Throws at construction if activity is null or is not an AppCompatActivity.
 */
class RemoveSwatchesResponseObserver(
    sugarHttpHandler: SugarHttpHandler,
    private val fragment: CartFragment,
    private val product: Product,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity, sugarHttpHandler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        CartFragment.setCartDetails(fragment, response)
        val messageDialog = MessageDialog(fragment.activity as AppCompatActivity)
        // A null response or message reaches the dialog as the text "null", because toString is
        // called on the null value.
        messageDialog.show(response?.message.toString())

        val productName: String? = product.title
        // Variant-based fields read index 0, so an existing but empty variants list throws here.
        val productType: String? = product.variants?.get(0)?.title
        val productId: String = product.id.toString()
        val price: Double? = product.variants?.get(0)?.price
        val url = product.image?.src
        val compareAtPrice = product.compare_at_price?.toDouble()
        val price1 = product.price?.toDouble()
        // For example, a compare-at price of 300 and a price of 250 give an offer of 50; a missing
        // value on either side leaves the offer null.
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
        // The fragment handles the removed product before the refresh, so that step still sees the
        // cart state set from this response.
        CartFragment.handleRemovedProduct(fragment, product)
        CartFragment.refreshCart(fragment)
    }
}
