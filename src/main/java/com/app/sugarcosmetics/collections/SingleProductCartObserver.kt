/*
 * Handles the server's reply to adding a single product to the cart from the collection screen. A
 * failure is shown in a dialog. A success shows a snackbar that depends on the returned offer
 * data, saves the customer id, resets the cart quantity and refreshes the tapped collection item.
 * It then sends add-to-cart events to EventTracker and WebEngageTracker, using the first variant
 * of the product as the item that was added.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import android.view.ViewGroup
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.snackbar.CustomSnackbar
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class SingleProductCartObserver(
    private val activity: CollectionActivityV2,
    handler: SingleProductHttpHandler,
    private val result: Result?,
    private val product: Product?,
    private val singleProduct: SingleProduct?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse?, RefreshTokenMainRespone?>(
    activity, handler
) {
    /**
     * Runs when the request completes but the server reports a failure. The server's message is
     * shown as-is in a dialog.
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()

        MessageDialog(activity)
            .showMessage(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        AppEventTracker.logAddToCart(appCompatActivity)
        val responseMessage = response?.message.toString()
        val rootView = activity.findViewById<View>(android.R.id.content) as ViewGroup

        val offerMessage = response?.offerText

        // Chooses the snackbar text and action. If offerText is null or blank, the snackbar shows
        // message with "View Cart". If offerText is set and isOfferApplied is true, it shows the
        // offer text with "View Cart". If offerText is set and isOfferApplied is false or null, it
        // shows the offer text with "Shop More".
        if (offerMessage.isNullOrBlank()) {
            CustomSnackbar.make(rootView, 3500).apply {
                setMessage(response?.message.toString())
                setAction("View Cart", activity, Constants.Activity.collectionActivity)
                show()
            }
        } else {
            // A null isOfferApplied fails the == true test, so it is handled the same as not
            // applied.
            if (response?.isOfferApplied == true) {
                CustomSnackbar.make(rootView, 3500).apply {
                    setMessage(offerMessage.toString())
                    setAction("View Cart", activity, Constants.Activity.collectionActivity)
                    show()
                }
            } else {
                CustomSnackbar.make(rootView, 3500).apply {
                    setMessage(offerMessage.toString())
                    setAction("Shop More", activity, Constants.Activity.collectionActivity)
                    show()
                }
            }
        }

        // The customer id is stored only when the activity has one, and it is converted with
        // toLong before saving.
        if (activity.customerId != null) {
            SessionHelper.SessionManager.saveCustomerId(activity, activity.customerId!!.toLong())
        }

        // A fresh CartQuantity resets the activity's cart count before the collection card for
        // result is redrawn.
        activity.initCartQuantity(CartQuantity())
        activity.updateCollectionItem(result)
        EventTracker
            .trackActionEvent(activity, "add_to_cart", "product_collection_screen", "collection_card_button_tapped")
        val variantList = product?.variants
        // Product-added tracking runs only when the product has at least one variant, and it uses
        // only the first one.
        if (variantList != null && variantList.size > 0) {
            val firstVariant = variantList[0]
            EventTracker.trackProductAdded(
                firstVariant?.title.toString(),
                firstVariant?.product_id.toString(),
                firstVariant?.price.toString(),
                product?.product_type.toString(),
                activity
            )
        }


        EventTracker.trackAddToCart(activity, "product_collection_screen")
        println("Add To Cart")


        // The stock status and all WebEngage fields are taken from the first variant, the same
        // variant the EventTracker call above uses.
        activity.stockStatus(product?.variants?.get(0))
        // Image URLs are collected into a list, and a null images list becomes an empty list. The
        // compare-at price is passed through the activity's parseDoubleOrNull, and the rating
        // average, rating count and tags come from the collection result, not from the product.
        WebEngageTracker.trackAddToCart(
            "collection screen",
            product?.title,
            product?.variants?.get(0)?.title,
            singleProduct?.product_id,
            product?.product_type,
            product?.variants?.get(0)?.price,
            SugarTypeMapper.mapSugarType(product?.sugar_type),
            activity.parseDoubleOrNull(product?.variants?.get(0)?.compare_at_price),
            ArrayList(product?.images?.map { it?.src.toString() } ?: emptyList()),
            result?.rating?.average,
            result?.rating?.count,
            result?.product_json?.tags
        )

    }
}
