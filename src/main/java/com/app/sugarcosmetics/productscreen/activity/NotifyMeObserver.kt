/*
 * Shows the notify-me reply message in a snackbar anchored to the add-to-cart button, whether the
 * server reports success or failure. Only a success also reports the request to WebEngage.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_shades_screen.*

class NotifyMeObserver(private val activity: SwatchesShadeActivity, handler: NotifyMeHandler) :
    SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(responseBody: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val message = responseBody?.message.toString()
        Snackbar.make(activity.button_add_to_cart, message, Snackbar.LENGTH_LONG).show()

    }

    override fun responseIsOkWithSuccessFromSugarServer(responseBody: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        // A null body or message displays the text "null".
        val message = responseBody?.message.toString()
        Snackbar.make(activity.button_add_to_cart, message, Snackbar.LENGTH_LONG).show()
        // Reports the product's title, id and image together with the first variant's title and
        // price, not those of the selected variant.
        WebEngageTracker.trackNotifyMe(
            appCompatActivity,
            "product_collection_screen",
            activity.product?.title,
            activity.product?.variants?.get(0)?.title,
            activity.product?.id,
            activity.product?.product_type,
            activity.product?.image?.src.toString(),
            activity.product?.variants?.get(0)?.price,
        )
    }
}
