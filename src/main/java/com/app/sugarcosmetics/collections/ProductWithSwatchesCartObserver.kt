/*
 * Shows the result of adding a product with swatches to the cart from the collection screen. The
 * server's message appears in a dialog whether the add succeeded or failed. On success it also
 * logs an add-to-cart event and refreshes the activity's cart badge with the returned bag
 * quantity.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class ProductWithSwatchesCartObserver(
    private val activity: CollectionActivityV2,
    handler: ProductWithSwatchesHttpHandler
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse?, RefreshTokenMainRespone?>(
    activity, handler
) {
    /**
     * Runs when the request completes but the server reports the add as failed. The message goes
     * through toString(), so a null response shows the text "null".
     */
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()

        MessageDialog(activity)
            .showMessage(response?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        AppEventTracker.logAddToCart(appCompatActivity)
        MessageDialog(activity)
            .showMessage(response?.message.toString())
        // bag_quantity is converted to Double for the badge. If the response or its quantity is
        // null, updateCartBadge receives null.
        activity.updateCartBadge(response?.bag_quantity?.toDouble())
    }

}
