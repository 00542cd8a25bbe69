/*
 * Handles the add-to-cart response for a kit. On a server-side failure it shows the server's
 * message in a snackbar. On success it logs an analytics event, updates the cart badge through the
 * companion helper, and shows the message with a "view cart" action. Taps on that action go to the
 * activity's onClick.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_choose_product.*

class ProductWithKitResponseObserver(activity: ChooseProductActivity, o: ProductWithKitCallHandler) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, o) {

    private val activity: ChooseProductActivity = activity

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val snackbar = Snackbar.make(activity.button_add_to_cart, response?.message.toString(),
            Snackbar.LENGTH_LONG)
        snackbar.show()
    }


    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // Any error while logging is swallowed, so the badge and snackbar still update; for
        // example, a null productPrice makes the cast to Double throw.
        try {
            AppEventTracker.logAddToCartContent(
                appCompatActivity, activity.productName.toString(), activity.productId.toString(), activity.productPrice as Double, activity.productKey.toString())
        }catch (e : Exception){

        }


        // A null or non-positive bag_quantity hides the badge instead of changing the count.
        ChooseProductActivity.updateBagQuantity(
            activity,
            response?.bag_quantity
        )

        val snackbar = Snackbar.make(
            activity.button_add_to_cart,
            response?.message.toString(),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
        // The action is attached after show(); its listener is the activity, which handles the
        // snackbar_action id by opening home.
        snackbar.setAction(
            activity.resources.getString(R.string.title_view_cart),
            activity
        )
    }
}
